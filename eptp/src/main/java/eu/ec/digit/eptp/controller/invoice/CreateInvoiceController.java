/*
 * Backs the invoice create and edit form: it builds the command object, fills the view with
 * reference lists and permission flags, and sends each submission to a handler chosen by the user
 * action. formBackingObject takes an invoice id that InvoiceController left in the session and
 * removes it, so that id affects only one form load. A "createNewOccurrence" action instead builds
 * the command from the invoiceId request parameter. referenceData expects the command built here
 * to carry an invoice with a supplier. The process* handlers that do the work are inherited from
 * AbstractInvoiceController.
 */
package eu.ec.digit.eptp.controller.invoice;

import eu.ec.digit.epcs.core.support.InvoiceTool;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;
import eu.ec.digit.epcs.domain.model.type.PaymentType;
import eu.ec.digit.epcs.utils.exception.AttachmentException;
import eu.ec.digit.eptp.domain.ToolboxUser;
import eu.ec.digit.eptp.domain.WebInvoice;
import eu.ec.digit.eptp.facade.invoice.InvoiceFacade;
import eu.ec.digit.eptp.service.user.UserService;
import eu.ec.digit.eptp.support.helper.SubmitActionHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindException;
import org.springframework.validation.Errors;
import org.springframework.web.servlet.ModelAndView;

public class CreateInvoiceController extends AbstractInvoiceController {

    @Autowired
    private UserService userService;

    @Autowired
    protected InvoiceFacade invoiceFacade;

