/*
 * Holds a view request made of one document reference request, bound to a child element in the
 * CommonAggregateComponents-0.1 namespace. The setter replaces the field, and the getter returns
 * the stored object itself.
 */
package ec.schema.xsd.viewrequest_0;

import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceRequestType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ViewRequestType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ViewRequestType", propOrder = {
    "documentReferenceRequest"
})
public class ViewRequestType {

    // When this is null, no DocumentReferenceRequest child element is marshalled.
    @XmlElement(name = "DocumentReferenceRequest", namespace = "ec:schema:xsd:CommonAggregateComponents-0.1")
    protected DocumentReferenceRequestType documentReferenceRequest;

    public DocumentReferenceRequestType getDocumentReferenceRequest() {
        return documentReferenceRequest;
    }

    public void setDocumentReferenceRequest(DocumentReferenceRequestType value) {
        this.documentReferenceRequest = value;
    }

}
