/*
 * Holds a query response as a repeated list of parent-document reference entries and nothing else.
 * Unmarshalling fills the list field directly. Java code reaches the list only through the getter,
 * which creates it on demand, so there is no setter to keep in step.
 */
package ec.schema.xsd.queryresponse_0;

import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseParentDocsType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QueryResponseType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryResponseType", propOrder = {
    "documentReferenceResponseParentDocs"
})
public class QueryResponseType {

    @XmlElement(name = "DocumentReferenceResponseParentDocs", namespace = "ec:schema:xsd:CommonAggregateComponents-0.1")
    protected List<DocumentReferenceResponseParentDocsType> documentReferenceResponseParentDocs;

    /**
     * The live list of DocumentReferenceResponseParentDocs elements, created on first access.
     */
    public List<DocumentReferenceResponseParentDocsType> getDocumentReferenceResponseParentDocs() {
        // A list that is still null here means no entries were read or added. After this call it
        // becomes an empty list, and an empty list still marshals with no child elements.
        if (documentReferenceResponseParentDocs == null) {
            documentReferenceResponseParentDocs = new ArrayList<DocumentReferenceResponseParentDocsType>();
        }
        return this.documentReferenceResponseParentDocs;
    }

}
