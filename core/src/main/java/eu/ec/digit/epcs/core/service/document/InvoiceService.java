/*
 * Declares the invoice operations: reference-data lookups, invoice lifecycle calls (create, read,
 * update, delete, submit, new occurrence), paged searching, and attachment creation, opening,
 * sending and deletion. Most calls that change or expose an invoice or attachment take an
 * AuthorizationSignature as their first argument, while the reference-data lookups, read,
 * validateInvoice, deleteAttachment and the party lookups take none.
 */
package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.invoice.Country;
import eu.ec.digit.epcs.domain.model.invoice.Currency;
import eu.ec.digit.epcs.domain.model.invoice.Customer;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.invoice.TaxCategory;
import eu.ec.digit.epcs.domain.model.invoice.UnitMeasure;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface InvoiceService {


	List<Country> getCountries();

	List<Customer> getCustomers(String gln);

	List<Currency> getCurrencies();

	List<UnitMeasure> getUnitsMeasure(boolean basic);

	List<TaxCategory> getTaxCategories();

	Invoice create(AuthorizationSignature authorizationSignature, Invoice invoice);

	Invoice read(String invoiceId);

    /**
     * Unlike create, update returns nothing and receives the attachment list together with the
     * invoice.
     */
    void update(AuthorizationSignature authorizationSignature, Invoice invoice, List<AttachmentDetails> attachments);

	void delete(AuthorizationSignature authorizationSignature, String invoiceId);

	/**
	 * The validation flag and raw typeMap are passed through as given; the interface sets no
	 * meaning for their contents.
	 */
	void submit(AuthorizationSignature authorizationSignature, Invoice invoice, boolean validation, Map typeMap);

	void validateInvoice(Invoice invoice);

	/**
	 * rowStart and rowEnd bound the returned page; sortProperty and sortAscending set the
	 * ordering.
	 */
	List<Invoice> findByCriteria(AuthorizationSignature authorizationSignature, Invoice criteria, int rowStart, int rowEnd,
                                        String sortProperty, boolean sortAscending, boolean optionalCriteria);

    AttachmentDetails createAttachment(AuthorizationSignature authorizationSignature, Invoice invoice, InputStream content, AttachmentType attachmentType, String typeLabel, Map map);

    void deleteAttachment(AttachmentDetails attachmentDetails);

    Attachment openAttachment(AuthorizationSignature authorizationSignature, AttachmentDetails details);

    void sendAttachments(AuthorizationSignature authorizationSignature, Invoice invoice, Map attachmentTypes);

    /**
     * Overloads the invoice search; Java picks between the two by the first argument's type,
     * AttachmentDetails versus Invoice.
     */
    List<AttachmentDetails> findByCriteria(AttachmentDetails details, String sortProperty, boolean sortAscending);

    Party getSupplier(String gln);

    List<String> getBankAccounts(String gln);

    Party getCustomer(String id);

    Invoice createNewOccurence(AuthorizationSignature authorizationSignature, Invoice oldOccurence);

}
