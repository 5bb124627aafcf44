package eu.ec.digit.epcs.base.dao.spcs.epcsdb;

import eu.ec.digit.epcs.domain.model.invoice.Customer;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.stereotype.Component;

/**
 * Row mapper to transform result into a customer object: its id and name (IDP_NAME)
 */
@Component("epcs.CustomerRowMapper")
public class CustomerRowMapper implements ParameterizedRowMapper<Customer> {

	/**
	 * @see org.springframework.jdbc.core.simple.ParameterizedRowMapper#mapRow(java.sql.ResultSet, int)
	 */
	public Customer mapRow(ResultSet rs, int rowNum) throws SQLException {
		final Customer customer = new Customer();
		customer.setId(rs.getString("ID"));
		customer.setName(rs.getString("IDP_NAME"));
		return customer;
	}

}
