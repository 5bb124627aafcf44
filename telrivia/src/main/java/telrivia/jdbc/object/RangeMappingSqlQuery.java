package telrivia.jdbc.object;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

/**
 * Base class to perform custom row extraction while keeping TelriVia
 * <code>Range</code> handling. Subclasses just need to provide an
 * implementation of the <code>mapRow(ResultSet, int)</code> method.
 * 
 * @see org.springframework.jdbc.object.MappingSqlQuery
 */
public abstract class RangeMappingSqlQuery extends RangeMappingSqlQueryWithParameters implements RowMapper {

	/**
	 * Bridges the parameterised mapper to RowMapper by dropping the parameters and the context.
	 */
	public final Object mapRow(ResultSet rs, int rowNum, Object[] params, Map context) throws SQLException {
		return mapRow(rs, rowNum);
	}

}
