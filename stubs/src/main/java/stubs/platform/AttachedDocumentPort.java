package stubs.platform;

import java.io.IOException;

import javax.activation.DataHandler;
import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.ws.Holder;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;
import ec.services.wsdl.attacheddocument_0.AttachedDocumentPortType;
import ec.services.wsdl.attacheddocument_0.FaultResponse;
import ec.services.wsdl.attacheddocument_0.SubmitAttachedDocumentRequest;
import ec.services.wsdl.attacheddocument_0.SubmitAttachedDocumentResponse;
import oasis.names.specification.ubl.schema.xsd.attacheddocument_2.AttachedDocumentType;

/**
 * Stores the files a supplier attaches to a document, with the parties of the authorisation
 * header.
 */
@WebService(endpointInterface = "ec.services.wsdl.attacheddocument_0.AttachedDocumentPortType",
    targetNamespace = "ec:services:wsdl:AttachedDocument-0.1", serviceName = "attachedDocumentService",
    portName = "attachedDocumentPort", wsdlLocation = "ec/services/wsdl/attacheddocument_0/AttachedDocument.wsdl")
public class AttachedDocumentPort implements AttachedDocumentPortType {

    private final DocumentStore store;

    public AttachedDocumentPort(DocumentStore store) {
        this.store = store;
    }

    public SubmitAttachedDocumentResponse submitAttachedDocument(SubmitAttachedDocumentRequest request, DataHandler file,
            Holder<AuthorisationHeaderType> header) throws FaultResponse {
        AttachedDocumentType attached = request.getAttachedDocument();
        if (attached == null || attached.getID() == null || attached.getParentDocumentID() == null || file == null) {
            throw new FaultResponse("Malformed attached document", Documents.fault("1", "The document needs an ID, a parent and a file."));
        }
        StoredDocument document = new StoredDocument();
        document.id = attached.getID().getValue();
        document.typeCode = "916";
        document.sender = Documents.supplier(header);
        document.receiver = Documents.customer(header);
        document.issueDate = Documents.issueDate(attached.getIssueDate());
        try {
            document.file = file.getInputStream().readAllBytes();
        } catch (IOException e) {
            throw new FaultResponse("Unreadable file", Documents.fault("2", e.getMessage()));
        }
        document.mimeType = file.getContentType();
        document.parentId = attached.getParentDocumentID().getValue();
        document.parentTypeCode = attached.getParentDocumentTypeCode() == null ? null : attached.getParentDocumentTypeCode().getValue();
        document.xml = Documents.toXml(new QName("urn:oasis:names:specification:ubl:schema:xsd:AttachedDocument-2", "AttachedDocument"),
            AttachedDocumentType.class, attached);
        store.put(document);
        SubmitAttachedDocumentResponse response = new SubmitAttachedDocumentResponse();
        response.setAck(InvoicePort.ack());
        return response;
    }
}
