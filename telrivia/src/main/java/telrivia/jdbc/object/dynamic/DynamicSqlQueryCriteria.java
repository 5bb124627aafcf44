package telrivia.jdbc.object.dynamic;

import java.util.Map;

import telrivia.jdbc.object.namedParameter.NamedParameterSqlQueryCriteria;

/**
 * Interface used for passing context to
 * {@link telrivia.jdbc.object.dynamic.NonCachingDynamicSqlQueryFactory#getQuery(DynamicSqlQueryCriteria)}
 * or
 * {@link telrivia.jdbc.object.dynamic.DynamicSqlQueryFactory#getQuery(DynamicSqlQueryCriteria)}
 * in a type-safe fashion.
 * <p>
 * Using this allows you to identify different versions of a query based on the
 * criteria when you intend to apply the query to a parametric WHERE clause.
 * <p>
 * The key aspects of the dynamic SQL generation need to be handled by a SQL
 * parser dependent implementation of this criteria object.
 * 
 */
public interface DynamicSqlQueryCriteria extends NamedParameterSqlQueryCriteria {

	/**
	 * Passed straight to getQuery(Map). With the caching factory this map is the cache key, so
	 * equal criteria should return equal maps.
	 */
	Map getContext();

}
