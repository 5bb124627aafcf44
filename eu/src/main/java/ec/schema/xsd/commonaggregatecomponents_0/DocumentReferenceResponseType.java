package ec.schema.xsd.commonaggregatecomponents_0;

import ec.schema.xsd.commonbasiccomponents_0.CustomerIDType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentStatusCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ResponseCodeType;

/**
 * <p>Java class for DocumentReferenceResponseType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DocumentReferenceResponseType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{ec:schema:xsd:CommonAggregateComponents-0.1}DocumentReferenceRestrictionType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="DocumentStatusCode" type="{urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2}DocumentStatusCodeType"/&gt;
 *         &lt;element name="ResponseCode" type="{urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2}ResponseCodeType" minOccurs="0"/&gt;
 *         &lt;element name="CustomerID" type="{ec:schema:xsd:CommonBasicComponents-0.1}CustomerIDType" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentReferenceResponseType", propOrder = {
    "documentStatusCode",
    "responseCode",
    "customerID"
})
public class DocumentReferenceResponseType
    extends DocumentReferenceRestrictionType
{

    // These elements are written after everything inherited from the UBL DocumentReferenceType, in
    // propOrder sequence. DocumentStatusCode is the only mandatory addition. Its required flag is
    // not enforced here, so a null simply drops the element.
    @XmlElement(name = "DocumentStatusCode", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2", required = true)
    protected DocumentStatusCodeType documentStatusCode;
    // Optional, and in the UBL basic namespace like DocumentStatusCode.
    @XmlElement(name = "ResponseCode", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected ResponseCodeType responseCode;
    // Optional. Unlike the two codes above, it lives in the EC basic-components namespace. A null
    // omits it.
    @XmlElement(name = "CustomerID", namespace = "ec:schema:xsd:CommonBasicComponents-0.1")
    protected CustomerIDType customerID;

    /**
     * Gets the value of the documentStatusCode property.
     * 
     * @return
     *     possible object is
     *     {@link DocumentStatusCodeType }
     *     
     */
    public DocumentStatusCodeType getDocumentStatusCode() {
        return documentStatusCode;
    }

    /**
     * Sets the value of the documentStatusCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link DocumentStatusCodeType }
     *     
     */
    public void setDocumentStatusCode(DocumentStatusCodeType value) {
        this.documentStatusCode = value;
    }

    /**
     * Gets the value of the responseCode property.
     * 
     * @return
     *     possible object is
     *     {@link ResponseCodeType }
     *     
     */
    public ResponseCodeType getResponseCode() {
        return responseCode;
    }

    /**
     * Sets the value of the responseCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResponseCodeType }
     *     
     */
    public void setResponseCode(ResponseCodeType value) {
        this.responseCode = value;
    }

    /**
     * Gets the value of the customerID property.
     * 
     * @return
     *     possible object is
     *     {@link CustomerIDType }
     *     
     */
    public CustomerIDType getCustomerID() {
        return customerID;
    }

    /**
     * Sets the value of the customerID property.
     * 
     * @param value
     *     allowed object is
     *     {@link CustomerIDType }
     *     
     */
    public void setCustomerID(CustomerIDType value) {
        this.customerID = value;
    }

}
