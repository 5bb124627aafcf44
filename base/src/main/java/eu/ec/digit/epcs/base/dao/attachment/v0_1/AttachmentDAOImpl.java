/*
 * Sends an invoice attachment to an attached-document web service. send builds a UBL
 * AttachedDocument naming the parent invoice, the attachment and both parties, with domain types
 * turned into codes by the ePriorCodeMapper bean. It then reads the whole content stream into
 * memory, wraps it as a DataHandler typed with the mapped file-type code, and submits request,
 * data and an authorisation header carrying the supplier and customer GLNs. Service faults and
 * read errors become EPCSProgrammingException.
 */
package eu.ec.digit.epcs.base.dao.attachment.v0_1;

import com.sun.xml.ws.util.ByteArrayDataSource;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;
import ec.schema.xsd.commonbasiccomponents_0.CustomerIDType;
import ec.schema.xsd.commonbasiccomponents_0.SupplierIDType;
import ec.services.wsdl.attacheddocument_0.AttachedDocumentPortType;
import ec.services.wsdl.attacheddocument_0.FaultResponse;
import ec.services.wsdl.attacheddocument_0.SubmitAttachedDocumentRequest;
import ec.services.wsdl.attacheddocument_0.SubmitAttachedDocumentResponse;

import eu.ec.digit.epcs.base.dao.attachment.AttachmentDAO;
import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.utils.conversion.Converter;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.activation.DataHandler;
import javax.xml.ws.Holder;

