package eu.ec.digit.eptp.service.document;

import eu.ec.digit.epcs.core.service.document.InvoiceService;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;
import eu.ec.digit.eptp.service.user.UserService;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * <p>
 * <b>AttachmentServiceImpl</b> is implementation of the service which allows to add file attachments to an invoice.
 * </p>
 * 
 */
public class AttachmentServiceImpl implements AttachmentService {
	
	@Autowired
	@Qualifier("epcs.InvoiceService")
	private InvoiceService invoiceService;

	@Autowired
	private UserService userService;
	
	/**
	 * Shared by all instances and filled on first use. It maps each AttachmentType constant to its
	 * label from the messages/Document bundle.
	 */
	private static Map types;
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * Implements {@link AttachmentService#saveBinaryAttachment(Invoice, InputStream, AttachmentType, String)}.
	 * </p>
	 * 
	 * @see eu.ec.digit.epcs.core.service.document.InvoiceService#createAttachment(AuthorizationSignature, Invoice, InputStream, AttachmentType, String, Map)
	 */
	public AttachmentDetails saveBinaryAttachment(final Invoice invoice, final InputStream is, final AttachmentType type, final String filename) {
		// The signature is taken from the current user on every call and sent with the upload to
		// the core invoice service.
		final AuthorizationSignature authorizationSignature = userService.getAuthorizationSignature();
		return invoiceService.createAttachment(authorizationSignature, invoice, is, type, filename, getTypes());
	}
	
	/**
	 * Gets the attachment types as a map.
	 * 
	 * @return the {@link java.util.Map} with the attachment types.
	 */
	public static synchronized Map getTypes() {
		// Built only on the first call, with the bundle resolved for the default locale at that
		// moment. Every later call returns that same map.
		if (types == null) {
			types = new HashMap();
			
			final ResourceBundle rb = ResourceBundle.getBundle("messages/Document");
			for (AttachmentType type : AttachmentType.values()) {
				// The bundle key is the prefix followed by the constant's toString. A missing key
				// throws MissingResourceException, and the map is then left partly filled.
				types.put(type, rb.getString("document.attachment.type." + type));
			}
		}
		return types;
	}
	
}
