/*
 * Spring service that passes invoice reference data, invoice CRUD, search and attachment work to
 * an invoice handler, an in-progress document handler and a status handler, each call inside a
 * REQUIRED transaction. Most methods only delegate. update first deletes the listed attachments
 * and turns a duplicate-name constraint violation into a validation error. submit asks the status
 * handler whether the invoice name is still unknown for the supplier and customer, and only then
 * submits, sends the attachments and marks the stored invoice SENT. Creating an attachment also
 * updates the invoice date in the same transaction, and opening an attachment yields null once it
 * has been sent.
 */
package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.core.service.document.invoice.InvoiceHandler;
import eu.ec.digit.epcs.core.service.document.invoice.inprogress.InProgressDocumentHandler;
import eu.ec.digit.epcs.core.service.document.status.StatusHandler;
import eu.ec.digit.epcs.domain.model.Document;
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
import eu.ec.digit.epcs.domain.model.status.StatusResponse;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;
import eu.ec.digit.epcs.domain.model.type.Status;
import eu.ec.digit.epcs.utils.exception.ValidationException;
import eu.ec.digit.epcs.utils.validation.ErrorsTool;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method runs in a transaction that it joins or starts. Lookups are marked read-only.
 */
@Service("epcs.InvoiceService")
public class InvoiceServiceImpl implements InvoiceService {

    /**
     * Apache commons-logging
     */
    private final Log log = LogFactory.getLog(InvoiceServiceImpl.class);

    /**
     * Handles invoice data and reference lists; required, so the context does not start without a
     * bean named epcs.InvoiceHandler.
     */
    @Autowired(required = true)
    @Qualifier("epcs.InvoiceHandler")
    private InvoiceHandler invoiceHandler;

    /**
     * Handles attachments of invoices still being edited: creation, deletion, opening, listing and
     * sending.
     */
    @Autowired(required = true)
    @Qualifier("epcs.inProgressDocumentHandler")
    private InProgressDocumentHandler inProgressDocumentHandler;

    /**
     * Used only by submit, to check whether the invoice name is already known.
     */
    @Autowired(required = true)
    @Qualifier("epcs.StatusHandler")
    private StatusHandler statusHandler;

    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<Country> getCountries() {
        if (this.log.isDebugEnabled()) {
            this.log.debug("Get countries");
        }

        return this.invoiceHandler.getCountries();
    }

