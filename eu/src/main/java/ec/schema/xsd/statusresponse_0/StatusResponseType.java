/*
 * Holds a status response as a repeated list of related-document reference entries. JAXB fills the
 * field when unmarshalling. Java code gets the same list object from the getter, and adding to or
 * removing from it changes what is marshalled.
 */
package ec.schema.xsd.statusresponse_0;

import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseRelatedDocsType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StatusResponseType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatusResponseType", propOrder = {
    "documentReferenceResponseRelatedDocs"
})
public class StatusResponseType {

    @XmlElement(name = "DocumentReferenceResponseRelatedDocs", namespace = "ec:schema:xsd:CommonAggregateComponents-0.1")
    protected List<DocumentReferenceResponseRelatedDocsType> documentReferenceResponseRelatedDocs;

    /**
     * The live list of DocumentReferenceResponseRelatedDocs elements, created on first access.
     */
    public List<DocumentReferenceResponseRelatedDocsType> getDocumentReferenceResponseRelatedDocs() {
        // The list is created lazily, so repeated calls return one shared list. An entry added
        // through one reference is visible through the others.
        if (documentReferenceResponseRelatedDocs == null) {
            documentReferenceResponseRelatedDocs = new ArrayList<DocumentReferenceResponseRelatedDocsType>();
        }
        return this.documentReferenceResponseRelatedDocs;
    }

}
