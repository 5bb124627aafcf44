/*
 * Declares the data-access contract for a cache of query responses. Callers store the results of a
 * submitted query with putObjects and read them back through a paged, filtered and ordered
 * findByCriteria call. Single entries are inserted, updated or deleted with a retrieved value, and
 * insert also takes a folder.
 */
package eu.ec.digit.epcs.base.dao.cache;

import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;
import eu.ec.digit.epcs.domain.model.query.SubmitQuery;

import java.util.List;

public interface CacheDAO {

    void putObjects(QueryParameters queryParameters, SubmitQuery submitQueryResponse);

    List<QueryResponse> findByCriteria(
            AuthorizationSignature signature, QueryParameters queryParameters, QueryResponse queryResponse,
            int pageIndex, int pageSize, String orderBy, boolean pendingEdn, boolean confirmedEdn, boolean updatedDocList, boolean
    hideResponse);

    void insert(QueryResponse qr, int retrieved, int folder);

	void update(QueryResponse qr, int retrieved);

	void delete(QueryResponse qr, int retrieved);

	/**
	 * Removes the rows of the supplier's folder that have this retrieved value.
	 */
	void deleteFolder(String supplierId, int retrieved, int folder);

}
