/*
 * Rejects null SQL and replaces a null context before a subclass turns the SQL and context into
 * the final SQL.
 */
package telrivia.jdbc.object.dynamic;

import java.util.Collections;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public abstract class AbstractDynamicSqlParser implements DynamicSqlParser {

	public final String evaluate(String sql, Map context)
			throws DataAccessException {
		if (sql == null) {
			throw new NullPointerException("sql must be specified");
		}
		// A null context becomes the immutable empty map, so evaluateInternal never sees null but
		// cannot write to it.
		return evaluateInternal(sql, context == null ? Collections.EMPTY_MAP
				: context);
	}

	protected abstract String evaluateInternal(String sql, Map context)
			throws DataAccessException;

}
