/*
 * Spring service that answers a paged document query in two steps within one transaction: it first
 * refreshes the cached documents from the platform through the query handler, then reads the
 * requested rows from the cache.
 */
package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.core.service.document.query.QueryHandler;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("epcs.QueryService")
public class QueryServiceImpl implements QueryService {

	/**
	 * Required; both steps of read go through this handler.
	 */
	@Autowired(required = true)
	@Qualifier("epcs.QueryHandler")
	private QueryHandler queryHandler;

	/**
	 * The cache is refreshed from the platform first, then one page of it is read.
	 */
	@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
	public List<QueryResponse> read(AuthorizationSignature authorizationSignature, QueryParameters queryParameters,
			QueryResponse responseParameters, int rowStart, int rowEnd, String theSortProperty, boolean ascending,
			boolean optionalCriteria) {
		// The transaction is not read-only so the refresh can write, and find then sees the
		// refreshed rows inside the same transaction.
		this.queryHandler.refresh(authorizationSignature, queryParameters);
		return this.queryHandler.find(authorizationSignature, queryParameters, responseParameters, rowStart, rowEnd,
			theSortProperty, ascending, optionalCriteria);
	}
}
