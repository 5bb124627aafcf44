package telrivia.jdbc.core;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

/**
 * Like {@link RowMapper} but provided with the SQL statement parameters.
 * 
 */
public interface RowMapperWithParameters {
    
    /**
     * Like RowMapper.mapRow, but also passed the positional and the named statement parameters.
     */
    Object mapRow(ResultSet rs, int rowNum, Object[] parameters, Map namedParameters) throws SQLException;
    
}
