package telrivia.jdbc.object.dynamic;

import java.util.HashMap;
import java.util.Map;

import EDU.oswego.cs.dl.util.concurrent.SyncMap;
import EDU.oswego.cs.dl.util.concurrent.WriterPreferenceReadWriteLock;

/**
 * <code>DynamicSqlQueryFactory</code> is used to generate queries at runtime
 * including the effects of the {@link DynamicSqlParser} and keeps one
 * instance of the compiled query per context.
 * <p>
 * The compiled query is kept in a concurrent cache which is unbounded.
 * <p>
 * Concurrent caching provides minimum concurrent access overhead when the
 * query is already cached, which is the case unless you <em>always</em>
 * generate a new context.
 * 
 * @see telrivia.jdbc.object.dynamic.NonCachingDynamicSqlQueryFactory
 * 
 */
public class DynamicSqlQueryFactory extends NonCachingDynamicSqlQueryFactory {

	/**
	 * Keyed by the caller's raw context through its equals and hashCode. Entries are never
	 * removed, and a key map must not be changed after use.
	 */
	private final Map cache = new SyncMap(new HashMap(),
			new WriterPreferenceReadWriteLock());

	public DynamicSqlQuery getQuery(Map context) {
		// Check-then-put is not atomic. Two threads that miss together each build a query, and the
		// later put wins. A null context is a valid key in the HashMap.
		DynamicSqlQuery query = (DynamicSqlQuery) cache.get(context);
		if (query == null) {
			query = super.getQuery(context);
			cache.put(context, query);
		}
		return query;
	}

}
