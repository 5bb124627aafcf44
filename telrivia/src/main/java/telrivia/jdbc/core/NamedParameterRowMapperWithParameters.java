package telrivia.jdbc.core;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/**
 * Like {@link RowMapper} but provided with the SQL statement parameters.
 * 
 */
public interface NamedParameterRowMapperWithParameters {

    /**
     * Implementations must implement this method to map each row of data in the ResultSet. This method should not call
     * <code>next()</code> on the ResultSet; it is only supposed to map values of the current row.
     * 
     * @param rs
     *            The ResultSet to map (pre-initialized for the current row)
     * @param rowNum
     *            The number of the current row
     * @param parameters
     *            A map of names SQL statement parameters.
     * @return The result object for the current row
     * @throws SQLException
     *             if a SQLException is encountered getting column values (that is, there's no need to catch
     *             SQLException)
     */
    Object mapRow(ResultSet rs, int rowNum, Map parameters) throws SQLException;
}
