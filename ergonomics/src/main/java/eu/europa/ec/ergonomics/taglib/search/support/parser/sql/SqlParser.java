/*
 * Contract for turning SQL text into search rows: WHERE conditions mapped by column, and ORDER BY
 * columns as sort rows.
 */
package eu.europa.ec.ergonomics.taglib.search.support.parser.sql;

import eu.europa.ec.ergonomics.taglib.search.support.parameter.Row;

import java.util.Map;

public interface SqlParser {
	public Map getConditionRows(String sql, Map dataTypeMapping, Map dateFormatMapping);
	public Row [] getOrderByRows(String sql);
}
