/*
 * Sends invoices to the platform's invoice web service. submit validates non-drafts, maps the
 * invoice and an authorisation header built from the supplier and customer GLNs through
 * JaxbHelper, calls the port and checks the acknowledgement. The port must be set through
 * setService before submit runs, while the mapper is injected by Spring. A validation failure
 * throws ValidationException before any call; a service fault or a missing acknowledgement throws
 * EPCSProgrammingException.
 */
package eu.ec.digit.epcs.base.dao.invoice.webservice_v0_1;

import ec.services.wsdl.invoice_0.FaultResponse;
import ec.services.wsdl.invoice_0.InvoicePortType;
import ec.services.wsdl.invoice_0.SubmitInvoiceResponse;
import eu.ec.digit.epcs.base.dao.invoice.InvoiceDAO;
import eu.ec.digit.epcs.base.dao.invoice.webservice_v0_1.helper.JaxbHelper;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.validation.desis.InvoiceValidator;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;
import eu.ec.digit.epcs.utils.exception.ValidationException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.validation.BindException;
import org.springframework.validation.Errors;

public class InvoiceDAOImpl implements InvoiceDAO {

	private final Log log = LogFactory.getLog(InvoiceDAOImpl.class);

	@Autowired(required = true)
	@Qualifier("epcs.ePriorInvoiceMapper")
	private JaxbHelper ePriorServiceMapper = null;

	/**
	 * Not autowired; assigned through setService, and submit calls it with no null check.
	 */
	private InvoicePortType service;

	public InvoicePortType getService() {
		return service;
	}

	public void setService(InvoicePortType service) {
		this.service = service;
	}

	/**
	 * A draft is sent as it is; any other invoice must first pass validateInvoice.
	 */
	public void submit(final Invoice invoice, boolean toDraft) {
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer("submit invoice - Name:").append(invoice.getName())
				.append(" toDraft:").append(toDraft));
		}
		// Validation precedes the web service call, so an invoice that fails it is never sent.
		if (!toDraft) {
			validateInvoice(invoice);
		}
		SubmitInvoiceResponse responseFromWS = null;
		try {
			// Both supplier and customer must be set, since their GLNs are read here for the
			// header.
			responseFromWS = service.submitInvoice(ePriorServiceMapper.getInvoice(invoice),
					ePriorServiceMapper.getAuthorisationHeader(invoice.getSupplier().getGln(),
							invoice.getCustomer().getGln()));
		} catch (FaultResponse e) {
			// The fault is passed as a message argument after the invoice name and type.
			throw new EPCSProgrammingException(
					"message.epcs.base.error.programming.013", new Object[] {
							invoice.getName(), invoice.getType(), e });
		}
		// The call throws when the response carries no true acknowledgement, which is how a
		// refused submission shows up.
		ePriorServiceMapper.getAckFromResponse(responseFromWS);
	}

	/**
	 * Applies the invoice rules of the platform; every error found is reported together.
	 */
	public void validateInvoice(final Invoice invoice) {
		// The BindException collects every error against the invoice, named by its class name.
		BindException errors = new BindException(invoice, invoice.getClass().getName());
		new InvoiceValidator().validate(invoice, errors);
		if (errors.hasErrors()) {
			List<Errors> errorsList = new ArrayList<Errors>();
			errorsList.add(errors);
			// The single error holder goes into a one-element list, the form ValidationException
			// takes.
			throw new ValidationException(errorsList);
		}
	}

}
