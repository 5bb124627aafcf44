/*
 * Turns Oracle-style SQL text into search Row objects. getConditionRows takes the WHERE clause
 * through SqlParserHelper, splits it on unquoted "and", and parses each condition with
 * parseWhereCondition. getOrderByRows turns the ORDER BY list into sort rows. parseWhereCondition
 * chooses an operator by testing unquoted keywords in a fixed order, then passes the pieces to the
 * twoOperandRow, oneOperandRow, betweenOperandRow or inOperandRow builders, which work out data
 * type and date format (a caller's map entry beats a guess from the literal) and strip quotes,
 * escape clauses and to_date wrappers from values. The only shared state is the pair of caller
 * maps, which the "in" branch can write to.
 */
package eu.europa.ec.ergonomics.taglib.search.support.parser.sql;

import eu.europa.ec.ergonomics.taglib.search.support.parameter.Operand;
import eu.europa.ec.ergonomics.taglib.search.support.parameter.Operator;
import eu.europa.ec.ergonomics.taglib.search.support.parameter.Row;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

public class OracleSqlParser implements SqlParser {

	/**
	 * First drops any ESCAPE clause through SqlParserHelper.unescape. Then, if the trimmed value
	 * is wrapped in single quotes, it removes that pair and collapses doubled quotes, so "'it''s'"
	 * becomes "it's". A null input returns null.
	 */
	public static String removeSingleQuotesAndUnescape(String sql) {
		sql = SqlParserHelper.unescape(sql);
		if(sql!=null) {
			sql = sql.trim();
			if (sql.startsWith("'") && sql.endsWith("'")) {
				String withoutSurroundingQuotes = sql.substring(1, sql.length() - 1);
				return withoutSurroundingQuotes.replaceAll("''", "'");
			}
			// If there's a single quote at the beginning or end the result will be 
			// unpredicatable cosidering we don't know the original intention.
			return sql.replaceAll("''", "'");
		}
		return sql;
	}
	/**
	 * Rewrites the array in place, element by element, so callers see the cleaned values without a
	 * return value.
	 */
	public static void removeSingleQuotesAndUnescape(String[] sqls) {
		if(sqls!=null) {
			for(int i=0; i<sqls.length; i++) {
				sqls[i] = removeSingleQuotesAndUnescape(sqls[i]);
			}
		}
	}

	/**
	 * Each map key is the row's first operand text, so a later condition on the same column
	 * replaces an earlier one. Conditions that parse to null are skipped. The map is empty when
	 * there is no WHERE clause.
	 */
	public Map getConditionRows(String sql, Map dataTypeMapping,
			Map dateFormatMapping) {
		Map criteria = new HashMap();
		String whereClause = SqlParserHelper.getWhereClause(sql);
		if(whereClause!=null) {
			Iterator andParts = SqlParserHelper.getAndParts(whereClause).iterator();
			while (andParts.hasNext()) {
		        Row criterionRow = parseWhereCondition((String)andParts.next(), dataTypeMapping, dateFormatMapping);
		        if(criterionRow!=null && criterionRow.getFirstOperand()!=null) {
				    criteria.put(criterionRow.getFirstOperand().getOperand(), criterionRow);
		        }
			}
		}
		return criteria;
	}

	/**
	 * Each comma-separated part gives a row holding the column, the sentinel operator name
	 * "sort_-:-_column" and a lowercased direction that defaults to "asc", so "name DESC, id"
	 * gives name/desc and id/asc. A blank part leaves a null slot in the array. Returns null when
	 * there is no ORDER BY.
	 */
	public Row [] getOrderByRows(String sql) {
		String orderBy = SqlParserHelper.getOrderByClause(sql);
		if(orderBy!=null) {
			String[] orderByParts = orderBy.split(",");
			Row [] orderByRows = new Row [orderByParts.length];
			for(int i=0; i<orderByParts.length; i++) {
				StringTokenizer orderByParser = new StringTokenizer(orderByParts[i]);
				if(orderByParser.hasMoreTokens()) {
					Operand operand = new Operand(orderByParser.nextToken(), true);
					String sortOrder = "asc";
					if(orderByParser.hasMoreTokens()) {
						sortOrder = orderByParser.nextToken().toLowerCase();
					}
					orderByRows [i] = new Row(operand, new Operator("sort_-:-_column", null, null), sortOrder);
				}
			}
			return orderByRows;
		}
		return null;
	}

