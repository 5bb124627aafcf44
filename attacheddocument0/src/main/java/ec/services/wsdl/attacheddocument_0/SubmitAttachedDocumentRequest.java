package ec.services.wsdl.attacheddocument_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oasis.names.specification.ubl.schema.xsd.attacheddocument_2.AttachedDocumentType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:AttachedDocument-2}AttachedDocument"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "attachedDocument"
})
@XmlRootElement(name = "SubmitAttachedDocumentRequest")
public class SubmitAttachedDocumentRequest {

    // FIELD access means JAXB reads and writes this field directly, bypassing the accessors.
    // required only marks the element as mandatory in a schema derived from this class.
    // Marshalling without validation does not reject null and simply leaves the element out.
    @XmlElement(name = "AttachedDocument", required = true)
    protected AttachedDocumentType attachedDocument;

    /**
     * Gets the value of the attachedDocument property.
     * 
     * @return possible object is {@link AttachedDocumentType }
     * 
     */
    public AttachedDocumentType getAttachedDocument() {
        return attachedDocument;
    }

    /**
     * Sets the value of the attachedDocument property.
     * 
     * @param value
     *            allowed object is {@link AttachedDocumentType }
     * 
     */
    public void setAttachedDocument(AttachedDocumentType value) {
        // Stores the reference as given, with no check. Null clears the element.
        this.attachedDocument = value;
    }

}
