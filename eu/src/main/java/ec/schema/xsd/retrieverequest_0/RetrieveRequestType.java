/*
 * Holds a retrieve request made of one document reference request and one retrieve indicator. JAXB
 * writes the reference first and the indicator second, following propOrder, whatever order the
 * setters were called in. Both fields are single objects that a setter replaces outright.
 */
package ec.schema.xsd.retrieverequest_0;

import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceRequestType;
import ec.schema.xsd.commonbasiccomponents_0.RetrieveIndicatorType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RetrieveRequestType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveRequestType", propOrder = {
    "documentReferenceRequest",
    "retrieveIndicator"
})
public class RetrieveRequestType {

    // The element lives in the CommonAggregateComponents-0.1 namespace, not this package's
    // namespace, so the explicit namespace is needed to match incoming XML.
    @XmlElement(name = "DocumentReferenceRequest", namespace = "ec:schema:xsd:CommonAggregateComponents-0.1")
    protected DocumentReferenceRequestType documentReferenceRequest;
    // A null here means no RetrieveIndicator element is written.
    @XmlElement(name = "RetrieveIndicator", namespace = "ec:schema:xsd:CommonBasicComponents-0.1")
    protected RetrieveIndicatorType retrieveIndicator;

    public DocumentReferenceRequestType getDocumentReferenceRequest() {
        return documentReferenceRequest;
    }

    public void setDocumentReferenceRequest(DocumentReferenceRequestType value) {
        this.documentReferenceRequest = value;
    }

    public RetrieveIndicatorType getRetrieveIndicator() {
        return retrieveIndicator;
    }

    public void setRetrieveIndicator(RetrieveIndicatorType value) {
        this.retrieveIndicator = value;
    }

}
