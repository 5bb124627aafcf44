/*
 * Tests each web service port's message classes. A request is built, marshalled to XML with a JAXB
 * context made from the port's @XmlSeeAlso classes plus the request's own class, then unmarshalled
 * back, and chosen values are checked. Helpers that encode document types get a
 * CodeMapperEpriorImpl written into their private ePriorCodeMapper field, because they are created
 * with new rather than by Spring. No container or database is started. The attached document
 * request is built directly from the generated types.
 */
package eu.ec.digit.epcs.base;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

import ec.services.wsdl.attacheddocument_0.AttachedDocumentPortType;
import ec.services.wsdl.attacheddocument_0.SubmitAttachedDocumentRequest;
import ec.services.wsdl.invoice_0.InvoicePortType;
import ec.services.wsdl.invoice_0.SubmitInvoiceRequest;
import ec.services.wsdl.orderresponse_0.OrderResponsePortType;
import ec.services.wsdl.orderresponse_0.SubmitOrderResponseSimpleRequest;
import ec.services.wsdl.queryrequest_0.QueryRequestPortType;
import ec.services.wsdl.queryrequest_0.SubmitQueryRequestRequest;
import ec.services.wsdl.retrieverequest_0.RetrieveRequestPortType;
import ec.services.wsdl.retrieverequest_0.SubmitRetrieveRequestRequest;
import ec.services.wsdl.statusrequest_0.StatusRequestPortType;
import ec.services.wsdl.statusrequest_0.SubmitStatusRequestRequest;
import ec.services.wsdl.viewrequest_0.SubmitViewRequestRequest;
import ec.services.wsdl.viewrequest_0.ViewRequestPortType;
import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperEpriorImpl;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.FolderType;
import oasis.names.specification.ubl.schema.xsd.attacheddocument_2.AttachedDocumentType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ParentDocumentIDType;

/**
 * Each port's messages: its JAXB context builds, and a request made by the base helpers comes back
 * from XML with the same values.
 */
public class PortMessagesTest {

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(Class<?> port, T request) throws Exception {
        // A port interface without @XmlSeeAlso makes getAnnotation return null, and this line then
        // throws NullPointerException.
        List<Class> classes = new ArrayList<Class>(Arrays.asList(port.getAnnotation(XmlSeeAlso.class).value()));
        // Adding the request class itself makes it known to the context whatever the port's list
        // names.
        classes.add(request.getClass());
        JAXBContext context = JAXBContext.newInstance(classes.toArray(new Class[0]));
        StringWriter xml = new StringWriter();
        // Unmarshalling creates new objects, so the assertions check what survived the XML and not
        // the original request.
        context.createMarshaller().marshal(request, xml);
        return (T) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
    }

    private static <T> T helper(T helper) {
        // setField writes the private field by reflection, replacing the autowiring that a Spring
        // context would perform. The same helper is returned so the call can be chained.
        ReflectionTestUtils.setField(helper, "ePriorCodeMapper", new CodeMapperEpriorImpl());
        return helper;
    }

    /**
     * A minimal ORDER document shared by the tests whose helpers take a Document.
     */
    private static Document order() {
        Document document = new Document();
        document.setId("ORD-1");
        document.setType(DocumentType.ORDER);
        document.setSupplierId("5400000000001");
        document.setCustomerId("5499999999001");
        return document;
    }

    @Test
    public void viewRequest() throws Exception {
        SubmitViewRequestRequest read = roundTrip(ViewRequestPortType.class,
            helper(new eu.ec.digit.epcs.base.dao.view.webservice_v0_1.helper.JaxbHelper()).getRequest("ORD-1", DocumentType.ORDER));
        assertEquals("ORD-1", read.getViewRequest().getDocumentReferenceRequest().getID().getValue());
        // "220" is the code that the ePrior mapper bean also gives for ORDER in DatabaseDaoTest.
        assertEquals("220", read.getViewRequest().getDocumentReferenceRequest().getDocumentTypeCode().getValue());
    }

    @Test
    public void retrieveRequest() throws Exception {
        SubmitRetrieveRequestRequest read = roundTrip(RetrieveRequestPortType.class,
            helper(new eu.ec.digit.epcs.base.dao.retrieve.webservice_v0_1.helper.JaxbHelper()).getRequest(order(), true));
        assertEquals("ORD-1", read.getRetrieveRequest().getDocumentReferenceRequest().getID().getValue());
        // The boolean passed to getRequest comes back as the retrieve indicator.
        assertEquals(true, read.getRetrieveRequest().getRetrieveIndicator().isValue());
    }

