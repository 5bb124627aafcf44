package ec.services.wsdl.orderresponse_0;

import ec.schema.xsd.ack_0.AckIndicatorType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ack"
})
@XmlRootElement(name = "SubmitOrderResponseSimpleResponse")
public class SubmitOrderResponseSimpleResponse {

    // The acknowledgement returned by the service. It is marked required in the schema but not
    // checked here, so a response may still hold null.
    @XmlElement(name = "Ack", required = true)
    protected AckIndicatorType ack;

    /**
     * Gets the value of the ack property.
     * 
     * @return
     *     possible object is
     *     {@link AckIndicatorType }
     *     
     */
    public AckIndicatorType getAck() {
        return ack;
    }

    /**
     * Sets the value of the ack property.
     * 
     * @param value
     *     allowed object is
     *     {@link AckIndicatorType }
     *     
     */
    public void setAck(AckIndicatorType value) {
        this.ack = value;
    }

}