	/**
	 * Only strips the exact spaced form, matched case-insensitively, so "LOWER( name )" gives
	 * "name" while "lower(name)" is returned unchanged.
	 */
	public static String clearLowerFunction(String operand) {
		if(operand!=null) {
			if (operand.toLowerCase().startsWith("lower( ") && operand.toLowerCase().endsWith(" )")) {
			   return operand.substring("lower( ".length(), operand.length() - " )".length());
			}		
			return operand;
		}
		return null;
	}


	/**
	 * Unlike clearLowerFunction, this accepts "lower(" without spaces, so the mapping lookup uses
	 * the bare column. A mapping entry wins. Otherwise a quoted value means string, a to_date
	 * prefix means date, and anything else means number. With no mapping and a null value the
	 * result is null.
	 */
	protected static String determineDataType(String column, String value, Map dataTypeMapping) {
		if(column.toLowerCase().startsWith("lower(") && column.endsWith(")")) {
			column = column.substring(6, column.length()-1).trim();
		}
		if(dataTypeMapping!=null && !StringUtils.isEmpty((String)dataTypeMapping.get(column))) {
			return (String)dataTypeMapping.get(column);			
		}
		if(value!=null) {
			value = value.trim();
			if(value.startsWith("'") && value.endsWith("'")) {
				return "dataTypeString";
			}
			if(value.toLowerCase().startsWith("to_date")) {
				return "dataTypeDate";
			}
			return "dataTypeNumber";
		}
		return null;
	}

	/**
	 * The mapping is looked up by the column exactly as passed. The fallback takes the fourth
	 * piece of a quote split: "to_date('01.08.09', 'dd.mm.yy')" splits into "to_date(",
	 * "01.08.09", ", ", "dd.mm.yy", ")", so parts[3] is "dd.mm.yy".
	 */
	protected static String determineDateFormat(String column, String value, Map dateFormatMapping) {
		if(dateFormatMapping!=null && !StringUtils.isEmpty((String)dateFormatMapping.get(column))) {
			return (String)dateFormatMapping.get(column);			
		}
		if(value!=null) {
			value = value.trim();
			if(value.toLowerCase().startsWith("to_date")) {
				String [] parts = value.split("'");
				if(parts.length>=4) {
					return parts[3];
				}
			}
		}
		return null;
	}

	/**
	 * For strings, strips one pair of surrounding quotes. For dates, returns the text between the
	 * first two quotes, so "to_date('01.08.09','dd.mm.yy')" gives "01.08.09". Numbers, unknown
	 * types and dates without two quotes come back trimmed but otherwise unchanged.
	 */
	protected static String stripDataTypeDelimiters(String value, String dataType) {
		if(value!=null && dataType!=null) {
			value = value.trim();
			if("dataTypeString".equals(dataType)) {
				if(StringUtils.isNotEmpty(value)
					&& value.length() >= 2
					&& value.startsWith("'") && value.endsWith("'")) {
					return value.substring(1, value.length()-1);				
				} 
				return value;
			} else if("dataTypeDate".equals(dataType)) {
				// startQuoteIndex is one past the first quote, so a value of 0 means no quote was
				// found.
				int startQuoteIndex = value.indexOf('\'') + 1;
				int endQuoteIndex = value.indexOf('\'', startQuoteIndex +  1);
				if(startQuoteIndex > 0 && endQuoteIndex > startQuoteIndex) {
					return value.substring(startQuoteIndex, endQuoteIndex);
				}
			} else if("dataTypeNumber".equals(dataType)) {
				return value;
			}
		}
		return value;
	}

	protected static void stripDataTypeDelimiters(String [] values, String dataType) {
		if(values!=null) {
			for(int i=0; i<values.length; i++) {
				values[i] = stripDataTypeDelimiters(values[i], dataType);
			}
		}
	}

	/**
	 * Returns the first argument of to_char, the text between the first "(" and the following ",",
	 * so "to_char(created, 'yyyy')" gives "created". The operand is returned unchanged when there
	 * is no comma.
	 */
	protected static String stripToCharFunction(String operand) {
		if(operand!=null && SqlParserHelper.hasUnquotedKeyword(operand.toLowerCase(), "to_char")) {
			int functionStartIndex = operand.indexOf('(');
			int functionParameterDelimiterIndex = operand.indexOf(',', functionStartIndex + 1);
			if(functionStartIndex >= 0 && functionParameterDelimiterIndex > functionStartIndex) {
				return operand.substring(functionStartIndex +  1, functionParameterDelimiterIndex).trim();
			}
		}
		return operand;
	}

