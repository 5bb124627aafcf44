/*
 * JAXB binding of one DocumentReferenceResponse element followed by any number of ParentDocument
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
 * <p>Java class for DocumentReferenceResponseParentDocsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentReferenceResponseParentDocsType", propOrder = {
    "documentReferenceResponse",
    "parentDocument"
})
public class DocumentReferenceResponseParentDocsType {

    @XmlElement(name = "DocumentReferenceResponse")
    protected DocumentReferenceResponseType documentReferenceResponse;
    // Stays null until getParentDocument runs or JAXB fills it; there is no setter, so callers add
    // items through the live list.
    @XmlElement(name = "ParentDocument")
    protected List<DocumentReferenceResponseType> parentDocument;

    public DocumentReferenceResponseType getDocumentReferenceResponse() {
        return documentReferenceResponse;
    }

    public void setDocumentReferenceResponse(DocumentReferenceResponseType value) {
        this.documentReferenceResponse = value;
    }

    /**
     * The live list of ParentDocument elements, created on first access.
     */
    public List<DocumentReferenceResponseType> getParentDocument() {
        // Lazy creation means an absent ParentDocument element reads as an empty list, never as
        // null.
        if (parentDocument == null) {
            parentDocument = new ArrayList<DocumentReferenceResponseType>();
        }
        return this.parentDocument;
    }

}
