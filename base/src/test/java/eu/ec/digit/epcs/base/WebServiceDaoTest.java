/*
 * Exercises the view, retrieve, query, status, order, invoice and attachment DAOs from one Spring
 * context whose platform URL points at a PlatformServer started on a free local port. The server
 * and context are created once before all tests and closed after them, so all tests share the
 * server's state. Archiving marks a document retrieved, signing changes an order's status, and
 * submitting adds sent documents, and later queries and status reads see each of these changes.
 * Helpers build document references with fixed supplier and customer ids, a base inbox query for
 * that supplier, and ordered id lists for comparing query results.
 */
package eu.ec.digit.epcs.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;

import eu.ec.digit.epcs.base.dao.attachment.AttachmentDAO;
import eu.ec.digit.epcs.base.dao.invoice.InvoiceDAO;
import eu.ec.digit.epcs.base.dao.order.OrderDAO;
import eu.ec.digit.epcs.base.dao.query.QueryDAO;
import eu.ec.digit.epcs.base.dao.retrieve.RetrieveDAO;
import eu.ec.digit.epcs.base.dao.status.StatusDAO;
import eu.ec.digit.epcs.base.dao.view.ViewDAO;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;
import eu.ec.digit.epcs.domain.model.retrieve.Retrieve;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.FolderType;
import eu.ec.digit.epcs.domain.model.type.Response;
import eu.ec.digit.epcs.domain.model.type.Status;
import eu.ec.digit.epcs.domain.model.view.View;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;
import stubs.platform.PlatformServer;

/**
 * The seven DAOs of the document exchange platform, against its stand-in on a local port.
 */
public class WebServiceDaoTest {

    /**
     * Supplier id set on every reference built by document() and on the inbox query; the invoice
     * test also uses it as the supplier's GLN.
     */
    private static final String ACME = "5400000000001";

    /**
     * Customer id set on every reference built by document(); the query test expects it back as
     * the customer of the first result.
     */
    private static final String DIGIT = "5499999999001";

    /**
     * Shared by all tests; created in start() and stopped in stop().
     */
    private static PlatformServer server;

    /**
     * Spring context holding the DAO beans, built once for the class and closed in stop().
     */
    private static GenericApplicationContext context;

    @BeforeClass
    public static void start() throws Exception {
        // The port is picked first so that the server and the context's base URL use the same one;
        // the server is up before the context exists, so any DAO call has something to reach.
        int port = BaseContext.freePort();
        server = new PlatformServer(port);
        context = BaseContext.start("ws-test", "http://localhost:" + port);
    }

    @AfterClass
    public static void stop() {
        // Shutdown runs in the reverse order of start(): the context closes first, then the server
        // stops.
        context.close();
        server.stop();
    }

    private static <T> T bean(String name) {
        // The cast to T is unchecked, so a bean of the wrong type fails with ClassCastException at
        // the caller's assignment, not inside this method.
        return (T) context.getBean(name);
    }

    private static Document document(String id, DocumentType type) {
        // Only id and type vary between references; supplier and customer are always ACME and
        // DIGIT.
        Document document = new Document();
        document.setId(id);
        document.setType(type);
        document.setSupplierId(ACME);
        document.setCustomerId(DIGIT);
        return document;
    }

    @Test
    public void viewGivesThePdfOrAnHtmlRendering() throws Exception {
        ViewDAO dao = bean("epcs.viewDAO");
        View pdf = dao.read(document("TERMS-2024-001", DocumentType.RELATED_DOCUMENT));
        assertEquals(AttachmentFileType.pdf, pdf.getFileType());
        assertTrue(IOUtils.toString(pdf.getContent(), "ISO-8859-1").startsWith("%PDF-"));
        View html = dao.read(document("ORD-2024-002", DocumentType.ORDER));
        assertEquals(AttachmentFileType.html, html.getFileType());
        assertTrue(IOUtils.toString(html.getContent(), "UTF-8").contains("<h1>Document ORD-2024-002</h1>"));
        try {
            dao.read(document("NO-SUCH", DocumentType.ORDER));
            fail("unknown document viewed");
        } catch (EPCSProgrammingException expected) {
            assertEquals("message.epcs.base.error.programming.020", expected.getMessageKey());
        }
    }

