/*
 * Converts between the domain Document and the generated retrieve-service types. getRequest wraps
 * the document id, its mapped type code and the archived flag into a SubmitRetrieveRequestRequest.
 * getDocumentFromResponse marshals a whole response to XML and returns it as the content of a
 * Retrieve. Both methods rely on the injected code mapper.
 */
package eu.ec.digit.epcs.base.dao.retrieve.webservice_v0_1.helper;

import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceRequestType;
import ec.schema.xsd.commonbasiccomponents_0.RetrieveIndicatorType;
import ec.schema.xsd.retrieverequest_0.RetrieveRequestType;
import ec.services.wsdl.retrieverequest_0.SubmitRetrieveRequestRequest;
import ec.services.wsdl.retrieverequest_0.SubmitRetrieveRequestResponse;

import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.base.dao.query.webservice_v0_1.helper.JaxbHelperBase;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.retrieve.Retrieve;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentTypeCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Transform domain Object into the corresponding JAXB menber
 * 
 *
 *
 */
public class JaxbHelper extends JaxbHelperBase {

	private final Log log = LogFactory.getLog(JaxbHelper.class);

	/**
	 * Used both ways: domain type to external code for requests, and xml file type to MIME type
	 * for responses.
	 */
	@Autowired(required = true)
	@Qualifier("epcs.ePriorCodeMapper")
	private CodeMapperDAO ePriorCodeMapper = null;

	/**
	 * Create the SOAP service request to retrieve a document in ePrior database
	 * 
	 * @param document
	 * @param archived
	 * @return SubmitRetrieveRequestRequest
	 */
	public SubmitRetrieveRequestRequest getRequest(final Document document,
			final boolean archived) {
		if (log.isDebugEnabled()) {
			log
					.debug(new StringBuffer(
							"Get the SubmitRetrieveRequest request object to retrieve document: Id:")
							.append(document.getId()).append(" DocumentType:")
							.append(document.getType()));
		}
		final RetrieveRequestType request = new RetrieveRequestType();

		final DocumentReferenceRequestType documentReference = new DocumentReferenceRequestType();
		final IDType documentIdType = new IDType();
		documentIdType.setValue(document.getId());
		final DocumentTypeCodeType documentTypeCodeType = new DocumentTypeCodeType();
		// The service expects the external type code, not the domain enum, so the type goes
		// through the mapper.
		documentTypeCodeType.setValue(this.ePriorCodeMapper
				.getCodeFromDomain(document.getType()));

		documentReference.setID(documentIdType);
		documentReference.setDocumentTypeCode(documentTypeCodeType);

		request.setDocumentReferenceRequest(documentReference);

		final RetrieveIndicatorType retrieveIndicator = new RetrieveIndicatorType();
		// true marks an archive request, for which RetrieveDAOImpl then returns no content.
		retrieveIndicator.setValue(archived);
		request.setRetrieveIndicator(retrieveIndicator);

		SubmitRetrieveRequestRequest serviceRequest = new SubmitRetrieveRequestRequest();
		serviceRequest.setRetrieveRequest(request);

		if (log.isDebugEnabled()) {
			log.debug("exiting getRequest method");
		}
		return serviceRequest;
	}
	
	/**
	 * Create the Retrieve from service response
	 * 
	 * @param responseFromWS
	 * @return Retrieve
	 */
	public Retrieve getDocumentFromResponse(
			final SubmitRetrieveRequestResponse responseFromWS) {
		Retrieve retrieve = new Retrieve();
		if (log.isDebugEnabled()) {
			log.debug("getDocumentFromResponse");
		}
		final ByteArrayOutputStream resultStream = new ByteArrayOutputStream();
		JAXBContext context;
		try {
			// The context knows only the response class, so the whole response object, wrapper
			// included, becomes the XML content.
			context = JAXBContext.newInstance(
					SubmitRetrieveRequestResponse.class);
			Marshaller marshaller = context.createMarshaller();
			marshaller.marshal(responseFromWS, resultStream);
		} catch (JAXBException jbEx) {
			// Marshalling failures are rethrown unchecked with no message arguments.
			throw new EPCSProgrammingException(
					"message.epcs.base.error.programming.004", jbEx, new Object[]{});
		}
		// The full XML stays in memory; the stream reads a copy of the buffered bytes.
		retrieve.setContent(new ByteArrayInputStream(resultStream.toByteArray()));
		retrieve.setFileType(AttachmentFileType.xml);
		// The MIME type comes from the code mapper rather than from any header, because this
		// content is always the marshalled XML.
		retrieve.setMimeType(this.ePriorCodeMapper
				.getCodeFromDomain(AttachmentFileType.xml));
		return retrieve;
	}
}
