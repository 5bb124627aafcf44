package eu.ec.digit.epcs.domain.model.attachment;

import eu.ec.digit.epcs.domain.model.BaseObject;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;

import java.util.Date;

/**
 * Attachment metadata.
 */
public class AttachmentDetails extends BaseObject {

    /**
     * Link to the owning invoice, stored exactly as the setter was given it, including null.
     */
    private Invoice invoice;
    
    private String name;
    // Type Document or Supporting Docuemnt
    private AttachmentType type;
    
    private String fileName;
    // Mime-Type
    private AttachmentFileType fileType;
    // Date
    private Date issueDate;
    
    /**
     * Wrapper Boolean, so sent and editable stay null until set, and unboxing isSent() or
     * isEditable() in a condition then throws NullPointerException.
     */
    private Boolean sent;
    
    private Boolean editable;

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return the type
     */
    public AttachmentType getType() {
        return type;
    }

    /**
     * @return the fileType
     */
    public AttachmentFileType getFileType() {
        return fileType;
    }

    /**
     * @return the issueDate
     */
    public Date getIssueDate() {
        // Returns the stored Date itself, so a caller that mutates it also changes this record's
        // issue date.
        return issueDate;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the editable
     */
    public Boolean isEditable() {
        return editable;
    }

    /**
     * @return the sent
     */
    public Boolean isSent() {
        return sent;
    }

    /**
     * @param editable the editable to set
     */
    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    /**
     * @param fileName the Filename to set
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @param fileType the File Type to set
     */
    public void setFileType(AttachmentFileType fileType) {
        this.fileType = fileType;
    }

    /**
     * @param issueDate the Issue Date to set
     */
    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param sent the sent to set
     */
    public void setSent(Boolean sent) {
        this.sent = sent;
    }

    /**
     * @param type the type to set
     */
    public void setType(AttachmentType type) {
        this.type = type;
    }

    /**
     * @return the invoice
     */
    public Invoice getInvoice() {
        return invoice;
    }

    /**
     * @param invoice the invoice to set
     */
    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }
}
