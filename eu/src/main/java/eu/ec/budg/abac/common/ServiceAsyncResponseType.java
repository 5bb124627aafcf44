package eu.ec.budg.abac.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ServiceAsyncResponseType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ServiceAsyncResponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="requesterUserId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="requestId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="returnCode" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="environment" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="databaseName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="businessBuildNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="servicesBuildNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="error" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="errorType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="errorCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                   &lt;element name="field" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *                   &lt;element name="errorText" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceAsyncResponseType", propOrder = { "requesterUserId",
		"requestId", "returnCode", "environment", "error" })
public class ServiceAsyncResponseType {

	// requesterUserId comes before requestId here, the opposite of ServiceAsyncRequestType.
	// propOrder fixes this order, and it must follow the schema sequence.
	protected String requesterUserId;
	// Required by the binding, but setRequestId accepts null and nothing here rejects a missing
	// value.
	@XmlElement(required = true)
	protected String requestId;
	// Required int with no default. An unset returnCode is written as 0, so a missing code cannot
	// be told apart from 0. Nothing here gives meaning to particular code values.
	protected int returnCode;
	// Optional; null leaves out the whole environment element.
	protected Environment environment;
	// Error is the nested class below, which hides java.lang.Error inside this file; outside code
	// must name it ServiceAsyncResponseType.Error. The list is null until getError is first
	// called, and null and an empty list both write no error elements.
	protected List<Error> error;

	/**
	 * Gets the value of the requesterUserId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequesterUserId() {
		return requesterUserId;
	}

	/**
	 * Sets the value of the requesterUserId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRequesterUserId(String value) {
		this.requesterUserId = value;
	}

	/**
	 * Gets the value of the requestId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRequestId() {
		return requestId;
	}

	/**
	 * Sets the value of the requestId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRequestId(String value) {
		this.requestId = value;
	}

	/**
	 * Gets the value of the returnCode property.
	 * 
	 */
	public int getReturnCode() {
		return returnCode;
	}

	/**
	 * Sets the value of the returnCode property.
	 * 
	 */
	public void setReturnCode(int value) {
		this.returnCode = value;
	}

	/**
	 * Gets the value of the environment property.
	 * 
	 * @return possible object is {@link Environment }
	 * 
	 */
	public Environment getEnvironment() {
		return environment;
	}

	/**
	 * Sets the value of the environment property.
	 * 
	 * @param value
	 *            allowed object is {@link Environment }
	 * 
	 */
	public void setEnvironment(Environment value) {
		this.environment = value;
	}

	/**
	 * Gets the value of the error property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the error property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getError().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ServiceAsyncResponseType.Error }
	 * 
	 * 
	 */
	public List<Error> getError() {
		// Creating the list on first access keeps it live. Adds through the returned reference
		// change this response, and later calls return the same list.
		if (error == null) {
			error = new ArrayList<Error>();
		}
		// List order is element order; duplicate errors are kept as given.
		return this.error;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="databaseName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
	 *         &lt;element name="businessBuildNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
	 *         &lt;element name="servicesBuildNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "databaseName", "businessBuildNumber",
			"servicesBuildNumber" })
	public static class Environment {

		// The empty type name makes this type exist only as the content of environment; other
		// types cannot refer to it by name. All three strings are optional, and null ones are left
		// out.
		protected String databaseName;
		protected String businessBuildNumber;
		protected String servicesBuildNumber;

		/**
		 * Gets the value of the databaseName property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDatabaseName() {
			return databaseName;
		}

		/**
		 * Sets the value of the databaseName property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setDatabaseName(String value) {
			this.databaseName = value;
		}

		/**
		 * Gets the value of the businessBuildNumber property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBusinessBuildNumber() {
			return businessBuildNumber;
		}

		/**
		 * Sets the value of the businessBuildNumber property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setBusinessBuildNumber(String value) {
			this.businessBuildNumber = value;
		}

		/**
		 * Gets the value of the servicesBuildNumber property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getServicesBuildNumber() {
			return servicesBuildNumber;
		}

		/**
		 * Sets the value of the servicesBuildNumber property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setServicesBuildNumber(String value) {
			this.servicesBuildNumber = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="errorType" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *         &lt;element name="errorCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *         &lt;element name="field" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
	 *         &lt;element name="errorText" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "errorType", "errorCode", "field",
			"errorText" })
	public static class Error {

		// errorType, errorCode and errorText are required and field is optional, but the setters
		// enforce none of this. Each instance is one error element, and its errorCode is a single
		// string, unlike the errorCode list in RecoveryContextType. The empty type name ties this
		// type to the error element alone.
		@XmlElement(required = true)
		protected String errorType;
		@XmlElement(required = true)
		protected String errorCode;
		protected String field;
		@XmlElement(required = true)
		protected String errorText;

		/**
		 * Gets the value of the errorType property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getErrorType() {
			return errorType;
		}

		/**
		 * Sets the value of the errorType property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setErrorType(String value) {
			this.errorType = value;
		}

		/**
		 * Gets the value of the errorCode property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getErrorCode() {
			return errorCode;
		}

		/**
		 * Sets the value of the errorCode property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setErrorCode(String value) {
			this.errorCode = value;
		}

		/**
		 * Gets the value of the field property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getField() {
			return field;
		}

		/**
		 * Sets the value of the field property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setField(String value) {
			this.field = value;
		}

		/**
		 * Gets the value of the errorText property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getErrorText() {
			return errorText;
		}

		/**
		 * Sets the value of the errorText property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setErrorText(String value) {
			this.errorText = value;
		}

	}

}
