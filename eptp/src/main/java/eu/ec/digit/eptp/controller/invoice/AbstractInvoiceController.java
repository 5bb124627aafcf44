/*
 * Handles the shared part of every invoice form submission and the individual invoice actions.
 * After the parent has processed the uploaded files, doProcessGenericFormSubmission binds the
 * request onto the command again when suppressBinding allows it, then hands over to the abstract
 * doProcessFormSubmission together with any attachment error. The protected process helpers each
 * run one action through invoiceFacade. They then record the wizard step, and sometimes other
 * flags, as request attributes. On success or a handled ValidationException they re-render the
 * form through showForm, while a successful save-and-close or send moves to the configured
 * sendView instead.
 */
package eu.ec.digit.eptp.controller.invoice;

import eu.ec.digit.epcs.utils.exception.AttachmentException;
import eu.ec.digit.epcs.utils.exception.ValidationException;
import eu.ec.digit.epcs.utils.exception.ValidationWarningException;
import eu.ec.digit.epcs.utils.validation.ErrorsTool;
import eu.ec.digit.eptp.domain.WebInvoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.validation.BindException;
import org.springframework.validation.Errors;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.servlet.ModelAndView;

/**
 * Base controller for the invoice form, providing the processing shared by its actions.
 * <br/><br/>
 */
public abstract class AbstractInvoiceController extends AbstractAttachmentInvoiceController {
	protected static String GET_INVOICE_LINE = "getInvoiceLine";
	private String profileFragmentView;
	private String candidateFragmentView;
	/**
	 * Name of the view returned by processSaveAndClose and processSend once the invoice has been
	 * saved or sent without blocking errors.
	 */
	private String sendView;
	
	

	/**
	 * @param candidateFragmentView the candidateFragmentView to set
	 */
	public void setCandidateFragmentView(String candidateFragmentView) {
		this.candidateFragmentView = candidateFragmentView;
	}

	/**
	 * @param profileFragmentView the profileFragmentView to set
	 */
	public void setProfileFragmentView(String profileFragmentView) {
		this.profileFragmentView = profileFragmentView;
	}
	
	public void setSendView(String sendView) {
		this.sendView = sendView;
	}

	/**
	 * @return the sendView
	 */
	public String getSendView() {
		return sendView;
	}

    /**
     * Returns true here, so doProcessGenericFormSubmission binds the request a second time unless
     * a subclass overrides this to return false.
     */
    protected boolean suppressBinding(HttpServletRequest request) {
		return true;
    }

	@Override
	protected void onBindAndValidate(HttpServletRequest request, Object command, BindException errors) throws Exception {
		
    	// Turns the posted step into the "step" request attribute: "2" becomes "step2", while "4"
    	// (in any case) is sent back to "step1". When the parameter is absent, the attribute is
    	// left unset.
    	String step = request.getParameter("step_attribute");
    	
    	if (step != null) {
    		if (!step.equalsIgnoreCase("4")) {
    			request.setAttribute("step", "step"+step);
    		} else {
    			request.setAttribute("step", "step1");
    		}	
    	}

		super.onBindAndValidate(request, command, errors);
	}