import oasis.names.specification.ubl.schema.xsd.attacheddocument_2.AttachedDocumentType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.AttachmentType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyNameType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentTypeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueDateType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.NameType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ParentDocumentIDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ParentDocumentTypeCodeType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class AttachmentDAOImpl implements AttachmentDAO {


	private final Log log = LogFactory.getLog(AttachmentDAOImpl.class); 

	/**
	 * Not injected by annotation, so setService must be called before send, or the submit call
	 * fails with a NullPointerException.
	 */
	private AttachedDocumentPortType service;

	
	public AttachedDocumentPortType getService() {
		return service;
	}


	public void setService(AttachedDocumentPortType service) {
		this.service = service;
	}


	/**
	 * Resolved by bean name; startup fails if it is missing. Used for the parent type code, the
	 * optional document type and the content type.
	 */
	@Autowired(required=true)
	@Qualifier("epcs.ePriorCodeMapper")
	private CodeMapperDAO ePriorCodeMapper = null;


	public void send(final AuthorizationSignature authorizationSignature, Attachment attachment, Invoice parentDocument){

		SubmitAttachedDocumentResponse responseFromWS = null;


		// prepare WS parameters
		SubmitAttachedDocumentRequest submitAttachmentRequest = new SubmitAttachedDocumentRequest(); 

		// UBL Attachment
		AttachedDocumentType attachedDocumentType = new AttachedDocumentType();

		// ParentDocumentID
		ParentDocumentIDType parentDocumentIDType = new ParentDocumentIDType();
		// The invoice name identifies the parent here and is also the first argument of both error
		// messages.
		parentDocumentIDType.setValue(parentDocument.getName());
		attachedDocumentType.setParentDocumentID(parentDocumentIDType);
		// ParentDocumentTypeCode, the parent is always a commercial invoice
		ParentDocumentTypeCodeType parentDocumentTypeCodeType = new ParentDocumentTypeCodeType();
		// Fixed code: the parent is always mapped from COMMERCIAL_INVOICE, whatever the invoice
		// holds.
		parentDocumentTypeCodeType.setValue(ePriorCodeMapper.getCodeFromDomain(DocumentType.COMMERCIAL_INVOICE));
		attachedDocumentType.setParentDocumentTypeCode(parentDocumentTypeCodeType);
		// ID
		IDType iDType = new IDType();
		// The attachment name becomes the document ID and the second argument of both error
		// messages.
		iDType.setValue(attachment.getAttachmentDetails().getName());
		attachedDocumentType.setID(iDType);
		// IssueDate
		IssueDateType issueDateType = new IssueDateType();
		issueDateType.setValue(Converter.convertToXmlGregorianCalDate(attachment.getAttachmentDetails().getIssueDate()));
		attachedDocumentType.setIssueDate(issueDateType);
		// SenderParty
		PartyType senderPartyType = new PartyType();
		PartyNameType senderPartyNameType = new PartyNameType();
		NameType senderNameType = new NameType();
		// Only party names go into the document body; the parties' GLNs travel in the
		// authorisation header instead.
		senderNameType.setValue(parentDocument.getSupplier().getName());
		senderPartyNameType.setName(senderNameType);
		senderPartyType.setPartyName(senderPartyNameType);
		attachedDocumentType.setSenderParty(senderPartyType);
		
		//ReceiverParty
		PartyType receiverPartyType = new PartyType();
		PartyNameType receiverPartyNameType = new PartyNameType();
		NameType receiverNameType = new NameType();
		receiverNameType.setValue(parentDocument.getCustomer().getName());
		receiverPartyNameType.setName(receiverNameType);
		receiverPartyType.setPartyName(receiverPartyNameType);
		attachedDocumentType.setReceiverParty(receiverPartyType);

		// Attachment
		AttachmentType attachmentType = new AttachmentType(); //UBL Attachment
		// Left empty: the binary content is passed to the service as the separate DataHandler
		// argument.
		attachedDocumentType.setAttachment(attachmentType);
		// DocumentType
		if (attachment.getAttachmentDetails().getType() != null){
			DocumentTypeType documentType = new DocumentTypeType(); // document type
			documentType.setValue(ePriorCodeMapper.getCodeFromDomain(attachment.getAttachmentDetails().getType()));
			attachedDocumentType.setDocumentType(documentType);
		}

		// add attached document to the WS request 
		submitAttachmentRequest.setAttachedDocument(attachedDocumentType);  

		try{

			ByteArrayOutputStream buffer = null;

			int i = 0;

			// read the whole attachment content into memory
			buffer = new ByteArrayOutputStream();

			int nRead;

			// Copies in 32 KiB chunks until read returns -1, writing only the nRead bytes actually
			// returned. A 70,000-byte file reads 32768, 32768, then 4464 bytes. The whole file
			// ends up in memory.
			byte[] data = new byte[32*1024];

			while ((nRead = attachment.getContent().read(data, 0, data.length)) != -1) {
				buffer.write(data, 0, nRead);
			}

			buffer.flush();

			// The second argument is the content type of the data, taken from the mapped file-type
			// code.
			ByteArrayDataSource byteArrayDataSource = new ByteArrayDataSource(buffer.toByteArray(), ePriorCodeMapper.getCodeFromDomain(attachment.getAttachmentDetails().getFileType()));

			DataHandler value = new DataHandler(byteArrayDataSource);

			// The header is wrapped in a JAX-WS Holder; the supplier GLN fills SupplierID and the
			// customer GLN fills CustomerID.
			responseFromWS = service.submitAttachedDocument(submitAttachmentRequest, value, getAuthorisationHeader(parentDocument.getSupplier().getGln(), parentDocument.getCustomer().getGln()));

			attachment.getContent().close();
			buffer.close();

		}catch(FaultResponse e){
			// A service fault and a read or transfer IOException map to distinct message keys,
			// each with the invoice and attachment names.
			throw new EPCSProgrammingException("message.epcs.base.error.programming.024", e, new Object[] { parentDocument.getName(), attachment.getAttachmentDetails().getName()});
		}catch(IOException e){
			throw new EPCSProgrammingException("message.epcs.base.error.programming.025", e, new Object[] { parentDocument.getName(), attachment.getAttachmentDetails().getName()});
		}finally{
			// Runs on success and on both failures; a failing close is only logged at debug level,
			// so it never replaces the exception being thrown.
			try {
				attachment.getContent().close();
			} catch (IOException e) {
				log.debug("could not close attachment content", e);
			}
		}

	}

	/*
	 * Builds the authorisation header for the given supplier and customer
	 */
	private Holder<AuthorisationHeaderType> getAuthorisationHeader(final String supplierId, final String customerId) {
		
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer("getAuthorisationHeader: SupplierId:").append(supplierId).append(" CustomerId:").append(customerId));
		}
		
		if (log.isDebugEnabled()) {
			log.debug("entering into getAuthorisationHeader method");
		}

		// Both ids are copied as given without any check, so a null GLN reaches the header as a
		// null value.
		AuthorisationHeaderType authorisationHeader = new AuthorisationHeaderType();
		SupplierIDType supplierIdType = new SupplierIDType();
		CustomerIDType customerIdType = new CustomerIDType();

		supplierIdType.setValue(supplierId);
		customerIdType.setValue(customerId);

		authorisationHeader.setSupplierID(supplierIdType);
		authorisationHeader.setCustomerID(customerIdType);

		
		// JAX-WS passes header parameters through a Holder so the generated port can read and
		// replace the value.
		Holder<AuthorisationHeaderType> result = new Holder<AuthorisationHeaderType>(authorisationHeader);

		if (log.isDebugEnabled()) {
			log.debug("exiting getAuthorisationHeader method");
		}

		return result;
	}
	
	
}
