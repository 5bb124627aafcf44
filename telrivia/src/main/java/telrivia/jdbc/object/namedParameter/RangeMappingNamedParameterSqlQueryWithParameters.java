/*
 * Query that acts as its own row mapper: each execution wraps this object, its rowsExpected and
 * that call's parameter map in a new extractor, so mapRow sees the current call's parameters.
 */
package telrivia.jdbc.object.namedParameter;

import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;

import telrivia.jdbc.core.NamedParameterRowMapperWithParameters;

public abstract class RangeMappingNamedParameterSqlQueryWithParameters extends NamedParameterSqlQuery implements NamedParameterRowMapperWithParameters {

	/*@see telrivia.jdbc.object.namedParameter.NamedParameterSqlQuery#newResultSetExtractor(java.util.Map)
	*/
	protected final ResultSetExtractor newResultSetExtractor(Map parameters) {
		return new RangeMappingNamedParameterResultSetExtractor(this, getRowsExpected(), parameters);
	}

}
