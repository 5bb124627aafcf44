package ec.services.wsdl.orderresponse_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oasis.names.specification.ubl.schema.xsd.orderresponsesimple_2.OrderResponseSimpleType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:OrderResponseSimple-2}OrderResponseSimple"/>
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
    "orderResponseSimple"
})
@XmlRootElement(name = "SubmitOrderResponseSimpleRequest")
public class SubmitOrderResponseSimpleRequest {

    // Required only in the schema. Nothing in this class rejects null, so a request built without
    // setOrderResponseSimple reaches marshalling without this element.
    @XmlElement(name = "OrderResponseSimple", required = true)
    protected OrderResponseSimpleType orderResponseSimple;

    /**
     * Gets the value of the orderResponseSimple property.
     * 
     * @return
     *     possible object is
     *     {@link OrderResponseSimpleType }
     *     
     */
    public OrderResponseSimpleType getOrderResponseSimple() {
        return orderResponseSimple;
    }

    /**
     * Sets the value of the orderResponseSimple property.
     * 
     * @param value
     *     allowed object is
     *     {@link OrderResponseSimpleType }
     *     
     */
    public void setOrderResponseSimple(OrderResponseSimpleType value) {
        // Stores the reference as given, without copying, so later changes to that object show up
        // in the request.
        this.orderResponseSimple = value;
    }

}