	/**
	 * The two-character operators and "is null" are tested before "=", "<" and ">", so a longer
	 * operator is read as a whole. Returns null when no operator matches, when "between" has no
	 * "and", or when a like pattern has no leading or trailing "%".
	 */
	protected static Row parseWhereCondition(String whereCondition, Map dataTypeMapping, Map dateFormatMapping) {
		if(StringUtils.isNotEmpty(whereCondition)) {
			// 	row with two operands
			//	one sql line can contain only one operator
			//	that is why are operators checked in a row
			if(SqlParserHelper.hasUnquotedKeyword(whereCondition, "!=")) {
				String firstOperand = SqlParserHelper.getPartBeforeUnquotedKeyword(whereCondition, "!=");
				String secondOperand = SqlParserHelper.getPartAfterUnquotedKeyword(whereCondition, "!=");
				return twoOperandRow(firstOperand, secondOperand, "isNot", dataTypeMapping, dateFormatMapping);
			} else if(SqlParserHelper.hasUnquotedKeyword(whereCondition, "<=")) {
				String firstOperand = SqlParserHelper.getPartBeforeUnquotedKeyword(whereCondition, "<=");
				String secondOperand = SqlParserHelper.getPartAfterUnquotedKeyword(whereCondition, "<=");
				return twoOperandRow(firstOperand, secondOperand, "lessThanOrEqualTo", dataTypeMapping, dateFormatMapping);
			} else if(SqlParserHelper.hasUnquotedKeyword(whereCondition, ">=")) {
				String firstOperand = SqlParserHelper.getPartBeforeUnquotedKeyword(whereCondition, ">=");
				String secondOperand = SqlParserHelper.getPartAfterUnquotedKeyword(whereCondition, ">=");
				return twoOperandRow(firstOperand, secondOperand, "greaterThanOrEqualTo", dataTypeMapping, dateFormatMapping);
			} else if(SqlParserHelper.hasUnquotedKeyword(whereCondition, "is null")) {
				String firstOperand = SqlParserHelper.getPartBeforeUnquotedKeyword(whereCondition, "is null");
				return oneOperandRow(firstOperand, "isEmpty", dataTypeMapping, dateFormatMapping);
			} else if(SqlParserHelper.hasUnquotedKeyword(whereCondition, "=")) {
				String firstOperand = SqlParserHelper.getPartBeforeUnquotedKeyword(whereCondition, "=");
				String secondOperand = SqlParserHelper.getPartAfterUnquotedKeyword(whereCondition, "=");
				return twoOperandRow(firstOperand, secondOperand, "is", dataTypeMapping, dateFormatMapping);
			} else if(SqlParserHelper.hasUnquotedKeyword(whereCondition, "<")) {
				String firstOperand = SqlParserHelper.getPartBeforeUnquotedKeyword(whereCondition, "<");
				String secondOperand = SqlParserHelper.getPartAfterUnquotedKeyword(whereCondition, "<");
				return twoOperandRow(firstOperand, secondOperand, "lessThan", dataTypeMapping, dateFormatMapping);
			} else if (SqlParserHelper.hasUnquotedKeyword(whereCondition, ">")) {
				String firstOperand = SqlParserHelper.getPartBeforeUnquotedKeyword(whereCondition, ">");
				String secondOperand = SqlParserHelper.getPartAfterUnquotedKeyword(whereCondition, ">");
				return twoOperandRow(firstOperand, secondOperand, "greaterThan", dataTypeMapping, dateFormatMapping);
			} else if(SqlParserHelper.hasUnquotedKeyword(whereCondition, "between")) {
				String firstOperand = SqlParserHelper.getPartBeforeUnquotedKeyword(whereCondition, "between");
				String thisAndThat = SqlParserHelper.getPartAfterUnquotedKeyword(whereCondition, "between");
				// Without an unquoted "and" after "between", control falls through to the final
				// return null.
				if(SqlParserHelper.hasUnquotedKeyword(thisAndThat, "and")) {
					String secondOperand = SqlParserHelper.getPartBeforeUnquotedKeyword(thisAndThat, "and");
					String thirdOperand = SqlParserHelper.getPartAfterUnquotedKeyword(thisAndThat, "and");
					return betweenOperandRow(firstOperand, secondOperand, thirdOperand, dataTypeMapping, dateFormatMapping);
				}				
			} else if(SqlParserHelper.hasUnquotedKeyword(whereCondition, "in")) {
				String firstOperand = SqlParserHelper.getPartBeforeUnquotedKeyword(whereCondition, "in");
				String partAfterIn = SqlParserHelper.getPartAfterUnquotedKeyword(whereCondition, "in");
				if(partAfterIn!=null) {
					// Splits on parentheses and commas. The first token shows whether the list
					// holds to_date values or plain literals.
					StringTokenizer inFieldsParser = new StringTokenizer(partAfterIn, "(,)");
					String[] inFields = null;
					// Gives the date type and format a map to land in. A map passed in by the caller
					// receives the entry too.
					if(dataTypeMapping == null) {
						dataTypeMapping = new HashMap();
					}
					if(dateFormatMapping == null) {
						dateFormatMapping = new HashMap();
					}
					if(inFieldsParser.hasMoreTokens()) {
						String nextToken = inFieldsParser.nextToken().trim();
						if("to_date".equals(nextToken.toLowerCase())) {
							// the next is date in the format
							// to_date('01.08.09', 'dd.mm.yy'), to_date('03.08.09', 'dd.mm.yy')
							inFields = parseDateInFields(partAfterIn);
							dataTypeMapping.put(firstOperand.trim(), "dataTypeDate");
							// The tokens run "to_date", the first date, then its format, so
							// skipping one token lands on the format. That format is recorded for
							// the whole column, and the data type entry is added to the map the
							// row builders receive.
							inFieldsParser.nextToken(); // this is the first date, skipping
							String dateFormat = stripDataTypeDelimiters(inFieldsParser.nextToken().trim(), "dataTypeString");
							dateFormatMapping.put(firstOperand.trim(), dateFormat);
						} else {
							inFields = parseStringInFields(partAfterIn);
						}
					}
					return inOperandRow(firstOperand, inFields, dataTypeMapping, dateFormatMapping);
				}
			} else if(SqlParserHelper.hasUnquotedKeyword(whereCondition, "like")) {
				String firstOperand = SqlParserHelper.getPartBeforeUnquotedKeyword(whereCondition, "like");
				firstOperand = stripToCharFunction(firstOperand);
				String unparsedValue = SqlParserHelper.getPartAfterUnquotedKeyword(whereCondition, "like");
				// Drops the first and last character, which are taken to be the pattern's quotes:
				// "'%abc%'" becomes "%abc%". Only the first %-free token is kept, so "a%b%"
				// becomes startsWith "a".
				unparsedValue = unparsedValue.substring(1, unparsedValue.length() - 1);	
				StringTokenizer valueParser = new StringTokenizer(unparsedValue, "%");
				if(!valueParser.hasMoreTokens()) {
					return null;
				}
				String secondOperand = valueParser.nextToken();
				if(unparsedValue.startsWith("%") && unparsedValue.endsWith("%")) {
					return twoOperandRow(firstOperand, secondOperand, "contains", dataTypeMapping, dateFormatMapping);
				} else if (unparsedValue.endsWith("%")) {
					return twoOperandRow(firstOperand, secondOperand, "startsWith", dataTypeMapping, dateFormatMapping);
				} else if (unparsedValue.startsWith("%")){
					return twoOperandRow(firstOperand, secondOperand, "endsWith", dataTypeMapping, dateFormatMapping);
				}
			}
		}
		return null;
    }

