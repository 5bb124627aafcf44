package eu.ec.digit.epcs.base.dao.view.webservice_v0_1.helper;

import ec.schema.xsd.commonaggregatecomponents_0.DocumentReferenceRequestType;
import ec.schema.xsd.viewrequest_0.ViewRequestType;
import ec.services.wsdl.viewrequest_0.SubmitViewRequestRequest;
import ec.services.wsdl.viewrequest_0.SubmitViewRequestResponse;

import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.base.dao.query.webservice_v0_1.helper.JaxbHelperBase;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.view.View;
import eu.ec.digit.epcs.utils.exception.EPCSBusinessException;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBElement;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.DocumentTypeCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.EmbeddedDocumentBinaryObjectType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * This JaxBhelper deals with the SubmitViewRequest web service.
 *
 */
public class JaxbHelper extends JaxbHelperBase
{
    // Get logger

    private final Log log = LogFactory.getLog(JaxbHelper.class);

    // ------------------------------------------------------------------------
    //
    // Operating attributes
    //
    // ------------------------------------------------------------------------
    /**
     * The code mapper for 'from epcs to ePrior code'.
     */
    @Autowired(required = true)
    @Qualifier("epcs.ePriorCodeMapper")
    private CodeMapperDAO ePriorCodeMapper = null;

    /**
     * Gets the request to retrieve document from ePrior via
     * SubmitViewRequest web service operation.
     *
     * @param documentName the document name to search.
     *
     * @param documentType the document type to find.
     *
     * @return the request for the web service.
     */
    public SubmitViewRequestRequest getRequest(String documentName, DocumentType documentType)
    {
        if (log.isDebugEnabled())
        {
            log.debug(new StringBuffer("Get the SubmitViewRequest request object to retrieve document: DocumentName:")
					.append(documentName).append(" DocumentType:").append(documentType.toString()));
        }

        // Build request
        ViewRequestType request = new ViewRequestType();
        // Get document reference
        DocumentReferenceRequestType documentReference = new DocumentReferenceRequestType();
        // Set document name
        IDType documentIdType = new IDType();
        // The document name is sent unchanged as the ID value.
        documentIdType.setValue(documentName);
        // Set document type code
        DocumentTypeCodeType documentTypeCodeType=new DocumentTypeCodeType();
        // The request carries the ePrior code that the code mapper returns for this document type,
        // not the enum name.
        documentTypeCodeType.setValue(this.ePriorCodeMapper.getCodeFromDomain(documentType));
        // Settings
        documentReference.setID(documentIdType);
        documentReference.setDocumentTypeCode(documentTypeCodeType);
        request.setDocumentReferenceRequest(documentReference);
        // Build the request
        SubmitViewRequestRequest serviceRequest =new SubmitViewRequestRequest();
        serviceRequest.setViewRequest(request);

        if (log.isDebugEnabled())
        {
            log.debug("exiting getRequest method");
        }
        // Return the SubmitViewRequest request
        return serviceRequest;
    }

    /**
     * Gets the document and/or metadata from the response received from ePrior.
     *
     * @param responseFromWS the web service response
     * 
     * @return the view retrieved
     */
    @SuppressWarnings("unchecked")
    public View getDocumentFromResponse(SubmitViewRequestResponse responseFromWS)
    {
        // responseFromWS must be non-null, because its content list is read without a check.
        View view=new View();
        
        if (log.isDebugEnabled())
        {
            log.debug("getDocumentFromResponse");
        }
        
        // Filter response to retrieve metadata
        if (responseFromWS.getContent() != null && responseFromWS.getContent().size()!=0)
        {
            // Only the first content entry is inspected, and any later entries are ignored. A
            // JAXBElement is treated as an embedded binary document; anything else is treated as
            // text.
            if (responseFromWS.getContent().get(0) instanceof JAXBElement)
            {
                JAXBElement o=(JAXBElement)responseFromWS.getContent().get(0);
                if (o==null)
                {
                    throw new EPCSBusinessException("message.epcs.base.error.business.010");
                }
                else
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Element retrieved from the 'Any' tag: "+o.getName());
                    }

                    Class retrievedClass=EmbeddedDocumentBinaryObjectType.class;
                    // Class.cast throws ClassCastException if the element value is not an
                    // EmbeddedDocumentBinaryObjectType. That exception is not turned into an EPCS
                    // exception.
                    Object documentObject=retrievedClass.cast(o.getValue());
                    EmbeddedDocumentBinaryObjectType embeddedDocumentBinaryObjectType=(EmbeddedDocumentBinaryObjectType)documentObject;
                    if (log.isDebugEnabled())
                    {
                        log.debug("Content mime code: "+embeddedDocumentBinaryObjectType.getMimeCode());
                        log.debug("Binary object length: "+embeddedDocumentBinaryObjectType.getValue().length);
                    }
                    // The mime code is mapped back to a domain value by the same code mapper that
                    // encodes document types in getRequest. The result must be an
                    // AttachmentFileType, or the cast throws.
                    view.setFileType((AttachmentFileType) this.ePriorCodeMapper.getDomainFromCode(embeddedDocumentBinaryObjectType.getMimeCode()));
                    // The binary value must be non-null, because ByteArrayInputStream rejects a
                    // null array.
                    view.setContent(new ByteArrayInputStream(embeddedDocumentBinaryObjectType.getValue()));
                }
            }
            else
            {
                // Plain content is returned as HTML text
                view.setFileType(AttachmentFileType.html);
                try
                {
                    // The entry's toString() text is encoded as UTF-8, so "<p>é</p>" becomes 9
                    // bytes, because é takes two.
                    view.setContent(new ByteArrayInputStream(responseFromWS.getContent().get(0).toString().getBytes("UTF-8")));
                }
                catch (UnsupportedEncodingException e)
                {
                    // Every Java platform must support UTF-8, so this branch is not expected to
                    // run.
                    throw new EPCSProgrammingException("message.epcs.base.error.programming.022",e);
                }
            }
            
            if (log.isDebugEnabled())
            {
                log.debug("exiting getDocumentFromResponse method");
            }
            
            // Return the view
            return view;
        }
        else
        {
            // A null or empty content list is a business error, unlike a service fault, which the
            // caller reports as a programming error.
            throw new EPCSBusinessException("message.epcs.base.error.business.011");
        }
    }




}
