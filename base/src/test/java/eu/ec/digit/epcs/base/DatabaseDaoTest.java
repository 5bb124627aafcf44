/*
 * Integration tests of the database DAOs, run against one context and one in-memory database that
 * the whole class shares. Rows written by one test stay visible to the tests that run after it.
 * The static helpers build the authorization signatures, draft invoices, attachments and cached
 * query responses that the DAOs take. The tests check storage, search criteria, paging totals,
 * soft deletion, folder filtering, time-based order actions, registry lookups, code mapping and
 * message translation through the assertions they make.
 */
package eu.ec.digit.epcs.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

import eu.ec.digit.epcs.base.dao.cache.CacheDAO;
import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.base.dao.i18n.MessageTranslatorDAO;
import eu.ec.digit.epcs.base.dao.inprogress.attachment.AttachmentDAO;
import eu.ec.digit.epcs.base.dao.invoice.InvoiceDbDAO;
import eu.ec.digit.epcs.base.dao.order.OrderDbDAO;
import eu.ec.digit.epcs.base.dao.spcs.SpcsDAO;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.authorization.DocTypeActions;
import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.invoice.Person;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;
import eu.ec.digit.epcs.domain.model.type.Action;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.FolderType;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;
import eu.ec.digit.epcs.domain.model.type.Status;
import eu.ec.digit.epcs.utils.exception.AttachmentException;
import eu.ec.digit.epcs.utils.exception.EPCSBusinessException;
import telrivia.util.RangeList;

/**
 * The database DAOs, wired by the base layer's configuration, on the embedded database.
 */
public class DatabaseDaoTest {

    /**
     * Supplier identifier used as the draft supplier GLN and as the supplier in signatures. The
     * registry sample data holds a supplier with this identifier.
     */
    private static final String ACME = "5400000000001";

    private static GenericApplicationContext context;

    /**
     * One context serves the whole class. The platform URL is a fixed address on port 1, given
     * only so that its placeholder resolves.
     */
    @BeforeClass
    public static void start() {
        context = BaseContext.start("dao-test", "http://localhost:1/unused");
    }

    @AfterClass
    public static void stop() {
        context.close();
    }

    /**
     * The cast is unchecked, so the assignment's target type decides T. A wrong bean type fails
     * with ClassCastException at the caller.
     */
    private static <T> T bean(String name) {
        return (T) context.getBean(name);
    }

    /**
     * Builds a signature granting READ on one document type for one supplier. The list is copied
     * into an ArrayList because Arrays.asList is fixed-size, and the cache test adds to it.
     */
    static AuthorizationSignature signature(String supplier, DocumentType type) {
        SupplierDocType right = new SupplierDocType();
        right.setSupplierId(supplier);
        right.setDocType(type);
        right.setAction(Action.READ);
        DocTypeActions actions = new DocTypeActions();
        actions.setDocType(type);
        right.getDocTypeList().add(actions);
        AuthorizationSignature signature = new AuthorizationSignature();
        signature.setAuthorizedUsername("jdoe");
        signature.setSupplierDocTypes(new ArrayList<SupplierDocType>(Arrays.asList(right)));
        return signature;
    }

    /**
     * Sets only the status, the supplier GLN and the customer id. The invoice test expects create
     * to fill in the id and the timestamp.
     */
    private static Invoice draft(String customerId) {
        Invoice invoice = new Invoice();
        invoice.setStatus(InvoiceStatus.DRAFT);
        Party supplier = new Party();
        supplier.setGln(ACME);
        invoice.setSupplier(supplier);
        Party customer = new Party();
        customer.setId(customerId);
        invoice.setCustomer(customer);
        return invoice;
    }

