/*
 * Integration tests that start a PlatformServer on a free local port, then a Spring core context
 * pointed at that address, and drive the invoice, status and query services end to end. The server
 * and context are shared by every test: created once before the class runs and closed after it.
 * Helpers build a signature for the single supplier ACME, store draft invoices and add small PDF
 * attachments, so each test works on invoices and names of its own. Assertions depend on documents
 * the platform server provides, such as four inbox orders and the already known name ORD-2024-001.
 */
package eu.ec.digit.epcs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;

import eu.ec.digit.epcs.base.BaseContext;
import eu.ec.digit.epcs.core.service.document.InvoiceService;
import eu.ec.digit.epcs.core.service.document.QueryService;
import eu.ec.digit.epcs.core.service.document.StatusService;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.authorization.DocTypeActions;
import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.FolderType;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;
import eu.ec.digit.epcs.domain.model.type.Status;
import eu.ec.digit.epcs.utils.exception.ValidationException;
import stubs.platform.PlatformServer;
import telrivia.util.RangeList;

/**
 * The core services, wired by their configuration over the base layer, on the embedded database
 * and the platform stand-in.
 */
public class CoreServicesTest {

    /**
     * GLN of the only supplier in every signature built here; the draft invoices use it as their
     * supplier too.
     */
    private static final String ACME = "5400000000001";

    private static PlatformServer server;

    private static GenericApplicationContext context;

    @BeforeClass
    public static void start() throws Exception {
        // The port is picked first so the server and the context's platform address agree on it.
        int port = BaseContext.freePort();
        server = new PlatformServer(port);
        context = BaseContext.start("core-test", "http://localhost:" + port, "classpath:eu/ec/digit/epcs/core/epcs-core-context.xml");
    }

    @AfterClass
    public static void stop() {
        context.close();
        server.stop();
    }

    /**
     * Unchecked cast: the assignment target decides T, so a wrong bean name or type shows up as a
     * ClassCastException at the caller.
     */
    private static <T> T bean(String name) {
        return (T) context.getBean(name);
    }

    /**
     * Package visible so ToolsTest can reuse it. It adds one document type with no actions, and
     * the supplier list is a fixed-size singleton, so tests may change that supplier's actions but
     * cannot add suppliers.
     */
    static AuthorizationSignature signature(DocumentType type) {
        SupplierDocType supplier = new SupplierDocType();
        supplier.setSupplierId(ACME);
        supplier.setSupplierName("Acme Office Supplies");
        DocTypeActions actions = new DocTypeActions();
        actions.setDocType(type);
        supplier.getDocTypeList().add(actions);
        AuthorizationSignature signature = new AuthorizationSignature();
        signature.setAuthorizedUsername("jdoe");
        signature.setSupplierDocTypes(Collections.singletonList(supplier));
        return signature;
    }

    /**
     * Create runs without a name. The given name is put on the returned invoice, which the later
     * update or submit calls pass on.
     */
    private static Invoice draft(InvoiceService service, String name) {
        Invoice invoice = new Invoice();
        invoice.setStatus(InvoiceStatus.DRAFT);
        invoice.setSupplier(new Party());
        invoice.getSupplier().setGln(ACME);
        invoice.getSupplier().setName("Acme Office Supplies");
        invoice.setCustomer(new Party());
        invoice.getCustomer().setId("101");
        invoice.getCustomer().setGln("5499999999001");
        invoice.getCustomer().setName("DIGIT");
        invoice.setIssueDate(Date.valueOf("2024-08-01"));
        invoice = service.create(signature(DocumentType.COMMERCIAL_INVOICE), invoice);
        invoice.setName(name);
        return invoice;
    }

    private static AttachmentDetails attach(InvoiceService service, Invoice invoice, String fileName) {
        // The content bytes are fixed and only the file name varies; its extension decides
        // acceptance, as the notes.txt case shows. The types map is passed as null.
        return service.createAttachment(signature(DocumentType.COMMERCIAL_INVOICE), invoice,
            new ByteArrayInputStream("%PDF-1.4 annex".getBytes()), AttachmentType.TIMESHEET, fileName, null);
    }

    private static List<AttachmentDetails> attachments(InvoiceService service, Invoice invoice) {
        // Only the invoice is set as a criterion, so sent and unsent attachments are both listed,
        // as the sent check after submit relies on.
        AttachmentDetails criteria = new AttachmentDetails();
        criteria.setInvoice(invoice);
        return service.findByCriteria(criteria, null, true);
    }