    @Test
    public void retrieveGivesTheXmlOrTheFileAndArchives() throws Exception {
        RetrieveDAO dao = bean("epcs.retrieveDAO");
        Retrieve xml = dao.read(document("ORD-2024-003", DocumentType.ORDER), false);
        assertEquals(AttachmentFileType.xml, xml.getFileType());
        assertEquals("ORD-2024-003.xml", xml.getFileName());
        assertTrue(IOUtils.toString(xml.getContent(), "UTF-8").contains("12 standing desks"));
        Retrieve file = dao.read(document("TERMS-2024-001", DocumentType.RELATED_DOCUMENT), false);
        assertEquals(AttachmentFileType.pdf, file.getFileType());
        assertEquals("TERMS-2024-001.pdf", file.getFileName());
        assertTrue(IOUtils.toString(file.getContent(), "ISO-8859-1").startsWith("%PDF-"));

        // With archived true the call returns null, and ORD-2024-003 counts as retrieved on the
        // shared server for the rest of the class. A query with retrieved TRUE then lists it as
        // the only inbox document.
        assertNull(dao.read(document("ORD-2024-003", DocumentType.ORDER), true));
        QueryParameters archived = inbox();
        archived.setRetrieved(Boolean.TRUE);
        assertEquals(ids("ORD-2024-003"), ids(bean("epcs.queryDAO"), archived));
    }

    private static QueryParameters inbox() {
        // Returns a fresh object each time, so tests can change the folder, dates or flag without
        // affecting each other.
        QueryParameters parameters = new QueryParameters();
        parameters.setFolder(FolderType.INBOX);
        parameters.setSupplierId(ACME);
        parameters.setSupplierName("Acme Office Supplies");
        parameters.setRetrieved(Boolean.FALSE);
        return parameters;
    }

    private static List<String> ids(String... ids) {
        // Expected ids in the given order, for comparison with query results.
        List<String> list = new ArrayList<String>();
        for (String id : ids) {
            list.add(id);
        }
        return list;
    }

    private static List<String> ids(QueryDAO dao, QueryParameters parameters) {
        // Collects ids in the order the DAO returns them, so assertEquals on two lists also checks
        // the ordering.
        List<String> ids = new ArrayList<String>();
        for (QueryResponse response : dao.getDocuments(parameters)) {
            ids.add(response.getReference().getId());
        }
        return ids;
    }

    @Test
    public void queryListsTheInboxWithinThePeriod() {
        QueryDAO dao = bean("epcs.queryDAO");
        QueryParameters parameters = inbox();
        parameters.setFromDate(Date.valueOf("2024-03-01"));
        parameters.setToDate(Date.valueOf("2024-05-31"));
        List<QueryResponse> found = dao.getDocuments(parameters);
        // ids(dao, parameters) queries the server a second time with the same parameters that
        // produced found.
        assertEquals(ids("ORD-2024-001", "ORD-2024-002", "TERMS-2024-001"), ids(dao, parameters));
        assertEquals(DIGIT, found.get(0).getReference().getCustomerId());
        assertEquals(DocumentType.ORDER, found.get(0).getReference().getType());
        assertEquals(Status.RECEIVED, found.get(0).getReference().getStatus());
        assertEquals("ORD-2024-001", found.get(2).getParent().getId());

        QueryParameters sent = inbox();
        sent.setFolder(FolderType.SENT);
        sent.setSupplierId("5400000000003");
        assertEquals(ids(), ids(dao, sent));
    }

    @Test
    public void statusOfUnknownAndKnownDocuments() {
        StatusDAO dao = bean("epcs.statusDAO");
        StatusResponse unknown = dao.getStatus(document("NO-SUCH", DocumentType.COMMERCIAL_INVOICE));
        assertEquals(Status.NON_EXISTING, unknown.getReferenced().get(0).getStatus());

        StatusResponse known = dao.getStatus(document("ORD-2024-001", DocumentType.ORDER));
        Document order = known.getReferenced().get(0);
        assertEquals(Status.RECEIVED, order.getStatus());
        assertEquals(DocumentType.ORDER, order.getType());
        // Raw List, so each element is cast to Document where it is read.
        List related = known.getRelated().get(0);
        assertEquals("TERMS-2024-001", ((Document) related.get(0)).getId());
        try {
            dao.getStatus(document(" ", DocumentType.ORDER));
            fail("request without id answered");
        } catch (EPCSProgrammingException expected) {
            assertEquals("message.epcs.base.error.programming.021", expected.getMessageKey());
        }
    }

