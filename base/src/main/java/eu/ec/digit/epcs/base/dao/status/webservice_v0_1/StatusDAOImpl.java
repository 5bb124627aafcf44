package eu.ec.digit.epcs.base.dao.status.webservice_v0_1;

import ec.services.wsdl.statusrequest_0.FaultResponse;
import ec.services.wsdl.statusrequest_0.StatusRequestPortType;
import ec.services.wsdl.statusrequest_0.SubmitStatusRequestResponse;

import eu.ec.digit.epcs.base.dao.status.StatusDAO;
import eu.ec.digit.epcs.base.dao.status.webservice_v0_1.helper.JaxbHelper;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Fetches document status through the StatusRequest web service. The JaxbHelper builds the request
 * body and authorisation header and maps the reply back to domain objects.
 */
public class StatusDAOImpl implements StatusDAO {
    private final Log log = LogFactory.getLog(StatusDAOImpl.class);

    /**
     * The JaxbHelper instance.
     */
    @Autowired(required = true)
    @Qualifier(value = "epcs.ePriorStatusMapper")
    private JaxbHelper ePriorServiceMapper = null;

    /**
     * the service to get status.
     */
    private StatusRequestPortType service;

    /**
     * Return the service.
     *
     * @return the Service.
     */
    public StatusRequestPortType getService() {
        return service;
    }

    /**
     * Set the service to get status.
     *
     * @param service the service to set.
     */
    public void setService(StatusRequestPortType service) {
        this.service = service;
    }

    /**
     * Retrieve the status of a document.
     *
     * @param reference The document.
     * @return The document's status.
     */
    public StatusResponse getStatus(Document reference) {
        // The reference is used here before any other check, so a null document fails with a
        // NullPointerException before the service is called.
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("Query status - SupplierId:")
                    .append(reference.getSupplierId()).append(" Id:")
                    .append(reference.getId()));
        }

        StatusResponse result = null;

        // request
        SubmitStatusRequestResponse responseFromWS = null;
        // Call the web service
        if (log.isTraceEnabled()) {
            log.trace("Call QueryRequest web service.");
        }

        // Only a FaultResponse is wrapped: it becomes an EPCSProgrammingException carrying the
        // supplier id, the document id and the fault. Other runtime failures pass through
        // unchanged.
        try {
            // The body and the header both come from the same document. The body carries the id
            // and type, and the header carries the supplier and customer ids. The service is not
            // autowired, so setService must be called before the first query.
            responseFromWS = service
                    .submitStatusRequest(
                            ePriorServiceMapper
                                    .getStatusRequestParameter(reference),
                            ePriorServiceMapper.getAuthorisationHeader(reference
                                    .getSupplierId(), reference
                                    .getCustomerId()));
        } catch (FaultResponse e) {
            // If there is a SOAP error, we transform it into an application
            // exception
            throw new EPCSProgrammingException(
                    "message.epcs.base.error.programming.021",
                    new Object[]{reference.getSupplierId(),
                            reference.getId(), e});
        }
        // Mapping runs only after a successful call. The original reference supplies the supplier
        // id and fallback values for fields the reply omits.
        result = ePriorServiceMapper.getStausResultFromResponse(
                responseFromWS, reference);
        return result;
    }

}
