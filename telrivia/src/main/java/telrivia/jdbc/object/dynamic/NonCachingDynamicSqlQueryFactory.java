package telrivia.jdbc.object.dynamic;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContextException;

/**
 * <code>DynamicSqlQueryFactory</code> is used to generate queries with at
 * runtime including the effects of the {@link DynamicSqlParser} but <em>does
 * not</em> do any resource caching whatsoever.
 * <p>
 * You should use this class only when you <em>always</em> generate a new context
 * otherwise use {@link DynamicSqlQueryFactoryBean} with
 * {@link DynamicSqlQueryFactory} directly. Unfortunately, it is difficult to
 * automatically determine whether caching will help because,
 * conceptually, different contexts may map to the same queries even if Map
 * equality is not directly implemented unless you can guarantee that your
 * contexts are always obtained from a cache such as, for example, objects read
 * from a database. Hence the separation of the non-caching
 * DynamicSqlQueryFactory from the caching {@link DynamicSqlQueryFactory}.
 * <p>
 * First you need to inject a query bean (who's scope should be prototype to
 * avoid running into difficulty with simultaneous access over multiple threads)
 * and, if applicable, a map of common element in the context, by which this
 * factory can obtain fresh instances of the query. Then each query is simply
 * obtained by calling the {@link NonCachingDynamicSqlQueryFactory#getQuery} method with
 * the appropriate context. The context must contain parameters used for sql
 * parsing purposes only.
 * 
 */
public class NonCachingDynamicSqlQueryFactory implements BeanFactoryAware,
		InitializingBean {

	/**
	 * Injected by the container before afterPropertiesSet runs.
	 */
	private BeanFactory beanFactory;
	private String queryBeanName;
	private Map commonContext;

	public void setBeanFactory(BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}

	/**
	 * @param queryBeanName
	 *            name of query bean definition from which to obtain queries
	 */
	public void setQueryBeanName(String queryBeanName) {
		this.queryBeanName = queryBeanName;
	}

	/**
	 * @param commonContext
	 *            common variables in the context of all queries to be
	 *            generated, such as owner indirection.
	 */
	public void setCommonContext(Map commonContext) {
		this.commonContext = commonContext;
	}

	/**
	 * Checks at startup that the query bean name is set and defined, so misconfiguration shows at
	 * initialisation rather than on the first getQuery.
	 */
	public void afterPropertiesSet() {
		if (queryBeanName == null) {
			throw new ApplicationContextException("queryBeanName property"
					+ " must be set on "
					+ getClass());
		}
		if (!beanFactory.containsBean(queryBeanName)) {
			throw new ApplicationContextException("queryBean [" + queryBeanName
					+ "] does not exist");
		}
	}

	/**
	 * Instantiate a new DynamicSqlQuery for the given context.
	 * 
	 * @param context
	 *            context used to resolve relevant queries
	 * @return fully initialized and compiled query based on the query bean and
	 *         parameters provided
	 * @see DynamicSqlQueryFactoryBean#afterPropertiesSet()
	 */
	public DynamicSqlQuery getQuery(Map context) {
		// Each call takes a fresh instance because evaluate may run only once per query. Order
		// matters: evaluate with the merged context, then applyParameters, then compile.
		DynamicSqlQuery query = newQuery();
		query.evaluate(mergeContext(context));
		query.applyParameters();
		query.compile();
		return query;
	}

	/**
	 * The query bean should be prototype-scoped. A singleton would come back already evaluated,
	 * and its second evaluate would throw.
	 */
	protected DynamicSqlQuery newQuery() {
		return (DynamicSqlQuery) beanFactory.getBean(queryBeanName,
				DynamicSqlQuery.class);
	}

	/**
	 * Context entries override commonContext entries with the same key. For example, common
	 * {owner=A, x=1} plus context {x=2} gives {owner=A, x=2}. The common map is copied, never
	 * changed. Without a common context the caller's map, even null, passes through unchanged.
	 */
	private Map mergeContext(Map context) {
		if (commonContext == null) {
			return context;
		} else {
			// assemble all parameters
			Map result = new HashMap(commonContext);
			if (context != null) {
				result.putAll(context);
			}
			return result;
		}
	}

	/**
	 * Instantiate a new DynamicSqlQuery for the given criteria.
	 * 
	 * @param criteria
	 *            criteria used to resolve relevant queries
	 * @return fully initialized and compiled query based on the query bean and
	 *         parameters provided
	 * @see DynamicSqlQueryFactoryBean#afterPropertiesSet()
	 */
	public DynamicSqlQuery getQuery(DynamicSqlQueryCriteria criteria) {
		// Dispatches to getQuery(Map), which DynamicSqlQueryFactory overrides, so criteria lookups
		// are cached there too.
		return getQuery(criteria.getContext());
	}

	/**
	 * Instantiate a new DynamicSqlQuery for the given context containing a
	 * single entry.
	 * 
	 * @param name
	 *            entry key
	 * @param value
	 *            entry value
	 * @return fully initialized and compiled query based on the query bean and
	 *         parameters provided
	 * @see DynamicSqlQueryFactoryBean#afterPropertiesSet()
	 */
	public DynamicSqlQuery getQuery(String name, Object value) {
		// The single-entry map is immutable. That is fine here because merging copies it and the
		// parser only reads it.
		return getQuery(Collections.singletonMap(name, value));
	}

	/**
	 * Instantiate a new DynamicSqlQuery for the empty context.
	 * 
	 * @return fully initialized and compiled query based on the query bean and
	 *         parameters provided
	 * @see DynamicSqlQueryFactoryBean#afterPropertiesSet()
	 */
	public DynamicSqlQuery getQuery() {
		// Uses an empty map, not null. With caching, all no-argument calls share one cache entry.
		return getQuery(Collections.EMPTY_MAP);
	}

}
