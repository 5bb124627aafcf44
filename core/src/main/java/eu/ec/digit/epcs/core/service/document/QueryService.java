/*
 * Declares one paged, sorted read of query responses for an authorization signature, given query
 * parameters, a response template, row bounds, sort property and direction.
 */
package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;

import java.util.List;

public interface QueryService {

  List<QueryResponse> read(AuthorizationSignature authorizationSignature, QueryParameters queryParameters,
          QueryResponse responseParameters, int rowStart, int rowEnd, String theSortProperty, boolean ascending,
          boolean optionalCriteria);
}