    /**
     * supplierId is forwarded unchanged; choosing the customers for it is left to the handler.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<Customer> getCustomers(String supplierId) {
        if (this.log.isDebugEnabled()) {
            this.log.debug("Get cutomers");
        }

        return this.invoiceHandler.getCustomers(supplierId);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<Currency> getCurrencies() {
        if (this.log.isDebugEnabled()) {
            this.log.debug("Get currencies");
        }

        return this.invoiceHandler.getCurrencies();
    }

    /**
     * The flag is forwarded as given to the handler, which decides which units to return.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<UnitMeasure> getUnitsMeasure(boolean only_champ_used) {
        if (this.log.isDebugEnabled()) {
            this.log.debug("Get Units Measure");
        }

        return this.invoiceHandler.getUnitsMeasure(only_champ_used);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<TaxCategory> getTaxCategories() {
        if (this.log.isDebugEnabled()) {
            this.log.debug("Get Tax Categories");
        }

        return this.invoiceHandler.getTaxCategories();
    }

    /**
     * Write transaction; returns the handler's result for the signed create.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = false)
    public Invoice create(AuthorizationSignature authorizationSignature, Invoice invoice) {
        if (this.log.isDebugEnabled()) {
            this.log.debug("Get Units Measure");
        }

        return this.invoiceHandler.create(authorizationSignature, invoice);
    }

    /**
     * Read-only lookup by id; submit also reloads the stored invoice through the handler's read.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public Invoice read(String invoiceId) {
        if (this.log.isDebugEnabled()) {
            this.log.debug("Get Units Measure");
        }

        return this.invoiceHandler.read(invoiceId);
    }

    /**
     * readOnly defaults to false here. DataIntegrityViolationException is unchecked, so when the
     * update raises it, Spring's default rollback also undoes the attachment deletions made just
     * before.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void update(AuthorizationSignature authorizationSignature, Invoice invoice, List<AttachmentDetails> attachments) {
        if (this.log.isDebugEnabled()) {
            this.log.debug("Get Units Measure");
        }

        // A null list skips deletion. The deletions run in the same transaction as the update that
        // follows.
        if (attachments != null) {
            for (AttachmentDetails currentAttachmentDetails : attachments) {
                this.inProgressDocumentHandler.deleteAttachment(currentAttachmentDetails);
            }
        }
        try {
            this.invoiceHandler.update(authorizationSignature, invoice);
        } catch (DataIntegrityViolationException ex) {
            // A unique-constraint violation (Oracle ORA-00001, SQL state 23505 elsewhere) on
            // EP_INVOICE_UK becomes a field error on "name" with key "invoice.id.duplicated".
            // Every other integrity violation propagates unchanged.
            if ((ex.getMessage().contains("ORA-00001") || ex.getMessage().contains("23505")) && ex.getMessage().contains("EP_INVOICE_UK")) {
                throw new ValidationException(ErrorsTool.createErrors(new ArrayList<>(), invoice, "name", "invoice.id.duplicated"));
            }
            throw ex;
        }
    }

    /**
     * Write transaction; the signature and id are handed to the handler together.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = false)
    public void delete(AuthorizationSignature authorizationSignature, String invoiceId) {
        if (this.log.isDebugEnabled()) {
            this.log.debug("Get Units Measure");
        }

        this.invoiceHandler.delete(authorizationSignature, invoiceId);
    }

    /**
     * validation goes to the handler's submit, and the raw attachmentTypes map goes to
     * sendAttachments. An unchecked exception from any step rolls back the whole transaction,
     * including the SENT update.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = false)
    public void submit(AuthorizationSignature authorizationSignature, Invoice invoice, boolean validation, Map attachmentTypes) {
        if (this.log.isDebugEnabled()) {
            this.log.debug("submit invoice");
        }
        // The reference is keyed on the invoice name, not its id, plus the supplier and customer
        // GLNs, so the status check asks whether this invoice number is already known for that
        // pair.
        final Document documentReference = new Document();
        documentReference.setId(invoice.getName());
        documentReference.setType(DocumentType.COMMERCIAL_INVOICE);
        documentReference.setSupplierId(invoice.getSupplier().getGln());
        documentReference.setCustomerId(invoice.getCustomer().getGln());
        // The status request comes before any write, so a name that already exists leaves stored
        // data untouched and ends in the "invoice.id.exist" error.
        StatusResponse statusResponse = this.statusHandler.get(documentReference);
        List<Document> referenceList = statusResponse.getReferenced();
        // Only the first referenced document is inspected. A null or empty list falls through to
        // the "already exists" error.
        if (referenceList != null && referenceList.size() > 0) {
            Document reference = referenceList.get(0);
            if (Status.NON_EXISTING.equals(reference.getStatus())) {
                // Order matters: submit, send attachments, then re-read by id so the status change
                // is applied to the stored state rather than to the caller's copy.
                this.invoiceHandler.submit(invoice, validation);
                this.inProgressDocumentHandler.sendAttachments(authorizationSignature, invoice, attachmentTypes);
                invoice = this.invoiceHandler.read(invoice.getId());
                // The status is set on the freshly read invoice and saved with the same signature
                // used for the attachments.
                invoice.setStatus(InvoiceStatus.SENT);
                this.invoiceHandler.update(authorizationSignature, invoice);
                return;
            }
        }
        // Reached when there is no reference or its status is anything other than NON_EXISTING.
        throw new ValidationException(ErrorsTool.createErrors(new ArrayList<>(), invoice, "name", "invoice.id.exist"));
    }

    /**
     * Returns nothing; the handler's call is the whole check, run in a read-only transaction.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public void validateInvoice(Invoice invoice) {
        this.invoiceHandler.validateInvoice(invoice);
    }

    /**
     * Paging bounds, sort property and direction, and optionalCriteria all pass to the handler
     * unchanged for it to apply.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<Invoice> findByCriteria(AuthorizationSignature authorizationSignature, Invoice criteria, int rowStart,
                                               int rowEnd, String theSortProperty, boolean ascending, boolean optionalCriteria) {
        if (this.log.isDebugEnabled()) {
            this.log.debug("find invoices");
        }
        return this.invoiceHandler.findByCriteria(authorizationSignature, criteria, rowStart, rowEnd, theSortProperty, ascending, optionalCriteria);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = false)
    public AttachmentDetails createAttachment(AuthorizationSignature authorizationSignature, Invoice invoice, InputStream content, AttachmentType attachmentType, String typeLabel, Map map) {
        // typeLabel and map are forwarded as given. The returned details are the handler's result
        // and are returned only after the date update succeeds.
        AttachmentDetails attachmentDetails = this.inProgressDocumentHandler.createAttachment(invoice, content, attachmentType, typeLabel, map);
        // Adding an attachment also refreshes the invoice's date through the handler, in the same
        // transaction.
        this.invoiceHandler.updateDate(authorizationSignature, invoice);
        return attachmentDetails;
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = false)
    public void deleteAttachment(AttachmentDetails attachmentDetails) {
        this.inProgressDocumentHandler.deleteAttachment(attachmentDetails);
    }

    /**
     * The sent flag is read from the details object itself, so null details fail before the
     * handler is reached.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public Attachment openAttachment(AuthorizationSignature authorizationSignature, AttachmentDetails attachmentDetails) {
        Attachment attachment = null;
        // Attachments already sent are not opened here, so the result stays null.
        if (!attachmentDetails.isSent()) {
            attachment = this.inProgressDocumentHandler.openAttachment(authorizationSignature, attachmentDetails);
        }
        return attachment;
    }

    /**
     * The same handler call that submit makes, but here it runs alone, without the status check or
     * the SENT update.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = false)
    public void sendAttachments(AuthorizationSignature authorizationSignature, Invoice invoice, Map attachmentTypes) {
        this.inProgressDocumentHandler.sendAttachments(authorizationSignature, invoice, attachmentTypes);
    }

    /**
     * Attachment overload: the details act as criteria, and the sort settings pass to the
     * in-progress handler.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<AttachmentDetails> findByCriteria(AttachmentDetails attachmentDetails, String sortProperty, boolean sortAscending) {
        return this.inProgressDocumentHandler.findByCriteria(attachmentDetails, sortProperty, sortAscending);
    }

    /**
     * Lookups of the supplier by GLN, and of bank accounts and the customer by id, all delegate to
     * the invoice handler in read-only transactions.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public Party getSupplier(String gln) {
        return this.invoiceHandler.getSupplier(gln);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public List<String> getBankAccounts(String id) {
        return this.invoiceHandler.getBankAccounts(id);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public Party getCustomer(String id) {
        return this.invoiceHandler.getCustomer(id);
    }

    /**
     * Read-only transaction; returns the handler's new invoice built from oldOccurence.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    public Invoice createNewOccurence(AuthorizationSignature authorizationSignature, Invoice oldOccurence) {
        return this.invoiceHandler.createNewOccurence(authorizationSignature, oldOccurence);
    }

}
