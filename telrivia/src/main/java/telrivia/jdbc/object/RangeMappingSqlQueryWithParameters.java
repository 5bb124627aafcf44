/*
 * Runs a query whose rows are mapped by this object itself, and carries an optional Range to the
 * extractor by placing it in the context map.
 */
package telrivia.jdbc.object;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;

import telrivia.jdbc.core.RowMapperWithParameters;
import telrivia.util.Range;

public abstract class RangeMappingSqlQueryWithParameters extends SqlQuery
		implements RowMapperWithParameters {

	protected final ResultSetExtractor newResultSetExtractor(Object[] parameters, Map context) {
		// The query passes itself as the mapper, so a subclass supplies only the parameter-aware
		// mapRow.
		return new RangeMappingResultSetExtractor(this, getRowsExpected(), parameters, context);
	}

	public final List execute(Object[] params, Map context, Range range) {
		if (range != null) {
			if (context == null) {
				context = new HashMap();
			}
			// A new HashMap is made when no context was given. A context the caller supplied is
			// changed in place and still holds "_range" after the call.
			context.put("_range", range);
		}
		return execute(params, context);
	}

	public final List execute(Object[] params, Range range) {
		return execute(params, null, range);
	}

	public final List execute(Range range) {
		return execute((Object[]) null, range);
	}

}