    @Test
    public void invoicesAreStoredFoundPagedAndSoftDeleted() {
        InvoiceDbDAO dao = bean("epcs.invoiceDbDAO");
        AuthorizationSignature signature = signature(ACME, DocumentType.COMMERCIAL_INVOICE);
        // The returned invoice carries a generated id and a timestamp and keeps the DRAFT status.
        Invoice first = dao.create(signature, draft("101"));
        assertNotNull(first.getId());
        assertNotNull(first.getTimestamp());
        assertEquals(InvoiceStatus.DRAFT, first.getStatus());

        first.setName("INV-A-1");
        dao.update(signature, first);
        Invoice read = dao.read(first.getId());
        assertEquals("INV-A-1", read.getName());
        assertEquals(ACME, read.getSupplier().getGln());

        // Two more drafts for customer 102 give three invoices to page and filter over.
        for (String name : new String[] {"INV-B-2", "INV-C-3"}) {
            Invoice other = dao.create(signature, draft("102"));
            other.setName(name);
            dao.update(signature, other);
        }
        // With these arguments the expected result is the two later names in descending order. The
        // RangeList total counts all three matches, not the rows returned.
        List<Invoice> page = dao.findByCriteria(signature, null, 0, 1, "NAME", false, false, true);
        assertEquals(Arrays.asList("INV-C-3", "INV-B-2"), names(page));
        assertEquals(3, ((RangeList) page).getTotal());
        // The supplier and customer names come from the registry data, because the drafts set only
        // identifiers.
        assertEquals("Acme Office Supplies", page.get(0).getSupplier().getName());
        assertEquals("BUDG", page.get(0).getCustomer().getName());

        Invoice example = new Invoice();
        example.setName("b-2");
        // With these flags, the fragment "b-2" matches "INV-B-2" regardless of case and position.
        assertEquals(Arrays.asList("INV-B-2"), names(dao.findByCriteria(signature, example, -1, -1, null, true, true, true)));
        example = new Invoice();
        example.setCustomer(new Party());
        example.getCustomer().setName("DIGIT");
        // The customer name criterion matches the registry name of customer 101, which only the
        // first invoice uses.
        assertEquals(Arrays.asList("INV-A-1"), names(dao.findByCriteria(signature, example, -1, -1, null, true, false, true)));
        example = new Invoice();
        example.setSupplier(new Party());
        example.getSupplier().setName("acme office");
        // The lowercase fragment of the supplier name matches all three invoices.
        assertEquals(3, dao.findByCriteria(signature, example, -1, -1, null, true, true, true).size());
        // A signature for another supplier identifier finds nothing, so results are limited to the
        // signature's suppliers.
        assertEquals(0, dao.findByCriteria(signature(ACME + "9", DocumentType.COMMERCIAL_INVOICE), null, -1, -1, null, true, false, true).size());

        // After deletion the invoice drops out of searches, and read throws
        // EmptyResultDataAccessException. Deleting with a null id raises a business exception.
        dao.delete(signature, first.getId());
        assertEquals(2, dao.findByCriteria(signature, null, -1, -1, null, true, false, true).size());
        try {
            dao.read(first.getId());
            fail("deleted invoice read");
        } catch (EmptyResultDataAccessException expected) {
        }
        try {
            dao.delete(signature, null);
            fail("no id accepted");
        } catch (EPCSBusinessException expected) {
        }
    }

    private static List<String> names(List<Invoice> invoices) {
        List<String> names = new ArrayList<String>();
        for (Invoice invoice : invoices) {
            names.add(invoice.getName());
        }
        return names;
    }

    /**
     * Builds an attachment with the first AttachmentType constant, the pdf file type, a file name
     * ending in ".pdf", and the given bytes as content.
     */
    private static Attachment attachment(Invoice invoice, String name, byte[] content) {
        AttachmentDetails details = new AttachmentDetails();
        details.setInvoice(invoice);
        details.setName(name);
        details.setFileName(name + ".pdf");
        details.setType(AttachmentType.values()[0]);
        details.setFileType(AttachmentFileType.pdf);
        Attachment attachment = new Attachment();
        attachment.setAttachmentDetails(details);
        attachment.setContent(new ByteArrayInputStream(content));
        return attachment;
    }

