package eu.ec.digit.eptp.service.invoice;

import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.invoice.Country;
import eu.ec.digit.epcs.domain.model.invoice.Currency;
import eu.ec.digit.epcs.domain.model.invoice.Customer;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.invoice.TaxCategory;
import eu.ec.digit.epcs.domain.model.invoice.UnitMeasure;
import eu.ec.digit.eptp.domain.WebInvoice;

import java.util.List;

/**
 * <p>
 * <b>InvoiceService</b> is the service which allows to manage an invoice:
 * create, read, update, delete, submit, add/edit/delete lines, search
 * </p>
 * 
 */
public interface InvoiceService {

	/**
	 * Gets the countries.
	 * 
	 * @return the list of the {@link Country}'s.
	 */
	public List<Country> getCountries();
	
	/**
	 * Gets the customers of the supplier.
	 * 
	 * @return the list of {@link Customer}'s.
	 */
	public List<Customer> getCustomers(String supplierId);
	
	/**
	 * Gets the currencies.
	 * 
	 * @return the list of the {@link Currency}'s.
	 */
	public List<Currency> getCurrencies();
	
	/**
	 * Gets the unit of measures.
	 * 
	 * @param qualified - only qualified units.
	 * @return the list of the {@link UnitMeasure}'s.
	 */
	public List<UnitMeasure> getUnitsMeasure(boolean qualified);
	
	/**
	 * Gets the tax categories.
	 * 
	 * @return the list of the {@link TaxCategory}'s.
	 */
	public List<TaxCategory> getTaxCategories();
	
	/**
	 * Creates a new invoice.
	 * 
	 * @param newInvoice the new invoice to create.
	 * @return the new empty invoice.
	 */
	public Invoice create(Invoice newInvoice);
	
	/**
	 * Reads an invoice by its id.
	 * 
	 * @param id the id of the invoice to read.
	 * @return the corresponding invoice.
	 */
	public Invoice read(String id);
	
	/**
	 * Updates an invoice.
	 * 
	 * @param invoice the invoice to update.
	 */
	public void update(WebInvoice invoice);
	
	/**
	 * Deletes an invoice.
	 * 
	 * @param id the id of the invoice to delete.
	 */
	public void delete(String id);
	
	/**
	 * Saves the document attachments.
	 * 
	 * @param invoice the invoice with the attachments.
	 */
	public void saveDocumentAttachments(WebInvoice invoice);
	
	/**
	 * Submit the document to the EPCS.
	 * 
	 * @param invoice the invoice to submit.
	 * @param checkAutoBilling the flag that indicates if Auto billing is activated.
	 */
	public void submit(WebInvoice invoice, boolean checkAutoBilling);
	
	/**
	 * Searches invoices by the specified criteria.
	 * 
	 * @param criteria the search parameters criteria.
	 * @return the list of the invoices data found.
	 */
	public List<Invoice> findByCriteria(InvoiceDataCriteria criteria);
	
	/**
	 * Saves a line to an invoice.
	 * 
	 * @param invoice the invoice to add the line to.
	 */
	public void saveLine(WebInvoice invoice);
	
	/**
	 * Gets an invoice line from the list of invoice lines.
	 * 
	 * @param index the index of the invoice line in the list.
	 * @param invoice the invoice where to get the invoice line from.
	 */
	public void getInvoiceLine(int index, WebInvoice invoice);
	
	/**
	 * Deletes an invoice line from the list of invoice lines.
	 * 
	 * @param index the index of the invoice line to delete.
	 * @param invoice the invoice where to delete the invoice line from.
	 */
	public void deleteLine(int index, WebInvoice invoice);
	
	/**
	 * Opens an attachment by its invoice id and the attachment id.
	 * 
	 * @param invoiceId the id of the invoice where the attachment is attached to.
	 * @param attachmentId the id of the attachment to open.
	 * @return the open attachment (binary object and id).
	 */
	public Attachment openAttachment(String invoiceId, String attachmentId, boolean id2, String appId);
	
	/**
	 * Find attachment by criteria.
	 * 
	 * @param ad the {@link AttachmentDetails} object with all the search parameters.
	 * @return the attachment details list matching the criteria.
	 */
	public List<AttachmentDetails> findByCriteria(AttachmentDetails ad);
	

	/**
	 * Saves the editing line to an invoice.
	 * 
	 * @param invoice the invoice to add the line to.
	 */
	public void saveEditLine(WebInvoice invoice);

	/**
	 * clean the add line fields in the form.
	 * @param invoice the invoice form to reset
	 */
	public void resetAddLineForm(WebInvoice invoice);
	
	/**
	 * Sets the initial values of an empty invoice to be created.
	 * @param newInvoice the new invoice to create.
	 * @param locale the locale for the initial values.
	 * @return the new invoice.
	 */
	WebInvoice initiateWebInvoice(WebInvoice newInvoice, String locale);

	/**
	 * Gets the supplier with the given id as a Party. This is a different type from the Customer
	 * objects that getCustomers returns.
	 */
	Party getSupplier(String supplierID);

	/**
	 * Gets the bank accounts of the supplier with the given id, as plain strings, one per account.
	 */
	List<String> getBankAccounts(String supplierID);
	
	/**
	 * Gets one customer as a Party by its own id. getCustomers, by contrast, lists every Customer
	 * of a supplier.
	 */
	Party getCustomer(String customerID);

	/** Create invoice from existing one.
	 * @param invoice - invoice to duplicate
	 * @param ref the reference for the new occurrence
	 * @return the new invoice */
	WebInvoice createNewOccurrence(WebInvoice invoice, String ref);
	
	/***
     * Initiate default values of invoice object
     * 
     */
	Invoice initiateInvoice(Invoice invoiceObj);

	/***
	* Initiate default values of invoice web object
	* 
	*/
	WebInvoice initiateWebInvoice(WebInvoice webObj);
	
	/**
	 * retrieve numbering and totals of the invoice.
	 * 
	 * @param invoice
	 *            webinvoice object
	 */
	public void updateInvoiceTotals(WebInvoice invoice);
	
}
