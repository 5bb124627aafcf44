package eu.ec.digit.epcs.base.dao.query;

import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;

import java.util.List;

/**
 * Asks the document exchange platform which documents a supplier has in a folder.
 */
public interface QueryDAO {

    /**
     * The documents received (INBOX) or sent (any other folder) by the supplier of the
     * parameters, within their period.
     */
    List<QueryResponse> getDocuments(QueryParameters queryParameters);

}
