/*
 * Lets subclasses implement the plain two-argument RowMapper.mapRow: the three-argument form
 * ignores the parameter map and forwards to it.
 */
package telrivia.jdbc.object.namedParameter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

public abstract class RangeMappingNamedParameterSqlQuery extends RangeMappingNamedParameterSqlQueryWithParameters implements RowMapper {

	/*@see telrivia.jdbc.core.NamedParameterRowMapperWithParameters#mapRow(java.sql.ResultSet, int, java.util.Map)
	*/
	public final Object mapRow(ResultSet rs, int rowNum, Map parameters) throws SQLException {
		return mapRow(rs, rowNum);
	}

}
