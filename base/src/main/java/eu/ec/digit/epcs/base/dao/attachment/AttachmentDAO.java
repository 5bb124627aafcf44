package eu.ec.digit.epcs.base.dao.attachment;

import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;

/**
 * Sends attachments that belong to an invoice. The parent document supplies the IDs and party
 * names used in the message.
 */
public interface AttachmentDAO {

    /**
     * Sends an Attachment document to the Buyer 
     * @param authorizationSignature   the authorization signature
     * @param attachment   an Attachment document
     * @param parentDocument   the invoice the attachment belongs to
     */
	public void send(final AuthorizationSignature authorizationSignature, final Attachment attachment, final Invoice parentDocument); 

}
