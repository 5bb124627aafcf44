package eu.ec.digit.epcs.base.dao.status.webservice_v0_1.helper;

import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceRequestType;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseRelatedDocsType;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseType;
import ec.schema.xsd.statusrequest_0.StatusRequestType;
import ec.schema.xsd.statusresponse_0.StatusResponseType;
import ec.services.wsdl.statusrequest_0.SubmitStatusRequestRequest;
import ec.services.wsdl.statusrequest_0.SubmitStatusRequestResponse;

import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.base.dao.query.webservice_v0_1.helper.JaxbHelperBase;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.utils.exception.EPCSBusinessException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentTypeCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import telrivia.util.RangeArrayList;

/**
 * Converts between domain Documents and the status web service's JAXB types. Document types are
 * translated through the ePrior code mapper.
 */
public class JaxbHelper extends JaxbHelperBase {
    /**
     * The logger.
     */
    private final Log log = LogFactory.getLog(JaxbHelper.class);

    /**
     * The instance of CodeMapperDAO for the ePrior system
     */
    @Autowired(required = true)
    @Qualifier(value = "epcs.ePriorCodeMapper")
    private CodeMapperDAO ePriorCodeMapper = null;

    /**
     * The document comparator for sort on the issue date.
     */
    private class dateDocumentCompar implements Comparator<Document> {
        /**
         * Orders documents by ascending issue date. A null issue date on the first document throws
         * a NullPointerException.
         */
        public int compare(Document o1, Document o2) {
            return o1.getIssueDate().compareTo(o2.getIssueDate());
        }
    }

    /**
     * Get the SubmitStatusRequestRequest entity for E-Prior for a supplier.
     *
     * @param reference Intern reference of the document.
     * @return get the SubmitStatusRequestRequest entity
     */
    public SubmitStatusRequestRequest getStatusRequestParameter(Document reference) {
        // The request holds only the document id and the mapped type code. Supplier and customer
        // travel in the separate authorisation header.
        if (log.isDebugEnabled()) {
            log
                    .debug(new StringBuffer("Get the SubmitStatusRequestRequest"));
        }
        SubmitStatusRequestRequest submitStatusRequestRequest = new SubmitStatusRequestRequest();
        StatusRequestType statusRequestType = new StatusRequestType();

        DocumentReferenceRequestType documentReferenceRequestType = new DocumentReferenceRequestType();

        // Document id
        IDType iDType = new IDType();
        iDType.setValue(reference.getId());
        documentReferenceRequestType.setID(iDType);

        // Document type
        DocumentTypeCodeType documentTypeCodeType = new DocumentTypeCodeType();
        // The domain type is translated into the ePrior code. How unknown types are handled is
        // left to the CodeMapperDAO.
        documentTypeCodeType.setValue(ePriorCodeMapper.getCodeFromDomain(reference
                .getType()));
        documentReferenceRequestType.setDocumentTypeCode(documentTypeCodeType);

        // Document id & type
        statusRequestType.setDocumentReferenceRequest(documentReferenceRequestType);
        submitStatusRequestRequest.setStatusRequest(statusRequestType);

        if (log.isDebugEnabled()) {
            log.debug("exiting getStatusRequestParameter method");
        }

        return submitStatusRequestRequest;

    }

