/*
 * Builds the JAXB request for a document query web service and turns its response into domain
 * objects. getQueryRequestParameter maps QueryParameters into a SubmitQueryRequestRequest. The
 * request carries a retrieved flag, an optional date period, and the supplier as receiver or
 * sender party. Responses are read by one of two methods: getObjectFromResponse fills parallel
 * arrays in a SubmitQuery, while getOpenObjectFromResponse builds one QueryResponse per kept
 * entry. Both drop entries that compareDocType rejects, map codes through the injected
 * ePriorCodeMapper, strip a prefix from response codes with getResponseCode and read only the
 * first parent document of each entry.
 */
package eu.ec.digit.epcs.base.dao.query.webservice_v0_1.helper;

import ec.schema.xsd.commonaggregatecomponents_0.DocumentReceiverParty;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseParentDocsType;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseType;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentSenderParty;
import ec.schema.xsd.commonbasiccomponents_0.CustomerIDType;
import ec.schema.xsd.commonbasiccomponents_0.RetrievedDocumentsIndicatorType;
import ec.schema.xsd.queryrequest_0.QueryRequestType;
import ec.schema.xsd.queryresponse_0.QueryResponseType;
import ec.services.wsdl.queryrequest_0.SubmitQueryRequestRequest;
import ec.services.wsdl.queryrequest_0.SubmitQueryRequestResponse;

import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;
import eu.ec.digit.epcs.domain.model.query.SubmitQuery;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.FolderType;
import eu.ec.digit.epcs.domain.model.type.Response;
import eu.ec.digit.epcs.domain.model.type.Status;
import eu.ec.digit.epcs.utils.conversion.Converter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PeriodType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentStatusCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentTypeCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.EndDateType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.EndpointIDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueDateType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ResponseCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.StartDateType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class JaxbHelper extends JaxbHelperBase {
	
	/**
	 * Shared by all instances and threads; SimpleDateFormat is not thread-safe, so every use below
	 * formats inside a synchronized block on this object.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	private final Log log = LogFactory.getLog(JaxbHelper.class);	

	/**
	 * Spring injects the mapper bean with this qualifier, and required=true makes context startup
	 * fail if it is absent. It turns wire codes into DocumentType, Status and Response domain
	 * values.
	 */
	@Autowired(required = true)
	@Qualifier("epcs.ePriorCodeMapper")
	private CodeMapperDAO ePriorCodeMapper = null;	
	
	/**
	 * Builds a request from the user's filter; only the supplier ID, folder, retrieved flag and
	 * the two optional dates are read.
	 */
	public SubmitQueryRequestRequest getQueryRequestParameter(QueryParameters queryParameters)  {
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer("Get the SubmitQueryRequestRequest"));
		}

		SubmitQueryRequestRequest submitQueryRequestRequest = new SubmitQueryRequestRequest();
		QueryRequestType queryRequestType = new QueryRequestType();

		RetrievedDocumentsIndicatorType retrievedDocumentsIndicatorType = new RetrievedDocumentsIndicatorType();
		retrievedDocumentsIndicatorType.setValue(queryParameters.getRetrieved());
		queryRequestType.setRetrievedDocumentsIndicator(retrievedDocumentsIndicatorType);

		PeriodType periodType = new PeriodType();

		if (queryParameters.getFromDate() != null) {
			//Date
			StartDateType startDateType = new StartDateType();
			startDateType.setValue(Converter.convertToXmlGregorianCalDate(queryParameters.getFromDate()));
			periodType.setStartDate(startDateType);
		}
		if (queryParameters.getToDate() != null) {
			//Date
			EndDateType endDateType = new EndDateType();
			endDateType.setValue(Converter.convertToXmlGregorianCalDate(queryParameters.getToDate()));
			periodType.setEndDate(endDateType);
		}
		
		// The period is always attached, even when both dates are null, in which case it is sent
		// empty.
		queryRequestType.setPeriod(periodType);

		// Only INBOX puts the supplier in the receiver party; every other folder, including a null
		// folder, puts it in the sender party.
		if (FolderType.INBOX.equals(queryParameters.getFolder())) {
			DocumentReceiverParty documentReceiverParty = new DocumentReceiverParty();
			EndpointIDType endpointIDType = new EndpointIDType();
			endpointIDType.setValue(queryParameters.getSupplierId());
			documentReceiverParty.setEndpointID(endpointIDType);
			queryRequestType.getDocumentReceiverParty().add(documentReceiverParty);
		} else {
			DocumentSenderParty documentSenderParty = new DocumentSenderParty();
			EndpointIDType endpointIDType = new EndpointIDType();
			endpointIDType.setValue(queryParameters.getSupplierId());
			documentSenderParty.setEndpointID(endpointIDType);
			queryRequestType.getDocumentSenderParty().add(documentSenderParty);
			
		}
		submitQueryRequestRequest.setQueryRequest(queryRequestType);
		if (log.isDebugEnabled()) {
			log.debug("exiting getQueryRequestParameter method");
		}
		return submitQueryRequestRequest;
	}
	
	
