package eu.ec.digit.eptp.controller.invoice;

import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;
import eu.ec.digit.epcs.utils.exception.AttachmentException;
import eu.ec.digit.epcs.utils.validation.ErrorsTool;
import eu.ec.digit.eptp.domain.WebAttachment;
import eu.ec.digit.eptp.domain.WebInvoice;
import eu.ec.digit.eptp.facade.invoice.InvoiceFacade;
import eu.ec.digit.eptp.support.controller.FormController;
import eu.ec.digit.eptp.support.helper.SubmitActionHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindException;
import org.springframework.validation.Errors;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;

/**
 * Class <code>AbstractAttachmentInvoiceController</code>. 
 * <br/><br/>
 */
public abstract class AbstractAttachmentInvoiceController extends FormController {

    
    @Autowired
    protected InvoiceFacade invoiceFacade;

    /**
     * Injects the InvoiceFacade implementation.
     * 
     * @param invoiceFacade 
     */
    public void setInvoiceFacade(InvoiceFacade invoiceFacade) {
        this.invoiceFacade = invoiceFacade;
    }
    
    @Override
    protected ModelAndView processFormSubmission(HttpServletRequest request,
	    HttpServletResponse response, Object command, BindException errors)
	    throws Exception {
	// Binding errors redisplay the form before any uploaded file is read or saved.
	if (errors.hasErrors()) {
	    return showForm(request, response, errors);
	}
	WebInvoice webInvoice = (WebInvoice) command;
	// Uploads are handled only for multipart requests whose error flag is not "errorsFlag". Any
	// other request skips to the generic submission with a null attachment exception and leaves
	// the attachment details untouched.
	if (request instanceof MultipartHttpServletRequest && !SubmitActionHelper.getErrorFlag(request).equals("errorsFlag")) {
	    MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
	    MultipartFile multipartFile1 = multipartRequest.getFile("file1");
	    MultipartFile multipartFile2 = multipartRequest.getFile("file2");
	    MultipartFile multipartFile3 = multipartRequest.getFile("file3");
	    List<AttachmentDetails> attachmentDetailsList = new ArrayList<AttachmentDetails>();
	    String attachmentType;
	    AttachmentType type;
	    // The limit check runs before any file is saved, so an oversized batch saves none of its
	    // files. When getWebAttachments() is null, no limit is checked.
	    try {
	    	//check for the 20 attachments limit
			if (webInvoice.getWebAttachments() != null) {
			    // Counts kept attachments plus newly chosen files. For example, 18 kept + 3 new =
			    // 21 > 20 is rejected, while 18 + 2 = 20 passes.
			    int attachmentNumber = 0;
			    for (WebAttachment webAttachment : webInvoice.getWebAttachments()) {
		    		if (!webAttachment.isRemoved()) {
		    			attachmentNumber++;
		    		}
			    }
			    //this is the case when we try to add a new attachment
	    		if (multipartFile1 != null	&& multipartFile1.getOriginalFilename() != null && multipartFile1.getOriginalFilename().trim().length() > 0) {
	    			attachmentNumber++;
	    		}
			    if (multipartFile2 != null	&& multipartFile2.getOriginalFilename() != null && multipartFile2.getOriginalFilename().trim().length() > 0) {
	    			attachmentNumber++;
	    		} 
			    if (multipartFile3 != null	&& multipartFile3.getOriginalFilename() != null && multipartFile3.getOriginalFilename().trim().length() > 0) {
	    			attachmentNumber++;
	    		} 
			    if (attachmentNumber > 20) {
			    	List<Errors> errorsAtt = new ArrayList<Errors>();
			    	throw new AttachmentException(ErrorsTool.createErrors(
							errorsAtt, new Attachment(), "attachmentDetails", "attachment.list.size.3", null));
			    }
			}
	    	
	    	if (multipartFile1 != null
				    && multipartFile1.getOriginalFilename() != null && multipartFile1.getOriginalFilename().trim().length() > 0) {
				// We record the document only if it does not imply errors
				attachmentType = ServletRequestUtils.getStringParameter(
						multipartRequest, "attachmentType1");
				type = null;
				// A missing or empty type saves the file with a null type. Enum.valueOf throws
				// IllegalArgumentException for an unknown name, and only AttachmentException is
				// caught here.
				if (attachmentType != null && !"".equals(attachmentType)) {
				    type = AttachmentType.valueOf(attachmentType);
				}
				AttachmentDetails attachmentDetails = invoiceFacade.saveBinaryAttachment(
					webInvoice.getInvoice(), multipartFile1
						.getInputStream(), type, multipartFile1
						.getOriginalFilename());
				attachmentDetailsList.add(attachmentDetails);
		   }
		    if (multipartFile2 != null
				    && multipartFile2.getOriginalFilename() != null && multipartFile2.getOriginalFilename().trim().length() > 0) {
				// We record the document only if it does not imply errors
				attachmentType = ServletRequestUtils.getStringParameter(
					multipartRequest, "attachmentType2");
				type = null;
				if (attachmentType != null && !"".equals(attachmentType)) {
				    type = AttachmentType.valueOf(attachmentType);
				}
				AttachmentDetails attachmentDetails = invoiceFacade.saveBinaryAttachment(
					webInvoice.getInvoice(), multipartFile2
						.getInputStream(), type, multipartFile2
						.getOriginalFilename());
				attachmentDetailsList.add(attachmentDetails);
			}
		    if (multipartFile3 != null
				    && multipartFile3.getOriginalFilename() != null && multipartFile3.getOriginalFilename().trim().length() > 0) {
				// We record the document only if it does not imply errors
				attachmentType = ServletRequestUtils.getStringParameter(
					multipartRequest, "attachmentType3");
				type = null;
				if (attachmentType != null && !"".equals(attachmentType)) {
				    type = AttachmentType.valueOf(attachmentType);
				}
				AttachmentDetails attachmentDetails = invoiceFacade.saveBinaryAttachment(
					webInvoice.getInvoice(), multipartFile3
						.getInputStream(), type, multipartFile3
						.getOriginalFilename());
				attachmentDetailsList.add(attachmentDetails);
	    	
			}
	    } catch (AttachmentException e) {
	    	// On failure, attachmentDetailsList is not stored on the invoice, including details of
	    	// files saved earlier in this request.
	    	return doProcessGenericFormSubmission(request, response, command, errors, e);
	    }
		// This replaces the details with this request's uploads only. The list is empty when no
		// slot had a file.
		webInvoice.setAttachmentDetails(attachmentDetailsList);
	} 
	return doProcessGenericFormSubmission(request, response, command, errors, null);
    }
    
    /**
     * Default form submission process to be implemented by each concrete
     * controller.
     * 
     * @param request the current HttpServletRequest.
     * @param response the current HttpServletResponse.
     * @param command the backing object.
     * @param errors the Errors of the binding.
     * @param attachmentException the attachment error raised while saving the uploaded files, or null.
     * 
     * @return the modelAndView to be used by the form for rendering/re-rendering the form.
     * 
     * @throws Exception Thrown if the form submission fail (for example if it is not possible
     *             to create a ModelAndView for the form) 
     */
    abstract protected ModelAndView doProcessGenericFormSubmission(HttpServletRequest request, HttpServletResponse response,
	    Object command, BindException errors, AttachmentException attachmentException)
	    throws Exception;

}
