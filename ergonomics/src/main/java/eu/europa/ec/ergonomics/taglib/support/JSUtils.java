package eu.europa.ec.ergonomics.taglib.support;

/**
 * This is a collection of JavaScript-specific functions that make working with JavaScript easier.
 */
public class JSUtils
{
	/**
	 * Returns the string ready for use in JavaScript code.
	 * @return resultString
	 */
	public static String jsString(String theString) {
		// Nothing inside is escaped, so the text must not contain a single quote or backslash.
		// null becomes the literal null.
		return theString ==  null ? "null" : "'" + theString + "'";
	}

	/**
	 * Returns the string ready for use in JavaScript code.
	 */
	public static String jsBoolean(boolean bool) {
		// Gives "true" or "false".
		return "" + bool;
	}
}
