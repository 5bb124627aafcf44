/*
 * Adapts a three-argument row mapper to range-limited extraction. The Range stored under "_range"
 * in the parameter map and the expected row count go to the superclass, and the whole parameter
 * map is handed to every mapRow call.
 */
package telrivia.jdbc.object.namedParameter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import telrivia.jdbc.core.AbstractRangeMappingResultSetExtractor;
import telrivia.jdbc.core.NamedParameterRowMapperWithParameters;
import telrivia.util.Range;

public class RangeMappingNamedParameterResultSetExtractor extends AbstractRangeMappingResultSetExtractor {

	private final NamedParameterRowMapperWithParameters rowMapper;
	private final Map params;

	public RangeMappingNamedParameterResultSetExtractor(NamedParameterRowMapperWithParameters rowMapper, int rowsExpected, Map params) {
		// A null parameter map gives a null range.
		super(params != null ? (Range) params.get("_range") : null, rowsExpected);
		this.rowMapper = rowMapper;
		this.params = params;
	}

	/*@see telrivia.jdbc.core.AbstractRangeMappingResultSetExtractor#mapRow(java.sql.ResultSet, int)
	*/
	protected Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		return rowMapper.mapRow(rs, rowNum, params);
	}

}