    @Test
    public void attachmentsAreStoredReadFoundAndDeleted() throws Exception {
        InvoiceDbDAO invoices = bean("epcs.invoiceDbDAO");
        AttachmentDAO dao = bean("epcs.inProgressAttachmentDAO");
        Invoice invoice = invoices.create(signature(ACME, DocumentType.COMMERCIAL_INVOICE), draft("101"));
        // The sequence is 1 for an invoice with no attachments and moves past each stored one, so
        // it is 3 after two attachments.
        assertEquals(1, dao.getNextAttachmentSequence(invoice.getId()));
        dao.create(attachment(invoice, "A1", "%PDF-1.4 one".getBytes("UTF-8")));
        dao.create(attachment(invoice, "A2", "%PDF-1.4 two".getBytes("UTF-8")));
        assertEquals(3, dao.getNextAttachmentSequence(invoice.getId()));

        Attachment read = dao.read(invoice, "A2");
        assertEquals("%PDF-1.4 two", IOUtils.toString(read.getContent(), "UTF-8"));
        assertEquals(AttachmentFileType.pdf, read.getAttachmentDetails().getFileType());
        // A newly stored attachment reads back as not sent.
        assertFalse(read.getAttachmentDetails().isSent());

        AttachmentDetails criteria = new AttachmentDetails();
        criteria.setInvoice(invoice);
        criteria.setSent(Boolean.FALSE);
        List<AttachmentDetails> found = dao.findByCriteria(criteria, null, true);
        assertEquals(2, found.size());
        assertNotNull(found.get(0).getTimestamp());

        // A second invoice holding an attachment with the same name checks that updateByName
        // affects only the attachment of the invoice it names.
        Invoice other = invoices.create(signature(ACME, DocumentType.COMMERCIAL_INVOICE), draft("101"));
        dao.create(attachment(other, "A2", "%PDF-1.4 other".getBytes("UTF-8")));
        read.getAttachmentDetails().setSent(Boolean.TRUE);
        dao.updateByName(read.getAttachmentDetails());
        // Marking A2 as sent leaves one unsent attachment on the first invoice, while the other
        // invoice's A2 stays unsent.
        assertEquals(1, dao.findByCriteria(criteria, null, true).size());
        criteria.setInvoice(other);
        assertEquals(1, dao.findByCriteria(criteria, null, true).size());
        criteria.setInvoice(invoice);

        // Deleting A1 leaves no unsent attachments. The next sequence stays 3, so deletion does
        // not lower it.
        dao.delete(invoice, "A1");
        assertEquals(0, dao.findByCriteria(criteria, null, true).size());
        assertEquals(3, dao.getNextAttachmentSequence(invoice.getId()));
        try {
            // Empty content is refused with AttachmentException. The error code is read from the
            // first error's global error when it has one, and from its field error otherwise.
            dao.create(attachment(invoice, "A3", new byte[0]));
            fail("empty attachment stored");
        } catch (AttachmentException e) {
            assertEquals("attachment.content.size.empty", e.getErrors().get(0).getGlobalErrors().isEmpty()
                ? e.getErrors().get(0).getFieldError().getCode() : e.getErrors().get(0).getGlobalError().getCode());
        }
    }

    /**
     * Builds a cached response for an ORDER of the shared supplier with RECEIVED status. The
     * parent carries only an id, which may be null.
     */
    private static QueryResponse listed(String id, String parentId, Date issueDate) {
        Document reference = new Document();
        reference.setId(id);
        reference.setSupplierId(ACME);
        reference.setSupplierName("Acme Office Supplies");
        reference.setCustomerId("5499999999001");
        reference.setType(DocumentType.ORDER);
        reference.setIssueDate(issueDate);
        reference.setStatus(Status.RECEIVED);
        Document parent = new Document();
        parent.setId(parentId);
        QueryResponse response = new QueryResponse();
        response.setReference(reference);
        response.setParent(parent);
        return response;
    }

