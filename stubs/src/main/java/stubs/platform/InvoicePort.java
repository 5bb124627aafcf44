package stubs.platform;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.ws.Holder;

import ec.schema.xsd.ack_0.AckIndicatorType;
import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;
import ec.services.wsdl.invoice_0.FaultResponse;
import ec.services.wsdl.invoice_0.InvoicePortType;
import ec.services.wsdl.invoice_0.SubmitInvoiceRequest;
import ec.services.wsdl.invoice_0.SubmitInvoiceResponse;
import oasis.names.specification.ubl.schema.xsd.invoice_2.InvoiceType;

/**
 * Stores the invoices a supplier submits, as sent by the supplier to the customer.
 */
@WebService(endpointInterface = "ec.services.wsdl.invoice_0.InvoicePortType", targetNamespace = "ec:services:wsdl:Invoice-0.1",
    serviceName = "invoiceService", portName = "invoicePort")
public class InvoicePort implements InvoicePortType {

    private final DocumentStore store;

    public InvoicePort(DocumentStore store) {
        this.store = store;
    }

    public SubmitInvoiceResponse submitInvoice(SubmitInvoiceRequest request, Holder<AuthorisationHeaderType> header) throws FaultResponse {
        InvoiceType invoice = request.getInvoice();
        if (invoice == null || invoice.getID() == null || invoice.getAccountingSupplierParty() == null
                || invoice.getAccountingCustomerParty() == null) {
            throw new FaultResponse("Malformed invoice", Documents.fault("1", "The invoice needs an ID and both parties."));
        }
        StoredDocument document = new StoredDocument();
        document.id = invoice.getID().getValue();
        document.typeCode = "380";
        document.sender = invoice.getAccountingSupplierParty().getParty().getEndpointID().getValue();
        document.receiver = invoice.getAccountingCustomerParty().getParty().getEndpointID().getValue();
        document.issueDate = Documents.issueDate(invoice.getIssueDate());
        document.xml = Documents.toXml(new QName("urn:oasis:names:specification:ubl:schema:xsd:Invoice-2", "Invoice"), InvoiceType.class, invoice);
        store.put(document);
        return ack(new SubmitInvoiceResponse());
    }

    static SubmitInvoiceResponse ack(SubmitInvoiceResponse response) {
        response.setAck(ack());
        return response;
    }

    static AckIndicatorType ack() {
        AckIndicatorType ack = new AckIndicatorType();
        ec.schema.xsd.commonbasiccomponents_0.AckIndicatorType indicator = new ec.schema.xsd.commonbasiccomponents_0.AckIndicatorType();
        indicator.setValue(true);
        ack.setAckIndicator(indicator);
        return ack;
    }
}