    @Test
    public void signingAnOrderAcceptsOrRefusesIt() {
        OrderDAO dao = bean("epcs.orderDAO");
        StatusDAO status = bean("epcs.statusDAO");
        Party acme = new Party();
        acme.setStreet("Rue de la Loi 10");
        acme.setCity("Brussels");
        acme.setPostalCode("1040");
        acme.setCountry(new eu.ec.digit.epcs.domain.model.invoice.Country());
        acme.getCountry().setCode("BE");
        acme.setVat("BE0123456749");
        Document accepted = document("ORD-2024-101", DocumentType.ORDER);
        dao.signOrder(accepted, acme, true, null);
        Document order = status.getStatus(accepted).getReferenced().get(0);
        assertEquals(Status.ACCEPTED, order.getStatus());
        assertEquals(Response.APPROVED, order.getResponse());

        Document refused = document("ORD-2024-002", DocumentType.ORDER);
        dao.signOrder(refused, null, false, "Wrong quantity");
        StatusResponse answer = status.getStatus(refused);
        assertEquals(Status.REJECTED, answer.getReferenced().get(0).getStatus());
        assertEquals(Response.REJECTED, answer.getReferenced().get(0).getResponse());
        assertEquals("ORD-2024-002-refused", ((Document) answer.getRelated().get(0).get(0)).getId());
        try {
            dao.signOrder(document("NO-SUCH", DocumentType.ORDER), null, true, null);
            fail("unknown order signed");
        } catch (EPCSProgrammingException expected) {
            assertEquals("message.epcs.base.error.programming.013", expected.getMessageKey());
        }
    }

    @Test
    public void submittedInvoiceAndItsAttachmentAreKnownToThePlatform() {
        Invoice invoice = new Invoice();
        invoice.setName("INV-WS-1");
        invoice.setIssueDate(Date.valueOf("2024-07-01"));
        invoice.setSupplier(new Party());
        invoice.getSupplier().setGln(ACME);
        invoice.getSupplier().setName("Acme Office Supplies");
        invoice.setCustomer(new Party());
        invoice.getCustomer().setGln(DIGIT);
        invoice.getCustomer().setName("DIGIT");
        ((InvoiceDAO) bean("epcs.invoiceDAO")).submit(invoice, true);

        AttachmentDetails details = new AttachmentDetails();
        details.setName("INV-WS-1-1");
        details.setIssueDate(Date.valueOf("2024-07-01"));
        details.setFileType(AttachmentFileType.pdf);
        Attachment attachment = new Attachment();
        attachment.setAttachmentDetails(details);
        attachment.setContent(new ByteArrayInputStream("%PDF-1.4 timesheet".getBytes()));
        ((AttachmentDAO) bean("epcs.attachmentDAO")).send(DatabaseDaoTest.signature(ACME, DocumentType.COMMERCIAL_INVOICE), attachment, invoice);

        StatusResponse status = ((StatusDAO) bean("epcs.statusDAO")).getStatus(document("INV-WS-1", DocumentType.COMMERCIAL_INVOICE));
        assertEquals(Status.RECEIVED, status.getReferenced().get(0).getStatus());
        assertEquals("INV-WS-1-1", ((Document) status.getRelated().get(0).get(0)).getId());
        QueryParameters sent = inbox();
        sent.setFolder(FolderType.SENT);
        sent.setFromDate(Date.valueOf("2024-07-01"));
        sent.setToDate(Date.valueOf("2024-07-01"));
        assertEquals(ids("INV-WS-1", "INV-WS-1-1"), ids(bean("epcs.queryDAO"), sent));
    }
}
