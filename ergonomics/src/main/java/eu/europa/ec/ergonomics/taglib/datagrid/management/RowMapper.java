/*
 * Turns the current ResultSet row and its 1-based number into an object.
 */
package eu.europa.ec.ergonomics.taglib.datagrid.management;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface RowMapper
{
	Object mapRow(ResultSet rs, int rowNumber) throws SQLException;
}