	@Override
	protected ModelAndView doProcessGenericFormSubmission(HttpServletRequest request, HttpServletResponse response,
			Object command, BindException errors, AttachmentException attachmentException) throws Exception {
		// A new binder applies the request parameters to the command again, after the parent has
		// processed the uploaded files. The binder's own binding result is not added to errors.
		if (suppressBinding(request)) {
		    ServletRequestDataBinder binder = createBinder(request, command);
		    binder.bind(request);
		}
	    // attachmentException is null unless the parent caught an AttachmentException, either from
	    // the 20-attachment limit or from saving an uploaded file; it is passed on unchanged.
	    return doProcessFormSubmission(request, response, command, errors, attachmentException);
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
	abstract protected ModelAndView doProcessFormSubmission(HttpServletRequest request, HttpServletResponse response,
    		Object command, BindException errors, AttachmentException attachmentException) throws Exception;
    
    protected ModelAndView processGetInvoiceLine(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webInvoice) throws Exception {
    	// getIntParameter without a default throws ServletRequestBindingException when "index" or
    	// "step_attribute" is missing or not an integer, and that exception propagates out of this
    	// method.
    	int index = ServletRequestUtils.getIntParameter(request, "index");
    	int step = ServletRequestUtils.getIntParameter(request, "step_attribute");
		String focusedFieldId = ServletRequestUtils.getStringParameter(request, "focusedFieldId");
		// The units lookup below reads the invoice line form from webInvoice after this call.
		invoiceFacade.getInvoiceLine(index, webInvoice);
    	request.setAttribute("step", "step"+step);
		request.setAttribute("userAction", "editLine");
		// Concatenating with "" turns a missing focusedFieldId into the text "null" instead of a
		// null attribute.
		request.setAttribute("focusedFieldId2", ""+focusedFieldId);
		// Which units-of-measure list is offered depends on the line item's isBaseUnitList flag.
		request.setAttribute("unitsMeasure", invoiceFacade.getUnitsMeasure(webInvoice.getInvoiceLineForm().getInvoiceItem().isBaseUnitList()));
    	return showForm(request, response, errors);
    }
    
    protected ModelAndView processSaveDocument(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webInvoice) throws Exception {
    	List<Errors> errorsValidation = new ArrayList<Errors>();
    	int step = ServletRequestUtils.getIntParameter(request, "step_attribute");
    	request.setAttribute("step", "step"+step);
    	// The name typed into the temporary field is copied onto the invoice before it is checked.
    	// The copy happens even when validation later fails.
    	webInvoice.getInvoice().setName(webInvoice.getInvoiceNameTemp());
    	// Both checks always run, so an empty supplier GLN and an empty name are reported together
    	// rather than one at a time. Both null and "" count as empty.
    	if (webInvoice.getInvoice().getSupplier().getGln() == null || "".equals(webInvoice.getInvoice().getSupplier().getGln())) {
    		ErrorsTool.createErrors(
    				errorsValidation,webInvoice.getInvoice(), "supplier.id",
    				"invoice.supplier.gln.selected", new Object[] {});
    	}
    	if (webInvoice.getInvoice().getName() == null || "".equals(webInvoice.getInvoice().getName())) {
    		ErrorsTool.createErrors(
    				errorsValidation,webInvoice.getInvoice(), "name",
    				"invoice.id.selected", new Object[] {});
    	}
    	// When any check fails, the method returns before invoiceFacade.update, so nothing is
    	// saved.
    	if (errorsValidation.size() > 0) {
        	ValidationException e = new ValidationException(errorsValidation);
        	return showForm(request, errors, getView(), showErrors(request, e));
    	}
    	
    	try {
    		// Only a ValidationException is turned into a re-rendered form; any other exception
    		// propagates. On success the form is shown again at the posted step.
    		invoiceFacade.update(webInvoice);
    	} catch (ValidationException e) {
        	return showForm(request, errors, getView(), showErrors(request, e));
        }
    	return showForm(request, response, errors);
    }
    
    /**
     * Runs the same name and supplier checks as processSaveDocument. Here the step attribute is
     * set only when those checks fail, and success leads to sendView with folder "SENT" instead of
     * the form.
     */
    protected ModelAndView processSaveAndClose(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webInvoice) throws Exception {
    	List<Errors> errorsValidation = new ArrayList<Errors>();
    	webInvoice.getInvoice().setName(webInvoice.getInvoiceNameTemp());
    	if (webInvoice.getInvoice().getSupplier().getGln() == null || "".equals(webInvoice.getInvoice().getSupplier().getGln())) {
    		ErrorsTool.createErrors(
    				errorsValidation,webInvoice.getInvoice(), "supplier.id",
    				"invoice.supplier.gln.selected", new Object[] {});
    	}
    	if (webInvoice.getInvoice().getName() == null || "".equals(webInvoice.getInvoice().getName())) {
    		ErrorsTool.createErrors(
    				errorsValidation,webInvoice.getInvoice(), "name",
    				"invoice.id.selected", new Object[] {});
    	}
    	if (errorsValidation.size() > 0) {
    		int step = ServletRequestUtils.getIntParameter(request, "step_attribute");
    		request.setAttribute("step", "step"+step);
        	ValidationException e = new ValidationException(errorsValidation);
        	return showForm(request, errors, getView(), showErrors(request, e));
    	}
    	try {
    		invoiceFacade.update(webInvoice);
    	} catch (ValidationException e) {
        	// Unlike the failed-checks branch above, no step attribute is set on this path.
        	return showForm(request, errors, getView(), showErrors(request, e));
        }
    	Map model = new HashMap();
    	model.put("folder", "SENT");
    	ModelAndView modelView = new ModelAndView(getSendView(), model);
    	return modelView;
    }
    
    protected ModelAndView processSend(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webInvoice, boolean withValidation) throws Exception {
    	try {
    		invoiceFacade.sendInvoice(webInvoice, withValidation);
    	} catch (ValidationException e) {
    		// A ValidationWarningException does not stop the send: it falls through to the same
    		// success path as no exception. Other validation errors are moved onto webInvoice's
    		// error list, and cleared on the exception before showErrors receives it.
    		if (!((Object) e instanceof ValidationWarningException)) {
    			webInvoice.getErrors().addAll(e.getErrors());
    			e.setErrors(null);
    			return showForm(request, errors, getView(), showErrors(request, e));
    		}
    	}
    	Map model = new HashMap();
    	model.put("folder", "SENT");
    	// getSession(true) creates a session if none exists, so the "sendInvoice" flag is always
    	// stored after a send that is not blocked.
    	HttpSession session = request.getSession(true);
    	session.setAttribute("sendInvoice", "true");
    	ModelAndView modelView = new ModelAndView(getSendView(), model);
    	return modelView;
    }

    protected ModelAndView processSaveLine(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webInvoice) throws Exception {
    	try {
    		invoiceFacade.saveLine(webInvoice);
    	} catch (ValidationException e) {
    		// Line editing always returns to step3. The add-line form flag is set only when the
    		// exception actually carries errors.
    		request.setAttribute("step", "step3");
    		if (e.getErrors() != null) {
        		request.setAttribute("displayAddLineForm", "displayAddLineForm");
    		}
        	return showForm(request, errors, getView(), showErrors(request, e));
    	}
    	request.setAttribute("step", "step3");
    	return showForm(request, response, errors);
    }
    
    protected ModelAndView processDeleteLine(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webInvoice) throws Exception {
    	try {
    		// A missing or non-numeric index throws ServletRequestBindingException, which this
    		// catch does not handle, so it propagates.
    		int index = ServletRequestUtils.getIntParameter(request, "index");
    		invoiceFacade.deleteLine(index, webInvoice);
    	} catch (ValidationException e) {
    		request.setAttribute("step", "step3");
        	return showForm(request, errors, getView(), showErrors(request, e));
    	}
    	request.setAttribute("step", "step3");
    	return showForm(request, response, errors);
    }
    
    protected ModelAndView processSaveEditLine(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webInvoice) throws Exception {
    	try {
    		invoiceFacade.saveEditLine(webInvoice);
    	} catch (ValidationException e) {
    		request.setAttribute("step", "step3");
    		if (e.getErrors() != null) {
        		request.setAttribute("displayAddLineForm", "displayAddLineForm");
        		// userAction "editLine" is also set here, unlike in processSaveLine, so the failed
        		// edit is re-rendered as an edit rather than as a new line.
        		request.setAttribute("userAction", "editLine");
    		}
        	return showForm(request, errors, getView(), showErrors(request, e));
    	}
    	request.setAttribute("step", "step3");
    	return showForm(request, response, errors);
    }
    
    protected ModelAndView processResetAddLineForm(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webInvoice) throws Exception {
    	// Attachments are saved before the add-line form is reset. The posted step is kept, and a
    	// missing step_attribute throws.
    	invoiceFacade.saveDocumentAttachments(webInvoice);
    	int step = ServletRequestUtils.getIntParameter(request, "step_attribute");
    	request.setAttribute("step", "step"+step);
    	invoiceFacade.resetAddLineForm(webInvoice);
    	return showForm(request, response, errors);
    }
    
    protected ModelAndView processChangeSupplier(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webInvoice) throws Exception {
    	// getStringParameter returns null when "supplierGln" is absent, and that null is passed to
    	// changeSupplier as it is.
    	String gln = ServletRequestUtils.getStringParameter(request, "supplierGln");
    	invoiceFacade.changeSupplier(gln);
    	return showForm(request, response, errors);
    }
    
    protected ModelAndView processSaveDocumentAttachments(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webDocument, 
    		AttachmentException attachmentException) throws Exception {
    	// The attachments are saved even when an attachment error occurred. The error, for example
    	// the 20-attachment limit, is then shown on step3.
    	invoiceFacade.saveDocumentAttachments(webDocument);
    	if (attachmentException != null) {
    		request.setAttribute("step", "step3");
    		return showForm(request, errors, getView(), showErrors(request, attachmentException));
    	}
    	request.setAttribute("step", "step3");
      	return showForm(request, response, errors);    	
    }
    
    protected ModelAndView processCancelDocumentAttachments(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webDocument) throws Exception {
    	invoiceFacade.saveDocumentAttachments(webDocument);
    	request.setAttribute("step", "step3");
      	return showForm(request, response, errors);    	
    }

    protected ModelAndView processCancelWarnings(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webDocument) throws Exception {
    	// Always shows step4, without calling the facade.
    	request.setAttribute("step", "step4");
      	return showForm(request, response, errors);    	
    }
    
	/**
	 * Recomputes the totals of the invoice.
	 * @param request
	 * @param response
	 * @param errors
	 * @param webInvoice
	 */ 
	protected void updateInvoicetotals(HttpServletRequest request, HttpServletResponse response, BindException errors, WebInvoice webInvoice) throws Exception {
		// All recomputation is done by invoiceFacade on webInvoice; the request, response and
		// errors are not used.
		invoiceFacade.updateInvoiceTotals(webInvoice);
	}
}
