package eu.ec.digit.eptp.service.document;

import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;

import java.io.InputStream;

/**
 * <p>
 * <b>AttachmentService</b> is the service which allows to add file attachments to an invoice.
 * </p>
 * 
 */
public interface AttachmentService {

	/**
	 * Saves a file attachment to the invoice.
	 * 
	 * @param invoice the invoice to add the attachment to.
	 * @param is the input stream with the file contents.
	 * @param type the type of the attachment.
	 * @param filename the filename of the attachment.
	 * @return the new added attachment.
	 */
	public AttachmentDetails saveBinaryAttachment(Invoice invoice, InputStream is, AttachmentType type, String filename);
	
}
