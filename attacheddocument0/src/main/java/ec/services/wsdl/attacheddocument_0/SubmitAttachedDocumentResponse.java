package ec.services.wsdl.attacheddocument_0;

import ec.schema.xsd.ack_0.AckIndicatorType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{ec:schema:xsd:ack-0.1}Ack"/>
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
        "ack"
})
@XmlRootElement(name = "SubmitAttachedDocumentResponse")
public class SubmitAttachedDocumentResponse {

    // required is not enforced when marshalling without validation. A null ack is left out of the
    // reply rather than rejected.
    @XmlElement(name = "Ack", required = true)
    protected AckIndicatorType ack;

    /**
     * Gets the value of the ack property.
     * 
     * @return possible object is {@link AckIndicatorType }
     * 
     */
    public AckIndicatorType getAck() {
        return ack;
    }

    /**
     * Sets the value of the ack property.
     * 
     * @param value
     *            allowed object is {@link AckIndicatorType }
     * 
     */
    public void setAck(AckIndicatorType value) {
        // Stores the reference as given, with no check. Null clears the element.
        this.ack = value;
    }

}
