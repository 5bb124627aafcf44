/*
 * Asks the platform's query web service for a supplier's documents: the JaxbHelper turns the
 * parameters into a request and a supplier-only authorisation header, the injected port sends
 * them, and the same helper turns the response into a list of QueryResponse. The port must be set
 * through setService before use. A fault from the service becomes an EPCSProgrammingException
 * naming the supplier and the folder.
 */
package eu.ec.digit.epcs.base.dao.query.webservice_v0_1;

import ec.services.wsdl.queryrequest_0.FaultResponse;
import ec.services.wsdl.queryrequest_0.QueryRequestPortType;
import ec.services.wsdl.queryrequest_0.SubmitQueryRequestResponse;
import eu.ec.digit.epcs.base.dao.query.QueryDAO;
import eu.ec.digit.epcs.base.dao.query.webservice_v0_1.helper.JaxbHelper;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class QueryDAOImpl implements QueryDAO {

	private final Log log = LogFactory.getLog(QueryDAOImpl.class);

	@Autowired(required = true)
	@Qualifier("epcs.ePriorQueryMapper")
	private JaxbHelper ePriorServiceMapper = null;

	/**
	 * Set through setService rather than autowired; getDocuments uses it with no null check.
	 */
	private QueryRequestPortType service;

	public QueryRequestPortType getService() {
		return service;
	}

	public void setService(QueryRequestPortType service) {
		this.service = service;
	}

	/**
	 * The request names only the supplier in its authorisation header: the customers are what
	 * the query finds.
	 */
	public List<QueryResponse> getDocuments(final QueryParameters queryParameters) {
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer("getDocuments - Supplier:").append(queryParameters.getSupplierId())
				.append(" Folder:").append(queryParameters.getFolder()));
		}
		SubmitQueryRequestResponse responseFromWS = null;
		try {
			// Inside the helper, the folder decides whether the supplier is matched as receiver
			// (INBOX) or sender (any other folder) of the documents.
			responseFromWS = service.submitQueryRequest(
					ePriorServiceMapper.getQueryRequestParameter(queryParameters),
					ePriorServiceMapper.getAuthorisationHeader(queryParameters.getSupplierId(), null));
		} catch (FaultResponse e) {
			// The fault goes into the message arguments after the supplier id and folder.
			throw new EPCSProgrammingException(
					"message.epcs.base.error.programming.022", new Object[] {
							queryParameters.getSupplierId(), queryParameters.getFolder(), e });
		}
		// The list holds one entry per document whose type code is present and not excluded, and
		// is empty rather than null when the response lists nothing.
		return ePriorServiceMapper.getOpenObjectFromResponse(responseFromWS, queryParameters);
	}

}
