/*
 * Contract for turning SQL text and a context map into the final SQL.
 */
package telrivia.jdbc.object.dynamic;

import java.util.Map;

import org.springframework.dao.DataAccessException;

public interface DynamicSqlParser {

	public String evaluate(String sql, Map context) throws DataAccessException;

}