    /**
     * Stores the facade in this class's own field, which formBackingObject, referenceData and the
     * reference lookups read.
     */
    @Override
    public void setInvoiceFacade(InvoiceFacade invoiceFacade) {
        this.invoiceFacade = invoiceFacade;
    }

    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        HttpSession session = request.getSession(true);
        // The id is read and then removed at once, so only the first form load after
        // InvoiceController stores it sees it; later loads pass null to initiateWebInvoice.
        String editInvoiceId = (String) session.getAttribute(InvoiceController.ID_INVOICE);
        session.removeAttribute(InvoiceController.ID_INVOICE);
        SubmitActionHelper.getUserAction(request);
        String action = request.getParameter("user_action");
        // The null check is needed because the form can load with no user_action parameter; the
        // comparison ignores case.
        if (action != null && action.equalsIgnoreCase("createNewOccurrence")) {
            String invoiceId = request.getParameter("invoiceId");
            return this.invoiceFacade.createNewOccurrence(null, invoiceId);
        } else {
            WebInvoice webInvoiceCreated = this.invoiceFacade.initiateWebInvoice(null, editInvoiceId);
            return webInvoiceCreated;
        }
    }

    /**
     * Every key put here is a name the view reads; the command must already hold an invoice with a
     * non-null supplier, or the GLN lookups below throw.
     */
    protected Map referenceData(HttpServletRequest request, Object command, Errors errors) throws Exception {

	Map<String, Object> model = new HashMap<String, Object>();
	// load reference data for screen
	model.put("countryTypes", invoiceFacade.getCountries());
	// payment types
	model.put("paymentTypes", PaymentType.values());
	// suppliers
	ToolboxUser toolboxUser = userService.getToolboxUser();
	model.put("suppliers", InvoiceTool.getUpadteSuppliers(toolboxUser.getSupplierDocTypes()));
	// currencies
	model.put("currencies", invoiceFacade.getCurrencies());
	// taxes
	model.put("taxCategories", invoiceFacade.getTaxCategories());
	// attachment types
	model.put("attachmentTypes", AttachmentType.values());
	// banks
	WebInvoice webInvoice = (WebInvoice) command;
	// Banks and customers are both scoped to the supplier's GLN on the current invoice.
	model.put("banks", invoiceFacade.getBankAccounts(webInvoice.getInvoice().getSupplier().getGln()));
	// customers
	model.put("customers", invoiceFacade.getCustomers(webInvoice.getInvoice().getSupplier().getGln()));

	// mode
	if (webInvoice.isOpen() && InvoiceTool.readOnly(toolboxUser.getSupplierDocTypes(), webInvoice.getInvoice().getSupplier().getGln())){
	    model.put("mode", "read");
	    model.put("step", "step4");
	}
	// saveButton
	boolean saveButton = false;
	// A null or empty GLN means no supplier is chosen yet, so the create right decides; for
	// example GLN "" uses createRight, while any other value uses updateRight for that GLN.
	if (webInvoice.getInvoice().getSupplier().getGln() != null && !"".equals(webInvoice.getInvoice().getSupplier().getGln())) {
	    saveButton = InvoiceTool.updateRight(toolboxUser.getSupplierDocTypes(), webInvoice.getInvoice().getSupplier().getGln());
	} else {
	    saveButton = InvoiceTool.createRight(toolboxUser.getSupplierDocTypes());
	}
	model.put("saveButton", saveButton);

	return model;

    }

    @Override
    protected ModelAndView showForm(HttpServletRequest request, HttpServletResponse response, BindException errors) throws Exception {
	// Every request parameter is copied after the two defaults, so a parameter named "action" or
	// "pageTitleKey" replaces them; a parameter with several values keeps only its first value.
	Map<String, String> model = new HashMap<String, String>();
	model.put("action", "edit");
	model.put("pageTitleKey", "invoice.label.action.create");
	Enumeration paramNames = request.getParameterNames();
	while (paramNames.hasMoreElements()) {
	    String pName = (String) paramNames.nextElement();
	    model.put(pName, request.getParameter(pName));
	}

	return showForm(request, errors, getView(), model);
    }

    @Override
    protected ModelAndView doProcessFormSubmission(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors,
            AttachmentException errorsAtt) throws Exception {
	WebInvoice webInvoice = (WebInvoice) command;
	// Warnings are reset on every submission, so only warnings from the current action reach the
	// view.
	webInvoice.setWarningErrors(new ArrayList<>());
	// Binding errors end processing before any action runs, so no save or send happens on badly
	// bound input.
	if (errors.hasErrors()) {
	    // go back to initial form
	    return showForm(request, response, errors);
	}

	String action = SubmitActionHelper.getUserAction(request);
	InvoiceFormatFieldsValidator invoiceFormatFieldsValidator = new InvoiceFormatFieldsValidator();

	// listeners
	if (action.equalsIgnoreCase("send")) {
	    webInvoice.setErrors(new ArrayList<>());
	    invoiceFormatFieldsValidator.validate(webInvoice, true);
	    if (webInvoice.getErrors() != null && webInvoice.getErrors().size() > 0) {
		return showForm(request, response, errors);
	    } else {
		String withValidation = request.getParameter("withValidation");
		updateInvoicetotals(request, response, errors, webInvoice);
		// Only the exact, case-sensitive string "true" enables validation on send; "TRUE" or a
		// missing parameter sends without it.
		if (withValidation != null && withValidation.equals("true")) {
		    return processSend(request, response, errors, webInvoice, true);
		} else {
		    return processSend(request, response, errors, webInvoice, false);
		}
	    }
	} else if (action.equalsIgnoreCase("save")) {
	    // Errors are cleared before saving so messages from an earlier action are not shown again.
	    webInvoice.setErrors(new ArrayList<>());
	    ModelAndView mav = processSaveDocument(request, response, errors, webInvoice);
	    return mav;
	} else if (action.equalsIgnoreCase("saveAndClose")) {
	    webInvoice.setErrors(new ArrayList<>());
	    ModelAndView mav = processSaveAndClose(request, response, errors, webInvoice);
	    return mav;
	} else if (action.equalsIgnoreCase("changeSupplier")) {
	    return processChangeSupplier(request, response, errors, webInvoice);
	} else if (action.equalsIgnoreCase("deleteLine")) {
	    return processDeleteLine(request, response, errors, webInvoice);
	} else if (GET_INVOICE_LINE.equalsIgnoreCase(action)) {
	    ModelAndView mav = processGetInvoiceLine(request, response, errors, webInvoice);
	    return mav;
	} else if (action.equalsIgnoreCase("saveLine")) {
	    ModelAndView mav = processSaveLine(request, response, errors, webInvoice);
	    invoiceFormatFieldsValidator.validate(webInvoice, false);
	    updateInvoicetotals(request, response, errors, webInvoice);
	    return mav;
	} else if (action.equalsIgnoreCase("saveEditLine")) {
	    ModelAndView mav = processSaveEditLine(request, response, errors, webInvoice);
	    invoiceFormatFieldsValidator.validate(webInvoice, false);
	    mav = processSaveEditLine(request, response, errors, webInvoice);
	    return mav;
        } else if (action.equalsIgnoreCase("resetAddLineForm")) {
            return processResetAddLineForm(request, response, errors, webInvoice);
        } else if (action.equalsIgnoreCase("saveDocumentAttachments")) {
	    return processSaveDocumentAttachments(request, response, errors, webInvoice, errorsAtt);
	} else if (action.equalsIgnoreCase("cancelDocumentAttachments")) {
	    return processCancelDocumentAttachments(request, response, errors, webInvoice);
	} else if (action.equalsIgnoreCase("cancelWarnings")) {
	    return processCancelWarnings(request, response, errors, webInvoice);
	} else {
	    //back to initial form
	    return showForm(request, response, errors);
	}

    }

}
