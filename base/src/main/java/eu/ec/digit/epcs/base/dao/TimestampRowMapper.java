/*
 * Spring row mapper that reduces each row to its "time_stamp" value, registered under the bean
 * name BaseDAOImpl autowires.
 */
package eu.ec.digit.epcs.base.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.stereotype.Component;

/**
 * 
 * Timestamp RowMapper
 *
 */
@Component("epcs.timestampRowMapper")
public class TimestampRowMapper implements ParameterizedRowMapper<Timestamp> {

	/**
	 * 
	 * Maps the time_stamp column of the current row
	 */
	@Override
	public Timestamp mapRow(final ResultSet resultSet, final int rowNumber) throws SQLException {
		// Yields null when the column holds SQL NULL.
		return resultSet.getTimestamp("time_stamp");
	}

	
	
}
