/*
 * Facade over three DAOs. Reference lists and parties come from the spcs DAO, and stored invoices
 * are created, read, changed, deleted and searched through the database DAO. Checking and
 * submitting go through the invoice DAO. Most methods pass their arguments straight through.
 * createNewOccurence combines a database read and a create to turn a stored invoice into a fresh
 * draft. The handler keeps no state beyond its injected DAOs, so calls need no particular order.
 */
package eu.ec.digit.epcs.core.service.document.invoice;

import eu.ec.digit.epcs.base.dao.invoice.InvoiceDAO;
import eu.ec.digit.epcs.base.dao.invoice.InvoiceDbDAO;
import eu.ec.digit.epcs.base.dao.spcs.SpcsDAO;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.invoice.Country;
import eu.ec.digit.epcs.domain.model.invoice.Currency;
import eu.ec.digit.epcs.domain.model.invoice.Customer;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.invoice.TaxCategory;
import eu.ec.digit.epcs.domain.model.invoice.UnitMeasure;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * The invoices: reference lists and parties from the supplier registry, the invoices in
 * preparation from the database, and their submission to the document exchange platform.
 */
@Service("epcs.InvoiceHandler")
public class InvoiceHandler {

    @Autowired(required = true)
    @Qualifier("epcs.spcsDAO")
    private SpcsDAO spcsDAO;

    @Autowired(required = true)
    @Qualifier("epcs.invoiceDbDAO")
    private InvoiceDbDAO invoiceDbDAO;

    @Autowired(required = true)
    @Qualifier("epcs.invoiceDAO")
    private InvoiceDAO invoiceDAO;

    public List<Country> getCountries() {
        return spcsDAO.getCountries();
    }

    /**
     * The supplier's GLN selects which customers are listed.
     */
    public List<Customer> getCustomers(String supplierGln) {
        return spcsDAO.getCustomers(supplierGln);
    }

    public List<Currency> getCurrencies() {
        return spcsDAO.getCurrencies();
    }

    /**
     * The flag is forwarded unchanged and chooses which unit list the DAO returns.
     */
    public List<UnitMeasure> getUnitsMeasure(boolean basic) {
        return spcsDAO.getUnitsMeasure(basic);
    }

    public List<TaxCategory> getTaxCategories() {
        return spcsDAO.getTaxCategories();
    }

    public Party getSupplier(String gln) {
        return spcsDAO.getSupplier(gln);
    }

    public List<String> getBankAccounts(String gln) {
        return spcsDAO.getBankAccounts(gln);
    }

    public Party getCustomer(String id) {
        return spcsDAO.getCustomer(id);
    }

    public Invoice create(AuthorizationSignature authorizationSignature, Invoice invoice) {
        return invoiceDbDAO.create(authorizationSignature, invoice);
    }

    public Invoice read(String id) {
        return invoiceDbDAO.read(id);
    }

    public void update(AuthorizationSignature authorizationSignature, Invoice invoice) {
        invoiceDbDAO.update(authorizationSignature, invoice);
    }

    public void updateDate(AuthorizationSignature authorizationSignature, Invoice invoice) {
        invoiceDbDAO.updateDate(authorizationSignature, invoice);
    }

    public void delete(AuthorizationSignature authorizationSignature, String id) {
        invoiceDbDAO.delete(authorizationSignature, id);
    }

    /**
     * The stored invoices of the signature's suppliers, from rowStart to rowEnd (both included);
     * with optionalCriteria the criteria match any part of the values.
     */
    public List<Invoice> findByCriteria(AuthorizationSignature authorizationSignature, Invoice criteria, int rowStart, int rowEnd,
            String sortProperty, boolean sortAscending, boolean optionalCriteria) {
        // The final argument is always true from this handler, whatever the caller passes, so
        // callers cannot switch that DAO option.
        return invoiceDbDAO.findByCriteria(authorizationSignature, criteria, rowStart, rowEnd, sortProperty, sortAscending,
            optionalCriteria, true);
    }

    /**
     * Without validation the invoice goes to the platform as a draft would: unchecked.
     */
    public void submit(Invoice invoice, boolean validation) {
        // The DAO's flag is the inverse of validation: submit(invoice, true) passes false, and
        // submit(invoice, false) passes true.
        invoiceDAO.submit(invoice, !validation);
    }

    public void validateInvoice(Invoice invoice) {
        invoiceDAO.validateInvoice(invoice);
    }

    /**
     * A new draft with the content of an existing invoice, except its name, which must be new.
     */
    public Invoice createNewOccurence(AuthorizationSignature authorizationSignature, Invoice oldOccurence) {
        // Only the id of oldOccurence is used, so the copy holds the stored content, not unsaved
        // changes made on the object passed in.
        Invoice copy = invoiceDbDAO.read(oldOccurence.getId());
        // Id and name are both cleared, so the copy keeps neither identifier of the source, and a
        // new name has to be given later.
        copy.setId(null);
        copy.setName(null);
        // The status is reset whatever the source had; for example, a SENT invoice yields a DRAFT
        // copy.
        copy.setStatus(InvoiceStatus.DRAFT);
        // Callers should use the returned invoice, since it is what the DAO produced from the
        // create.
        return invoiceDbDAO.create(authorizationSignature, copy);
    }
}
