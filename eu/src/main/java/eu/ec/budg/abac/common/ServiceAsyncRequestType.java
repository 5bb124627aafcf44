package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ServiceAsyncRequestType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ServiceAsyncRequestType">
 *   &lt;complexContent>
 *     &lt;extension base="{ec:schema:xsd:CommonTypes-1}ServiceRequestType">
 *       &lt;sequence>
 *         &lt;element name="requestId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="requesterUserId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceAsyncRequestType", propOrder = { "requestId",
		"requesterUserId" })
public abstract class ServiceAsyncRequestType extends ServiceRequestType {

	// The class is abstract, so only subclasses are marshalled. authUserId from ServiceRequestType
	// comes first, then requestId, then requesterUserId. This is the reverse of
	// ServiceAsyncResponseType, where requesterUserId comes before requestId. requestId is
	// required, but the setter accepts null.
	@XmlElement(required = true)
	protected String requestId;
	// Optional; null is left out.
	protected String requesterUserId;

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

}
