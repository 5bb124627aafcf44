/*
 * Holds mapping helpers shared by the query web service helpers. getAuthorisationHeader wraps
 * supplier and customer IDs into the header object that the service call takes. getDocumentHeader
 * converts one DocumentReferenceResponseType into a domain Document, looking up its type, status
 * and response codes through a CodeMapperDAO passed in by the caller.
 */
package eu.ec.digit.epcs.base.dao.query.webservice_v0_1.helper;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;
import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceResponseType;
import ec.schema.xsd.commonbasiccomponents_0.CustomerIDType;
import ec.schema.xsd.commonbasiccomponents_0.SupplierIDType;

import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.Response;
import eu.ec.digit.epcs.domain.model.type.Status;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Holder;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentStatusCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentTypeCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueDateType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ResponseCodeType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JaxbHelperBase {
	private final Log log = LogFactory.getLog(JaxbHelperBase.class);
	
	/**
	 * Null IDs are set as-is on the header types. The result is wrapped in a JAX-WS Holder, the
	 * type used for in/out header parameters.
	 */
	public Holder<AuthorisationHeaderType> getAuthorisationHeader(String supplierId, String customerId)  {

		if(log.isDebugEnabled()) {
			log.debug(new StringBuffer("getAuthorisationHeader: SupplierId:").append(supplierId).append(" CustomerId:").append(customerId));
		}
		if (log.isDebugEnabled()) {
			log.debug("entering into getAuthorisationHeader method");
		}		
		AuthorisationHeaderType authorisationHeader= new AuthorisationHeaderType();
		SupplierIDType supplierIdType= new SupplierIDType();
		CustomerIDType customerIdType= new CustomerIDType();
		supplierIdType.setValue(supplierId);
		customerIdType.setValue(customerId);
		authorisationHeader.setSupplierID(supplierIdType);
		authorisationHeader.setCustomerID(customerIdType);
		if (log.isDebugEnabled()) {
			log.debug("exiting getAuthorisationHeader method");
		}
		return new Holder<AuthorisationHeaderType>(authorisationHeader);
	}
	
	/**
	 * A null documentReferenceResponse gives an empty Document with no supplier ID set; otherwise
	 * each missing element gives a null field.
	 */
	public Document getDocumentHeader(CodeMapperDAO ePriorCodeMapper,DocumentReferenceResponseType documentReferenceResponse,String supplierId){
		
		if (log.isDebugEnabled()) {
			log.debug("entering into getDocumentHeader method");
		}
		
		Document reference = new Document();
		
			if(documentReferenceResponse != null){
					IDType idType = documentReferenceResponse.getID();
					reference.setId(idType == null ? null : idType.getValue());
					IssueDateType issueDateType = documentReferenceResponse.getIssueDate();
					if (issueDateType != null && issueDateType.getValue() != null) {
						XMLGregorianCalendar issueDate = issueDateType.getValue();
						// A new GregorianCalendar starts at the current time, and only the year,
						// month and day are overwritten, so the time of day comes from the moment
						// of the call and the XML value's time zone is not applied.
						GregorianCalendar gCalendar = new GregorianCalendar();
						gCalendar.set(Calendar.YEAR, issueDate.getYear());
						// XML months run from 1 to 12 while Calendar months run from 0 to 11; for
						// example, XML month 3 becomes Calendar value 2.
						gCalendar.set(Calendar.MONTH, issueDate.getMonth() - 1);
						gCalendar.set(Calendar.DAY_OF_MONTH, issueDate.getDay());
						reference.setIssueDate(gCalendar.getTime());
					}
					DocumentTypeCodeType documentTypeCodeType = 
						documentReferenceResponse.getDocumentTypeCode();
					reference.setType(documentTypeCodeType == null ? null : 
						((DocumentType) ePriorCodeMapper.getDomainFromCode(documentTypeCodeType.getValue())));
					
					DocumentStatusCodeType documentStatusCodeType =
						documentReferenceResponse.getDocumentStatusCode();
					
					reference.setStatus(documentStatusCodeType == null ? null: 
						((Status) ePriorCodeMapper.getDomainFromCode(documentStatusCodeType.getValue())));
					
					ResponseCodeType responseCodeType = documentReferenceResponse.getResponseCode();
					// The response code value is passed unchanged to getDomainResponse, without
					// the prefix stripping that JaxbHelper applies first.
					reference.setResponse(responseCodeType == null ? null : 
						((Response) ePriorCodeMapper.getDomainResponse(responseCodeType.getValue())));
					
					CustomerIDType customerIDType = documentReferenceResponse.getCustomerID();
					reference.setCustomerId(customerIDType == null ? null : customerIDType.getValue());
					
					reference.setSupplierId(supplierId);
			}
		
		if (log.isDebugEnabled()) {
			log.debug("exiting getDocumentHeader method");
		}

		return reference;
	}
}
