/*
 * Query that does no row mapping itself: each row goes to the RowMapper set through setRowMapper,
 * which must be set before the query runs.
 */
package telrivia.jdbc.object.namedParameter;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class DelegatingRangeMappingNamedParameterSqlQuery extends RangeMappingNamedParameterSqlQuery {

	private RowMapper rowMapper;

	public void setRowMapper(RowMapper rowMapper) {
		this.rowMapper = rowMapper;
	}

	/*@see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
	*/
	public final Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		return rowMapper.mapRow(rs, rowNum);
	}

}
