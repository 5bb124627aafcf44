package eu.europa.ec.ergonomics.taglib.search.support.parser.sql;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Keyword searches ignore case and skip text inside single or double quotes. A keyword counts only
 * where it starts a word; an unclosed quote hides the rest of the text.
 */
public class SqlParserHelper {
	/**
	 * Matches the letters in any case wherever they occur, with no check for word boundaries.
	 */
	public final static String AND_REGEXP = "[Aa][Nn][Dd]";
	public final static String ESCAPE_REGEXP = "[Ee][Ss][Cc][Aa][Pp][Ee]";

	public static String getOrderByClause(String sql) {
		return getPartAfterUnquotedKeyword(sql, "order by");
	}
	
	/**
	 * Without "where", everything before "order by" is treated as the condition: "a = 1 order by
	 * b" gives "a = 1".
	 */
	public static String getWhereClause(String sql) {
		if(sql!=null) {
			if(hasUnquotedKeyword(sql, "where")) {
				return getPartBetweenUnquotedKeywords(sql, "where", "order by");
			}
			return getPartBeforeUnquotedKeyword(sql, "order by");
		}
		return null;
	}
	
	/**
	 * Returns the trimmed text after the first unquoted keyword, or null when there is nothing
	 * after it. The keyword must be followed by whitespace or the end, so "order by" does not
	 * match inside "order byname".
	 */
	public static String getPartAfterUnquotedKeyword(String text, String keyword) {
		if(text!=null && keyword!=null) {
			char[] chars = text.toLowerCase().toCharArray();
			char[] keywordChars = keyword.toLowerCase().toCharArray();
			boolean continueUntilNextWord = false;
			// The bound keeps chars[i + j] inside the array for the whole keyword.
			toswitch:for(int i=0; i<chars.length - (keywordChars.length - 1); i++) {
				if(!continueUntilNextWord || Character.isWhitespace(chars[i])) {
					continueUntilNextWord = false;
					if(chars[i]==keywordChars[0]) {
						if(keywordChars.length>1) {
							for(int j=1; j<keywordChars.length; j++) {
								if(chars[i+j]!=keywordChars[j]) {
									continue toswitch;
								}
								if(j+1==keywordChars.length) { // the last position
									// check the rest of the word
									if(i+j+1>=chars.length || Character.isWhitespace(chars[i+j+1])) {
										String possibleResult = text.substring(i+j+1).trim();
										if(StringUtils.isNotEmpty(possibleResult)) {
											return possibleResult;
										}
										return null;
									} else {
										continue toswitch; // even if the keyword is in this word there's the rest of it
	                                            // and so this is for sure not appropriate keyword
									}
								}
							}
					    } else {
							String possibleResult = text.substring(i+1).trim();
							if(StringUtils.isNotEmpty(possibleResult)) {
								return possibleResult;
							}
							return null;
						}
					} else if(chars[i]=='\'') {
						// skip a text in quotes, it's not the word without quotes, skip the whole thing
						do {
						   i++;							
						} while(i<chars.length && chars[i]!='\'');
					} else if(chars[i]=='"') {
						// skip a text in double-quotes, it's not the word without quotes, skip the whole thing
						do {
						   i++;							
						} while(i<chars.length && chars[i]!='"');
					} else if(!Character.isWhitespace(chars[i])) {
						// it's not a word the search is looking for 
					    // skip to the first character when this kind of word starts 
						continueUntilNextWord = true;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the trimmed text before the first unquoted keyword that stands as a whole word. If
	 * the keyword text appears nowhere, even inside quotes, the whole text is returned; if it
	 * appears only inside quotes or inside a word, the result is null.
	 */
	public static String getPartBeforeUnquotedKeyword(String text, String keyword) {
		if(text!=null && keyword!=null) {
			if(text.toLowerCase().indexOf(keyword.toLowerCase())>-1) {
				char[] chars = text.toLowerCase().toCharArray();
				char[] keywordChars = keyword.toLowerCase().toCharArray();
				boolean continueUntilNextWord = false;
				toswitch:for(int i=0; i<chars.length-(keywordChars.length-1); i++) {
					if(!continueUntilNextWord || Character.isWhitespace(chars[i])) {
						continueUntilNextWord = false;
						if(chars[i]==keywordChars[0]) {
							if(keywordChars.length>1) {
								for(int j=1; j<keywordChars.length; j++) {
									if(chars[i+j]!=keywordChars[j]) {
										continue toswitch;
									}
									if(j+1==keywordChars.length) { // the last position
										// check the rest of the word
										if(i+j+1>=chars.length || Character.isWhitespace(chars[i+j+1])) {
											String possibleResult = text.substring(0, i).trim();
											if(StringUtils.isNotEmpty(possibleResult)) {
												return possibleResult;
											}
											return null;
										} else {
											continue toswitch; // even if the keyword is in this word there's the rest of it
		                                    // and so this is for sure not appropriate keyword
										}
									}
								}
						    } else {
								String possibleResult = text.substring(0, i).trim();
								if(StringUtils.isNotEmpty(possibleResult)) {
									return possibleResult;
								}
								return null;
							}
						} else if(chars[i]=='\'') {
							// skip a text in quotes, it's not the word without quotes, skip the whole thing
							do {
							   i++;							
							} while(i<chars.length && chars[i]!='\'');
						} else if(chars[i]=='"') {
							// skip a text in double-quotes, it's not the word without quotes, skip the whole thing
							do {
							   i++;							
							} while(i<chars.length && chars[i]!='"');
						} else if(!Character.isWhitespace(chars[i])) {
							// it's not a word the search is looking for 
						    // skip to the first character when this kind of word starts 
							continueUntilNextWord = true;
						}
					}
				}
			} else {
				return text;
			}
		}
		return null;
	}

	/**
	 * Falls back to everything after the first keyword, then to everything before the second.
	 */
	public static String getPartBetweenUnquotedKeywords(String text, String firstKeyWord, String secondKeyword) {
		String partAfter = getPartAfterUnquotedKeyword(text, firstKeyWord);
		if(partAfter!=null) {
			String partBetween = getPartBeforeUnquotedKeyword(partAfter, secondKeyword);
		    if(partBetween!=null) {
		    	return partBetween;
		    }
		    return partAfter;
		}
		return getPartBeforeUnquotedKeyword(text, secondKeyword);
	}

	/**
	 * Unlike the part-taking methods, no whitespace is needed after the keyword, so "<" is found
	 * at the start of "<=".
	 */
	public static boolean hasUnquotedKeyword(String text, String keyword) {
		if(text!=null && keyword!=null) {
			char[] chars = text.toLowerCase().toCharArray();
			char[] keywordChars = keyword.toLowerCase().toCharArray();
			boolean continueUntilNextWord = false;
			toswitch:for(int i=0; i<chars.length-(keywordChars.length-1); i++) {
				if(!continueUntilNextWord || Character.isWhitespace(chars[i])) {
					continueUntilNextWord = false;
					if(chars[i]==keywordChars[0]) {
						if(keywordChars.length>1) {
							for(int j=1; j<keywordChars.length; j++) {
								if(chars[i+j]!=keywordChars[j]) {
									continue toswitch;
								}
								if(j+1==keywordChars.length) { // the last position
									return true;
								}
							}
					    } else {
							return true;
						}					
					} else if(chars[i]=='\'') {
						// skip a text in quotes, it's not the word without quotes, skip the whole thing
						do {
						   i++;							
						} while(i<chars.length && chars[i]!='\'');
					} else if(chars[i]=='"') {
						// skip a text in double-quotes, it's not the word without quotes, skip the whole thing
						do {
						   i++;							
						} while(i<chars.length && chars[i]!='"');
					} else if(!Character.isWhitespace(chars[i])) {
						// it's not a word the search is looking for 
					    // skip to the first character when this kind of word starts 
						continueUntilNextWord = true;
					}
				}
			}
		} 
		return false;
	}

	/**
	 * Splitting "a between 1 and 5 and b = 2" gives "a between 1 ", " 5 " and " b = 2". The
	 * between part is rejoined with the next one, giving "a between 1 and 5" and "b = 2".
	 */
	public static List getAndParts(String whereClause) {
		List collection = new LinkedList();
		if(StringUtils.isNotEmpty(whereClause)) {
			String [] parts = whereClause.trim().split("\\b" + SqlParserHelper.AND_REGEXP + "\\b(?=(?:[^'\"]*(?:'[^']*'|\"[^\"]*\"))*[^'\"]*$)");
			for(int i=0; i<parts.length; i++) {
				// special case for 'between' statement
				if(hasUnquotedKeyword(parts[i], "between")) {
					StringBuffer correctPart = new StringBuffer(parts[i]);
					correctPart.append("and");
					correctPart.append(parts[++i]);
					
					collection.add(correctPart.toString().trim());
				} else {
					collection.add(parts[i].trim());
				}
			}
		}
		return collection;
	}


	/**
	 * For "'a\_b' escape '\'", the character after the opening quote of the escape literal is
	 * taken and removed everywhere before the keyword, giving "'a_b'". Text without the keyword,
	 * including null, comes back unchanged.
	 */
	public static String unescape(String criterionValue) {
		String escapeKeyword = "escape";
		if (SqlParserHelper.hasUnquotedKeyword(criterionValue, escapeKeyword)) {
			String valueWithoutKeyWord = SqlParserHelper.getPartBeforeUnquotedKeyword(criterionValue, escapeKeyword);
			String escapeCharacter = SqlParserHelper.getPartAfterUnquotedKeyword(criterionValue, escapeKeyword);
			if (StringUtils.isNotBlank(escapeCharacter)) {
				escapeCharacter = escapeCharacter.trim();
				escapeCharacter = new StringBuffer().append("").append(escapeCharacter.charAt(1)).toString();
				// the escape character is removed literally, not as a regular expression
				return valueWithoutKeyWord.replace(escapeCharacter, "");
			}
		}
		return criterionValue;
	}
}
