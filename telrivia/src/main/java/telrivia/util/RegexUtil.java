/*
 * Validates strings against precompiled e-mail, day/month/year date and decimal-number patterns,
 * and a null input never matches.
 */
package telrivia.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

	public static final String MAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-\\+]+)*@"
			+ "[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-\\+]+)*" + "(\\.[A-Za-z0-9]+)";

	/**
	 * Lookbehinds tie each second digit to the first, allowing days 01–31, months 01–12 and years
	 * 1000–2999. For example, "31/12/1999" matches but "32/01/1999" fails.
	 */
	public static final String DATE_PATTERN = 	"^[0-3]((?<=0)[1-9]|(?<=[12])[0-9]|(?<=3)[01])" +
												"/[01]((?<=0)[1-9]|(?<=1)[0-2])/[12][0-9]{3}?$";
	
	/**
	 * An optional integer part, then at most one comma or dot, then at least one digit: "3", ".5"
	 * and "3,14" match, but "3." does not.
	 */
	public static final String DOUBLE_PATTERN = "[0-9]*[,.]?[0-9]+";

	private static final Pattern REGEX_MAIL_PATTERN = Pattern
			.compile(MAIL_PATTERN);

	private static final Pattern REGEX_DATE_PATTERN = Pattern
			.compile(DATE_PATTERN);

	private static final Pattern REGEX_DOUBLE_PATTERN = Pattern
	.compile(DOUBLE_PATTERN);

	public static boolean matchRegexPattern(final String s,
			final Pattern pattern) {
		if (s == null) {
			return (false);
		}

		Matcher m = pattern.matcher(s);
		// matches() needs the whole string to fit, so the mail pattern matches nothing shorter
		// even without a trailing $.
		return (m.matches());
	}

	public static boolean matchRegexPattern(final String s,
			final String regexPattern) {
		// Compiles the pattern again on every call, unlike the fixed patterns above.
		Pattern pattern = Pattern.compile(regexPattern);
		return matchRegexPattern(s, pattern);
	}

	public static boolean matchRegexEmailPattern(final String email) {
		return matchRegexPattern(email, REGEX_MAIL_PATTERN);
	}

	public static boolean matchRegexDatePattern(final String date) {
		return matchRegexPattern(date, REGEX_DATE_PATTERN);
	}
	
	public static boolean matchRegexDoublePattern(final String date) {
		return matchRegexPattern(date, REGEX_DOUBLE_PATTERN);
	}

}
