/*
 * Builds a fresh parameter map on every getParams call by handing an empty map to the subclass to
 * fill, so no parameters are kept between calls.
 */
package telrivia.jdbc.object.namedParameter.criteria;

import java.util.HashMap;
import java.util.Map;

import telrivia.jdbc.object.namedParameter.NamedParameterSqlQueryCriteria;

public abstract class LazyNamedParameterSqlQueryCriteriaBase implements NamedParameterSqlQueryCriteria {
  public final Map getParams() {
    final Map params = new HashMap();
    provideParams(params);
    return params;
  }

  protected abstract void provideParams(Map params);
}
