/*
 * Builds CacheDataQuery instances from criteria and narrows the generic query to that type.
 */
package eu.ec.digit.epcs.base.dao.cache.epcsdb;

import telrivia.jdbc.object.dynamic.DynamicSqlQueryFactory;

public class CacheDataQueryFactory extends DynamicSqlQueryFactory {

    /**
     * Casts the inherited getQuery result. A factory set up to produce other query types would
     * throw ClassCastException here.
     */
    public CacheDataQuery getMDQuery(CacheDataQueryCriteria cacheDataQueryCriteria) {
        return (CacheDataQuery) getQuery(cacheDataQueryCriteria);
    }
}
