/*
 * A query whose SQL text is rewritten once by a pluggable parser using a context map. Callers then
 * apply parameters and compile it.
 */
package telrivia.jdbc.object.dynamic;

import java.util.Map;

import org.springframework.context.ApplicationContextException;
import org.springframework.dao.InvalidDataAccessApiUsageException;

import telrivia.jdbc.object.namedParameter.NamedParameterSqlQuery;

public abstract class DynamicSqlQuery extends NamedParameterSqlQuery {

	private DynamicSqlParser sqlParser;

	private boolean evaluated = false;

	/**
	 * @param sqlParser
	 *            the SQL parser used to generate the SQL
	 */
	public void setSqlParser(DynamicSqlParser sqlParser) {
		this.sqlParser = sqlParser;
	}

	public final void evaluate(Map context)
			throws InvalidDataAccessApiUsageException {
		// The parsed result replaces the original SQL, so a second pass would parse SQL that is
		// already rewritten. The flag makes the second call throw.
		if (evaluated) {
			throw new InvalidDataAccessApiUsageException(
					"query already evaluated");
		}
		setSql(sqlParser.evaluate(getSql(), context));
		evaluated = true;
	}

	public void afterPropertiesSet() {
		// Without this check, evaluate would fail with a NullPointerException.
		if (sqlParser == null) {
			throw new ApplicationContextException(
					"sqlParser property must be set on "
							+ getClass());
		}
	}

}
