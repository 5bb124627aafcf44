/*
 * Declares every named bind variable that the dynamic cache queries may use, each with its JDBC
 * type, and exposes a typed single-row lookup. The names here have to match the placeholders in
 * the CacheSQLConstants fragments, such as supplierId and :supplierId, or a fragment's value
 * cannot be bound.
 */
package eu.ec.digit.epcs.base.dao.cache.epcsdb;

import eu.ec.digit.epcs.base.dao.support.DynamicQuery;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;

import java.sql.Types;

import org.springframework.jdbc.core.SqlParameter;

public class CacheDataQuery extends DynamicQuery {

    /**
     * Parameters are registered once at construction, so a built query can bind any subset of
     * them. The date parameters issueDate, fromDate and toDate are declared as VARCHAR because the
     * SQL fragments convert them to DATE on the database side.
     */
    public CacheDataQuery() {
        super();
        declareParameter(new SqlParameter("supplierId", Types.VARCHAR));
        declareParameter(new SqlParameter("supplierName", Types.VARCHAR));
        declareParameter(new SqlParameter("supplierNameLike", Types.VARCHAR));
        declareParameter(new SqlParameter("customerId", Types.VARCHAR));
        declareParameter(new SqlParameter("customerIdLike", Types.VARCHAR));
        declareParameter(new SqlParameter("customerName", Types.VARCHAR));
        declareParameter(new SqlParameter("customerNameLike", Types.VARCHAR));
        declareParameter(new SqlParameter("id", Types.VARCHAR));
        declareParameter(new SqlParameter("idLike", Types.VARCHAR));
        declareParameter(new SqlParameter("documentType", Types.INTEGER));
        declareParameter(new SqlParameter("issueDate", Types.VARCHAR));
        declareParameter(new SqlParameter("status", Types.INTEGER));
        declareParameter(new SqlParameter("response", Types.INTEGER));
        declareParameter(new SqlParameter("parentId", Types.VARCHAR));
        declareParameter(new SqlParameter("parentIdLike", Types.VARCHAR));
        declareParameter(new SqlParameter("parentType", Types.INTEGER));
        declareParameter(new SqlParameter("retrieved", Types.INTEGER));
        declareParameter(new SqlParameter("fromDate", Types.VARCHAR));
        declareParameter(new SqlParameter("toDate", Types.VARCHAR));
        declareParameter(new SqlParameter("folder", Types.INTEGER));
        declareParameter(new SqlParameter("supplierDocList", Types.VARCHAR));
    }

    /**
     * Runs the query for the given criteria and casts the single result to QueryResponse. If the
     * returned object is of another type, the cast throws ClassCastException.
     */
    public QueryResponse find(CacheDataQueryCriteria cacheDataQueryCriteria) {

        return (QueryResponse) findObject(cacheDataQueryCriteria);
    }

}
