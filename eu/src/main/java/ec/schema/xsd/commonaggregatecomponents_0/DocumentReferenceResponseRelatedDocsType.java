/*
 * JAXB binding of one DocumentReferenceResponse element followed by any number of RelatedDocument
 * elements, all of DocumentReferenceResponseType. With field access, JAXB reads and writes the
 * fields directly, and propOrder fixes the order of the elements in the XML.
 */
package ec.schema.xsd.commonaggregatecomponents_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DocumentReferenceResponseRelatedDocsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentReferenceResponseRelatedDocsType", propOrder = {
    "documentReferenceResponse",
    "relatedDocument"
})
public class DocumentReferenceResponseRelatedDocsType {

    @XmlElement(name = "DocumentReferenceResponse")
    protected DocumentReferenceResponseType documentReferenceResponse;
    // Stays null until getRelatedDocument runs or JAXB fills it; there is no setter, so callers
    // add items through the live list.
    @XmlElement(name = "RelatedDocument")
    protected List<DocumentReferenceResponseType> relatedDocument;

    public DocumentReferenceResponseType getDocumentReferenceResponse() {
        return documentReferenceResponse;
    }

    public void setDocumentReferenceResponse(DocumentReferenceResponseType value) {
        this.documentReferenceResponse = value;
    }

    /**
     * The live list of RelatedDocument elements, created on first access.
     */
    public List<DocumentReferenceResponseType> getRelatedDocument() {
        // Lazy creation means an absent RelatedDocument element reads as an empty list, never as
        // null.
        if (relatedDocument == null) {
            relatedDocument = new ArrayList<DocumentReferenceResponseType>();
        }
        return this.relatedDocument;
    }

}
