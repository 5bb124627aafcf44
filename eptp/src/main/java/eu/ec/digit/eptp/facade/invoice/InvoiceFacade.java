/*
 * Declares what the invoice screens call: reference lists such as countries, currencies, units,
 * tax categories and customers; invoice creation, reading, update, deletion, search and
 * submission; attachment upload, search and opening; and adding, editing and deleting invoice
 * lines. Many methods take the WebInvoice form object and return void, so any outcome reaches the
 * caller only through that object or later reads.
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
import eu.ec.digit.eptp.service.invoice.InvoiceDataCriteria;

import java.io.InputStream;
import java.util.List;

public interface InvoiceFacade {

	List<Country> getCountries();

	List<Customer> getCustomers(String executiveId);

	List<Currency> getCurrencies();

	List<UnitMeasure> getUnitsMeasure(boolean withHeader);

	List<TaxCategory> getTaxCategories();

	Invoice create(Invoice invoice);

	Invoice read(String id);

	void update(WebInvoice webInvoice);

	void delete(String id);

	void saveDocumentAttachments(WebInvoice webInvoice);

	void submit(WebInvoice webInvoice, boolean validate);

	List<Invoice> findByCriteria(InvoiceDataCriteria criteria);

	AttachmentDetails saveBinaryAttachment(Invoice invoice,
			InputStream attachmentContent, AttachmentType attachmentType,
			String attachmentFileName);

	/**
	 * InvoiceFacadeImpl forwards this to the same service call as submit.
	 */
	void sendInvoice(WebInvoice webInvoice, boolean validate);

	void saveLine(WebInvoice webInvoice);

	/**
	 * Returns void, so the line at index can reach the caller only through webInvoice.
	 */
	void getInvoiceLine(int index, WebInvoice webInvoice);

	void deleteLine(int index, WebInvoice webInvoice);

	void saveEditLine(WebInvoice webInvoice);

	Attachment openAttachment(String docId, String attachmentId,
			boolean isSent, String attachmentName);

	/**
	 * Overloads findByCriteria; the argument's compile-time type picks the version, so a bare null
	 * argument does not compile.
	 */
	List<AttachmentDetails> findByCriteria(
			AttachmentDetails attachmentDetailsCriteria);

	/**
	 * InvoiceFacadeImpl answers this with the same customer lookup as getCustomers.
	 */
	List<Customer> changeSupplier(String executiveId);

	void resetAddLineForm(WebInvoice webInvoice);
	
	WebInvoice initiateWebInvoice(final WebInvoice webInvoice,
			final String invoiceId);

	Party getSupplier(String accountCodeForSupplier);

	List<String> getBankAccounts(String accountCodeForSupplier);

	Party getCustomer(String accountCodeForCustomer);

	WebInvoice createNewOccurrence(WebInvoice web, String billId);

	void updateInvoiceTotals(WebInvoice webInvoice);

}
