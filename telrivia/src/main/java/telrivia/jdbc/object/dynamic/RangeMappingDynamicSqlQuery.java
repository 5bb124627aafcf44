package telrivia.jdbc.object.dynamic;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

/**
 * Base class to perform custom row extraction. Use this class if you want to
 * have results mapped on custom objects and still want to benefit from TelriVia
 * <code>Range</code> handling.
 * <p>
 * Usually implemented as an inner class, this query object can now be used to
 * execute queries without needing to declare a method for each query in the DAO
 * layer and without the boilerplate code. Subclasses just need to provide an
 * inline implementation of the <code>mapRow()</code> method.
 * 
 * @see org.springframework.jdbc.object.MappingSqlQuery
 * 
 */
public abstract class RangeMappingDynamicSqlQuery extends
		RangeMappingDynamicSqlQueryWithParameters implements RowMapper {

	/**
	 * Bridges the parameterised mapper to RowMapper by dropping the parameters. Subclasses
	 * implement only mapRow(ResultSet, int).
	 */
	public final Object mapRow(ResultSet rs, int rowNum, Map parameters)
			throws SQLException {
		return mapRow(rs, rowNum);
	}

}
