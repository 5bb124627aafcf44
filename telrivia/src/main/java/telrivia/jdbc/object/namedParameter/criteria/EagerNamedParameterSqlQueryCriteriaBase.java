/*
 * Collects query parameters into a single map as subclasses put them, so getParams returns that
 * same live map on every call, with any range held under the reserved key "_range".
 */
package telrivia.jdbc.object.namedParameter.criteria;

import java.util.HashMap;
import java.util.Map;

import telrivia.jdbc.object.namedParameter.NamedParameterSqlQueryCriteria;
import telrivia.util.Range;

public abstract class EagerNamedParameterSqlQueryCriteriaBase implements NamedParameterSqlQueryCriteria {
  private final Map params = new HashMap();

  protected final void putParam(String name, Object value) {
    params.put(name, value);
  }

  protected final void putRange(Range range) {
    params.put("_range", range);
  }

  public final Map getParams() {
    return params;
  }
}