    /**
     * Get the Status Result From the webservice response.
     *
     * @param responseFromWS Response from the web service.
     * @param reference      The reference document to get.
     * @return Status Result From the webservice response.
     */
    public StatusResponse getStausResultFromResponse(SubmitStatusRequestResponse responseFromWS, Document reference) {
        // Always returns a StatusResponse. When the reply has no status, or its list does not hold
        // exactly one entry, the response comes back with neither referenced nor related set. Zero
        // entries and several entries are treated alike.
        if (log.isDebugEnabled()) {
            log.debug("getStausResultFromResponse");
        }

        StatusResponse statusResponse = new StatusResponse();
        StatusResponseType statusResponseType = responseFromWS.getStatusResponse();

        if (statusResponseType != null) {
            // get all document referenced

            List<DocumentReferenceResponseRelatedDocsType> responseList = statusResponseType
                    .getDocumentReferenceResponseRelatedDocs();

            // if exist, normally allways one result in the list
            if (responseList != null && responseList.size() == 1) {

                DocumentReferenceResponseRelatedDocsType documentReferenceResponseRelatedDocsType = responseList
                        .get(0);

                // add statusResponse get the referenced
                ArrayList<Document> referenceList = new ArrayList<Document>();
                // Headers are built with the querying supplier's id. The customer id and retrieved
                // value fall back to the request's values only when the reply leaves them null.
                Document document = getDocumentHeader(ePriorCodeMapper,
                        documentReferenceResponseRelatedDocsType
                                .getDocumentReferenceResponse(), reference
                                .getSupplierId());
                if (document.getCustomerId() == null) {
                    document.setCustomerId(reference.getCustomerId());
                }
                if (document.getRetrieved() == null) {
                    document.setRetrieved(reference.getRetrieved());
                }

                // The referenced list always holds exactly this one document.
                referenceList.add(document);
                statusResponse.setReferenced(referenceList);

                List<DocumentReferenceResponseType> relatedList = documentReferenceResponseRelatedDocsType
                        .getRelatedDocument();

                // add statusResponse get all related
                if (relatedList != null && relatedList.size() > 0) {
                    // Related documents keep the reply's order. Registration responses are dropped
                    // before grouping, so if every related document is one, the related list is
                    // set but empty. When the reply has no related documents, related is left
                    // unset.
                    ArrayList relatedResultList = new ArrayList();
                    for (DocumentReferenceResponseType documentReferenceResponseType : relatedList) {
                        Document documentRelated = getDocumentHeader(
                                ePriorCodeMapper, documentReferenceResponseType,
                                reference.getSupplierId());
                        if (documentRelated.getCustomerId() == null) {
                            documentRelated.setCustomerId(reference
                                    .getCustomerId());
                        }
                        if (documentRelated.getRetrieved() == null) {
                            documentRelated.setRetrieved(reference
                                    .getRetrieved());
                        }
                        // registration responses are not listed as related documents
                        if (!DocumentType.REGISTRATION_RESPONSE.equals(documentRelated.getType())) {
                            relatedResultList.add(documentRelated);
                        }
                    }
                    statusResponse.setRelated(buildRelatedList(relatedResultList));
                }
            }
        }
        if (statusResponse == null) {
            // oups not found status
            throw new EPCSBusinessException("message.epcs.base.error.business.001",
                    new Object[]{reference.getId()});
        }
        if (log.isDebugEnabled()) {
            log.debug("exiting getStausResultFromResponse method");
        }
        return statusResponse;
    }

    /**
     * Builds the list of related documents, regrouping the documents of the same type and it will consider all the documents as
     * attachments if they belong to <code>DocumentType.RELATED_DOCUMENT<code> type.
     *
     * @param realtedList list of documents containing the related documents information
     * @return the related list of <code>RangeArrayList</code> instances
     */
    private List buildRelatedList(List<Document> realtedList) {

        // Returns one RangeArrayList per document type, with each group's total equal to its size.
        // All RELATED_DOCUMENT entries come first as a single attachments group, followed by the
        // other types in order of first appearance. Example: types [A, RELATED, B, A] give
        // [[RELATED], [A, A], [B]].
        ArrayList<List> resultList = new ArrayList<List>();
        RangeArrayList attachmentList = new RangeArrayList();

        for (Document documentRelated : realtedList) {
            if (DocumentType.RELATED_DOCUMENT.equals(documentRelated.getType())) {
                attachmentList.add(documentRelated);
            }
        }
        attachmentList.setTotal(attachmentList.size());
        if (attachmentList.size() > 0) {
            resultList.add(attachmentList);
        }

        // Reset for every document so that a match found for an earlier document does not suppress
        // a new group.
        boolean add = true;

        for (Document documentRelated : realtedList) {

            if (!DocumentType.RELATED_DOCUMENT.equals(documentRelated.getType())) {

                add = true;

                // Groups are matched by the type of their first element, and every group holds at
                // least one element. The attachments group is never matched here because
                // RELATED_DOCUMENT entries are skipped in this loop. A document with a null type
                // throws a NullPointerException at the equals call.
                for (List listItem : resultList) {

                    if (documentRelated.getType().equals(((Document) listItem.get(0)).getType())) {
                        // there is already one item of this document kind
                        listItem.add(documentRelated);
                        ((RangeArrayList) listItem).setTotal(listItem.size());
                        // well this is not such a new item after all
                        add = false;
                    }
                }

                if (add) { // we couldn't find an existing type
                    RangeArrayList relatedItemList = new RangeArrayList();
                    relatedItemList.add(documentRelated);
                    relatedItemList.setTotal(relatedItemList.size());
                    resultList.add(relatedItemList);
                }
            }
        }

        return resultList;
    }
}
