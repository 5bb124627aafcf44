package eu.ec.digit.epcs.base.dao.inprogress.attachment;

import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;

import java.util.List;

/**
 * Attachment DAO Interface.
 */
public interface AttachmentDAO {

    /**
     * Persist an attachment.
     *
     * @param attachment
     */
    void create(Attachment attachment);

    /**
     * Read an attachment
     *
     * @param invoice
     * @param attachmentName
     * @return
     */
    Attachment read(Invoice invoice, String attachmentName);

    /**
     * Update an attachment metadata identified by its name
     *
     * @param attachmentDetails
     */
    void updateByName(AttachmentDetails attachmentDetails);

    /**
     * Updates the END_DATE of the attachment identified by docId and attachmentName
     *
     * @param invoice
     * @param attachmentName
     */
    void delete(Invoice invoice, String attachmentName);


    /**
     * Find by criteria
     *
     * @param attachmentDetails
     * @return
     */
    List<AttachmentDetails> findByCriteria(final AttachmentDetails attachmentDetails,
                                           final String sortProperty,
                                           final boolean sortAscending);

    /**
     * Find Next AttachmentSequence Number
     *
     * @param docID
     * @return
     */
    int getNextAttachmentSequence(final String docID);

    /**
     * Update an attachment metadata identified by its id
     *
     * @param attachmentDetails
     */
    void updateById(AttachmentDetails attachmentDetails);

}
