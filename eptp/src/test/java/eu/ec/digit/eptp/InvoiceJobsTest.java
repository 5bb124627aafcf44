/*
 * Exercises the invoice form as one session editing one form at a time. newForm opens a fresh form
 * with a GET, submit posts user actions against that form, and command reads the WebInvoice the
 * controller put under the command attribute. filled and completeDraft build a draft with the
 * fields validation checks, addLine adds an invoice line, and upload sends a multipart body built
 * by hand. Since submit alone changes whatever form the session already holds, each test starts
 * with newForm or completeDraft. Error codes are read either from the validationErrors model
 * attribute or from the command's own error list.
 */
package eu.ec.digit.eptp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.validation.Errors;
import org.springframework.validation.ObjectError;

import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;
import eu.ec.digit.eptp.domain.WebDocument;
import eu.ec.digit.eptp.domain.WebInvoice;

/**
 * The invoice jobs through the filters, the dispatcher and the real configuration: the drafts'
 * datagrid, the invoice form with its user actions, the attachment download and the JSON endpoint.
 */
public class InvoiceJobsTest {

    /**
     * Every form action posts to this one path, and user_action chooses what it does.
     */
    private static final String FORM = "/invoice/createInvoice.do";

    private static WebApp app;

    private static HttpSession jdoe;

    @BeforeClass
    public static void start() throws Exception {
        app = WebApp.get();
        jdoe = app.login("jdoe", "secret");
    }

    private static MockHttpServletRequest request(String method, String path, String... parameters) {
        return WebApp.request(jdoe, method, path, parameters);
    }

    /** Opens a new invoice form and returns its request. */
    private static MockHttpServletRequest newForm(String... parameters) throws Exception {
        // The GET starts a new form. Asserting the forward to createInvoice.jsp makes a failed
        // open stop the test here.
        MockHttpServletRequest request = request("GET", FORM, parameters);
        assertEquals("/WEB-INF/jsp/createInvoice.jsp", app.perform(request).getForwardedUrl());
        return request;
    }

    /** Submits the invoice form in the session with a user action. */
    private static MockHttpServletRequest submit(String action, String... parameters) throws Exception {
        MockHttpServletRequest request = request("POST", FORM, parameters);
        // setParameter replaces any user_action already in the pairs, so the action argument
        // always wins.
        request.setParameter("user_action", action);
        app.perform(request);
        return request;
    }

    private static WebInvoice command(MockHttpServletRequest request) {
        // The controller exposes the form's command object under the request attribute "command".
        return (WebInvoice) request.getAttribute("command");
    }

    /**
     * Collects the code of every error in every Errors object, in list order, so a test can
     * compare them as one string such as [invoice.id.exist].
     */
    private static List<String> codes(List<Errors> errorsList) {
        List<String> codes = new ArrayList<String>();
        for (Errors errors : errorsList) {
            for (Object error : errors.getAllErrors()) {
                codes.add(((ObjectError) error).getCode());
            }
        }
        return codes;
    }

    @SuppressWarnings("unchecked")
    private static List<String> shownErrors(MockHttpServletRequest request) {
        // Reads the key FormController.VALIDATION_ERRORS holds, where showErrors puts the list of
        // Errors.
        return codes((List<Errors>) request.getAttribute("validationErrors"));
    }

    /** The form filled with all that validation asks for under the name, with a user action. */
    private static MockHttpServletRequest filled(String action, String name) {
        // Unlike submit, the action travels in the parameter list, and the request is only built
        // here, not performed. The caller decides when to send it, and can send it to a form
        // already opened.
        return request("POST", FORM, "user_action", action, "withValidation", "true", "step_attribute", "1",
            "invoiceNameTemp", name, "invoice.issueDateString", "01/12/2024",
            "invoice.currency.code", "EUR", "invoice.supplier.gln", "5400000000001", "invoice.supplier.name", "Acme",
            "invoice.supplier.companyId", "LE-ACME", "invoice.supplier.contact.name", "Jane Doe",
            "invoice.supplier.payment.type", "ACCOUNT", "invoice.supplier.payment.iban", "BE68539007547034",
            "invoice.customer.id", "101", "invoice.customer.gln", "5499999999001", "invoice.customer.name", "DIGIT");
    }

