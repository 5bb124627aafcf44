package ec.services.wsdl.viewrequest_0;

import ec.schema.xsd.viewrequest_0.ViewRequestType;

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
    "viewRequest"
})
@XmlRootElement(name = "SubmitViewRequestRequest")
public class SubmitViewRequestRequest {

    // required = true marks ViewRequest as mandatory in the schema view. With field access, JAXB
    // reads and writes this field directly rather than through the accessors.
    @XmlElement(name = "ViewRequest", required = true)
    protected ViewRequestType viewRequest;

    /**
     * Gets the value of the viewRequest property.
     * 
     * @return
     *     possible object is
     *     {@link ViewRequestType }
     *     
     */
    public ViewRequestType getViewRequest() {
        return viewRequest;
    }

    /**
     * Sets the value of the viewRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link ViewRequestType }
     *     
     */
    public void setViewRequest(ViewRequestType value) {
        this.viewRequest = value;
    }

}