    @Test
    public void statusRequest() throws Exception {
        SubmitStatusRequestRequest read = roundTrip(StatusRequestPortType.class,
            helper(new eu.ec.digit.epcs.base.dao.status.webservice_v0_1.helper.JaxbHelper()).getStatusRequestParameter(order()));
        assertEquals("ORD-1", read.getStatusRequest().getDocumentReferenceRequest().getID().getValue());
        assertEquals("220", read.getStatusRequest().getDocumentReferenceRequest().getDocumentTypeCode().getValue());
    }

    @Test
    public void queryRequest() throws Exception {
        QueryParameters parameters = new QueryParameters();
        parameters.setFolder(FolderType.INBOX);
        parameters.setSupplierId("5400000000001");
        parameters.setRetrieved(Boolean.FALSE);
        // The assertion expects the start date back as the same day, with no time or zone in its
        // XML form.
        parameters.setFromDate(Date.valueOf("2024-01-31"));
        SubmitQueryRequestRequest read = roundTrip(QueryRequestPortType.class,
            helper(new eu.ec.digit.epcs.base.dao.query.webservice_v0_1.helper.JaxbHelper()).getQueryRequestParameter(parameters));
        // For an INBOX query, the supplier id becomes the receiver party's endpoint, and no sender
        // party is sent.
        assertEquals("5400000000001", read.getQueryRequest().getDocumentReceiverParty().get(0).getEndpointID().getValue());
        assertEquals(0, read.getQueryRequest().getDocumentSenderParty().size());
        assertEquals("2024-01-31", read.getQueryRequest().getPeriod().getStartDate().getValue().toXMLFormat());
        // The FALSE retrieved flag must survive as FALSE and not be dropped as a default.
        assertEquals(Boolean.FALSE, read.getQueryRequest().getRetrievedDocumentsIndicator().isValue());
    }

    @Test
    public void orderResponse() throws Exception {
        SubmitOrderResponseSimpleRequest read = roundTrip(OrderResponsePortType.class,
            new eu.ec.digit.epcs.base.dao.order.webservice_v0_1.helper.JaxbHelper().getOrder(order(), null, false, "Too late"));
        assertEquals("ORD-1-refused", read.getOrderResponseSimple().getID().getValue());
        assertEquals("ORD-1", read.getOrderResponseSimple().getOrderReference().getID().getValue());
        assertEquals(false, read.getOrderResponseSimple().getAcceptedIndicator().isValue());
        assertEquals("Too late", read.getOrderResponseSimple().getRejectionNote().getValue());
        assertEquals("5499999999001", read.getOrderResponseSimple().getBuyerCustomerParty().getParty().getPartyName().getName().getValue());
    }

    @Test
    public void invoice() throws Exception {
        Invoice invoice = new Invoice();
        invoice.setName("INV-1");
        // The issue date must come back as the same calendar day in XML.
        invoice.setIssueDate(Date.valueOf("2024-02-29"));
        invoice.setSupplier(new Party());
        invoice.getSupplier().setGln("5400000000001");
        invoice.setCustomer(new Party());
        invoice.getCustomer().setGln("5499999999001");
        invoice.getCustomer().setName("DIGIT");
        SubmitInvoiceRequest read = roundTrip(InvoicePortType.class, new eu.ec.digit.epcs.base.dao.invoice.webservice_v0_1.helper.JaxbHelper().getInvoice(invoice));
        assertEquals("INV-1", read.getInvoice().getID().getValue());
        assertEquals("2024-02-29", read.getInvoice().getIssueDate().getValue().toXMLFormat());
        // The customer's name, not its GLN, appears as the accounting customer's party name.
        assertEquals("DIGIT", read.getInvoice().getAccountingCustomerParty().getParty().getPartyName().getName().getValue());
    }

    @Test
    public void attachedDocument() throws Exception {
        // Built directly from the generated types, so this test checks only the port's JAXB
        // context and the round trip.
        AttachedDocumentType attached = new AttachedDocumentType();
        attached.setID(new IDType());
        attached.getID().setValue("INV-1-1");
        attached.setParentDocumentID(new ParentDocumentIDType());
        attached.getParentDocumentID().setValue("INV-1");
        SubmitAttachedDocumentRequest request = new SubmitAttachedDocumentRequest();
        request.setAttachedDocument(attached);
        SubmitAttachedDocumentRequest read = roundTrip(AttachedDocumentPortType.class, request);
        assertEquals("INV-1-1", read.getAttachedDocument().getID().getValue());
        assertEquals("INV-1", read.getAttachedDocument().getParentDocumentID().getValue());
    }
}
