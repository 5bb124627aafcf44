/*
 * Turns one result-set row into a Country holding a code and a value, read through the column-name
 * constants that TaxCategoryRowMapper defines.
 */
package eu.ec.digit.epcs.base.dao.spcs.epcsdb;

import eu.ec.digit.epcs.domain.model.invoice.Country;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.stereotype.Component;

/**
 * Row mapper to transform result into a country object
 */
@Component("epcs.CountryRowMapper")
public class CountryRowMapper implements ParameterizedRowMapper<Country> {

	/**
	 * @see org.springframework.jdbc.core.simple.ParameterizedRowMapper#mapRow(java.sql.ResultSet, int)
	 */
	public Country mapRow(ResultSet rs, int rowNum) throws SQLException {
		final Country country = new Country();
		// If the query lacks a column of that name, getString throws SQLException, and mapRow
		// passes it on.
		country.setCode(rs.getString(TaxCategoryRowMapper.CODE));
		country.setValue(rs.getString(TaxCategoryRowMapper.VALUE));
		return country;
	}

}
