package eu.europa.ec.ergonomics.taglib.search.support.transform.sql;

import eu.europa.ec.ergonomics.taglib.search.support.transform.SearchQueryTransformer;

public interface SearchQueryToSqlTransformer extends SearchQueryTransformer {

	/**
	 * Get the SQL criteria for use in a query.
	 *
	 * @return SQL criteria
	 */
	String getSql();

}
