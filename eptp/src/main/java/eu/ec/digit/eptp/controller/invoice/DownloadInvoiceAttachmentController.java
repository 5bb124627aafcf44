/*
 * Streams a stored invoice attachment to the browser as a file download. Four required request
 * parameters identify the document and the attachment, give its name and say whether it was sent;
 * the facade loads the attachment from them. Its file type chooses the MIME type and the file name
 * extension, and the whole content is read into memory so the exact length can be set before
 * writing.
 */
package eu.ec.digit.eptp.controller.invoice;

import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.eptp.facade.invoice.InvoiceFacade;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

import telrivia.web.servlet.mvc.support.ControllerUtils;

public class DownloadInvoiceAttachmentController extends AbstractController {

	@Autowired
	protected InvoiceFacade invoiceFacade;

	public void setInvoiceFacade(final InvoiceFacade invoiceFacade) {
		this.invoiceFacade = invoiceFacade;
	}

	private static final String PARAM_DOC_ID = "doc_id";
	
	private static final String PARAM_ATTACHMENT_ID = "attachment_id";

	private static final String PARAM_ATTACHMENT_NAME = "attachment_name";

	private static final String PARAM_ATTACHMENT_ISSENT = "attachment_sent";
	
	private static final String PARAM_ATTACHMENT_FILE_TYPE = "attachment_file_type";

	
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		final String docId = ControllerUtils.getRequiredStringParameter(request, PARAM_DOC_ID);
		final String attachmentId = ControllerUtils.getRequiredStringParameter(request, PARAM_ATTACHMENT_ID);
		final String attachmentName = ControllerUtils.getRequiredStringParameter(request, PARAM_ATTACHMENT_NAME);
		// Boolean.parseBoolean gives true only for "true" in any case; any other value, such as
		// "yes", counts as not sent.
		final boolean isSent = Boolean.parseBoolean(ControllerUtils.getRequiredStringParameter(request, PARAM_ATTACHMENT_ISSENT));
		final Attachment attachment = invoiceFacade.openAttachment(docId, attachmentId, isSent, attachmentName);
		final StringBuffer fileName = new StringBuffer(attachmentName);		
		fileName.append(".");
		// File types other than pdf and tiff leave the MIME type empty and the name ending in the
		// dot, so "scan" becomes "scan.".
		String mimetype="";
		if (AttachmentFileType.pdf.equals(attachment.getAttachmentDetails().getFileType())) {
			mimetype="application/pdf";
			fileName.append("pdf");
		} else if (AttachmentFileType.tiff.equals(attachment.getAttachmentDetails().getFileType())) {
			mimetype="image/tiff";
			fileName.append("tiff");
		}
		// Buffering the whole content gives the exact size needed for the buffer size and the
		// Content-Length header.
		final byte[] bytes = IOUtils.toByteArray(attachment.getContent());
		final int fileSize = bytes.length;
		// An Expires date of zero, the epoch, marks the response as already expired so caches do
		// not reuse it.
		response.setDateHeader("Expires", 0);
		response.setBufferSize(fileSize);
		response.setContentType(mimetype);
		// strip characters that would break out of the quoted header value
		final String safeFileName = fileName.toString().replaceAll("[\\r\\n\"]", "");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + safeFileName + "\"");
		response.setContentLength(fileSize);
		response.getOutputStream().write(bytes);
		response.getOutputStream().flush();
		response.getOutputStream().close();		
				
		// Returning null tells Spring the response is already written and no view is rendered.
		return null;
	}	
}
