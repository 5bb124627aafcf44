/*
 * Writes Oracle SQL criteria for search rows into sqlBuffer as the inherited transform dispatches
 * them, and getSql returns the accumulated text, or null when none was written. Column names pass
 * through checkColumnNameValid, and literals are quoted by data type with single quotes doubled.
 * Sort columns collect in a second buffer that sortBy appends as an ORDER BY clause at the end,
 * and escapeReservedCharacters rewrites only the newest criterion, relying on the AND separator
 * from connectCriterion. Neither buffer is cleared, so one instance holds one query's criteria.
 * The static appendToExistingSql merges such criteria and their ORDER BY into an existing SELECT
 * statement.
 */
package eu.europa.ec.ergonomics.taglib.search.support.transform.sql;

import eu.europa.ec.ergonomics.taglib.search.support.parameter.Operand;
import eu.europa.ec.ergonomics.taglib.search.support.parameter.Operator;
import eu.europa.ec.ergonomics.taglib.search.support.transform.AbstractSearchQueryTransformer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * An implementation of an <code>AbstractSearchQueryTransformer</code> that
 * produces SQL criteria for Oracle databases.
 *
 * @see eu.europa.ec.ergonomics.taglib.search.support.transform.AbstractSearchQueryTransformer
 *
 */
public class SearchQueryToOracleSqlTransformer extends AbstractSearchQueryTransformer
		implements SearchQueryToSqlTransformer {

	/**
	 * Matches "order by" in any letter case, with optional whitespace between the words.
	 * appendToExistingSql splits on it to separate the filter part from the sort list.
	 */
	public static final String ORDER_BY_REGEXP = "[Oo][Rr][Dd][Ee][Rr]\\s*[Bb][Yy]";

	/**
	 * Applied to lower-cased text, so the keywords are written in lower case. It matches a
	 * statement containing select, then from and where, each preceded by whitespace.
	 */
	public static final String SQL_STATEMENT_WITH_WHERE_CLAUSE_REGEXP =
			"\\s*select\\s*[\\w\\W]*\\sfrom[\\w\\W]*\\swhere[\\w\\W]*";

	/**
	 * Any of these characters in a column name makes checkColumnNameValid throw. The space is
	 * among them, so a name must be a single token.
	 */
	public static final char[] ILLEGAL_COLUMN_CHARACTERS = {
			'\'', '"', '(', ')', '{', '}', ';', '+', '=',
			' ', '\t', '\r', '\n', '-', ',', '/', '*', '<', '>', '|'
	};

	/**
	 * Holds the criteria written so far. Each criterion method appends to it, and
	 * escapeReservedCharacters edits its tail.
	 */
	protected StringBuffer sqlBuffer = new StringBuffer();
	/**
	 * Holds comma-separated "column ASC" or "column DESC" entries, kept apart so the sort list can
	 * be written after all criteria.
	 */
	private StringBuffer sortBuffer = new StringBuffer();

	/**
	 * Worked example: value O'Neil with dataTypeString gives 'O''Neil', and value v with
	 * dataTypeDate and format f gives TO_DATE( 'v', 'f' ). Any other data type passes a number
	 * through unchanged and treats any other text as a column name, which must pass
	 * checkColumnNameValid. A null value returns null.
	 */
	protected String addDataTypeDelimiters(String value, String dataType, String dateFormat) {
		if (value != null) {
			if ("dataTypeString".equals(dataType)) {
                return new StringBuffer().append("'").
                        append(escapeSingleQuotes(value)).
                        append("'").toString();
			}
			else if ("dataTypeDate".equals(dataType)) {
                return new StringBuffer().append("TO_DATE( '").
                        append(escapeSingleQuotes(value)).
                        append("', '").
                        append(dateFormat).
                        append("' )").toString();
			}
			else {
				return NumberUtils.isNumber(value) ? value : checkColumnNameValid(value);
			}
		}
		else {
			return null;
		}
	}

	/**
	 * Rewrites each element of the given array in place and returns that same array, so the
	 * caller's array holds the delimited values afterwards.
	 */
	protected String[] addDataTypeDelimiters(String[] values, String dataType, String dateFormat) {
		for ( int i=0; i < values.length; i++ ) {
			values[i] = addDataTypeDelimiters(values[i], dataType, dateFormat);
		}
		return values;
	}

	/**
	 * Escape all single quotes for use in SQL.
	 *
	 * @param string
	 * @return string
	 */
	protected static String escapeSingleQuotes(String string) {
		// Each single quote is written twice, which is how SQL puts a quote inside a literal: it's
		// becomes it''s. Null in gives null out.
		if (string != null) {
			StringBuffer result = new StringBuffer();
			char[] chars = string.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] == '\'') {
					result.append("'");
				}
				result.append(chars[i]);
			}
			return result.toString();
		}
		else {
			return null;
		}
	}

	/**
	 * Check that a column name contains none of the
	 * {@link #ILLEGAL_COLUMN_CHARACTERS}, as a measure against SQL injection.
	 *
     * @param columnName the column name to validate.
	 * @return the validated column name.
	 * @throws RuntimeException if illegal characters are detected.
	 */
	public static String checkColumnNameValid(String columnName) {
		// Null or empty names skip the scan and are returned as they are.
		if (!StringUtils.isEmpty(columnName)) {
            for (int i = 0; i < ILLEGAL_COLUMN_CHARACTERS.length; i++) {
                // The first illegal character found stops the check with a RuntimeException that
                // carries the name.
                if(columnName.indexOf(ILLEGAL_COLUMN_CHARACTERS[i]) >= 0) {
                    throw new RuntimeException (
							new StringBuffer().append("Possible hacking attempt: illegal column name [").
                            append(columnName).
                            append("].").toString());
                }
			}
		}
		return columnName;
	}

	/**
	 * Criterion: column (case-insensitive "like") operand followed by anything.
	 * <br/>NOTE: The operand can be the actual value or a column name.
	 * @param column
	 * @param operand
	 * @param operator
	 */
	public void startsWith(String column, Operand operand, Operator operator) {
		// A column operand is checked like the column. A literal is only quote-escaped, not
		// wrapped in quotes, because the LIKE pattern below supplies them.
		String cleanColumn = checkColumnNameValid(column);
		String cleanOperand = escapeSingleQuotes(
				operand.isColumn() ? checkColumnNameValid(operand.getOperand()) : operand.getOperand());
		// For date operators the column is first formatted with TO_CHAR, using the operator's date
		// format, so the comparison is on text.
		if (!operator.hasDataTypeDate()) {
            sqlBuffer.append(new StringBuffer().
                    append("LOWER( ").	// Case-INSENSITIVE comparison
                    append(cleanColumn).
                    append(" ) LIKE ").toString());
		}
		else {
            sqlBuffer.append(new StringBuffer().
                    append("LOWER( TO_CHAR( ").
                    append(cleanColumn).
                    append(", '").
                    append(operator.getDateFormat()).
                    append("' ) ) LIKE ").toString());
        }
		// Literal operands are lower-cased in Java to match LOWER on the column, so Ab gives LIKE
		// 'ab%'. Column operands are lower-cased in SQL and joined to the wildcard with ||.
		if (!operand.isColumn()) {
            sqlBuffer.append(new StringBuffer().
                    append("'").
                    append(cleanOperand.toLowerCase()). // Case-INSENSITIVE comparison
                    append("%' ").toString());
		}
		else {
			if (!operator.hasDataTypeDate()) {
                sqlBuffer.append(new StringBuffer().
                        append("LOWER( ").	// Case-INSENSITIVE comparison
                        append(cleanOperand).
                        append(" ) || '%' ").toString());
			}
			else {
                sqlBuffer.append(new StringBuffer().
                        append("LOWER( TO_CHAR( ").
                        append(cleanOperand).
                        append(", '").
                        append(operator.getDateFormat()).
                        append("' ) ) || '%' ").toString());
            }
		}
	}

	/**
	 * Criterion: column (case-insensitive "like") anything followed by operand.
	 * <br/>NOTE: The operand can be the actual value or a column name.
	 * @param column
	 * @param operand
	 * @param operator
	 */
	public void endsWith(String column, Operand operand, Operator operator) {
		// Uses the same checks and escaping as startsWith; only the wildcard moves in front of the
		// operand.
		String cleanColumn = checkColumnNameValid(column);
		String cleanOperand = escapeSingleQuotes(
				operand.isColumn() ? checkColumnNameValid(operand.getOperand()) : operand.getOperand());
		if (!operator.hasDataTypeDate()) {
            sqlBuffer.append(new StringBuffer().
                    append("LOWER( ").	// Case-INSENSITIVE comparison
                    append(cleanColumn).
                    append(" ) LIKE ").toString());
		}
		else {
            sqlBuffer.append(new StringBuffer().
                    append("LOWER( TO_CHAR( ").
                    append(cleanColumn).
                    append(", '").
                    append(operator.getDateFormat()).
                    append("' ) ) LIKE ").toString());
        }
		// Worked example: the literal Ab gives LIKE '%ab'.
		if (!operand.isColumn()) {
            sqlBuffer.append(new StringBuffer().
                    append("'%").
					append(cleanOperand.toLowerCase()). // Case-INSENSITIVE comparison
                    append("' ").toString());
		}
		else {
			if (!operator.hasDataTypeDate()) {
                sqlBuffer.append(new StringBuffer().
                        append("'%' || LOWER( ").	// Case-INSENSITIVE comparison
                        append(cleanOperand).
                        append(" )").toString());
			}
			else {
                sqlBuffer.append(new StringBuffer().
                        append("'%' || LOWER( TO_CHAR( ").
                        append(cleanOperand).
                        append(", '").
                        append(operator.getDateFormat()).
                        append("' ) )").toString());
            }
		}
	}

	/**
	 * Criterion: column (case-insensitive "like") anything around operand.
	 * <br/>NOTE: The operand can be the actual value or a column name.
	 * @param column
	 * @param operand
	 * @param operator
	 */
	public void contains(String column, Operand operand, Operator operator) {
		// Uses the same checks and escaping as startsWith, with a wildcard on each side of the
		// operand.
		String cleanColumn = checkColumnNameValid(column);
		String cleanOperand = escapeSingleQuotes(
				operand.isColumn() ? checkColumnNameValid(operand.getOperand()) : operand.getOperand());
		if (!operator.hasDataTypeDate()) {
            sqlBuffer.append(new StringBuffer().
                    append("LOWER( ").	// Case-INSENSITIVE comparison
                    append(cleanColumn).
                    append(" ) LIKE ").toString());
        }
		else {
            sqlBuffer.append(new StringBuffer().
                    append("LOWER( TO_CHAR( ").
                    append(cleanColumn).
                    append(", '").
                    append(operator.getDateFormat()).
                    append("' ) ) LIKE ").toString());
		}
		// Worked example: the literal Ab gives LIKE '%ab%', and a column operand c gives LIKE '%'
		// || LOWER( c ) || '%'.
		if (!operand.isColumn()) {
            sqlBuffer.append(new StringBuffer().
                    append("'%").
                    append(cleanOperand.toLowerCase()). // Case-INSENSITIVE comparison
                    append("%' ").toString());
		}
		else {
			if (!operator.hasDataTypeDate()) {
                sqlBuffer.append(new StringBuffer().
                        append("'%' || LOWER( ").	// Case-INSENSITIVE comparison
                        append(cleanOperand).
                        append(" ) || '%'").toString());
			}
			else {
                sqlBuffer.append(new StringBuffer().
                        append("'%' || LOWER( TO_CHAR( ").
                        append(cleanOperand).
                        append(", '").
                        append(operator.getDateFormat()).
                        append("' ) ) || '%'").toString());
            }
		}
	}

	/**
	 * Criterion: (<code>column</code> <code>=</code> <code>operand</code>)
	 * @param column
	 * @param operand
	 * @param operator
	 */
	public void is(String column, Operand operand, Operator operator) {
		// The operand's column flag is not consulted; addDataTypeDelimiters decides from the data
		// type. For example, status with OPEN and dataTypeString writes status = 'OPEN' .
		String cleanColumn = checkColumnNameValid(column);
		String cleanOperand = addDataTypeDelimiters(
				operand.getOperand(), operator.getDataType(), operator.getDateFormat());
        sqlBuffer.append(new StringBuffer().
                append(cleanColumn).
                append(" = ").
                append(cleanOperand).
                append(" ").toString());
	}

	/**
	 * Criterion: (<code>column</code> <code>!=</code> <code>operand</code>)
	 * @param column
	 * @param operand
	 * @param operator
	 */
	public void isNot(String column, Operand operand, Operator operator) {
		// Delimits the operand the same way as is, with != as the comparison.
		String cleanColumn = checkColumnNameValid(column);
		String cleanOperand = addDataTypeDelimiters(
				operand.getOperand(), operator.getDataType(), operator.getDateFormat());
        sqlBuffer.append(new StringBuffer().
                append(cleanColumn).
                append(" != ").
                append(cleanOperand).
                append(" ").toString());
	}

	/**
	 * Criterion: (<code>column</code> <code>&lt;</code> <code>operand</code>)
	 * @param column
	 * @param operand
	 * @param operator
	 */
	public void lessThan(String column, Operand operand, Operator operator) {
		// Delimits the operand the same way as is. A numeric operand such as 10, with a type that
		// is neither string nor date, is written bare: col < 10 .
		String cleanColumn = checkColumnNameValid(column);
		String cleanOperand = addDataTypeDelimiters(
				operand.getOperand(), operator.getDataType(), operator.getDateFormat());
        sqlBuffer.append(new StringBuffer().
                append(cleanColumn).
                append(" < ").
                append(cleanOperand).
                append(" ").toString());
	}

	/**
	 * Criterion: (<code>column</code> <code>&gt;</code> <code>operand</code>)
	 * @param column
	 * @param operand
	 * @param operator
	 */
	public void greaterThan(String column, Operand operand, Operator operator) {
		// Delimits the operand the same way as is, with > as the comparison.
		String cleanColumn = checkColumnNameValid(column);
		String cleanOperand = addDataTypeDelimiters(
				operand.getOperand(), operator.getDataType(), operator.getDateFormat());
        sqlBuffer.append(new StringBuffer().
                append(cleanColumn).
                append(" > ").
                append(cleanOperand).
                append(" ").toString());
	}

	/**
	 * Criterion: (<code>column</code> <code>&lt;=</code> <code>operand</code>)
	 * @param column
	 * @param operand
	 * @param operator
	 */
	public void lessThanOrEqualTo(String column, Operand operand, Operator operator) {
		// Delimits the operand the same way as is, with <= as the comparison.
		String cleanColumn = checkColumnNameValid(column);
		String cleanOperand = addDataTypeDelimiters(
				operand.getOperand(), operator.getDataType(), operator.getDateFormat());
        sqlBuffer.append(new StringBuffer().
                append(cleanColumn).
                append(" <= ").
                append(cleanOperand).
                append(" ").toString());
	}

	/**
	 * Criterion: (<code>column</code> <code>&gt;=</code> <code>operand</code>)
	 * @param column
	 * @param operand
	 * @param operator
	 */
	public void greaterThanOrEqualTo(String column, Operand operand, Operator operator) {
		// Delimits the operand the same way as is, with >= as the comparison.
		String cleanColumn = checkColumnNameValid(column);
		String cleanOperand = addDataTypeDelimiters(
				operand.getOperand(), operator.getDataType(), operator.getDateFormat());
        sqlBuffer.append(new StringBuffer().
                append(cleanColumn).
                append(" >= ").
                append(cleanOperand).
                append(" ").toString());
	}

    /**
     * Criterion: (<code>column</code> <code>IS NULL</code>)
     *
     * @param column
     */
    public void isEmpty(String column) {
        // Takes no operator or value; only the column is checked.
        String cleanColumn = checkColumnNameValid(column);
        sqlBuffer.append(new StringBuffer().
                append(cleanColumn).
                append(" IS NULL ").toString());
    }

	/**
	 * Criterion: (<code>column</code> <code>BETWEEN</code> <code>between this</code> <code>AND</code> <code>between that</code>)
	 * @param column
	 * @param betweenThis
	 * @param betweenThat
	 * @param operator
	 */
	public void between(String column, String betweenThis, String betweenThat, Operator operator) {
		// Both bounds use the same data type and format, so numeric bounds stay bare while string
		// bounds are quoted.
		String cleanColumn = checkColumnNameValid(column);
		betweenThis = addDataTypeDelimiters(
				betweenThis, operator.getDataType(), operator.getDateFormat());
		betweenThat = addDataTypeDelimiters(
				betweenThat, operator.getDataType(), operator.getDateFormat());
        sqlBuffer.append(new StringBuffer().
                append(cleanColumn).
                append(" BETWEEN ").
                append(betweenThis).
                append(" AND ").
                append(betweenThat).
                append(" ").toString());
	}

	/**
	 * Criterion: (<code>column</code> <code>IN</code> <code>( comma-delimited list of values )</code>)
	 * @param column
	 * @param inFields
	 * @param operator
	 */
	public void in(String column, String[] inFields, Operator operator) {
		// Worked example: values a and b with dataTypeString give col IN ( 'a', 'b' ) .
		String cleanColumn = checkColumnNameValid(column);
		inFields = addDataTypeDelimiters(
				inFields, operator.getDataType(), operator.getDateFormat());
        sqlBuffer.append(new StringBuffer().append(cleanColumn).
				append(" IN ( ").toString());
		for ( int i=0; i < inFields.length; i++ ) {
            sqlBuffer.append(inFields[i]);
			// A separator follows every element except the last. An empty array writes col IN (  )
			// .
			if ( i < inFields.length-1 ) {
				sqlBuffer.append(", ");
			}
		}
		sqlBuffer.append(" ) ");
	}

	/**
	 * Called by transform after every row, and it works only on the text after the last AND
	 * separator.
	 */
	public void escapeReservedCharacters() {
		// Escape literal '%' and '/' in the last criterion, keeping the leading and trailing LIKE wildcards.
		String unescapedResult = sqlBuffer.toString();
		// connectCriterion writes "\nAND ", so the last piece is the newest criterion. The AND
		// inside a BETWEEN also splits, leaving only its upper bound as the last piece.
		String[] parts = unescapedResult.split("\\s+[Aa][Nn][Dd]\\s+");
		String lastString = parts[parts.length-1];
		// indexOf gives -1 when there is no LIKE, so likeIndex becomes 0 and the whole piece is
		// treated. Otherwise the text before LIKE keeps its slashes.
		int likeIndex = lastString.indexOf(" LIKE ") + 1;
		String escapedString = lastString.substring(0, likeIndex) + lastString.substring(likeIndex).replaceAll ( "/", "//" );
		// Worked example: '%50%%' becomes '/%50/%/%', and the two restore steps then give
		// '%50/%%'. One /% remains, so ESCAPE '/' is added.
		escapedString = escapedString.replaceAll ( "%", "/%" );
		escapedString = escapedString.replaceAll ( "('/%)", "'%" );
		escapedString = escapedString.replaceAll ( "(/%')", "%'" );
		int percentageCount = StringUtils.countMatches (escapedString, "/%" );
		// Only an escaped literal % triggers the rewrite. A piece with only slashes is left as it
		// was, because without an ESCAPE clause a slash has no special meaning in LIKE.
		if (percentageCount > 0) {
			// The piece is the buffer's suffix, so it starts at the buffer length minus the piece
			// length.
			sqlBuffer.replace(unescapedResult.length() - lastString.length(), unescapedResult.length(), escapedString);
			sqlBuffer.append(" ESCAPE '/' ");
		}
	}

	/**
	 * Add a column to sort by.
	 *
	 * @param column
	 * @param ascending
	 */
	public void addSortByColumn(String column, boolean ascending) {
		// A comma goes in only after an earlier entry, so a then b descending gives a ASC, b DESC.
		if (sortBuffer.toString().length() > 0) {
			sortBuffer.append(", ");
		}
		// The column is checked when it is added, so an illegal sort column fails during the row
		// walk rather than in sortBy.
		sortBuffer.append(new StringBuffer().
				append(checkColumnNameValid(column)).append(" ").
				append(ascending ? "ASC" : "DESC").toString());
	}

	/**
	 * Append the ORDER BY clause for the collected sort columns.
	 */
	public void sortBy() {
		String sortString = sortBuffer.toString();
		// With no sort columns nothing is appended; otherwise ORDER BY is appended directly after
		// the last criterion.
		if (sortString.length() > 0) {
            sqlBuffer.append(new StringBuffer().append("ORDER BY ").
					append(sortString).toString());
		}
	}

	/**
	 * Join the criteria with AND.
	 */
	public void connectCriterion() {
        // escapeReservedCharacters splits the buffer on the whitespace around this AND.
        sqlBuffer.append("\nAND ");
    }

	/**
	 * Get the SQL criteria for use in a query.
	 *
	 * @return SQL criteria
	 */
	public String getSql() {
		String sql = sqlBuffer.toString();
		// Empty or whitespace-only text returns null, so callers can tell that no criteria were
		// written.
		if ((sql != null) && (sql.trim().length() > 0)) {
			return sql;
		}
		else {
			return null;
		}
	}

    /**
     * Returns the index of the first "where" outside parentheses, or -1. Worked example: in select
     * * from (select x from t where y=1) where z=2 the inner where is at depth 1 and is skipped,
     * so the outer one is returned.
     */
    private static int indexOfTopLevelWhere(String sql) {
        int depth = 0;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            // Depth rises on an opening parenthesis and falls on a closing one. A parenthesis
            // character itself is never tested as the start of the keyword.
            if (c == '(') {
                depth++;
            }
            else if (c == ')') {
                depth--;
            }
            else if (depth == 0 && i > 0 && Character.isWhitespace(sql.charAt(i - 1))
                    && sql.regionMatches(true, i, "where", 0, 5)
                    && (i + 5 == sql.length() || Character.isWhitespace(sql.charAt(i + 5))
                        || sql.charAt(i + 5) == '(')) {
                // Reached only when the keyword follows whitespace, matches case-insensitively,
                // and ends at the end of the text, at whitespace or at an opening parenthesis, so
                // a word such as whereas does not match.
                return i;
            }
        }
        return -1;
    }

    /**
     * Both arguments must be non-empty, else a RuntimeException is thrown. Worked example: select
     * * from t where a=1 or b=2 order by a, with x = 1 ORDER BY b ASC, gives select * from t where
     * ( a=1 or b=2 ), then \nAND x = 1, then \nORDER BY b ASC, a.
     */
    public static String appendToExistingSql(String exisitingSql, String whereClauseToAppend) {

        if ((!StringUtils.isEmpty(exisitingSql))
                &&(!StringUtils.isEmpty(whereClauseToAppend))) {

            // Index 0 holds the text before the first order by, and index 1 holds the sort list
            // after it; any later pieces are not used.
            String[] originalExistingSql = exisitingSql.split(ORDER_BY_REGEXP);
            String[] originalWhereClauseToAppend = whereClauseToAppend.split(ORDER_BY_REGEXP);
            StringBuffer modifiedSql =
                    new StringBuffer(originalExistingSql[0].trim());

            // Lower-casing the text lets the lower-case pattern match keywords written in any
            // case.
            if (originalExistingSql[0].toLowerCase().matches
                    (SQL_STATEMENT_WITH_WHERE_CLAUSE_REGEXP)) {

                int whereIndex = indexOfTopLevelWhere(modifiedSql.toString());
                if (whereIndex >= 0) {
                    // Inserts " (" right after the keyword and closes the parenthesis at the end,
                    // so existing OR conditions cannot bind with the added AND. When no top-level
                    // where is found, the existing text is left unwrapped.
                    modifiedSql.insert(whereIndex + 5, " (").append(" )");
                }
                modifiedSql.append(new StringBuffer().
                        append("\nAND ").
                        append(originalWhereClauseToAppend[0].trim()).
                        toString());
            }
            else {
                // A statement without a where gets one, followed by the new criteria.
                modifiedSql.append(new StringBuffer().
                        append("\nWHERE ").
                        append(originalWhereClauseToAppend[0].trim()).
                        toString());
            }

            // The new criteria's sort columns come first, and the existing ones follow after a
            // comma. When the new criteria have no sort list, the existing ORDER BY is kept on its
            // own.
            if (originalWhereClauseToAppend.length > 1) {
                modifiedSql.append(new StringBuffer().
                        append("\nORDER BY ").
                        append(originalWhereClauseToAppend[1].trim()).
                        toString());
                if (originalExistingSql.length > 1) {
                    modifiedSql.append(new StringBuffer().
                            append(", ").
                            append(originalExistingSql[1].trim()).
                            toString());
                }
            }
            else if (originalExistingSql.length > 1) {
                modifiedSql.append(new StringBuffer().
                        append("\nORDER BY ").
                        append(originalExistingSql[1].trim()).
                        toString());
            }

            return modifiedSql.toString();
        }
        else {
            throw new RuntimeException("Cannot append a WHERE clause to an empty SQL query.");
        }
    }
}
