package eu.ec.digit.epcs.utils.conversion;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Conversions between the domain values and the values of the XML messages. Each accepts null and
 * then returns null.
 */
public final class Converter {

    private Converter() {
        // Hide utility class constructor
    }

    /**
     * The date part only: year, month and day, no time and no time zone.
     */
    public static XMLGregorianCalendar convertToXmlGregorianCalDate(final Date date) {
        if (date == null) {
            return null;
        }
        GregorianCalendar calendar = toCalendar(date);
        return datatypeFactory().newXMLGregorianCalendarDate(calendar.get(GregorianCalendar.YEAR),
                calendar.get(GregorianCalendar.MONTH) + 1, calendar.get(GregorianCalendar.DAY_OF_MONTH),
                DatatypeConstants.FIELD_UNDEFINED);
    }

    /**
     * The time part only: hours, minutes and seconds, no time zone.
     */
    public static XMLGregorianCalendar convertToXmlGregorianCalTime(final Date date) {
        if (date == null) {
            return null;
        }
        GregorianCalendar calendar = toCalendar(date);
        return datatypeFactory().newXMLGregorianCalendarTime(calendar.get(GregorianCalendar.HOUR_OF_DAY),
                calendar.get(GregorianCalendar.MINUTE), calendar.get(GregorianCalendar.SECOND),
                DatatypeConstants.FIELD_UNDEFINED);
    }

    /**
     * Two decimals, rounded half up.
     */
    public static BigDecimal precision2(final BigDecimal value) {
        return value == null ? null : value.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Four decimals, rounded half up.
     */
    public static BigDecimal precision4(final BigDecimal value) {
        return value == null ? null : value.setScale(4, RoundingMode.HALF_UP);
    }

    private static GregorianCalendar toCalendar(final Date date) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return calendar;
    }

    private static DatatypeFactory datatypeFactory() {
        try {
            return DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }
}
