package stubs.platform;

import javax.jws.WebService;
import javax.xml.ws.Holder;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseRelatedDocsType;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseType;
import ec.schema.xsd.statusresponse_0.StatusResponseType;
import ec.services.wsdl.statusrequest_0.FaultResponse;
import ec.services.wsdl.statusrequest_0.StatusRequestPortType;
import ec.services.wsdl.statusrequest_0.SubmitStatusRequestRequest;
import ec.services.wsdl.statusrequest_0.SubmitStatusRequestResponse;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentStatusCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;

/**
 * The state of a document and the documents related to it; status "0" for an id it doesn't hold.
 */
@WebService(endpointInterface = "ec.services.wsdl.statusrequest_0.StatusRequestPortType",
    targetNamespace = "ec:services:wsdl:StatusRequest-0.2", serviceName = "statusRequestBindingQSService",
    portName = "statusRequestBindingQSPort")
public class StatusPort implements StatusRequestPortType {

    private final DocumentStore store;

    public StatusPort(DocumentStore store) {
        this.store = store;
    }

    public SubmitStatusRequestResponse submitStatusRequest(SubmitStatusRequestRequest request, Holder<AuthorisationHeaderType> header)
            throws FaultResponse {
        String id = request.getStatusRequest() == null ? null : Documents.requestedId(request.getStatusRequest().getDocumentReferenceRequest());
        if (id == null) {
            throw new FaultResponse("Malformed status request", Documents.fault("1", "The request names no document."));
        }
        DocumentReferenceResponseRelatedDocsType status = new DocumentReferenceResponseRelatedDocsType();
        StoredDocument document = store.get(id);
        String supplier = Documents.supplier(header);
        if (document == null) {
            DocumentReferenceResponseType unknown = new DocumentReferenceResponseType();
            IDType idType = new IDType();
            idType.setValue(id);
            unknown.setID(idType);
            unknown.setDocumentTypeCode(request.getStatusRequest().getDocumentReferenceRequest().getDocumentTypeCode());
            DocumentStatusCodeType nonExisting = new DocumentStatusCodeType();
            nonExisting.setValue("0");
            unknown.setDocumentStatusCode(nonExisting);
            status.setDocumentReferenceResponse(unknown);
        } else {
            status.setDocumentReferenceResponse(Documents.reference(document, supplier));
            for (StoredDocument related : store.relatedTo(id)) {
                status.getRelatedDocument().add(Documents.reference(related, supplier));
            }
        }
        StatusResponseType statusResponse = new StatusResponseType();
        statusResponse.getDocumentReferenceResponseRelatedDocs().add(status);
        SubmitStatusRequestResponse response = new SubmitStatusRequestResponse();
        response.setStatusResponse(statusResponse);
        return response;
    }
}