	/**
	 * Removes every parenthesis, then splits on commas. Quotes are kept here and removed later in
	 * inOperandRow: "('a', 'b')" gives "'a'" and "'b'".
	 */
	protected static String [] parseStringInFields(String inFieldString) {
		inFieldString = inFieldString.replaceAll("[(]", "");
        inFieldString = inFieldString.replaceAll("[)]", "");
        String[] parts = inFieldString.split(",");
        for(int i=0; i<parts.length; i++) {
        	parts[i] = parts[i].trim();
        }
        return parts;
	}

	/**
	 * Each to_date adds four quote-split pieces. In the two-date example the split gives 9 parts,
	 * (9-1)/4 = 2 dates, found at indices 1 and 5.
	 */
	protected static String [] parseDateInFields(String inFieldString) {
		// the next is date in the format
		// to_date('01.08.09', 'dd.mm.yy'), to_date('03.08.09', 'dd.mm.yy')
		String [] parts = inFieldString.split("'");
		// dates will be only appropriate elements (skipped element, the first one is 
		// 'to_date(' and 'dd.mm.yy)'
		int numberOfDates = (parts.length - 1) / 4;
		String [] inFields = new String[numberOfDates];
		int dateIndex = 1;
		for(int i=0; i<numberOfDates; i++ ){
			inFields[i] = parts[dateIndex];
			dateIndex += 4; // jump over 2 quote signs, 1 date format, skip it, and then the date is
		}
		return inFields;
	}

