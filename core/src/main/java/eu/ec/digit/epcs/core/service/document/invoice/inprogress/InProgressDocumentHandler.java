/*
 * Manages the attachments of invoices still in preparation. createAttachment builds the details
 * and content, rejects file extensions the code mapper does not resolve, and stores the rest
 * through the in-progress attachment DAO. Delete, open and search reach that same store by invoice
 * and attachment name. sendAttachments picks the entries marked unsent, passes each to the
 * platform attachment DAO, then marks it sent. A repeated call therefore skips what is already
 * marked.
 */
package eu.ec.digit.epcs.core.service.document.invoice.inprogress;

import eu.ec.digit.epcs.base.dao.attachment.AttachmentDAO;
import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;
import eu.ec.digit.epcs.utils.exception.AttachmentException;
import eu.ec.digit.epcs.utils.validation.ErrorsTool;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * The attachments of the invoices in preparation: stored in the database until the invoice is
 * sent, then sent to the document exchange platform.
 */
@Service("epcs.inProgressDocumentHandler")
public class InProgressDocumentHandler {

    /**
     * Written fully qualified because its simple name clashes with the imported platform
     * AttachmentDAO.
     */
    @Autowired(required = true)
    @Qualifier("epcs.inProgressAttachmentDAO")
    private eu.ec.digit.epcs.base.dao.inprogress.attachment.AttachmentDAO inProgressAttachmentDAO;

    @Autowired(required = true)
    @Qualifier("epcs.attachmentDAO")
    private AttachmentDAO attachmentDAO;

    @Autowired(required = true)
    @Qualifier("epcs.epcsdbCodeMapper")
    private CodeMapperDAO epcsdbCodeMapper;

    /**
     * Stores a file as the next attachment of the invoice, named after the invoice id and its
     * sequence number; its file type comes from the extension of its file name, one of those the
     * database knows.
     */
    public AttachmentDetails createAttachment(Invoice invoice, InputStream content, AttachmentType type, String fileName, Map types) {
        AttachmentDetails details = new AttachmentDetails();
        details.setInvoice(invoice);
        // Example: invoice id 42 with next sequence 3 gives the name 42_3; the tests expect _1 for
        // the first attachment of an invoice.
        details.setName(invoice.getId() + "_" + inProgressAttachmentDAO.getNextAttachmentSequence(invoice.getId()));
        details.setType(type);
        details.setFileName(fileName);
        details.setIssueDate(new Date());
        // New attachments start unsent and editable; sendAttachments later selects them by the
        // unsent flag.
        details.setSent(Boolean.FALSE);
        details.setEditable(Boolean.TRUE);
        Attachment attachment = new Attachment();
        attachment.setAttachmentDetails(details);
        attachment.setContent(content);
        // The extension is the text after the last dot, lowercased: Annex.PDF gives pdf. With no
        // dot, lastIndexOf returns -1, so the whole lowercased file name is looked up. A null
        // fileName throws NullPointerException here.
        details.setFileType((AttachmentFileType) epcsdbCodeMapper.getDomainFromCode(fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase()));
        // The check runs before create, so a file with an unresolved extension is never stored.
        if (details.getFileType() == null) {
            throw new AttachmentException(ErrorsTool.createErrors(new ArrayList(), attachment, "attachmentDetails",
                "attachment.fileType.invalid", new Object[] {fileName}));
        }
        inProgressAttachmentDAO.create(attachment);
        return details;
    }

    public void deleteAttachment(AttachmentDetails attachmentDetails) {
        // An attachment is addressed by the pair of its invoice and its name, the same pair
        // openAttachment reads by.
        inProgressAttachmentDAO.delete(attachmentDetails.getInvoice(), attachmentDetails.getName());
    }

    public Attachment openAttachment(AuthorizationSignature authorizationSignature, AttachmentDetails attachmentDetails) {
        return inProgressAttachmentDAO.read(attachmentDetails.getInvoice(), attachmentDetails.getName());
    }

    /**
     * Sends every attachment of the invoice not yet sent, then records it as sent.
     */
    public void sendAttachments(AuthorizationSignature authorizationSignature, Invoice invoice, Map attachmentTypes) {
        AttachmentDetails criteria = new AttachmentDetails();
        criteria.setInvoice(invoice);
        criteria.setSent(Boolean.FALSE);
        // The null and true are the sort property and the ascending flag of the same search that
        // findByCriteria below uses.
        for (AttachmentDetails details : inProgressAttachmentDAO.findByCriteria(criteria, null, true)) {
            // The search yields details only, so each attachment is read again by name to get its
            // content before sending.
            Attachment attachment = inProgressAttachmentDAO.read(invoice, details.getName());
            // The copy that is sent carries the moment of sending as its issue date.
            attachment.getAttachmentDetails().setIssueDate(new Date());
            attachmentDAO.send(authorizationSignature, attachment, invoice);
            // Marking happens only after send returns. If send throws, the loop stops, and this
            // attachment and the later ones stay unsent for the next call.
            details.setSent(Boolean.TRUE);
            inProgressAttachmentDAO.updateByName(details);
        }
    }

    public List<AttachmentDetails> findByCriteria(AttachmentDetails attachmentDetails, String sortProperty, boolean sortAscending) {
        return inProgressAttachmentDAO.findByCriteria(attachmentDetails, sortProperty, sortAscending);
    }
}
