/*
 * Turns one result-set row into a Currency holding a code and a value, using the same column-name
 * constants as TaxCategoryRowMapper, so the currency, country and tax-category queries share
 * column names.
 */
package eu.ec.digit.epcs.base.dao.spcs.epcsdb;

import eu.ec.digit.epcs.domain.model.invoice.Currency;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.stereotype.Component;

/**
 * Row mapper to transform result into a currency object
 */
@Component("epcs.CurrencyRowMapper")
public class CurrencyRowMapper implements ParameterizedRowMapper<Currency> {

	/**
	 * @see org.springframework.jdbc.core.simple.ParameterizedRowMapper#mapRow(java.sql.ResultSet, int)
	 */
	public Currency mapRow(ResultSet rs, int rowNum) throws SQLException {
		final Currency currency = new Currency();
		// An SQL NULL in the column is stored as a null code or value.
		currency.setCode(rs.getString(TaxCategoryRowMapper.CODE));
		currency.setValue(rs.getString(TaxCategoryRowMapper.VALUE));
		return currency;
	}

}
