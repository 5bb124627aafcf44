package telrivia.jdbc.object.dynamic;

import java.util.Map;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContextException;

public class DynamicSqlQueryFactoryBean implements FactoryBean,
		InitializingBean {

	private DynamicSqlQuery query;
	private DynamicSqlQueryFactory queryFactory;
	private Map context;

	/**
	 * @param query
	 *            the query prototype
	 */
	public void setQuery(DynamicSqlQuery query) {
		this.query = query;
	}

	/**
	 * @param queryFactory
	 *            query factory used for dynamically created queries
	 */
	public void setQueryFactory(DynamicSqlQueryFactory queryFactory) {
		this.queryFactory = queryFactory;
	}

	/**
	 * @param context
	 *            context used to resolve relevant queries
	 */
	public void setContext(Map context) {
		this.context = context;
	}

	/**
	 * Exactly one of query and queryFactory must be set. The factory returns queries already
	 * evaluated and compiled. A directly set query goes through the same steps in the same order:
	 * evaluate first, so applyParameters and compile see the generated SQL.
	 */
	public void afterPropertiesSet() {
		if (query == null) {
			if (queryFactory == null) {
				throw new ApplicationContextException(
						"either query or queryFactory must be set");
			}
			query = queryFactory.getQuery(context);
		} else {
			if (queryFactory != null) {
				throw new ApplicationContextException(
						"set either query or queryFactory, not both");
			}
			query.evaluate(context);
			query.applyParameters();
			query.compile();
		}
	}

	public Object getObject() {
		return query;
	}

	/**
	 * Reports the runtime class of the held query, or null while no query is set or built yet.
	 */
	public Class getObjectType() {
		return query == null ? null : query.getClass();
	}

	/**
	 * Every requester gets the same query instance.
	 */
	public boolean isSingleton() {
		return true;
	}

}