    @Test
    public void cacheKeepsTheFolderAndPages() {
        CacheDAO dao = bean("epcs.cacheDAO");
        // One day in milliseconds, so the four issue dates are 10, 20, 30 and 40 days after the
        // epoch.
        long day = 86400000L;
        dao.insert(listed("ORD-1", null, new Date(10 * day)), 0, 0);
        dao.insert(listed("ORD-2", null, new Date(20 * day)), 0, 0);
        dao.insert(listed("ORD-3", null, new Date(30 * day)), 0, 0);
        // The last argument 1 files this entry where the SENT query below finds it, while the
        // entries inserted with 0 appear under INBOX.
        dao.insert(listed("INV-9", null, new Date(40 * day)), 0, 1);
        AuthorizationSignature signature = signature(ACME, DocumentType.ORDER);
        QueryParameters inbox = new QueryParameters();
        inbox.setFolder(FolderType.INBOX);

        // With these paging arguments, ORD-3 and ORD-2 come back in that order, while the total
        // still counts all three orders. The customer name comes from the registry data.
        List<QueryResponse> page = dao.findByCriteria(signature, inbox, null, 0, 1, null, true, false, false, true);
        assertEquals(3, ((RangeList) page).getTotal());
        assertEquals(Arrays.asList("ORD-3", "ORD-2"), ids(page));
        assertEquals("DIGIT", page.get(0).getReference().getCustomerName());
        // With c.ID as the sort column and no paging, all three orders come back in id order.
        assertEquals(Arrays.asList("ORD-1", "ORD-2", "ORD-3"), ids(dao.findByCriteria(signature, inbox, null, -1, -1, "c.ID", true, false, false, true)));

        QueryParameters sent = new QueryParameters();
        sent.setFolder(FolderType.SENT);
        assertEquals(Arrays.asList("INV-9"), ids(dao.findByCriteria(signature, sent, null, -1, -1, null, true, false, false, true)));

        QueryResponse accepted = listed("ORD-2", null, new Date(20 * day));
        accepted.getReference().setStatus(Status.ACCEPTED);
        // update replaces the stored status of ORD-2. delete removes ORD-1 even though the
        // response passed to it carries no issue date.
        dao.update(accepted, 0);
        dao.delete(listed("ORD-1", null, null), 0);
        List<QueryResponse> left = dao.findByCriteria(signature, inbox, null, -1, -1, "c.ID", true, false, false, true);
        assertEquals(Arrays.asList("ORD-2", "ORD-3"), ids(left));
        assertEquals(Status.ACCEPTED, left.get(0).getReference().getStatus());
        // Adding an empty SupplierDocType at the front of the signature must leave the result
        // unchanged.
        signature.getSupplierDocTypes().add(0, new SupplierDocType());
        assertEquals(ids(left), ids(dao.findByCriteria(signature, inbox, null, -1, -1, "c.ID", true, false, false, true)));
    }

    private static List<String> ids(List<QueryResponse> responses) {
        List<String> ids = new ArrayList<String>();
        for (QueryResponse response : responses) {
            ids.add(response.getReference().getId());
        }
        return ids;
    }

    @Test
    public void anOrderMayBeSignedAgainOnlyAfterThirtyMinutes() {
        OrderDbDAO dao = bean("epcs.orderDbDAO");
        // isExist is true for ORD-NEW at first and turns false once saveAction has recorded an
        // action for it.
        assertTrue(dao.isExist("ORD-NEW"));
        dao.saveAction("ORD-NEW", true);
        assertFalse(dao.isExist("ORD-NEW"));
        JdbcTemplate jdbc = bean("jdbcTemplate");
        // Moving the stored action date 31 minutes into the past makes isExist true again. The
        // second saveAction, with false, makes it false once more.
        jdbc.update("UPDATE EP_ORDER_ACTION SET ACTION_DATE = DATEADD(MINUTE, -31, SYSDATE) WHERE ID = 'ORD-NEW'");
        assertTrue(dao.isExist("ORD-NEW"));
        dao.saveAction("ORD-NEW", false);
        assertFalse(dao.isExist("ORD-NEW"));
    }

