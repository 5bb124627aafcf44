/*
 * Covers the helpers of the validation module. The Validator checks throw EPCSValidationException
 * carrying a message key and a label. The tests also cover the RegexInputVerifier format limits,
 * the ErrorsTool list builder, and Converter rounding and date splitting. Each test states the
 * expected outcomes directly, so a changed limit, key or label shows up here.
 */
package eu.ec.digit.epcs.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;

import org.junit.Test;
import org.springframework.validation.Errors;

import eu.ec.digit.epcs.utils.conversion.Converter;
import eu.ec.digit.epcs.utils.exception.EPCSValidationException;
import eu.ec.digit.epcs.utils.validation.ErrorsTool;
import eu.ec.digit.epcs.utils.validation.RegexInputVerifier;
import eu.ec.digit.epcs.utils.validation.Validator;

public class ValidationRulesTest {

    @Test
    public void validatorNamesWhatFailedOrFallsBackToItsKind() {
        // Whitespace alone counts as no text. Without a label, or with a blank one, the label
        // falls back to the simple type name of what was checked: "String" for the text check and
        // "Object" for the others.
        assertRefused("message.ercs.utils.error.business.001", "invoice name", () -> Validator.validateHasText("  ", "invoice name"));
        assertRefused("message.ercs.utils.error.business.001", "String", () -> Validator.validateHasText(null));
        assertRefused("message.ercs.utils.error.business.002", "Object", () -> Validator.validateNotNull(null, " "));
        assertRefused("message.ercs.utils.error.business.003", "lines", () -> Validator.validateNotEmpty(Collections.emptyList(), "lines"));
        assertRefused("message.ercs.utils.error.business.004", "Object", () -> Validator.validateIsNull("x"));
        Validator.validateHasText("a");
        Validator.validateNotNull(1);
        Validator.validateIsNull(null);
        Validator.validateNotEmpty(Collections.singletonList(1));
    }

    /**
     * Besides the key and the label, the single message parameter must be the label itself.
     */
    private static void assertRefused(String key, String label, Runnable check) {
        try {
            check.run();
            fail("accepted, expected " + key);
        } catch (EPCSValidationException e) {
            assertEquals(key, e.getMessageKey());
            assertEquals(label, e.getLabel());
            assertArrayEquals(new Object[] {label}, e.getMessageParameters());
        }
    }

    @Test
    public void regexVerifierLimitsDigitsAndCharacters() {
        // A price takes ten integer digits with four decimals. A fifth decimal, a negative value
        // or null is refused.
        assertTrue(RegexInputVerifier.validatePrice(new BigDecimal("1234567890.1234")));
        assertFalse(RegexInputVerifier.validatePrice(new BigDecimal("1.12345")));
        assertFalse(RegexInputVerifier.validatePrice(new BigDecimal("-1")));
        assertFalse(RegexInputVerifier.validatePrice(null));
        // A quantity takes six integer digits with two decimals but not three decimals.
        assertTrue(RegexInputVerifier.validateQuantity(new BigDecimal("123456.78")));
        assertFalse(RegexInputVerifier.validateQuantity(new BigDecimal("1.234")));
        assertTrue(RegexInputVerifier.validateVatRate(new BigDecimal("21.5")));
        // 21.5 is accepted as a VAT rate, while 100 is refused.
        assertFalse(RegexInputVerifier.validateVatRate(new BigDecimal("100")));
        // Letters, digits, hyphens, underscores and parentheses pass in an invoice id. A space or
        // an empty id fails.
        assertTrue(RegexInputVerifier.validateInvoiceId("INV-2024_(01)"));
        assertFalse(RegexInputVerifier.validateInvoiceId("INV 01"));
        assertFalse(RegexInputVerifier.validateInvoiceId(""));
        // Replacing the zero chars of a fresh array gives a string of 251 'a' characters, and that
        // length is refused.
        assertFalse(RegexInputVerifier.validateInvoiceId(new String(new char[251]).replace('\0', 'a')));
    }

    @Test
    public void errorsToolAddsToTheGivenListOrANewOne() {
        // A null list makes ErrorsTool start a new one, and the second call appends to it. The
        // result is two Errors, each bound to the Date and its "time" field.
        List<Errors> errors = ErrorsTool.createErrors(null, new java.util.Date(0), "time", "code.a");
        errors = ErrorsTool.createErrors(errors, new java.util.Date(0), "time", "code.b", new Object[] {"p"});
        assertEquals(2, errors.size());
        assertEquals("code.b", errors.get(1).getFieldError("time").getCode());
        assertArrayEquals(new Object[] {"p"}, errors.get(1).getFieldError("time").getArguments());
    }

    @Test
    public void converterRoundsHalfUpAndKeepsNull() {
        // Rounding is half up: 2.345 becomes 2.35 and 2.34565 becomes 2.3457. BigDecimal.equals
        // compares scale, so 7 must come back as 7.0000.
        assertEquals(new BigDecimal("2.35"), Converter.precision2(new BigDecimal("2.345")));
        assertEquals(new BigDecimal("2.3457"), Converter.precision4(new BigDecimal("2.34565")));
        assertEquals(new BigDecimal("7.0000"), Converter.precision4(new BigDecimal("7")));
        assertNull(Converter.precision2(null));
        assertNull(Converter.precision4(null));
        assertNull(Converter.convertToXmlGregorianCalDate(null));
        assertNull(Converter.convertToXmlGregorianCalTime(null));
    }

    @Test
    public void converterSplitsDateAndTime() {
        // Calendar months count from zero, so 1 is February. 2024 is a leap year, so the 29th
        // exists.
        java.util.Date moment = new GregorianCalendar(2024, 1, 29, 13, 45, 7).getTime();
        XMLGregorianCalendar date = Converter.convertToXmlGregorianCalDate(moment);
        // The time zone is left undefined, so no offset is printed. The value reports the xs:date
        // schema type.
        assertEquals("2024-02-29", date.toXMLFormat());
        assertEquals(DatatypeConstants.DATE, date.getXMLSchemaType());
        XMLGregorianCalendar time = Converter.convertToXmlGregorianCalTime(moment);
        // Only hours, minutes and seconds are kept, again with no offset.
        assertEquals("13:45:07", time.toXMLFormat());
    }
}
