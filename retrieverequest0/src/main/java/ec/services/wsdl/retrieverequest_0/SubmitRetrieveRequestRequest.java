/*
 * JAXB root element SubmitRetrieveRequestRequest carrying one RetrieveRequest child; FIELD access
 * makes JAXB read and write the retrieveRequest field directly, not through the accessors.
 */
package ec.services.wsdl.retrieverequest_0;

import ec.schema.xsd.retrieverequest_0.RetrieveRequestType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SubmitRetrieveRequestRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "retrieveRequest"
})
@XmlRootElement(name = "SubmitRetrieveRequestRequest")
public class SubmitRetrieveRequestRequest {

    // Null when the incoming message has no RetrieveRequest element, so code reading
    // getRetrieveRequest has to allow for that case.
    @XmlElement(name = "RetrieveRequest")
    protected RetrieveRequestType retrieveRequest;

    public RetrieveRequestType getRetrieveRequest() {
        return retrieveRequest;
    }

    public void setRetrieveRequest(RetrieveRequestType value) {
        this.retrieveRequest = value;
    }

}
