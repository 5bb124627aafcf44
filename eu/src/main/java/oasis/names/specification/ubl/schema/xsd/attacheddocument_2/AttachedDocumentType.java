/*
 * Binds a UBL attached-document record: an identifier, an issue date, a document type, the parent
 * document's ID and type code, the sender and receiver parties, and one attachment. Each field
 * maps to one child element in the UBL common basic or common aggregate namespace. JAXB writes the
 * elements in propOrder sequence, whatever order the setters were called in. Every field holds a
 * single object rather than a list, so a second set replaces the first.
 */
package oasis.names.specification.ubl.schema.xsd.attacheddocument_2;

import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.AttachmentType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentTypeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueDateType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ParentDocumentIDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ParentDocumentTypeCodeType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AttachedDocumentType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachedDocumentType", propOrder = {
    "id",
    "issueDate",
    "documentType",
    "parentDocumentID",
    "parentDocumentTypeCode",
    "senderParty",
    "receiverParty",
    "attachment"
})
public class AttachedDocumentType {

    // The field is named id while its accessors are getID and setID. propOrder lists field names,
    // so renaming a field also needs the matching propOrder entry changed, or JAXB rejects the
    // class when the context is built.
    @XmlElement(name = "ID", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected IDType id;
    @XmlElement(name = "IssueDate", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected IssueDateType issueDate;
    @XmlElement(name = "DocumentType", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected DocumentTypeType documentType;
    @XmlElement(name = "ParentDocumentID", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected ParentDocumentIDType parentDocumentID;
    @XmlElement(name = "ParentDocumentTypeCode", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected ParentDocumentTypeCodeType parentDocumentTypeCode;
    // Sender and receiver share the type PartyType and differ only in element name. Swapping the
    // two setters therefore swaps the parties in the output without any error.
    @XmlElement(name = "SenderParty", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2")
    protected PartyType senderParty;
    @XmlElement(name = "ReceiverParty", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2")
    protected PartyType receiverParty;
    // One attachment only. Like the other fields it stays null until set, and JAXB leaves a null
    // field's element out of the output.
    @XmlElement(name = "Attachment", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2")
    protected AttachmentType attachment;

    // Returns the stored object itself, not a copy, so changing it changes this document.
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

    public DocumentTypeType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(DocumentTypeType value) {
        this.documentType = value;
    }

    public ParentDocumentIDType getParentDocumentID() {
        return parentDocumentID;
    }

    public void setParentDocumentID(ParentDocumentIDType value) {
        this.parentDocumentID = value;
    }

    public ParentDocumentTypeCodeType getParentDocumentTypeCode() {
        return parentDocumentTypeCode;
    }

    public void setParentDocumentTypeCode(ParentDocumentTypeCodeType value) {
        this.parentDocumentTypeCode = value;
    }

    public PartyType getSenderParty() {
        return senderParty;
    }

    public void setSenderParty(PartyType value) {
        this.senderParty = value;
    }

    public PartyType getReceiverParty() {
        return receiverParty;
    }

    public void setReceiverParty(PartyType value) {
        this.receiverParty = value;
    }

    public AttachmentType getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentType value) {
        this.attachment = value;
    }

}
