/*
 * Rewrites a SQL template line by line: lines inside a --@if block whose condition is false in the
 * context map are dropped, and a --@orderby line becomes an ORDER BY clause built from sort
 * definitions in that same map. evaluateInternal tracks how deeply --@if blocks are nested and
 * where suppression began. evaluateExpression looks up a Boolean condition, optionally negated
 * with "not". constructOrderBy turns each sort property into a column through an optional mapping,
 * or accepts it as a plain column name. Directive lines never reach the output, and each kept line
 * ends with a newline.
 */
package telrivia.jdbc.object.dynamic.classic;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.support.SortDefinition;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.dao.InvalidDataAccessApiUsageException;

import telrivia.jdbc.object.dynamic.AbstractDynamicSqlParser;

/**
 * -- With conditional.
 * --@if considerIds
 * and
 *     mst.id in (:ids)
 * --@endif
 * 
 * -- With Sorting.
 * --@orderby
 * 
 * 次のような文を解析。
 * ここでの意味は、--@if[..],--@endif で囲まれたConditional及び--@orderbyを解釈する。 <br />
 * --@ifは、[..]内に記した条件に合致する場合のみその間の文を動的に取り込む。 <br />
 * --@orderbyは、ソートを行いたい場合のクエリ文の中において記述し、当該コメントは最終的なクエリ文には残らない。記述しない場合無視される。 <br />
 * 
 */
public class ClassicDynamicSqlParser extends AbstractDynamicSqlParser {

	private static final String IF = "--@if";
	private static final String ENDIF = "--@endif";
	private static final String NOT = "not";
	private static final String ORDERBY = "--@orderby";
	private static final int IF_LENGTH = IF.length();
	private static final int NOT_LENGTH = NOT.length();

	/**
	 * Context keys under which the sort definition list and the property-to-column map are looked
	 * up; the setters let callers change them.
	 */
	private String sortDefinitionsKey = "sortDefinitions";
	private String propertyMappingKey = "propertyMapping";

	public void setSortDefinitionsKey(String sortDefinitionsKey) {
		this.sortDefinitionsKey = sortDefinitionsKey;
	}

	public void setPropertyMappingKey(String propertyMappingKey) {
		this.propertyMappingKey = propertyMappingKey;
	}
	
	/*@see telrivia.jdbc.object.dynamic.AbstractDynamicSqlParser#evaluateInternal(java.lang.String, java.util.Map)
	*/
	protected String evaluateInternal(String sql, Map context)
			throws DataAccessException {

		BufferedReader reader = new BufferedReader(new StringReader(sql));
		StringBuffer out = new StringBuffer();
		// level counts the --@if blocks currently open; suppressFromLevel is the shallowest open
		// level whose condition was false, or -1 while output is enabled.
		int level = 0;
		int suppressFromLevel = -1;
		for (String line = null;(line = readLineSafely(reader)) != null;) {
			String trimmedLine = line.trim();
			if (trimmedLine.startsWith(IF)) {
				level++;
				String expression = trimmedLine.substring(IF_LENGTH).trim();
				boolean expressionValue = evaluateExpression(expression, context);
				// A false condition nested inside an already suppressed block keeps the outer
				// level. Example: a false --@if at level 1 sets 1, and a nested false one at level
				// 2 leaves it at 1. The inner --@endif drops level to 1, and 1 > 1 fails, so
				// output stays off. The outer --@endif drops level to 0 and resets it to -1.
				if (!expressionValue && (suppressFromLevel < 0 || suppressFromLevel > level)) {
					suppressFromLevel = level;
				}
				continue;
			} else if (trimmedLine.startsWith(ENDIF)) {
				// level is decremented before the comparison, so the test is against the depth
				// after this block closes.
				if (suppressFromLevel > --level) {
					suppressFromLevel = -1;
				}
				continue;
			}
			// Every line inside a suppressed region is skipped, including a --@orderby line.
			if (suppressFromLevel >= 0 && level >= suppressFromLevel) {
				continue;
			}
			if (trimmedLine.startsWith(ORDERBY)) {
				out.append(constructOrderBy(context));
			} else {
				out.append(line);
			}
			out.append('\n');
		}
		return out.toString();
	}

	private static String readLineSafely(BufferedReader reader) {
		try {
			return reader.readLine();
		} catch (IOException ex) {
			// Wraps the checked IOException in Spring's unchecked DataAccessException so the
			// reading loop needs no try block.
			throw new DataAccessResourceFailureException("never happens", ex);
		}
	}

	/**
	 * A missing key counts as false, so "not flag" is true when flag is absent. A value that is
	 * not a Boolean fails the cast with ClassCastException.
	 */
	private static boolean evaluateExpression(String expression, Map context) {
		String name = expression;
		boolean invert = false;
		if (isInversion(expression)) {
			name = expression.substring(NOT_LENGTH).trim();
			invert = true;
		}
		Boolean valueObj = (Boolean) context.get(name);
		boolean value = (valueObj == null) ? false : valueObj.booleanValue();
		return invert ? !value : value;
	}

	/**
	 * Needs "not", then whitespace, then more text. "not x" passes because 5 - 1 > 3. "notable"
	 * fails because its fourth character is not whitespace, and a bare "not" is read as a
	 * condition named "not".
	 */
	private static boolean isInversion(String expression) {
		if (
				expression.startsWith(NOT)
				&& expression.length() - 1 > NOT_LENGTH
				&& Character.isWhitespace(expression.charAt(NOT_LENGTH))
				) {
			return true;
		}
		return false;
	}

	private String constructOrderBy(Map context) {
		List sortDefinitions = (List) context.get(sortDefinitionsKey);		
		if (sortDefinitions == null || sortDefinitions.isEmpty()) {
			return "";
		}
		return constructOrderBy(sortDefinitions, (Map) context.get(propertyMappingKey));
	}

	/**
	 * Example: definitions (name, ascending) and (id, descending) with no mapping give an indented
	 * "order by", then "name asc," and "id desc" on separate lines. A mapped column takes
	 * precedence over the raw property. An unmapped property that fails isColumnName raises
	 * InvalidDataAccessApiUsageException.
	 */
	private static String constructOrderBy(List sortDefinitions, Map propertyMapping) {
		StringBuffer sb = new StringBuffer();
		sb.append(
				"                "
				+ "order by\n"
		);
		for (
				Iterator it = sortDefinitions.iterator();
				it.hasNext();
				) {
			SortDefinition sortDefinition = (SortDefinition) it.next();
			sb.append("                    ");
			String property = sortDefinition.getProperty();
			if (propertyMapping != null && propertyMapping.containsKey(property)) {
				sb.append(propertyMapping.get(property));
			} else if (isColumnName(property)) {
				sb.append(property);
			} else {
				throw new InvalidDataAccessApiUsageException("invalid sort property [" + property + "]");
			}
			sb.append(' ');
			sb.append(sortDefinition.isAscending() ? "asc" : "desc");
			if (it.hasNext()) {
				sb.append(",\n");
			}
		}
		return sb.toString();
	}

	/**
	 * Accepts only letters, digits, '_', '$' and '.', so "mst.id" passes while "id desc" fails on
	 * its space; null or empty is rejected.
	 */
	private static boolean isColumnName(String property) {
		if (property == null || property.length() == 0) {
			return false;
		}
		for (int i = 0; i < property.length(); i++) {
			char ch = property.charAt(i);
			if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '$' && ch != '.') {
				return false;
			}
		}
		return true;
	}

}
