package eu.ec.digit.epcs.base.dao.spcs.epcsdb;

import eu.ec.digit.epcs.domain.model.invoice.UnitMeasure;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.stereotype.Component;

/**
 * Row mapper to transform result into a UnitMeasure object
 * 
 * 
 *
 */
@Component("epcs.UnitMeasureRowMapper")
public class UnitMeasureRowMapper implements ParameterizedRowMapper<UnitMeasure> {
	
	/**
	 * CODE column for unit measure table
	 */
	static final String CODE = "CODE";

	/**
	 * VALUE column for unit measure table
	 */
	static final String VALUE = "VALUE";
	
	/**
	 * @see org.springframework.jdbc.core.simple.ParameterizedRowMapper#mapRow(java.sql.ResultSet, int)
	 */
	public UnitMeasure mapRow(ResultSet rs, int rowNum) throws SQLException {
		return new UnitMeasure(rs.getString(CODE), rs.getString(VALUE));
	}

}