    @Test
    public void submitSendsANewInvoiceWithItsAttachmentsAndRefusesAKnownName() {
        InvoiceService service = bean("epcs.InvoiceService");
        AuthorizationSignature signature = signature(DocumentType.COMMERCIAL_INVOICE);
        Invoice invoice = draft(service, "INV-CORE-1");
        // Saves the invoice with its name before attaching; the null list means no attachments are
        // removed.
        service.update(signature, invoice, null);
        AttachmentDetails annex = attach(service, invoice, "annex.pdf");

        service.submit(signature, invoice, false, null);
        // Status and attachment flag are read back from storage, showing what submit recorded
        // rather than the objects held in memory.
        assertEquals(InvoiceStatus.SENT, service.read(invoice.getId()).getStatus());
        assertTrue(attachments(service, invoice).get(0).isSent());
        Document sent = new Document();
        sent.setId("INV-CORE-1");
        sent.setType(DocumentType.COMMERCIAL_INVOICE);
        sent.setSupplierId(ACME);
        // The status is looked up with the invoice name as document id; its first group of related
        // documents must start with the annex's attachment name.
        List related = ((StatusService) bean("epcs.StatusService")).get(signature, sent).getRelated().get(0);
        assertEquals(annex.getName(), ((Document) related.get(0)).getId());

        // ORD-2024-001 is a name the platform already knows, so submit must fail validation with
        // invoice.id.exist on the name field.
        Invoice known = draft(service, "ORD-2024-001");
        try {
            service.submit(signature, known, false, null);
            fail("a name the platform knows was sent");
        } catch (ValidationException e) {
            assertEquals("invoice.id.exist", e.getErrors().get(0).getFieldError("name").getCode());
        }
        // A refused submit leaves the stored invoice as a draft.
        assertEquals(InvoiceStatus.DRAFT, service.read(known.getId()).getStatus());
    }

    @Test
    public void updateDeletesTheRemovedAttachmentsAndSentOnesAreNotOpened() {
        InvoiceService service = bean("epcs.InvoiceService");
        AuthorizationSignature signature = signature(DocumentType.COMMERCIAL_INVOICE);
        Invoice invoice = draft(service, "INV-CORE-2");
        AttachmentDetails first = attach(service, invoice, "first.pdf");
        attach(service, invoice, "second.pdf");
        // Names follow id_sequence, and the first attachment of a fresh invoice gets sequence 1.
        assertEquals(invoice.getId() + "_1", first.getName());

        List<AttachmentDetails> removed = new ArrayList<AttachmentDetails>();
        removed.add(first);
        // The list passed to update names the attachments to delete; only the second one stays,
        // with sequence 2 in its name.
        service.update(signature, invoice, removed);
        List<AttachmentDetails> left = attachments(service, invoice);
        assertEquals(1, left.size());
        assertEquals(invoice.getId() + "_2", left.get(0).getName());

        assertNotNull(service.openAttachment(signature, left.get(0)));
        // Setting the flag only on these details, with nothing actually sent, already makes
        // openAttachment return null.
        left.get(0).setSent(Boolean.TRUE);
        assertNull(service.openAttachment(signature, left.get(0)));
        try {
            // A .txt extension does not resolve to a known file type, so storing it is refused
            // with attachment.fileType.invalid.
            attach(service, invoice, "notes.txt");
            fail("an unknown file type was stored");
        } catch (ValidationException e) {
            assertEquals("attachment.fileType.invalid", e.getErrors().get(0).getFieldError().getCode());
        }
    }

    @Test
    public void queryRefreshesTheCacheAndReadsOnePage() {
        QueryService service = bean("epcs.QueryService");
        QueryParameters inbox = new QueryParameters();
        inbox.setFolder(FolderType.INBOX);
        // Rows 0 to 1 are both included, so the page holds two of the four inbox documents, while
        // the RangeList total counts all four.
        List<QueryResponse> page = service.read(signature(DocumentType.ORDER), inbox, null, 0, 1, null, true, true);
        assertEquals(4, ((RangeList) page).getTotal());
        assertEquals(2, page.size());
        assertEquals("ORD-2024-003", page.get(0).getReference().getId());
        assertEquals("Acme Office Supplies", page.get(0).getReference().getSupplierName());

        // Rows 2 and 3, sorted by c.ID ascending, return the last two of the four documents.
        List<QueryResponse> last = service.read(signature(DocumentType.ORDER), inbox, null, 2, 3, "c.ID", true, true);
        assertEquals("ORD-2024-003", last.get(0).getReference().getId());
        assertEquals("ORD-2024-001", last.get(1).getParent().getId());
        assertEquals(Status.RECEIVED, last.get(0).getReference().getStatus());

        QueryParameters sent = new QueryParameters();
        sent.setFolder(FolderType.SENT);
        sent.setFromDate(Date.valueOf("2030-01-01"));
        // A from date later than the platform's documents leaves the sent folder with no results
        // for the row range -1 to -1.
        assertEquals(0, service.read(signature(DocumentType.ORDER), sent, null, -1, -1, null, true, true).size());
    }
}
