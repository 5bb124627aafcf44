/*
 * Checks numeric and invoice-id inputs against fixed regular expressions, returning false for
 * null. Each of the three BigDecimal checks turns the value into its string form and requires the
 * whole string to match one pattern.
 */
package eu.ec.digit.epcs.utils.validation;

import java.math.BigDecimal;

public final class RegexInputVerifier {

    /**
     * Up to 10 integer digits, then optionally one dot or comma and 1 to 4 fraction digits; no
     * sign is allowed, so negative values fail.
     */
    private static final String  NON_NEGATIVE_FLOATING_POINT_FIELD_10  = "(\\d){1,10}(|(\\.|,){1}(\\d){1,4})";

    private static final String  NON_NEGATIVE_FLOATING_POINT_FIELD_6   = "(\\d){1,6}(|(\\.|,){1}(\\d){1,2})";

    private static final String  NON_NEGATIVE_FLOATING_POINT_FIELD_2   = "(\\d){1,2}(|(\\.|,){1}(\\d){1,4})";

    /**
     * Word characters (letters, digits, underscore) plus < > ( ) + - and *.
     */
    private static final String  INVOICE_ID_VALID_CHARACTERS           = "[\\w<>()\\+\\-\\*_]";

    /**
     * Private constructor
     */
    private RegexInputVerifier() {
        // Hide utility class constructor
    }

    public static boolean validatePrice(final BigDecimal price) {
        if (price == null) {
            return false;
        }
        // The string form keeps the scale, so 5.00000 has five fraction digits and fails while 5
        // passes; a value printed with an exponent, such as 1E+3, also fails.
        final String num = "" + price;
        return num.matches(NON_NEGATIVE_FLOATING_POINT_FIELD_10);
    }

    public static boolean validateQuantity(final BigDecimal quantity) {
        if (quantity == null) {
            return false;
        }
        final String num = "" + quantity;
        // At most 2 fraction digits: 12.34 passes, 12.345 fails.
        return num.matches(NON_NEGATIVE_FLOATING_POINT_FIELD_6);
    }

    public static boolean validateVatRate(final BigDecimal quantity) {
        if (quantity == null) {
            return false;
        }
        final String num = "" + quantity;
        // At most two integer digits: 21.5 passes, 100 fails.
        return num.matches(NON_NEGATIVE_FLOATING_POINT_FIELD_2);
    }

    public static boolean validateInvoiceId(final String invoiceId) {
        if (invoiceId == null) {
            return false;
        }
        // An empty id passes this length check but fails the match below, since the pattern needs
        // at least one character.
        if (invoiceId.length() > 250) {
            return false;
        }
        // Every character of the id must be one of the valid characters
        return invoiceId.matches(INVOICE_ID_VALID_CHARACTERS + "+");
    }

}
