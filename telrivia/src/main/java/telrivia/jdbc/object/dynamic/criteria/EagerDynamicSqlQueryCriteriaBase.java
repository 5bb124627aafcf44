/*
 * Builds the parser context as values are set: one map holds Boolean conditions and the sort
 * definition list. putConditionalParam registers a named parameter and a condition named prefix
 * plus name, true only for a non-null value. Sort definitions go under "sortDefinitions", the
 * parser's default key.
 */
package telrivia.jdbc.object.dynamic.criteria;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.support.SortDefinition;

import telrivia.jdbc.object.dynamic.DynamicSqlQueryCriteria;
import telrivia.jdbc.object.namedParameter.criteria.EagerNamedParameterSqlQueryCriteriaBase;

/**
 * ConditionalのクエリとSorting機能を有するDynamicSqlQueryCriteriaの骨子となるクラス。<br />
 * ここで、パラメータ設定に際しEagerな設定をする。<br />
 */
public abstract class EagerDynamicSqlQueryCriteriaBase extends EagerNamedParameterSqlQueryCriteriaBase implements DynamicSqlQueryCriteria {

	private static final String DEFAULT_CONDITIONAL_PREFIX = "consider_";

	private static final String DEFAULT_SORT_DEFINITIONS_KEY = "sortDefinitions";

	private final String conditionalPrefix;

	/**
	 * getContext returns this map itself, so later puts are visible to anyone already holding it.
	 */
	private final Map context = new HashMap();

	protected EagerDynamicSqlQueryCriteriaBase() {
		this(DEFAULT_CONDITIONAL_PREFIX);
	}

	protected EagerDynamicSqlQueryCriteriaBase(String conditionalPrefix) {
		this.conditionalPrefix = conditionalPrefix;
		// Called from the constructor, so a subclass override runs before that subclass's own
		// field initializers have run.
		init();
	}
	protected void init() {
		
	}

	/**
	 * 条件の設定をする。boolean値を渡す。<br />
	 * 条件とは、SQL文中で--@if consider_abcのように参照される名前になる。
	 * 
	 * @param name 条件の名前
	 * @param value 条件の値
	 */
	protected final void putCondition(String name, boolean value) {
		context.put(name, value ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * パラメータ設定の際、その値がnullでないならconsider_をprefixとしたcondtionがtrueになるパターンを作る。<br />
	 * 値はパラメータとしても設定する。
	 * 
	 * @param name パラメータ名
	 * @param value  パラメータ値
	 */
	protected final void putConditionalParam(String name, Object value) {
		putParam(name, value);
		// Example: putConditionalParam("ids", null) sets parameter ids to null and condition
		// consider_ids to false, so a --@if consider_ids block is dropped.
		putCondition(conditionalPrefix + name, value != null);
	}

	protected final void putSortDefinitions(SortDefinition[] sortDefinitions) {
		// Each call replaces any earlier sort list rather than adding to it; putSortDefinition
		// does the same with a one-element list.
		context.put(DEFAULT_SORT_DEFINITIONS_KEY, Arrays.asList(sortDefinitions));
	}

	protected final void putSortDefinition(SortDefinition sortDefinition) {
		context.put(DEFAULT_SORT_DEFINITIONS_KEY, Collections.singletonList(sortDefinition));
	}

	/*@see telrivia.jdbc.object.dynamic.DynamicSqlQueryCriteria#getContext()
	*/
	public final Map getContext() {
		return context;
	}

}
