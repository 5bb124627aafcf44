package stubs.platform;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.ws.Holder;
import javax.xml.ws.WebServiceContext;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;
import ec.schema.xsd.retrieverequest_0.RetrieveRequestType;
import ec.services.wsdl.retrieverequest_0.FaultResponse;
import ec.services.wsdl.retrieverequest_0.RetrieveRequestPortType;
import ec.services.wsdl.retrieverequest_0.SubmitRetrieveRequestRequest;
import ec.services.wsdl.retrieverequest_0.SubmitRetrieveRequestResponse;

/**
 * Returns a stored document: its XML in the body, or for a related document its file as a SOAP
 * attachment (added by the FileAttachmentHandler). With the retrieve indicator set, the document
 * is only marked retrieved (archived).
 */
@WebService(endpointInterface = "ec.services.wsdl.retrieverequest_0.RetrieveRequestPortType",
    targetNamespace = "ec:services:wsdl:RetrieveRequest-0.1", serviceName = "retrieveRequestBindingQSService",
    portName = "retrieveRequestBindingQSPort")
public class RetrievePort implements RetrieveRequestPortType {

    /** Message context property holding the document whose file goes as attachment. */
    static final String FILE_DOCUMENT = "stubs.platform.fileDocument";

    private final DocumentStore store;

    @Resource
    private WebServiceContext context;

    public RetrievePort(DocumentStore store) {
        this.store = store;
    }

    public SubmitRetrieveRequestResponse submitRetrieveRequest(SubmitRetrieveRequestRequest request, Holder<AuthorisationHeaderType> header)
            throws FaultResponse {
        RetrieveRequestType retrieve = request.getRetrieveRequest();
        String id = retrieve == null ? null : Documents.requestedId(retrieve.getDocumentReferenceRequest());
        StoredDocument document = id == null ? null : store.get(id);
        if (document == null) {
            throw new FaultResponse("Unknown document", Documents.fault("5", "No document " + id + "."));
        }
        SubmitRetrieveRequestResponse response = new SubmitRetrieveRequestResponse();
        if (retrieve.getRetrieveIndicator() != null && retrieve.getRetrieveIndicator().isValue()) {
            document.retrieved = true;
        } else if (document.file != null) {
            context.getMessageContext().put(FILE_DOCUMENT, document);
        } else if (document.xml != null) {
            response.getAny().add(document.xml);
        }
        return response;
    }
}