/**
 * Returns null when the response has no QueryResponse or its entry list is null. Otherwise it does
 * two passes over the list: the first counts the kept entries, and the second fills the slots of
 * the SubmitQuery built with that count.
 */
public SubmitQuery getObjectFromResponse(SubmitQueryRequestResponse responseFromWS, QueryParameters queryParameters) {
	    
	    if (log.isDebugEnabled()) {
		log.debug("getObjectFromResponse");
	    }
	    SubmitQuery tabObj = null;
	    // Maps the Boolean to an int: TRUE gives 1, while FALSE and null both give 0.
	    int retrieved = (new Boolean(true).equals(queryParameters.getRetrieved())) ? 1 : 0;
	    QueryResponseType queryResponseType = responseFromWS.getQueryResponse();

	    if (queryResponseType != null) {
		List<DocumentReferenceResponseParentDocsType> responseList =
			queryResponseType.getDocumentReferenceResponseParentDocs();
		if (responseList != null) {
		    int counterList=0 ;
		    for(DocumentReferenceResponseParentDocsType currentDocumentTimeline : responseList){
			// An entry is counted only if it has a type code, that code maps to a DocumentType,
			// and compareDocType accepts it.
			DocumentType epriorDocumentTypeCode = 
			    currentDocumentTimeline.getDocumentReferenceResponse().getDocumentTypeCode() == null ? null :
			    (DocumentType) this.ePriorCodeMapper.getDomainFromCode(currentDocumentTimeline.getDocumentReferenceResponse().getDocumentTypeCode().getValue());
				
			if ((currentDocumentTimeline.getDocumentReferenceResponse().getDocumentTypeCode() != null) &&
				(epriorDocumentTypeCode != null)) {
			   String docType = currentDocumentTimeline.getDocumentReferenceResponse().getDocumentTypeCode().getValue();
			   if(compareDocType(docType)){
				++counterList;
			   }
			}
		    }
		    // The count from the first pass is handed to the constructor before any slot is
		    // written through the getArrObj arrays.
		    tabObj = new SubmitQuery(counterList);
		    tabObj.setSupplierId(queryParameters.getSupplierId());
		    tabObj.setSupplierName(queryParameters.getSupplierName());
		    tabObj.setRetrieved(retrieved);
		    int counter=0;
		    for(DocumentReferenceResponseParentDocsType currentDocumentTimeline : responseList){
			    
			DocumentReferenceResponseType documentReference = 
				currentDocumentTimeline.getDocumentReferenceResponse();
			DocumentTypeCodeType documentTypeCodeType = 
				documentReference.getDocumentTypeCode();
			DocumentType epriorDocumentTypeCode = documentTypeCodeType == null ? null :
				(DocumentType) ePriorCodeMapper.getDomainFromCode(documentTypeCodeType.getValue());
			// Besides the first-pass conditions, the entry must also carry a non-null customer ID
			// value to be written.
			if ((documentTypeCodeType != null) && (epriorDocumentTypeCode != null)
				&& (compareDocType(documentTypeCodeType.getValue())) 
				&& (documentReference.getCustomerID() != null)
				&& (documentReference.getCustomerID().getValue() != null)) {
			    // The counter advances only for written entries, so kept entries occupy
			    // consecutive slots in response order.
			    tabObj.getArrObjDocType()[counter]=epriorDocumentTypeCode.getCode();
			    CustomerIDType customerIDType = documentReference.getCustomerID();
			    if (customerIDType != null) {
				    tabObj.getArrObjCustomerId()[counter]=customerIDType.getValue();
			    }
			    IDType idType = documentReference.getID();
			    if (idType != null) {
				tabObj.getArrObjId()[counter]=idType.getValue();
			    }
			    IssueDateType issueDateType = documentReference.getIssueDate();
			    if (issueDateType != null) {
				    // Starts at the current time, so an IssueDate element whose value is null is
				    // reported as today's date.
				    GregorianCalendar calOpenDate = new GregorianCalendar();
				XMLGregorianCalendar originatorDocumentOpenDate = null;
				if(issueDateType.getValue() != null){
				    originatorDocumentOpenDate = issueDateType.getValue();
				}
				if (originatorDocumentOpenDate != null) {
				    calOpenDate = originatorDocumentOpenDate.toGregorianCalendar();
				}
				// Locks the shared static formatter; the result is a yyyy-MM-dd string in the
				// default time zone of the converted calendar.
				synchronized (dateFormat) {
				    tabObj.getArrObjIssueDate()[counter]=dateFormat.format(calOpenDate.getTime());
				}
			    }
			    DocumentStatusCodeType documentStatusCodeType = documentReference.getDocumentStatusCode();
			    if (documentStatusCodeType != null) {
				Status status = (Status) this.ePriorCodeMapper.getDomainFromCode(documentStatusCodeType.getValue());
				if (status != null) {
				    tabObj.getArrObjStatus()[counter]=status.getCode();
				}
			    }
			    ResponseCodeType responseCodeType = documentReference.getResponseCode();
			    if (responseCodeType != null) {
				
				// Stored as the string after the first colon. A value with nothing after the
				// colon, or an empty value, leaves the slot null.
				tabObj.getArrObjResponse()[counter]=getResponseCode(responseCodeType.getValue());
			    }
			    List<DocumentReferenceResponseType> parentList =
				    currentDocumentTimeline.getParentDocument();
			   
			    // Only the first parent document is used; the rest of the list is ignored.
			    if (parentList != null && parentList.size() > 0) {
				DocumentReferenceResponseType parent = parentList.get(0);
				if (parent != null) {
				    idType = parent.getID();
				    if (idType != null) {
					tabObj.getArrObjParentId()[counter]=idType.getValue();
				    }
				    documentTypeCodeType = parent.getDocumentTypeCode();
				    if (documentTypeCodeType != null) {
					DocumentType parentType = (DocumentType) this.ePriorCodeMapper.getDomainFromCode(documentTypeCodeType.getValue());
					if (parentType != null) {
					    tabObj.getArrObjParentType()[counter]=parentType.getCode();
					}
				    }
				}
			    }
			    
			    counter += 1;
			}
		    }
		}
	    }

	    if (log.isDebugEnabled()) {
		log.debug("exiting getObjectFromResponse method");
	    }
	    return tabObj;
	}
	 
	 
	 /**
	  * Unlike getObjectFromResponse, this returns an empty list rather than null when there is
	  * nothing to read. It does not require the type code to map or a customer ID to be present.
	  */
	 public List<QueryResponse> getOpenObjectFromResponse(SubmitQueryRequestResponse responseFromWS, QueryParameters queryParameters) {
			
			if (log.isDebugEnabled()) {
				log.debug("getObjectFromResponse");
			}
			List<QueryResponse> queryResponseList = new ArrayList<QueryResponse>();
			
			int retrieved = (new Boolean(true).equals(queryParameters.getRetrieved())) ? 1 : 0;
			QueryResponseType queryResponseType = responseFromWS.getQueryResponse();
			
			if (queryResponseType != null) {
			    List<DocumentReferenceResponseParentDocsType> responseList =
				    queryResponseType.getDocumentReferenceResponseParentDocs();
			    if (responseList != null) {
			    for(DocumentReferenceResponseParentDocsType currentDocumentTimeline : responseList){
				    // A QueryResponse with an empty reference and parent Document is built for
				    // every entry, but it is added to the list only if the type filter passes.
				    QueryResponse queryResponse = new QueryResponse();
				    Document reference = new Document();
				    queryResponse.setReference(reference);
				    Document parentDoc = new Document();
				    queryResponse.setParent(parentDoc);
				    queryResponse.getReference().setSupplierId(queryParameters.getSupplierId());
				    queryResponse.getReference().setSupplierName(queryParameters.getSupplierName());
				    queryResponse.getReference().setRetrieved(queryParameters.getRetrieved());
				    
				    DocumentReferenceResponseType documentReference = 
					    currentDocumentTimeline.getDocumentReferenceResponse();
				    DocumentTypeCodeType documentTypeCodeType = 
					    documentReference.getDocumentTypeCode();
		    	
				    // Entries without a type code are skipped. A code that compareDocType accepts
				    // but the mapper does not know yields a null type on the reference.
				    if ((documentTypeCodeType != null) && (compareDocType(documentTypeCodeType.getValue()))) {
					queryResponse.getReference().setType(((DocumentType) this.ePriorCodeMapper.getDomainFromCode(documentTypeCodeType.getValue())));
					CustomerIDType customerIDType = documentReference.getCustomerID();
					if (customerIDType != null) {
					    queryResponse.getReference().setCustomerId(customerIDType.getValue());
					}
					IDType idType = documentReference.getID();
					if (idType != null) {
					    queryResponse.getReference().setId(idType.getValue());
					}
					IssueDateType issueDateType = documentReference.getIssueDate();
					if (issueDateType != null) {
					    // As in getObjectFromResponse, a present IssueDate with a null value falls
					    // back to the current time.
					    GregorianCalendar calOpenDate = new GregorianCalendar();
					XMLGregorianCalendar originatorDocumentOpenDate = null;
					if(issueDateType.getValue() != null){
					    originatorDocumentOpenDate = issueDateType.getValue();
					}
					if (originatorDocumentOpenDate != null) {
					    calOpenDate = originatorDocumentOpenDate.toGregorianCalendar();
					}
					queryResponse.getReference().setIssueDate(calOpenDate.getTime());
					}
					DocumentStatusCodeType documentStatusCodeType = documentReference.getDocumentStatusCode();
					if (documentStatusCodeType != null) {
					    queryResponse.getReference().setStatus((Status) this.ePriorCodeMapper.getDomainFromCode(documentStatusCodeType.getValue()));
					}
					ResponseCodeType responseCodeType = documentReference.getResponseCode();
					if (responseCodeType != null) {
					    // The prefix-stripped code is mapped to a domain Response here, whereas
					    // getObjectFromResponse stores the bare string.
					    queryResponse.getReference().setResponse((Response) this.ePriorCodeMapper.getDomainResponse(getResponseCode(responseCodeType.getValue())));
					}
					
					List<DocumentReferenceResponseType> parentList =
						currentDocumentTimeline.getParentDocument();
				    
					if (parentList != null && parentList.size() > 0) {
					    DocumentReferenceResponseType parent = parentList.get(0);
					    if (parent != null) {
						idType = parent.getID();
						if (idType != null) {
						    queryResponse.getParent().setId(idType.getValue());
						}
						documentTypeCodeType = parent.getDocumentTypeCode();
						if (documentTypeCodeType != null) {
						    queryResponse.getParent().setType(((DocumentType) this.ePriorCodeMapper.getDomainFromCode(documentTypeCodeType.getValue())));
						}
					    }
					}
					queryResponseList.add(queryResponse);
				    }
				}
			    }
			}

			if (log.isDebugEnabled()) {
			    log.debug("exiting getObjectFromResponse method");
			}
			return queryResponseList;
		    }

	 /**
	  * Returns the text after the first colon, or the whole value if there is no colon; null input
	  * gives null. For example, "ns:AB" gives "AB", "AB" gives "AB", and "ns:" or "" gives null.
	  */
	 private String getResponseCode(String responseCodeType){
		    String responseCode = null;
		    if(responseCodeType != null){
		    	int idx = responseCodeType.indexOf(":");
		    	if(idx > -1){
		    		if(idx+1 < responseCodeType.length()){
		    			responseCode = responseCodeType.substring(idx+1);
		    		}else{
		    			responseCode = null;
		    		}
		    	}else{
		    		responseCode = responseCodeType;
		    	}
		    }
		    if("".equals(responseCode)){
		    	responseCode = null;
		    }
		    return responseCode;
		}

	 // Document type codes 21, 22, 251, 23 and 301 are excluded from query results
	 private boolean compareDocType(String docTypeCode){
		 // A null code matches none of the literals, so compareDocType returns true for null;
		 // callers check for a null type code before calling it.
		 if(!"21".equals(docTypeCode) && !"22".equals(docTypeCode) && !"251".equals(docTypeCode)){
			 if(!"23".equals(docTypeCode)){
				 if(!"301".equals(docTypeCode)){
				 return true;
				}
			 }
		 }
		return false;
	 }
	
}
