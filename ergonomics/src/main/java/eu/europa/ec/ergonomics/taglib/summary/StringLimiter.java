/*
 * Shortens text to a word or character budget without cutting a word in half. Both methods split
 * the text with a StringTokenizer that also returns each whitespace character as its own token,
 * copy whole tokens until the budget is reached, and append "..." when any tokens remain. A null
 * text or a limit below 1 returns the text unchanged.
 */
package eu.europa.ec.ergonomics.taglib.summary;

import java.util.StringTokenizer;

/**
 * This class makes it possible to limit a String to a certain maximum
 * number of words or characters
 */

public class StringLimiter 
{
	public static final String WORD_DELIMETERS = " \n\t\r";
	public static final String HAS_MORE_CHARACTERS_SUFFIX = "...";
	
	public static String limitNumberOfCharacters(String text, 
						     int maxNumberOfChars) 
	{
		if (text == null || maxNumberOfChars < 1) return text;
		StringBuffer summary = new StringBuffer();
		StringTokenizer tokenizer = new StringTokenizer(text, WORD_DELIMETERS, true);
		int numberOfChars = 0;
		// The check runs before each token is added, so the last word can push the result past the
		// limit: "hello world" with a limit of 3 copies "hello" (5 characters) and ends as
		// "hello...".
		while ((tokenizer.hasMoreTokens()) && (numberOfChars < maxNumberOfChars)) {
			String nextWord = tokenizer.nextToken();
			summary.append(nextWord);
			numberOfChars += nextWord.length();
		}
		// Remaining whitespace alone also counts, so "a " with a limit of 1 gives "a...".
		if (tokenizer.hasMoreElements()) summary.append(HAS_MORE_CHARACTERS_SUFFIX);
		return summary.toString();     
	}

	public static String limitNumberOfWords(String text, 
						int maxNumberOfWords)
	{
		if (text == null || maxNumberOfWords < 1) return text;
		StringBuffer summary = new StringBuffer();
		int numberOfWords = 0;
		StringTokenizer tokenizer = new StringTokenizer(text, WORD_DELIMETERS, true);
		while ((tokenizer.hasMoreTokens()) && 
		       (numberOfWords < maxNumberOfWords)) {
			String nextWord = tokenizer.nextToken();
			summary.append(nextWord);
			// Delimiter tokens are single characters found in WORD_DELIMETERS, so only real words
			// count. For "a b c" with a limit of 2, "a", " " and "b" are copied, and the leftover
			// " c" yields "a b...".
			if (WORD_DELIMETERS.indexOf(nextWord) < 0) 
				numberOfWords += 1;
		}

		if (tokenizer.hasMoreElements()) summary.append(HAS_MORE_CHARACTERS_SUFFIX);
		return summary.toString();
	
	}

}
