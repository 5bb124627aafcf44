package eu.ec.digit.epcs.base.dao.spcs.epcsdb;

import eu.ec.digit.epcs.domain.model.invoice.TaxCategory;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.stereotype.Component;

/**
 * Row mapper to transform result into a Tax category object
 * 
 *
 * 
 *
 */
@Component("epcs.TaxCategoryRowMapper")
public class TaxCategoryRowMapper implements ParameterizedRowMapper<TaxCategory> {
	
	/**
	 * CODE column for tax category table
	 */
	static final String CODE = "CODE";

	/**
	 * VALUE column for tax category table
	 */
	static final String VALUE = "VALUE";

	/**
	 * @see org.springframework.jdbc.core.simple.ParameterizedRowMapper#mapRow(java.sql.ResultSet, int)
	 */
	public TaxCategory mapRow(ResultSet rs, int rowNum) throws SQLException {
		final TaxCategory taxCategory = new TaxCategory();
		taxCategory.setCode(rs.getString(CODE));
		taxCategory.setValue(rs.getString(VALUE));
		return taxCategory;
	}

}
