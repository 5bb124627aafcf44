/*
 * Drives the document pages with one application and one login, both made once for the class and
 * shared by every test. The tests cover mailbox paging and sorting, the open page with its sign
 * flag, refusal notes, signing rights, archiving, attachment download and rendering. The open
 * helper posts the mailbox's redirect parameters for a document. The details helper then posts or
 * gets the same page with only its own pairs, so each details call comes after an open in the same
 * session and acts on the document opened there.
 */
package eu.ec.digit.eptp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.type.FolderType;
import eu.ec.digit.epcs.domain.model.type.Status;
import eu.ec.digit.epcs.base.dao.query.QueryDAO;

/**
 * The document jobs: mailbox, open, sign, archive, download and view, through the filters, the
 * dispatcher and the real configuration, on the platform stand-in.
 */
public class DocumentJobsTest {

    /**
     * Sent as the supplier of opened documents and used as the supplier of the direct archive
     * query.
     */
    private static final String ACME = "5400000000001";

    private static WebApp app;

    private static HttpSession jdoe;

    @BeforeClass
    public static void start() throws Exception {
        // The session from this login is passed to almost every request the tests build.
        app = WebApp.get();
        jdoe = app.login("jdoe", "secret");
    }

    /** Opens a document from the mailbox (POST, actionRedir OPEN) and returns the request. */
    private static MockHttpServletRequest open(HttpSession session, String id, String type) throws Exception {
        // These are the actionRedir OPEN pairs the mailbox posts. The forward to openDocument.jsp
        // is asserted here, so any test whose open fails stops at once.
        MockHttpServletRequest request = WebApp.request(session, "POST", "/document/openDocument.do", "actionRedir", "OPEN",
            "idRedir", id, "typeRedir", type, "custIdRedir", "5499999999001", "supIdRedir", ACME, "indicRedir", "false");
        assertEquals("/WEB-INF/jsp/openDocument.jsp", app.perform(request).getForwardedUrl());
        return request;
    }

    /**
     * Sends only the given name/value pairs. The request is returned so the test can read the
     * attributes the page set on it.
     */
    private static MockHttpServletRequest details(HttpSession session, String method, String... parameters) throws Exception {
        MockHttpServletRequest request = WebApp.request(session, method, "/document/openDocument.do", parameters);
        app.perform(request);
        return request;
    }

    /** The ids of the received documents, all on one page. */
    private static List<String> received() throws Exception {
        // Fifty rows per page keeps every received document on one page. Each mailboxItems entry
        // is read as a QueryResponse.
        MockHttpServletRequest request = WebApp.request(jdoe, "GET", "/mailbox/mailbox.do", "folder", "INBOX", "ergo_ipp_mailboxDatagrid", "50");
        app.perform(request);
        List<String> ids = new ArrayList<String>();
        for (Object item : (List) request.getAttribute("mailboxItems")) {
            ids.add(((QueryResponse) item).getReference().getId());
        }
        return ids;
    }

    @Test
    public void mailboxPagesAndSortsTheReceivedDocuments() throws Exception {
        // This asks for the list sorted on id descending (ergo_sa false), two rows per page, page
        // 2. With at least four documents, page 2 starts with the third-highest id, which is
        // expected to be ORD-2024-002.
        MockHttpServletRequest request = WebApp.request(jdoe, "GET", "/mailbox/mailbox.do", "folder", "INBOX", "oldfolder", "INBOX",
            "ergo_sf_mailboxDatagrid", "id", "ergo_sa_mailboxDatagrid", "false", "ergo_ipp_mailboxDatagrid", "2",
            "ergo_p_mailboxDatagrid", "2");
        assertEquals("/WEB-INF/jsp/mailbox.jsp", app.perform(request).getForwardedUrl());
        List items = (List) request.getAttribute("mailboxItems");
        // totalRows counts every matching row, while mailboxItems holds only the two on this page.
        assertTrue(((Integer) request.getAttribute("totalRows")).intValue() >= 4);
        assertEquals(2, items.size());
        assertEquals("ORD-2024-002", ((QueryResponse) items.get(0)).getReference().getId());
        assertEquals("mailbox.title.inbox", request.getAttribute("pageTitleKey"));
    }

    @Test
    public void openShowsTheStatusAndTheSigningOfAnOrder() throws Exception {
        MockHttpServletRequest request = open(jdoe, "ORD-2024-002", "ORDER");
        StatusResponse status = (StatusResponse) request.getAttribute("detailItems");
        assertEquals("ORD-2024-002", ((Document) status.getReferenced().get(0)).getId());
        assertEquals("Y", request.getAttribute("showSign"));
    }

