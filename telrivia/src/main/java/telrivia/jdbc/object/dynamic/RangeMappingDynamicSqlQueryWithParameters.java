package telrivia.jdbc.object.dynamic;

import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;

import telrivia.jdbc.core.NamedParameterRowMapperWithParameters;
import telrivia.jdbc.object.namedParameter.RangeMappingNamedParameterResultSetExtractor;

/**
 * Adds support for a {@link telrivia.util.Range}, applied at runtime.
 * <p>
 * The range must be passed explicitly for the query to do any filtering.
 * 
 * @see telrivia.jdbc.core.AbstractRangeMappingResultSetExtractor
 * 
 */
public abstract class RangeMappingDynamicSqlQueryWithParameters extends
		DynamicSqlQuery implements NamedParameterRowMapperWithParameters {

	/**
	 * A new extractor per execution carries that call's named parameters, with this query as its
	 * row mapper. getRowsExpected is read each time one is built.
	 */
	protected final ResultSetExtractor newResultSetExtractor(Map parameters) {
		return new RangeMappingNamedParameterResultSetExtractor(this,
				getRowsExpected(), parameters);
	}

}
