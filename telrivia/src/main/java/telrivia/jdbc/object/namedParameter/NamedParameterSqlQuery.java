/*
 * Turns SQL with :label markers into positional ? placeholders and runs it through a JdbcTemplate.
 * Parameters are declared by name first. applyParameters, called from afterPropertiesSet, rewrites
 * the SQL once, records labels in order of appearance and declares the matching SqlParameters to
 * the superclass in that order. execute(Map) gathers values by label into an array and runs the
 * query with a subclass-supplied ResultSetExtractor. The other execute and findObject overloads
 * all funnel into execute(Map).
 */
package telrivia.jdbc.object.namedParameter;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.SqlOperation;

/**
 * SQL中でラベルを用いて名前付きパラメータを記述できるクエリ。<br />
 * ここで言うラベルとは、where節などで「:」を用いてプリペア対象とする場合のものをさす。<br />
 * ラベルは何個でも構わない。 <br />
 * <pre>
 * 例えば：:rabitという形式。rabitというラベルがありまるでプリペアの?のように機能する。
 * 宣言済みのラベルは?に置き換えられ、SQL中に現れた順序がその番号となる。
 * 宣言されていないラベルはそのままSQLに残る。
 * </pre>
 */
public abstract class NamedParameterSqlQuery extends SqlOperation {

	/*
	 * 名前をキーにした宣言済みパラメータ。
	 */
	private final Map declaredParameters = new HashMap();

	/**
	 * Label names in SQL order, one entry per occurrence, so a label used twice appears twice;
	 * null until applyParameters runs.
	 */
	private String[] parameters;

	/**
	 * Once true, further declarations and a second application are rejected.
	 */
	private boolean parametersApplied = false;

	/**
	 * Passed on to each ResultSetExtractor built by subclasses.
	 */
	private int rowsExpected;

	public void setRowsExpected(int rowsExpected) {
		this.rowsExpected = rowsExpected;
	}

	public int getRowsExpected() {
		return rowsExpected;
	}

	/*
	 * @see org.springframework.jdbc.object.SqlOperation#declareParameter(SqlParameter)
	 */
	public void declareParameter(SqlParameter param) throws InvalidDataAccessApiUsageException {
		if (parametersApplied) {
			throw new InvalidDataAccessApiUsageException("cannot add parameters once parameters are applied");
		}
		String name = param.getName();
		if (name == null || "".equals(name)) {
			throw new IllegalArgumentException("parameter name must not be null or empty");
		}
		if (declaredParameters.containsKey(name)) {
			throw new IllegalArgumentException("parameter name [" + name + "] already declared");
		}
		declaredParameters.put(name, param);
	}

	public final void applyParameters() throws InvalidDataAccessApiUsageException {
		if (parametersApplied) {
			throw new InvalidDataAccessApiUsageException("parameters already applied");
		}
		// ↓構文の解釈。
		parseSql();
		for (int i = 0; i < parameters.length; i++) {
			// Declared once per occurrence, so a label used twice is declared twice and lines up
			// with both ? positions.
			super.declareParameter((SqlParameter) declaredParameters.get(parameters[i]));
		}
		parametersApplied = true;
	}

	private void parseSql() {
		StringBuffer sql = new StringBuffer();
		List params = new LinkedList();
		// The extra space ends a label sitting at the very end of the SQL and is removed again at
		// the end. Example: "id = :id" becomes "id = :id ", then "id = ? ", then "id = ?".
		char[] chars = appendSpace(getSql()).toCharArray();
		boolean withinCandidate = false;
		// 現在のラベル候補。「:」以降、現時点で読み取った識別子部分を保持する。
		StringBuffer candidate = null;
		for (int i = 0; i < chars.length; i++) {
			char ch = chars[i];
			if (withinCandidate) {// ラベル読み取り中。
				// The label ends at the first character that cannot be part of a Java identifier,
				// and that character is copied after the replacement.
				if (!Character.isJavaIdentifierPart(ch)) {// ラベルの終わり。
					withinCandidate = false;// off.
					String name = candidate.toString(); // ラベル名
					if (declaredParameters.containsKey(name)) {// 宣言済みパラメータ名か否か。
						params.add(name);
						sql.append('?');
					} else {
						// An undeclared label is written back unchanged. In "x::int" the second
						// colon closes an empty label and is copied literally, so the text passes
						// through as is.
						sql.append(':');
						sql.append(name);
					}
					sql.append(ch);
				} else {
					candidate.append(ch);
				}
			} else if (':' == ch) {// ラベルの開始。
				candidate = new StringBuffer();
				withinCandidate = true;
			} else {
				sql.append(ch);
			}
		}
		setSql(removeTrailingSpace(sql));
		parameters = (String[]) params.toArray(new String[params.size()]);
	}

	private static String appendSpace(String s) {
		return new StringBuffer(s).append(' ').toString();
	}

	private static String removeTrailingSpace(StringBuffer sb) {
		return sb.deleteCharAt(sb.length() - 1).toString();
	}

	public void afterPropertiesSet() {
		applyParameters();
		super.afterPropertiesSet();
	}

	public final List execute(Map parameters) {
		// A label absent from the map yields null at its position.
		Object[] parametersArray = parametersMapToArray(parameters);
		validateParameters(parametersArray);
		ResultSetExtractor rse = newResultSetExtractor(parameters);
		// The extractor's result is cast to List.
		return (List) getJdbcTemplate().query(newPreparedStatementCreator(parametersArray), rse);
	}

	private Object[] parametersMapToArray(Map map) {
		int count = parameters.length;
		Object[] array = new Object[count];
		for (int i = 0; i < count; i++) {
			array[i] = map.get(parameters[i]);
		}
		return array;
	}

	public final List execute(NamedParameterSqlQueryCriteria criteria) {
		return execute(criteria.getParams());
	}

	// Basic by param name and value.
	public final List execute(String name, Object value) {
		return execute(Collections.singletonMap(name, value));
	}

	public final List execute() {
		return execute(Collections.EMPTY_MAP);
	}

	// Refer to this's prime method, execute(Map).
	public final Object findObject(Map parameters) {
		// Spring's uniqueResult gives null for no rows and throws
		// IncorrectResultSizeDataAccessException for more than one.
		return DataAccessUtils.uniqueResult(execute(parameters));
	}

	public final Object findObject(NamedParameterSqlQueryCriteria criteria) {
		return findObject(criteria.getParams());
	}

	// Basic by param name and value.
	public final Object findObject(String name, Object value) {
		return findObject(Collections.singletonMap(name, value));
	}

	public final Object findObject() {
		return findObject(Collections.EMPTY_MAP);
	}

	/**
	 * Built for each execution and given that call's parameter map.
	 */
	protected abstract ResultSetExtractor newResultSetExtractor(Map parameters);

}
