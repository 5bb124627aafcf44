/*
 * A dynamic, range-aware query that hands row mapping to an injected RowMapper instead of a
 * subclass.
 */
package telrivia.jdbc.object.dynamic;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class DelegatingRangeMappingDynamicSqlQuery extends
		RangeMappingDynamicSqlQuery {

	private RowMapper rowMapper;

	public void setRowMapper(RowMapper rowMapper) {
		this.rowMapper = rowMapper;
	}

	/**
	 * setRowMapper must be called first; otherwise mapping the first row throws
	 * NullPointerException.
	 */
	public final Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		return rowMapper.mapRow(rs, rowNum);
	}

}
