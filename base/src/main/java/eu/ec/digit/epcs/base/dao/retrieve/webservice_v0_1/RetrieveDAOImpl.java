/*
 * Fetches a stored document through the retrieve web service and turns the reply into a Retrieve
 * object. read asks the injected JaxbHelper for the request and the authorisation header, sends
 * both through the port given to setService, and then takes one of three paths. Archive requests
 * return null, related documents are read from the SOAP response attachments, and every other type
 * is the marshalled XML of the response. The port must be set before read is called.
 */
package eu.ec.digit.epcs.base.dao.retrieve.webservice_v0_1;

import ec.services.wsdl.retrieverequest_0.FaultResponse;
import ec.services.wsdl.retrieverequest_0.RetrieveRequestPortType;
import ec.services.wsdl.retrieverequest_0.SubmitRetrieveRequestResponse;

import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.base.dao.retrieve.RetrieveDAO;
import eu.ec.digit.epcs.base.dao.retrieve.webservice_v0_1.helper.JaxbHelper;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.retrieve.Retrieve;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import java.io.IOException;
import java.util.Map;
import java.util.Map.Entry;

import javax.activation.DataHandler;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.MessageContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Retrieve other documents different than invoices and creditnotes
 * 
 * 
 *
 */
public class RetrieveDAOImpl implements RetrieveDAO {

	private final Log log = LogFactory.getLog(RetrieveDAOImpl.class);

	/**
	 * Spring injects this by qualifier; it builds the outgoing request and header and converts
	 * non-attachment replies.
	 */
	@Autowired(required = true)
	@Qualifier("epcs.ePriorRetrieveMapper")
	private JaxbHelper ePriorServiceMapper = null;

	/**
	 * Turns an attachment MIME type back into a domain AttachmentFileType.
	 */
	@Autowired(required = true)
	@Qualifier("epcs.ePriorCodeMapper")
	private CodeMapperDAO ePriorCodeMapper = null;

    /**
     * Not autowired, so it stays null until setService is called.
     */
    private RetrieveRequestPortType service;
    
	public RetrieveRequestPortType getService() {
		return service;
	}

	public void setService(RetrieveRequestPortType service) {
		this.service = service;
	}

	/**
	 * Retrieve a document
	 * 
	 * @param document
	 * @param archived
	 * @return Retrieve
	 */
	public Retrieve read(final Document document, final boolean archived) {
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer("read document - Id:").append(
					document.getId()).append(" Type:").append(
					document.getType().name()));
		}
		Retrieve retrieve = null;
		
		SubmitRetrieveRequestResponse responseFromWS = null;
	
		if (log.isTraceEnabled()) {
			log.trace("Supplier details gnlid: " + document.getSupplierId());
		}
		if (log.isTraceEnabled()) {
			log.trace("Customer details gnlid: " + document.getCustomerId());
		}
	
		try {
			responseFromWS = this.service.submitRetrieveRequest(ePriorServiceMapper
					.getRequest(document, archived),
					ePriorServiceMapper.getAuthorisationHeader(document.getSupplierId(),
										 document.getCustomerId()));
		} catch (FaultResponse e) {
			// A service fault is wrapped with the document id, type and cause, so callers never
			// see FaultResponse.
			throw new EPCSProgrammingException(
					"message.epcs.base.error.programming.012", new Object[] {
							document.getId(), document.getType(), e });
		}
		
		// No document is returned for archived requests
		if (archived) {
			// The web service is still called for archive requests; callers must expect null here.
			return null;
		}
		if (DocumentType.RELATED_DOCUMENT.equals(document.getType())) {
			retrieve = new Retrieve();
			// The port is cast to BindingProvider to reach the context of the call just made,
			// which holds the inbound attachments.
			Map<String, Object> messageContext = ((BindingProvider) service)
					.getResponseContext();
			Map<String, DataHandler> attachments = (Map<String, DataHandler>) messageContext
					.get(MessageContext.INBOUND_MESSAGE_ATTACHMENTS);
			if (attachments != null && !attachments.isEmpty()) {
				// Each entry overwrites the fields set by the one before, so only the last
				// attachment's data remains.
				for (Entry<String, DataHandler> entry : attachments.entrySet()) {
					DataHandler dh = entry.getValue();
					String mimeType = dh.getContentType().trim();
					// Parameters are cut off before the mapper lookup: "application/pdf;
					// charset=UTF-8" becomes "application/pdf".
					int index = mimeType.indexOf(";");
					if (index > -1) {
						mimeType = mimeType.substring(0, index).trim();
					}
					retrieve.setFileType((AttachmentFileType) this.ePriorCodeMapper
							.getDomainFromCode(mimeType));
					// The stored MIME type keeps the full header, parameters included.
					retrieve.setMimeType(dh.getContentType());
					try {
						retrieve.setContent(dh.getInputStream());
					} catch (IOException e) {
						throw new EPCSProgrammingException(
								"message.epcs.base.error.programming.016",
								new Object[] { document.getId(),
										document.getType(), e });
					}
				}
			}
		}else {
			retrieve = ePriorServiceMapper.getDocumentFromResponse(responseFromWS);
		}
		// With id "123" and file type xml the name is "123.xml". It is plain "123" when no
		// attachment set a type.
		StringBuffer fileName = new StringBuffer(document.getId());
		if (retrieve.getFileType() != null) {
			fileName.append(".").append(retrieve.getFileType());
		}
		retrieve.setFileName(fileName.toString());
		return retrieve;
	}
}
