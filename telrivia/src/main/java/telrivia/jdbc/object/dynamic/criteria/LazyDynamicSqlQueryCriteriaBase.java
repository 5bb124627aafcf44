/*
 * Builds a fresh context on every getContext call by letting the subclass fill an empty map in
 * provideContext, so conditions reflect current state. obj boxes booleans, because the parser
 * casts condition values to Boolean.
 */
package telrivia.jdbc.object.dynamic.criteria;

import java.util.HashMap;
import java.util.Map;

import telrivia.jdbc.object.dynamic.DynamicSqlQueryCriteria;
import telrivia.jdbc.object.namedParameter.criteria.LazyNamedParameterSqlQueryCriteriaBase;

/**
 * ConditionalのクエリとSorting機能を有するDynamicSqlQueryCriteriaの骨子となるクラス。<br />
 * ここで、パラメータ設定に際しLazyな設定をする。contextはgetContextのたびにprovideContextで生成される。<br />
 */
public abstract class LazyDynamicSqlQueryCriteriaBase extends LazyNamedParameterSqlQueryCriteriaBase implements DynamicSqlQueryCriteria {

	/*@see telrivia.jdbc.object.dynamic.DynamicSqlQueryCriteria#getContext()
	*/
	public Map getContext() {
		// A new map each time means changes a caller makes to a returned context are not kept.
		Map context = new HashMap();
		provideContext(context);
		return context;
	}

	protected abstract void provideContext(Map context);

	protected static final Boolean obj(boolean value) {
		return value ? Boolean.TRUE : Boolean.FALSE;
	}

}
