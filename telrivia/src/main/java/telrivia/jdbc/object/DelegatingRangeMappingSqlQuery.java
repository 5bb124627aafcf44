/*
 * Lets a range-aware query map each row through an injected RowMapper instead of a subclass
 * overriding mapRow.
 */
package telrivia.jdbc.object;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class DelegatingRangeMappingSqlQuery extends RangeMappingSqlQuery {

	private RowMapper rowMapper;

	public void setRowMapper(RowMapper rowMapper) {
		this.rowMapper = rowMapper;
	}

	/**
	 * setRowMapper must be called first, because a null mapper throws NullPointerException here.
	 */
	public final Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		return rowMapper.mapRow(rs, rowNum);
	}

}
