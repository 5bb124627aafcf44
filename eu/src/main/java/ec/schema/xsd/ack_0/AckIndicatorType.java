package ec.schema.xsd.ack_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AckIndicatorType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AckIndicatorType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AckIndicator" type="{ec:schema:xsd:CommonBasicComponents-0.1}AckIndicatorType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AckIndicatorType", propOrder = {
    "ackIndicator"
})
public class AckIndicatorType {

    // The field type is written fully qualified because this class has the same simple name as the
    // basic-component type it wraps. The element sits in the CommonBasicComponents namespace, not
    // this package's Ack namespace. required=true only shapes the generated schema, so a null
    // value is simply left out when marshalled.
    @XmlElement(name = "AckIndicator", namespace = "ec:schema:xsd:CommonBasicComponents-0.1", required = true)
    protected ec.schema.xsd.commonbasiccomponents_0.AckIndicatorType ackIndicator;

    /**
     * Gets the value of the ackIndicator property.
     * 
     * @return
     *     possible object is
     *     {@link ec.schema.xsd.commonbasiccomponents_0.AckIndicatorType }
     *     
     */
    public ec.schema.xsd.commonbasiccomponents_0.AckIndicatorType getAckIndicator() {
        return ackIndicator;
    }

    /**
     * Sets the value of the ackIndicator property.
     * 
     * @param value
     *     allowed object is
     *     {@link ec.schema.xsd.commonbasiccomponents_0.AckIndicatorType }
     *     
     */
    public void setAckIndicator(ec.schema.xsd.commonbasiccomponents_0.AckIndicatorType value) {
        this.ackIndicator = value;
    }

}
