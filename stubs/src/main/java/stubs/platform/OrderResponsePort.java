package stubs.platform;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.ws.Holder;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;
import ec.services.wsdl.orderresponse_0.FaultResponse;
import ec.services.wsdl.orderresponse_0.OrderResponsePortType;
import ec.services.wsdl.orderresponse_0.SubmitOrderResponseSimpleRequest;
import ec.services.wsdl.orderresponse_0.SubmitOrderResponseSimpleResponse;
import oasis.names.specification.ubl.schema.xsd.orderresponsesimple_2.OrderResponseSimpleType;

/**
 * Records that a supplier accepted or refused an order: the order takes the status accepted (5)
 * or rejected (3), and the response is kept as a document related to the order.
 */
@WebService(endpointInterface = "ec.services.wsdl.orderresponse_0.OrderResponsePortType",
    targetNamespace = "ec:services:wsdl:OrderResponse-0.1", serviceName = "orderResponseBindingQSService1",
    portName = "orderResponseBindingQSPort1")
public class OrderResponsePort implements OrderResponsePortType {

    private final DocumentStore store;

    public OrderResponsePort(DocumentStore store) {
        this.store = store;
    }

    public SubmitOrderResponseSimpleResponse submitOrderResponseSimple(SubmitOrderResponseSimpleRequest request,
            Holder<AuthorisationHeaderType> header) throws FaultResponse {
        OrderResponseSimpleType answer = request.getOrderResponseSimple();
        String orderId = answer == null || answer.getOrderReference() == null || answer.getOrderReference().getID() == null
            ? null : answer.getOrderReference().getID().getValue();
        StoredDocument order = orderId == null ? null : store.get(orderId);
        if (order == null || answer.getID() == null || answer.getAcceptedIndicator() == null) {
            throw new FaultResponse("Unknown order", Documents.fault("5", "No order " + orderId + " to answer."));
        }
        boolean accepted = answer.getAcceptedIndicator().isValue();
        order.statusCode = accepted ? "5" : "3";
        order.responseCode = accepted ? "1" : "2";
        order.note = answer.getRejectionNote() == null || answer.getRejectionNote().getValue().length() == 0 ? null
            : answer.getRejectionNote().getValue();
        StoredDocument response = new StoredDocument();
        response.id = answer.getID().getValue();
        response.typeCode = "231";
        response.sender = order.receiver;
        response.receiver = order.sender;
        response.issueDate = answer.getIssueDate() == null ? order.issueDate : answer.getIssueDate().getValue();
        response.statusCode = "4";
        response.parentId = order.id;
        response.parentTypeCode = order.typeCode;
        response.xml = Documents.toXml(new QName("urn:oasis:names:specification:ubl:schema:xsd:OrderResponseSimple-2", "OrderResponseSimple"),
            OrderResponseSimpleType.class, answer);
        store.put(response);
        SubmitOrderResponseSimpleResponse ack = new SubmitOrderResponseSimpleResponse();
        ack.setAck(InvoicePort.ack());
        return ack;
    }
}
