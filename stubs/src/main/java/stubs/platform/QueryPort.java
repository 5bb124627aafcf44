package stubs.platform;

import java.util.List;

import javax.jws.WebService;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Holder;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseParentDocsType;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseType;
import ec.schema.xsd.queryrequest_0.QueryRequestType;
import ec.schema.xsd.queryresponse_0.QueryResponseType;
import ec.services.wsdl.queryrequest_0.FaultResponse;
import ec.services.wsdl.queryrequest_0.QueryRequestPortType;
import ec.services.wsdl.queryrequest_0.SubmitQueryRequestRequest;
import ec.services.wsdl.queryrequest_0.SubmitQueryRequestResponse;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PeriodType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentTypeCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;

/**
 * The documents a party received (when asked as receiver) or sent (as sender) within a period.
 */
@WebService(endpointInterface = "ec.services.wsdl.queryrequest_0.QueryRequestPortType",
    targetNamespace = "ec:services:wsdl:QueryRequest-0.2", serviceName = "QueryRequestBindingQSService",
    portName = "QueryRequestBindingQSPort")
public class QueryPort implements QueryRequestPortType {

    private final DocumentStore store;

    public QueryPort(DocumentStore store) {
        this.store = store;
    }

    public SubmitQueryRequestResponse submitQueryRequest(SubmitQueryRequestRequest request, Holder<AuthorisationHeaderType> header)
            throws FaultResponse {
        QueryRequestType query = request.getQueryRequest();
        boolean inbox = query != null && !query.getDocumentReceiverParty().isEmpty();
        List<? extends PartyType> parties = query == null ? null : inbox ? query.getDocumentReceiverParty() : query.getDocumentSenderParty();
        if (parties == null || parties.isEmpty() || parties.get(0).getEndpointID() == null) {
            throw new FaultResponse("Malformed query", Documents.fault("1", "The query names no party."));
        }
        String party = parties.get(0).getEndpointID().getValue();
        Boolean retrieved = query.getRetrievedDocumentsIndicator() == null ? null : query.getRetrievedDocumentsIndicator().isValue();
        QueryResponseType result = new QueryResponseType();
        for (StoredDocument document : store.all()) {
            if (party.equals(inbox ? document.receiver : document.sender) && inPeriod(document.issueDate, query.getPeriod())
                    && (retrieved == null || retrieved.booleanValue() == document.retrieved)) {
                DocumentReferenceResponseParentDocsType listed = new DocumentReferenceResponseParentDocsType();
                listed.setDocumentReferenceResponse(Documents.reference(document, party));
                if (document.parentId != null) {
                    DocumentReferenceResponseType parent = new DocumentReferenceResponseType();
                    IDType id = new IDType();
                    id.setValue(document.parentId);
                    parent.setID(id);
                    DocumentTypeCodeType type = new DocumentTypeCodeType();
                    type.setValue(document.parentTypeCode);
                    parent.setDocumentTypeCode(type);
                    listed.getParentDocument().add(parent);
                }
                result.getDocumentReferenceResponseParentDocs().add(listed);
            }
        }
        SubmitQueryRequestResponse response = new SubmitQueryRequestResponse();
        response.setQueryResponse(result);
        return response;
    }

    private static boolean inPeriod(XMLGregorianCalendar date, PeriodType period) {
        if (period == null || date == null) {
            return true;
        }
        if (period.getStartDate() != null && period.getStartDate().getValue() != null
                && date.compare(period.getStartDate().getValue()) == DatatypeConstants.LESSER) {
            return false;
        }
        return period.getEndDate() == null || period.getEndDate().getValue() == null
            || date.compare(period.getEndDate().getValue()) != DatatypeConstants.GREATER;
    }
}
