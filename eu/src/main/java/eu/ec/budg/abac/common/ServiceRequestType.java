package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ServiceRequestType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ServiceRequestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="authUserId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="debug" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceRequestType", propOrder = { "authUserId" })
@XmlSeeAlso({ ServiceAsyncRequestType.class, SearchCriteriaType.class })
public abstract class ServiceRequestType {

	// @XmlSeeAlso brings ServiceAsyncRequestType and SearchCriteriaType into any context that
	// knows this class. A new subclass must be added there too if only this class is registered.
	// authUserId is required, but the setter accepts null.
	@XmlElement(required = true)
	protected String authUserId;
	// Optional attribute; null means absent. With field access the marshaller reads this field, so
	// the false that isDebug returns for null is never written.
	@XmlAttribute
	protected Boolean debug;

	/**
	 * Gets the value of the authUserId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAuthUserId() {
		return authUserId;
	}

	/**
	 * Sets the value of the authUserId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAuthUserId(String value) {
		this.authUserId = value;
	}

	/**
	 * Gets the value of the debug property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isDebug() {
		// A missing attribute reads as false here. The setter still accepts null, which removes
		// the attribute.
		if (debug == null) {
			return false;
		} else {
			return debug;
		}
	}

	/**
	 * Sets the value of the debug property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setDebug(Boolean value) {
		this.debug = value;
	}

}