	/**
	 * Exact, case-sensitive match against each candidate. Returns false when either argument is
	 * null.
	 */
	protected static boolean isColumn(String criterion, Collection possibleColumnNames) {
		if(criterion!=null && possibleColumnNames!=null) {
			Iterator iterator = possibleColumnNames.iterator();
			while(iterator.hasNext()) {
				if(criterion.equals(iterator.next())) {
					return true;
				}
			}
		}
		return false;
    }

	/**
	 * The data type is decided on the raw trimmed operands, while quotes and "lower(" are still
	 * visible. The value is unquoted before the date format is read and before the type-specific
	 * stripping. Example: "name = 'O''Neil'" gives a string row with the value "O'Neil".
	 */
	protected static Row twoOperandRow(String firstOperand, String secondOperand, String operator, Map dataTypeMapping, Map dateFormatMapping) {
        String dataType = determineDataType(firstOperand.trim(), secondOperand.trim(), dataTypeMapping);
		firstOperand = clearLowerFunction(firstOperand.trim());
		secondOperand = removeSingleQuotesAndUnescape(secondOperand.trim());
		String dateFormat = determineDateFormat(firstOperand, secondOperand, dateFormatMapping);
        secondOperand = stripDataTypeDelimiters(secondOperand, dataType);
        return new Row(new Operand(firstOperand, true), new Operator(operator, dataType, dateFormat), secondOperand);
    }
	
	/**
	 * With no value to inspect, the type and format come only from the maps and are otherwise
	 * null.
	 */
	protected static Row oneOperandRow(String firstOperand, String operator, Map dataTypeMapping, Map dateFormatMapping) {
		firstOperand = firstOperand.trim();
        String dataType = determineDataType(firstOperand, null, dataTypeMapping);
        String dateFormat = determineDateFormat(firstOperand, null, dateFormatMapping);
        return new Row(new Operand(firstOperand, true), new Operator(operator, dataType, dateFormat));
    }
	
	/**
	 * The type and date format are taken from the lower bound alone, and the date format lookup
	 * uses the uncleared first operand. Both bounds are unquoted and stripped the same way.
	 */
	protected static Row betweenOperandRow(String firstOperand, String secondOperand, String thirdOperand, Map dataTypeMapping, Map dateFormatMapping) {
		String dataType = determineDataType(firstOperand.trim(), secondOperand.trim(), dataTypeMapping);
		String dateFormat = determineDateFormat(firstOperand.trim(), secondOperand, dateFormatMapping);
		firstOperand = clearLowerFunction(firstOperand.trim());
		secondOperand = removeSingleQuotesAndUnescape(secondOperand.trim());
		secondOperand = stripDataTypeDelimiters(secondOperand, dataType);
		thirdOperand = removeSingleQuotesAndUnescape(thirdOperand.trim());
		thirdOperand = stripDataTypeDelimiters(thirdOperand, dataType);
        return new Row(new Operand(firstOperand, true), new Operator("between", dataType, dateFormat), secondOperand, thirdOperand);
	}
	
	/**
	 * The first element decides the type and format for the whole list, and the array is cleaned
	 * in place. A null or empty list keeps the string type with a null format.
	 */
	protected static Row inOperandRow(String firstOperand, String [] inFields, Map dataTypeMapping, Map dateFormatMapping) {
		firstOperand = firstOperand.trim();
		String dataType = "dataTypeString";
		String dateFormat = null;
		if(inFields!=null && inFields.length>0) {
			dataType = determineDataType(firstOperand, inFields[0], dataTypeMapping);
			dateFormat = determineDateFormat(firstOperand, inFields[0], dateFormatMapping);
			removeSingleQuotesAndUnescape(inFields);
			stripDataTypeDelimiters(inFields, dataType);
		}
        return new Row(new Operand(firstOperand, true), new Operator("in", dataType, dateFormat), inFields);
	}
}
