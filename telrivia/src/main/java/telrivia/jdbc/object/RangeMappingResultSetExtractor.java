/*
 * Extracts rows through a parameter-aware mapper, passing it the parameters and context of the
 * call, while the superclass is given the range found in that context and the expected row count.
 */
package telrivia.jdbc.object;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import telrivia.jdbc.core.AbstractRangeMappingResultSetExtractor;
import telrivia.jdbc.core.RowMapperWithParameters;
import telrivia.util.Range;

public class RangeMappingResultSetExtractor extends
		AbstractRangeMappingResultSetExtractor {

	private final RowMapperWithParameters rowMapper;
	private final Object[] params;
	private final Map context;

	public RangeMappingResultSetExtractor(RowMapperWithParameters rowMapper,
			int rowsExpected, Object[] params, Map context) {
		// The range travels in the context under the "_range" key, so a null context or a missing
		// key hands the superclass a null range.
		super(context != null ? (Range) context.get("_range") : null,
				rowsExpected);
		this.rowMapper = rowMapper;
		this.params = params;
		this.context = context;
	}

	protected Object mapRow(ResultSet rs, int rowNum) throws SQLException {
		return rowMapper.mapRow(rs, rowNum, params, context);
	}

}
