/*
 * Static guards that return silently when a value meets the condition and otherwise throw
 * EPCSValidationException with a fixed message code per check. Each one-argument overload passes a
 * null name to its two-argument form. That form labels the value with a generic type word unless
 * the name has text. The label is given both as its own constructor argument and as the single
 * message parameter.
 */
package eu.ec.digit.epcs.utils.validation;

import eu.ec.digit.epcs.utils.exception.EPCSValidationException;

import java.util.Collection;

import org.springframework.util.StringUtils;

public final class Validator {

	/**
	 * Fallback labels, used when the caller gives no name with text.
	 */
	private static final String STR_OBJECT = "Object";
	private static final String STR_STRING = "String";
	private static final String STR_COLLECTION = "Collection";

	/**
	 * Private constructor
	 */
	private Validator() {
		// Hide utility class constructor
	}

	public static void validateHasText(final String string) throws EPCSValidationException {
		validateHasText(string, null);
	}

	public static void validateHasText(final String string, final String name) throws EPCSValidationException {
		// StringUtils.hasText fails for null, empty and whitespace-only strings, so "  " is
		// rejected just like null.
		if (!StringUtils.hasText(string)) {
			String label = STR_STRING;
			if (StringUtils.hasText(name)) {
				label = name;
			}
			throw new EPCSValidationException("message.ercs.utils.error.business.001", label, new Object[] { label });
		}
	}

	public static void validateNotNull(final Object object) throws EPCSValidationException {
		validateNotNull(object, null);
	}

	public static void validateNotNull(final Object object, final String name) throws EPCSValidationException {
		if (object == null) {
			String label = STR_OBJECT;
			// A name of only spaces counts as absent and keeps the default label.
			if (StringUtils.hasText(name)) {
				label = name;
			}
			throw new EPCSValidationException("message.ercs.utils.error.business.002", label, new Object[] { label });
		}
	}

	public static void validateIsNull(final Object object) throws EPCSValidationException {
		validateIsNull(object, null);
	}

	public static void validateIsNull(final Object object, final String name) throws EPCSValidationException {
		// The opposite of validateNotNull: any non-null value throws, under its own message code.
		if (object != null) {
			String label = STR_OBJECT;
			if (StringUtils.hasText(name)) {
				label = name;
			}
			throw new EPCSValidationException("message.ercs.utils.error.business.004", label, new Object[] { label });
		}
	}

	public static void validateNotEmpty(final Collection<? extends Object> collection) throws EPCSValidationException {
		validateNotEmpty(collection, null);
	}

	public static void validateNotEmpty(final Collection<? extends Object> collection, final String name) throws EPCSValidationException {
		// A null collection is treated like an empty one and gets the same message code.
		if (collection == null || collection.isEmpty()) {
			String label = STR_COLLECTION;
			if (StringUtils.hasText(name)) {
				label = name;
			}
			throw new EPCSValidationException("message.ercs.utils.error.business.003", label, new Object[] { label });
		}
	}

}