    @Test
    public void refusalNeedsANoteOfAtMost4000Characters() throws Exception {
        open(jdoe, "ORD-2024-003", "ORDER");
        // A POST with sign=false and no note is a refusal without a note. The empty-note code
        // comes back in refuseErrors and signing stays offered (Y).
        MockHttpServletRequest request = details(jdoe, "POST", "sign", "false");
        assertEquals(Arrays.asList("document.dialog.refuse.note.empty"), request.getAttribute("refuseErrors"));
        assertEquals("Y", request.getAttribute("showSign"));
        // 4001 characters is one past the 4000 limit, giving the length code. After that, a short
        // note is accepted and showSign turns to N.
        char[] note = new char[4001];
        Arrays.fill(note, 'x');
        request = details(jdoe, "POST", "sign", "false", "note", new String(note));
        assertEquals(Arrays.asList("document.dialog.refuse.note.length"), request.getAttribute("refuseErrors"));
        assertEquals("Y", request.getAttribute("showSign"));
        assertEquals("N", details(jdoe, "POST", "sign", "false", "note", "Too expensive").getAttribute("showSign"));
    }

    @Test
    public void anOrderIsSignedOnceWithinTheWindowAndOnlyWithTheRight() throws Exception {
        open(jdoe, "ORD-2024-001", "ORDER");
        // A GET with sign=true does not sign, so showSign stays Y. The first POST signs, and the
        // second still answers N.
        assertEquals("Y", details(jdoe, "GET", "sign", "true").getAttribute("showSign"));
        assertEquals("N", details(jdoe, "POST", "sign", "true").getAttribute("showSign"));
        assertEquals("N", details(jdoe, "POST", "sign", "true").getAttribute("showSign"));
        // A second login opens another order. Its signing POST sets no showSign attribute at all.
        HttpSession reader = app.login("mroe", "reader");
        open(reader, "ORD-2024-002", "ORDER");
        assertNull(details(reader, "POST", "sign", "true").getAttribute("showSign"));
    }

    @Test
    public void archiveMarksTheDocumentAndTakesItOutOfTheReceivedList() throws Exception {
        // The document must be among the received ones before archiving for the final check to
        // mean anything.
        assertTrue(received().contains("TERMS-2024-001"));
        open(jdoe, "TERMS-2024-001", "RELATED_DOCUMENT");
        // A GET with arch=1 archives the opened document, and the returned status reports it as
        // archived.
        assertTrue(((StatusResponse) details(jdoe, "GET", "arch", "1").getAttribute("detailItems")).isArchived());
        // Queries the DAO bean directly for the supplier's INBOX documents with retrieved set
        // true, and expects the archived document first.
        QueryParameters archived = new QueryParameters();
        archived.setSupplierId(ACME);
        archived.setFolder(FolderType.INBOX);
        archived.setRetrieved(Boolean.TRUE);
        List<QueryResponse> documents = ((QueryDAO) app.context.getBean("epcs.queryDAO")).getDocuments(archived);
        assertEquals("TERMS-2024-001", documents.get(0).getReference().getId());
        assertFalse(received().contains("TERMS-2024-001"));
    }

    @Test
    public void downloadGivesTheContentTypeAndName() throws Exception {
        // With actionRedir DOWNLOAD the page redirects instead of forwarding. The follow-up GET
        // carries no parameters, so the download depends on what the first request left in the
        // same session.
        MockHttpServletRequest request = WebApp.request(jdoe, "POST", "/document/openDocument.do", "actionRedir", "DOWNLOAD",
            "idRedir", "TERMS-2024-001", "typeRedir", "RELATED_DOCUMENT", "custIdRedir", "5499999999001",
            "supIdRedir", ACME, "indicRedir", "false");
        assertEquals("downloadAttachment.do", app.perform(request).getRedirectedUrl());
        MockHttpServletResponse response = app.perform(WebApp.request(jdoe, "GET", "/document/downloadAttachment.do"));
        assertEquals("application/pdf", response.getContentType());
        assertTrue(response.getHeader("Content-Disposition").toString().contains("filename=\"TERMS-2024-001.pdf\""));
        // ISO-8859-1 turns each byte into one char, so the first four bytes compare with %PDF
        // unchanged.
        assertTrue(new String(response.getContentAsByteArray(), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void viewGivesTheRenderingOfTheDocument() throws Exception {
        MockHttpServletResponse response = app.perform(WebApp.request(jdoe, "GET", "/document/downloadView.do", "id", "ORD-2024-001",
            "type", "ORDER", "custId", "5499999999001", "supId", ACME, "indic", "false"));
        // Either an HTML or a PDF rendering passes, and the actual content type is the failure
        // message.
        assertTrue(response.getContentType(), response.getContentType().startsWith("text/html") || "application/pdf".equals(response.getContentType()));
        assertTrue(response.getContentAsByteArray().length > 0);
    }

    @Test
    public void aDocumentThePlatformDoesNotKnowIsAnError() throws Exception {
        // An unknown id still forwards to the open page, and the status lists that document as
        // NON_EXISTING.
        StatusResponse status = (StatusResponse) open(jdoe, "NO-SUCH-DOC", "ORDER").getAttribute("detailItems");
        assertEquals(Status.NON_EXISTING, ((Document) status.getReferenced().get(0)).getStatus());
    }
}
