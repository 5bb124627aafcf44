/*
 * Binds a document reference as up to three children, ID, IssueDate and DocumentTypeCode, all
 * qualified with the CommonBasicComponents-2 namespace and written in that order. Two subclasses
 * from another package extend it, and @XmlSeeAlso pulls them into any JAXB context that knows this
 * class.
 */
package oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentTypeCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueDateType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DocumentReferenceType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentReferenceType", propOrder = {
    "id",
    "issueDate",
    "documentTypeCode"
})
@XmlSeeAlso({
    // Listing these classes makes JAXB add them whenever a context is built from this type. An
    // instance of either subclass can then be marshalled where a DocumentReferenceType is
    // expected, with an xsi:type attribute naming the subclass.
    ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceRequestType.class,
    ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceRestrictionType.class
})
public class DocumentReferenceType {

    // The field is named id, but the accessors are getID and setID. Under FIELD access the XML
    // name comes from this annotation and not from either of those names.
    @XmlElement(name = "ID", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected IDType id;
    @XmlElement(name = "IssueDate", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected IssueDateType issueDate;
    @XmlElement(name = "DocumentTypeCode", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected DocumentTypeCodeType documentTypeCode;

    public IDType getID() {
        return id;
    }

    public void setID(IDType value) {
        this.id = value;
    }

    public IssueDateType getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(IssueDateType value) {
        this.issueDate = value;
    }

    public DocumentTypeCodeType getDocumentTypeCode() {
        return documentTypeCode;
    }

    public void setDocumentTypeCode(DocumentTypeCodeType value) {
        this.documentTypeCode = value;
    }

}
