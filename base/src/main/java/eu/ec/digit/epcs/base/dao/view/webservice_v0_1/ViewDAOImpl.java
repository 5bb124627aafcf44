/*
 * Reads a document's view through the SubmitViewRequest web service port. The injected JaxbHelper
 * builds the request and authorisation header from the document reference and turns the response
 * into a View. The port has to be supplied through setService before read is called. A
 * FaultResponse from the service is rethrown as an EPCSProgrammingException, and the returned view
 * is named after the document id.
 */
package eu.ec.digit.epcs.base.dao.view.webservice_v0_1;

import ec.services.wsdl.viewrequest_0.FaultResponse;
import ec.services.wsdl.viewrequest_0.SubmitViewRequestResponse;
import ec.services.wsdl.viewrequest_0.ViewRequestPortType;

import eu.ec.digit.epcs.base.dao.view.ViewDAO;
import eu.ec.digit.epcs.base.dao.view.webservice_v0_1.helper.JaxbHelper;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.view.View;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Reads document views through the ePrior SubmitViewRequest web service.
 *
 */
public class ViewDAOImpl implements ViewDAO {

    // Get logger
    private final Log log = LogFactory.getLog(ViewDAOImpl.class);
    
  
    // ------------------------------------------------------------------------
    //
    // Operating attributes
    //
    // ------------------------------------------------------------------------
    /** the ePrior SubmitViewRequest web service */
    private ViewRequestPortType service;
    
    /** the ePrior response mapper */
    @Autowired(required = true)
    @Qualifier("epcs.ePriorViewMapper")
    private JaxbHelper ePriorServiceMapper = null;
    
    /**
     * Gets the service.
     *
     * @return the service
     */
    public ViewRequestPortType getService() {
        // Returns the port as last given to setService, or null if it was never set.
        return service;
    }
    
    /**
     * Sets the service.
     *
     * @param service the service to set
     */
    public void setService(ViewRequestPortType service) {
        this.service = service;
    }
    
    /* (non-Javadoc)
     * @see eu.ec.digit.epcs.base.dao.view.ViewDAO#read(eu.ec.digit.epcs.domain.model.Document)
     */
    public View read(Document reference) {
		// Building this message dereferences getType(), so a reference without a type fails here
		// only when debug logging is on.
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer("read document - Id:").append(
					reference.getId()).append(" Type:").append(
					reference.getType().name()));
		}
		// Stays null only if the call below throws, and in that case it is never read.
		SubmitViewRequestResponse responseFromWS = null;
		
		if (log.isTraceEnabled()) {
			log.trace("Call SubmitViewRequest web service.");
		}

		if (log.isTraceEnabled()) {
			log.trace("Supplier details gnlid: "
					+ reference.getSupplierId());
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Customer details gnlid: "
					+ reference.getCustomerId());
		}
		

		try {
			
			// The request carries the document id and its type code, and the header carries the
			// supplier and customer ids, so all four come from the same reference.
			responseFromWS = service.submitViewRequest(ePriorServiceMapper.getRequest(reference.getId(),reference.getType()), ePriorServiceMapper.getAuthorisationHeader(reference.getSupplierId(), reference.getCustomerId()));
		} catch (FaultResponse e) {
			// The message arguments are the id, the type and the original fault, in that order.
			throw new EPCSProgrammingException(
					"message.epcs.base.error.programming.020", new Object[] {reference.getId(),
							reference.getType(), e});
		}
		// filter result
		View readedDocument= ePriorServiceMapper.getDocumentFromResponse(responseFromWS);
		// The helper builds the View without a file name, so the document id is used as the name.
		readedDocument.setFileName(reference.getId());
		return readedDocument;
    	
    }
    
}
