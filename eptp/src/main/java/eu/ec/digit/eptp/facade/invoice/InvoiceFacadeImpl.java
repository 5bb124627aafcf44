/*
 * Implements InvoiceFacade by forwarding each call's arguments unchanged to InvoiceService, except
 * saveBinaryAttachment, which goes to AttachmentService; no method adds checks, conversion or
 * error handling. Two pairs end in the same service method: sendInvoice and submit, changeSupplier
 * and getCustomers. The services are field-injected with @Autowired, so an instance made outside
 * the Spring container has null services and fails with NullPointerException on its first call.
 */
package eu.ec.digit.eptp.facade.invoice;

import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.invoice.Country;
import eu.ec.digit.epcs.domain.model.invoice.Currency;
import eu.ec.digit.epcs.domain.model.invoice.Customer;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.invoice.TaxCategory;
import eu.ec.digit.epcs.domain.model.invoice.UnitMeasure;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;
import eu.ec.digit.eptp.domain.WebInvoice;
import eu.ec.digit.eptp.service.document.AttachmentService;
import eu.ec.digit.eptp.service.invoice.InvoiceDataCriteria;
import eu.ec.digit.eptp.service.invoice.InvoiceService;
import eu.ec.digit.eptp.service.user.UserService;

import java.io.InputStream;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class InvoiceFacadeImpl implements InvoiceFacade {

	@Autowired
	protected UserService userService;

	@Autowired
	private InvoiceService invoiceService;

	@Autowired
	private AttachmentService attachmentService;

	@Override
	public List<Country> getCountries() {
		return invoiceService.getCountries();
	}

	@Override
	public List<Customer> getCustomers(final String executiveParticipantId) {
		return invoiceService.getCustomers(executiveParticipantId);
	}

	@Override
	public List<Currency> getCurrencies() {
		return invoiceService.getCurrencies();
	}

	@Override
	public List<UnitMeasure> getUnitsMeasure(final boolean withHeader) {
		return invoiceService.getUnitsMeasure(withHeader);
	}

	@Override
	public List<TaxCategory> getTaxCategories() {
		return invoiceService.getTaxCategories();
	}

	@Override
	public Invoice create(final Invoice model) {
		return invoiceService.create(model);
	}

	@Override
	public Invoice read(final String id) {
		return invoiceService.read(id);
	}

	@Override
	public void update(final WebInvoice model) {
		// Takes the whole WebInvoice form, while create and read use the bare Invoice.
		invoiceService.update(model);

	}

	@Override
	public void delete(final String id) {
		invoiceService.delete(id);
	}

	@Override
	public void saveDocumentAttachments(final WebInvoice webInvoice) {
		invoiceService.saveDocumentAttachments(webInvoice);
	}

	@Override
	public void submit(final WebInvoice webInvoice, final boolean validate) {
		// validate is passed through as given; this method and sendInvoice behave identically.
		invoiceService.submit(webInvoice, validate);
	}

	@Override
	public List<Invoice> findByCriteria(final InvoiceDataCriteria criteria) {

		return invoiceService.findByCriteria(criteria);
	}

	@Override
	public AttachmentDetails saveBinaryAttachment(final Invoice invoice,
			final InputStream attachmentContent,
			final AttachmentType attachmentType,
			final String attachmentFileName) {
		// The only call sent to AttachmentService; the stream is passed on unread and not closed
		// here, so closing it is left to the service or the caller.
		return attachmentService.saveBinaryAttachment(invoice,
				attachmentContent, attachmentType, attachmentFileName);

	}

	@Override
	public void sendInvoice(final WebInvoice webInvoice,
			final boolean validate) {

		invoiceService.submit(webInvoice, validate);

	}

	@Override
	public void saveLine(final WebInvoice webInvoice) {
		invoiceService.saveLine(webInvoice);

	}

	@Override
	public void getInvoiceLine(final int index, final WebInvoice model) {
		// The index is forwarded without a range check here; bounds checking, if any, happens in
		// InvoiceService.
		invoiceService.getInvoiceLine(index, model);

	}

	@Override
	public void deleteLine(final int index, final WebInvoice model) {

		invoiceService.deleteLine(index, model);

	}

	@Override
	public void saveEditLine(final WebInvoice webInvoice) {
		invoiceService.saveEditLine(webInvoice);

	}

	@Override
	public void resetAddLineForm(final WebInvoice webInvoice) {
		invoiceService.resetAddLineForm(webInvoice);

	}

	@Override
	public Attachment openAttachment(final String docId,
			final String attachmentId, final boolean isSent, final String attachmentName) {
		return invoiceService.openAttachment(docId, attachmentId, isSent, attachmentName);
	}

	@Override
	public List<AttachmentDetails> findByCriteria(
			final AttachmentDetails attachmentDetailsCriteria) {
		// Attachment-criteria overload; it reaches the AttachmentDetails-typed findByCriteria on
		// InvoiceService.
		return invoiceService.findByCriteria(attachmentDetailsCriteria);
	}

	@Override
	public List<Customer> changeSupplier(final String supplierPartyIdentification) {

		// The supplier identifier is used as the argument of the customer lookup, so this returns
		// exactly what getCustomers returns for the same string.
		return invoiceService.getCustomers(supplierPartyIdentification);

	}
	@Override
	public WebInvoice initiateWebInvoice(final WebInvoice web, final String id) {

		// Whether the returned WebInvoice is the one passed in is up to InvoiceService; callers
		// get the service's return value.
		return invoiceService.initiateWebInvoice(web, id);

	}

	/**
	 * getSupplier, getBankAccounts and getCustomer each take an account code and forward it
	 * unchanged.
	 */
	@Override
	public Party getSupplier(final String accountCode) {

		return  invoiceService.getSupplier(accountCode);

	} 

	@Override
	public List<String> getBankAccounts(final String accountCode) {

		return  invoiceService.getBankAccounts(accountCode);

	}

	@Override
	public Party getCustomer(final String accountCode) {

		return invoiceService.getCustomer(accountCode);

	}

	@Override
	public WebInvoice createNewOccurrence(final WebInvoice web,
			final String billId) {
		// billId is forwarded unchanged alongside the form; the new WebInvoice comes straight from
		// InvoiceService.
		return invoiceService.createNewOccurrence(web, billId);
	}

	@Override
	public void updateInvoiceTotals(final WebInvoice web) {

		// Returns void, so recalculated totals can only reach the caller through the given
		// WebInvoice or storage.
		invoiceService.updateInvoiceTotals(web);

	}

}
