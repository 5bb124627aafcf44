/*
 * Supplies the label-to-value map that the query's execute and findObject overloads read.
 */
package telrivia.jdbc.object.namedParameter;

import java.util.Map;

public interface NamedParameterSqlQueryCriteria {

	Map getParams();

}