    @Test
    public void registryListsAndLookUps() {
        SpcsDAO dao = bean("epcs.spcsDAO");
        // Each expected first entry depends on the order of the sample data.
        assertEquals("Belgium", dao.getCountries().get(0).getValue());
        assertEquals("EUR", dao.getCurrencies().get(0).getCode());
        assertEquals("Exempt from tax", dao.getTaxCategories().get(0).getValue());
        assertEquals("H87", dao.getUnitsMeasure(true).get(0).getCode());
        // The boolean changes the list returned: with false, the list starts with "-" and holds 7
        // units.
        assertEquals("-", dao.getUnitsMeasure(false).get(0).getCode());
        assertEquals(7, dao.getUnitsMeasure(false).size());
        // The supplier's customers come back ordered by name, and the first one has id 102.
        assertEquals(Arrays.asList("BUDG", "DIGIT"), Arrays.asList(dao.getCustomers(ACME).get(0).getName(), dao.getCustomers(ACME).get(1).getName()));
        assertEquals("102", dao.getCustomers(ACME).get(0).getId());

        Party supplier = dao.getSupplier(ACME);
        assertEquals("Acme Office Supplies SA", supplier.getName());
        assertEquals("Brussels", supplier.getCity());
        assertEquals("LE-ACME", supplier.getCompanyId());
        // An unknown supplier identifier gives null, not an exception.
        assertNull(dao.getSupplier("0000"));
        assertEquals(Arrays.asList("BE68539007547034", "BE71096123456769"), dao.getBankAccounts(ACME));
        Party customer = dao.getCustomer("101");
        assertEquals("DIGIT Directorate-General for Informatics", customer.getName());
        assertEquals("5499999999001", customer.getGln());
        assertEquals(3, dao.getSuppliersList().size());
        assertEquals(2, dao.getUsersList(ACME).size());

        // The invoicing group yields 20 rights for this user, from COMMERCIAL_INVOICE first to
        // CREDIT last. The ordering group yields two ORDER rights, READ then UPDATE.
        List<SupplierDocType> invoicing = dao.getSuppliersDocTypes("jdoe", "INVOICING");
        assertEquals(20, invoicing.size());
        assertEquals(DocumentType.COMMERCIAL_INVOICE, invoicing.get(0).getDocType());
        assertEquals(DocumentType.CREDIT, invoicing.get(19).getDocType());
        List<SupplierDocType> ordering = dao.getSuppliersDocTypes("jdoe", "ORDERING");
        assertEquals(2, ordering.size());
        assertEquals(DocumentType.ORDER, ordering.get(0).getDocType());
        assertEquals(Action.READ, ordering.get(0).getAction());
        assertEquals(Action.UPDATE, ordering.get(1).getAction());
        // Written as size minus one equal to zero, this asserts exactly one ordering right for the
        // second user.
        assertEquals(0, dao.getSuppliersDocTypes("mroe", "ORDERING").size() - 1);

        // getUser returns the matching person only for the right password. A wrong password gives
        // an empty list.
        List<Person> user = dao.getUser("jdoe", "secret");
        assertEquals("Doe", user.get(0).getLastname());
        assertTrue(dao.getUser("jdoe", "wrong").isEmpty());
    }

    @Test
    public void codesAndMessagesAreTranslated() {
        CodeMapperDAO ePrior = bean("epcs.ePriorCodeMapper");
        // The ePrior mapper works in both directions. Code "0" maps to Status.NON_EXISTING.
        assertEquals(DocumentType.COMMERCIAL_INVOICE, ePrior.getDomainFromCode("380"));
        assertEquals("220", ePrior.getCodeFromDomain(DocumentType.ORDER));
        assertEquals(Status.NON_EXISTING, ePrior.getDomainFromCode("0"));
        CodeMapperDAO epcsdb = bean("epcs.epcsdbCodeMapper");
        assertEquals("D", epcsdb.getCodeFromDomain(InvoiceStatus.DRAFT));
        assertEquals(AttachmentFileType.pdf, epcsdb.getDomainFromCode("pdf"));

        MessageTranslatorDAO translator = bean("epcs.messageTranslatorDAO");
        // The translator fills the arguments into the message text. Asking in French returns the
        // same text, and an unknown key is returned unchanged.
        assertEquals("Invoice 42 cannot be deleted", translator.translate(new EPCSBusinessException("message.epcs.base.error.business.002", new Object[] {"42"})));
        assertEquals("Invoice 7 cannot be deleted", translator.translate("message.epcs.base.error.business.002", Locale.FRENCH, "7"));
        assertEquals("no.such.key", translator.translate("no.such.key"));
    }
}