    /** A draft with all that validation asks for, and one line of 2 x 100 at 21 %. */
    private static MockHttpServletRequest completeDraft(String name) throws Exception {
        // A fresh form is opened first, so the save goes to a new draft and not to the form left
        // from an earlier test.
        newForm();
        app.perform(filled("save", name));
        // Two at 100 make 200 without VAT and 242 with 21 %.
        return addLine("2", "100");
    }

    private static MockHttpServletRequest addLine(String quantity, String price) throws Exception {
        // Sent as step 3 with the line fields as strings. Only quantity and unit price vary, while
        // name, unit, tax category S, rate 21 and order reference stay fixed.
        return submit("saveLine", "step_attribute", "3", "invoiceLineForm.invoiceItem.name", "Chairs",
            "invoiceLineForm.invoiceItem.quantityString", quantity, "invoiceLineForm.invoiceItem.quantityUnit.code", "H87",
            "invoiceLineForm.invoiceItem.unitPriceString", price, "invoiceLineForm.invoiceItem.taxCategory.code", "S",
            "invoiceLineForm.invoiceItem.vatRateString", "21", "invoiceLineForm.invoiceItem.orderReferenceId", "ORD-2024-001");
    }

    /** Uploads files to the form in the session as the browser does: a multipart body. */
    private static MockHttpServletRequest upload(String... fileNames) throws Exception {
        // For each file, a part attachmentType1, 2, … with TIMESHEET goes before the file part of
        // the same number. The file content is %PDF-1.4 followed by its name, and the body ends
        // with the closing boundary plus --.
        String boundary = "----invoice-test";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        StringBuilder text = new StringBuilder();
        text.append("--" + boundary + "\r\nContent-Disposition: form-data; name=\"user_action\"\r\n\r\nsaveDocumentAttachments\r\n");
        for (int i = 0; i < fileNames.length; i++) {
            text.append("--" + boundary + "\r\nContent-Disposition: form-data; name=\"attachmentType" + (i + 1) + "\"\r\n\r\nTIMESHEET\r\n");
            text.append("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file" + (i + 1) + "\"; filename=\"" + fileNames[i]
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n%PDF-1.4 " + fileNames[i] + "\r\n");
        }
        text.append("--" + boundary + "--\r\n");
        // ISO-8859-1 writes each char as one byte, so the body bytes match the text exactly.
        body.write(text.toString().getBytes("ISO-8859-1"));
        // The request gets no ordinary parameters. user_action lives only inside the multipart
        // body, so the action is seen only once that body is parsed.
        MockHttpServletRequest request = request("POST", FORM);
        // The boundary in the content type has to match the one written in the body, or no part is
        // found.
        request.setContentType("multipart/form-data; boundary=" + boundary);
        request.setContent(body.toByteArray());
        app.perform(request);
        return request;
    }

    @Test
    public void draftsArePagedSortedEditedAndDeleted() throws Exception {
        // B is saved before A, so DRAFT-A coming first shows that the list sorts by name and not
        // by creation order.
        completeDraft("DRAFT-B");
        completeDraft("DRAFT-A");
        // Sorted on name ascending, one row per page, page 1: only DRAFT-A comes back, while
        // totalRows still counts every draft.
        MockHttpServletRequest list = request("GET", "/invoice/mailboxInPreparation.do", "ergo_sf_mailboxDatagrid", "name",
            "ergo_sa_mailboxDatagrid", "true", "ergo_ipp_mailboxDatagrid", "1", "ergo_p_mailboxDatagrid", "1");
        assertEquals("/WEB-INF/jsp/mailboxInPreparation.jsp", app.perform(list).getForwardedUrl());
        WebDocument drafts = (WebDocument) list.getAttribute("mailboxItems");
        assertEquals(1, drafts.getDocumentList().size());
        Invoice first = (Invoice) drafts.getDocumentList().get(0);
        assertEquals("DRAFT-A", first.getName());
        assertTrue(((Integer) list.getAttribute("totalRows")).intValue() >= 2);

        // A POST with editInvoice redirects to the form, and the next new form opens on that
        // draft, so its name reads DRAFT-A.
        MockHttpServletRequest edit = request("POST", "/invoice/mailboxInPreparation.do", "editInvoice", first.getId());
        assertEquals("createInvoice.do", app.perform(edit).getRedirectedUrl());
        assertEquals("DRAFT-A", command(newForm()).getInvoiceNameTemp());

        // A delInvoice sent by GET leaves the draft in place, and only the POST removes it.
        app.perform(request("GET", "/invoice/mailboxInPreparation.do", "delInvoice", first.getId()));
        assertTrue(draftNames().contains("DRAFT-A"));
        app.perform(request("POST", "/invoice/mailboxInPreparation.do", "delInvoice", first.getId()));
        assertFalse(draftNames().contains("DRAFT-A"));
    }

    private static List<String> draftNames() throws Exception {
        // Fifty rows per page gathers every draft name in one request.
        MockHttpServletRequest list = request("GET", "/invoice/mailboxInPreparation.do", "ergo_ipp_mailboxDatagrid", "50");
        app.perform(list);
        List<String> names = new ArrayList<String>();
        for (Object invoice : ((WebDocument) list.getAttribute("mailboxItems")).getDocumentList()) {
            names.add(((Invoice) invoice).getName());
        }
        return names;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newFormHasTheReferenceDataAndTheRightsOfTheUser() throws Exception {
        MockHttpServletRequest form = newForm();
        // A new form's invoice starts as DRAFT, with two suppliers offered, non-empty currency and
        // country lists, and the save button shown.
        assertEquals(InvoiceStatus.DRAFT, command(form).getInvoice().getStatus());
        assertEquals(2, ((List) form.getAttribute("suppliers")).size());
        assertFalse(((List) form.getAttribute("currencies")).isEmpty());
        assertFalse(((List) form.getAttribute("countryTypes")).isEmpty());
        assertEquals(Boolean.TRUE, form.getAttribute("saveButton"));
        // changeSupplier with a supplier GLN puts that supplier's two banks and two customers in
        // the model.
        form = submit("changeSupplier", "invoice.supplier.gln", "5400000000001");
        assertEquals(2, ((List) form.getAttribute("banks")).size());
        assertEquals(2, ((List) form.getAttribute("customers")).size());
        assertEquals(Boolean.TRUE, form.getAttribute("saveButton"));
    }

    @Test
    public void saveReportsAMissingSupplierAndNameTogether() throws Exception {
        newForm();
        // With no supplier and an empty name, both codes are reported together, supplier first,
        // and step_attribute 2 comes back as step2.
        MockHttpServletRequest save = submit("save", "step_attribute", "2", "invoiceNameTemp", "");
        assertEquals("[invoice.supplier.gln.selected, invoice.id.selected]", shownErrors(save).toString());
        assertEquals("step2", save.getAttribute("step"));
    }

    @Test
    public void stepAttributeRules() throws Exception {
        newForm();
        // Most actions echo step_attribute n as stepn. saveLine forces step3 and cancelWarnings
        // forces step4 even when 1 was sent. changeSupplier sets no step at all.
        assertEquals("step2", submit("saveAndClose", "step_attribute", "2").getAttribute("step"));
        assertEquals("step2", submit("resetAddLineForm", "step_attribute", "2").getAttribute("step"));
        assertEquals("step3", submit("saveLine", "step_attribute", "1", "invoiceLineForm.invoiceItem.unitPriceString", "x").getAttribute("step"));
        assertEquals("step4", submit("cancelWarnings", "step_attribute", "1").getAttribute("step"));
        assertNull(submit("changeSupplier", "step_attribute", "1").getAttribute("step"));
    }

    @Test
    public void saveAndCloseLeavesForTheSentFolder() throws Exception {
        completeDraft("CLOSE-1");
        // The name is sent again with the action, and the response redirects to the mailbox's SENT
        // folder.
        MockHttpServletResponse response = app.perform(request("POST", FORM, "user_action", "saveAndClose", "invoiceNameTemp", "CLOSE-1"));
        assertEquals("../mailbox/mailbox.do?folder=SENT", response.getRedirectedUrl());
    }

    @Test
    public void linesAreAddedEditedAndDeletedWithTheTotals() throws Exception {
        completeDraft("LINES-1");
        // The second line (1 at 50) joins the first (2 at 100): 250 without VAT, and 250 × 1.21 =
        // 302.5 with VAT.
        MockHttpServletRequest form = addLine("1", "50");
        Invoice invoice = command(form).getInvoice();
        assertEquals(2, invoice.getInvoiceLines().size());
        // compareTo is used because BigDecimal.equals also compares scale, so 250 and 250.00 would
        // not be equal.
        assertEquals(0, invoice.getTotals().getAmountExclVAT().compareTo(new java.math.BigDecimal("250")));
        assertEquals(0, invoice.getTotals().getAmount().compareTo(new java.math.BigDecimal("302.5")));

        // getInvoiceLine with index 1 loads the 1-at-50 line into the line form and sets
        // userAction to editLine. saveEditLine with price 100 then makes 200 + 100 = 300.
        form = submit("getInvoiceLine", "index", "1", "step_attribute", "3");
        assertEquals("editLine", form.getAttribute("userAction"));
        assertEquals("50", command(form).getInvoiceLineForm().getInvoiceItem().getUnitPriceString());
        form = submit("saveEditLine", "invoiceLineForm.invoiceItem.unitPriceString", "100");
        assertEquals(0, command(form).getInvoice().getTotals().getAmountExclVAT().compareTo(new java.math.BigDecimal("300")));

        // Deleting index 0 removes the 2-at-100 line and leaves the edited 1-at-100 line, so 100
        // without VAT.
        form = submit("deleteLine", "index", "0");
        assertEquals(1, command(form).getInvoice().getInvoiceLines().size());
        assertEquals(0, command(form).getInvoice().getTotals().getAmountExclVAT().compareTo(new java.math.BigDecimal("100")));

        // An unparseable quantity gives invalidFormat, and the add-line form stays shown.
        form = submit("saveLine", "invoiceLineForm.invoiceItem.quantityString", "two");
        assertEquals("[invoiceLineForm.invoiceItem.quantity.invalidFormat]", shownErrors(form).toString());
        assertEquals("displayAddLineForm", form.getAttribute("displayAddLineForm"));
        submit("resetAddLineForm", "step_attribute", "3");
    }

    @Test
    public void sendRefusesANameThePlatformKnowsAndSubmitsANewOne() throws Exception {
        // This draft takes a name the platform already holds as an order id. The send is refused
        // with invoice.id.exist in the command's errors, not in validationErrors.
        completeDraft("ORD-2024-002");
        MockHttpServletRequest send = submit("send", "withValidation", "true");
        assertEquals("[invoice.id.exist]", codes(command(send).getErrors()).toString());

        completeDraft("SEND-1");
        // With one file uploaded, send redirects to SENT and leaves sendInvoice set to "true" in
        // the session.
        upload("scan.pdf");
        MockHttpServletResponse response = app.perform(request("POST", FORM, "user_action", "send", "withValidation", "true"));
        assertEquals("../mailbox/mailbox.do?folder=SENT", response.getRedirectedUrl());
        assertEquals("true", jdoe.getAttribute("sendInvoice"));

        // This send starts from a new form with only a line added. All required fields come in the
        // send request itself, with no earlier save.
        newForm();
        addLine("2", "100");
        assertEquals("../mailbox/mailbox.do?folder=SENT", app.perform(filled("send", "SEND-2")).getRedirectedUrl());
    }

    @Test
    public void aWarningOnlyValidationStillReachesTheSendView() throws Exception {
        completeDraft("WARN-1");
        // The draft is saved again with the contact name and issue date emptied, so a validated
        // send reports exactly those two codes.
        submit("save", "invoice.supplier.contact.name", "", "invoice.issueDateString", "", "invoiceNameTemp", "WARN-1", "step_attribute", "1");
        MockHttpServletRequest refused = submit("send", "withValidation", "true");
        assertEquals("[invoice.issueDate.empty, invoice.supplier.contact.name.empty]", codes(command(refused).getErrors()).toString());
        // The same send with withValidation false still reaches the SENT folder.
        MockHttpServletResponse response = app.perform(request("POST", FORM, "user_action", "send", "withValidation", "false"));
        assertEquals("../mailbox/mailbox.do?folder=SENT", response.getRedirectedUrl());
    }

    @Test
    public void formatErrorsAreShownOnTheForm() throws Exception {
        completeDraft("FORMAT-1");
        // Neither 31/31/2024 nor x is a date the form accepts. Both fields report invalidFormat,
        // issue date first.
        MockHttpServletRequest send = submit("send", "invoice.issueDateString", "31/31/2024", "invoice.invoicePeriodEndDateString", "x");
        assertEquals("[invoice.issueDate.invalidFormat, invoice.invoicePeriodEndDate.invalidFormat]",
            codes(command(send).getErrors()).toString());
    }

    @Test
    public void attachmentsKeepToTwentyAndDownloadWithTheirNameAndType() throws Exception {
        completeDraft("ATTACH-1");
        // Six uploads of three files make 18 attachments, and an upload with no file keeps the
        // count at 18.
        for (int i = 0; i < 6; i++) {
            upload("a" + i + ".pdf", "b" + i + ".pdf", "c" + i + ".pdf");
        }
        assertEquals(18, command(upload()).getWebAttachments().size());
        // Three more would pass 20, so the whole batch is refused with attachment.list.size.3. A
        // .txt file is refused by type, and two more reach exactly 20.
        assertEquals("[attachment.list.size.3]", shownErrors(upload("d.pdf", "e.pdf", "f.pdf")).toString());
        assertEquals("[attachment.fileType.invalid]", shownErrors(upload("notes.txt")).toString());
        WebInvoice webInvoice = command(upload("d.pdf", "e.pdf"));
        assertEquals(20, webInvoice.getWebAttachments().size());

        // Downloads attachment 1 of the unsent invoice. The header's file name is built from the
        // invoice id and the attachment number, not from the uploaded name.
        MockHttpServletResponse download = app.perform(request("GET", "/invoice/downloadInvoiceAttachment.do",
            "doc_id", webInvoice.getInvoice().getId(), "attachment_id", "1", "attachment_sent", "false",
            "attachment_name", webInvoice.getWebAttachments().get(0).getAttachmentDetails().getName()));
        assertEquals("application/pdf", download.getContentType());
        assertEquals("attachment; filename=\"" + webInvoice.getInvoice().getId() + "_1.pdf\"", download.getHeader("Content-Disposition"));
        assertTrue(download.getContentAsString().startsWith("%PDF"));

        // The object read from the last request is the one the next request uses. Marking its
        // first attachment removed and then cancelling leaves 19.
        webInvoice.getWebAttachments().get(0).setRemoved(true);
        assertEquals(19, command(submit("cancelDocumentAttachments")).getWebAttachments().size());
    }

    @Test
    public void newOccurrenceCopiesAnInvoice() throws Exception {
        completeDraft("OCCURRENCE-1");
        // The save returns the stored draft, whose id becomes invoiceId for createNewOccurrence.
        String id = command(submit("save", "invoiceNameTemp", "OCCURRENCE-1", "step_attribute", "1")).getInvoice().getId();
        WebInvoice copy = command(newForm("user_action", "createNewOccurrence", "invoiceId", id));
        // The copy gets its own id but keeps the one line and the supplier GLN.
        assertFalse(id.equals(copy.getInvoice().getId()));
        assertEquals(1, copy.getInvoice().getInvoiceLines().size());
        assertEquals("5400000000001", copy.getInvoice().getSupplier().getGln());
    }

    @Test
    public void jsonGivesTheSupplierWithItsBanksAndCustomersTheCustomerAndTheUnits() throws Exception {
        // getSupplier takes the supplier GLN in param1. The JSON holds the supplier under the key
        // suplier, plus its banks and customers.
        MockHttpServletResponse response = app.perform(request("GET", "/invoice/json.do", "AJAX_ACTION", "getSupplier", "param1", "5400000000001"));
        assertEquals("application/json; charset=utf-8", response.getContentType());
        JSONObject supplier = JSONObject.fromObject(response.getContentAsString());
        assertEquals("LE-ACME", supplier.getJSONObject("suplier").getString("companyId"));
        assertEquals(2, supplier.getJSONArray("banks").size());
        assertEquals(2, supplier.getJSONArray("customers").size());
        response = app.perform(request("GET", "/invoice/json.do", "AJAX_ACTION", "getCustomer", "param1", "101"));
        assertEquals("5499999999001", JSONObject.fromObject(response.getContentAsString()).getJSONObject("customer").getString("gln"));
        // With a callback, the answer comes as text/javascript wrapped in that function. The name
        // show<x> comes back as showx, without the angle brackets.
        response = app.perform(request("GET", "/invoice/json.do", "AJAX_ACTION", "getUnits", "param1", "true", "callback", "show<x>"));
        assertEquals("text/javascript", response.getContentType());
        assertTrue(response.getContentAsString().startsWith("showx({\"unitsMeasure\":[{"));
    }
}
