/*
 * Base for Spring validators: a subclass names the class it handles and implements validate, and
 * supports() compares the requested class against it. currentDate() gives subclasses the present
 * day truncated to midnight for day-level date comparisons.
 */
package eu.ec.digit.epcs.domain.validation;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public abstract class DefaultValidator implements Validator {
	
	public boolean supports(Class clazz) {
    	// The test is clazz.isAssignableFrom(handled), so it is true for the handled class and for
    	// any of its supertypes; with Invoice handled, supports(Object.class) is also true.
    	return clazz.isAssignableFrom(getValidatorSupportClass());
    }

	public abstract void validate(Object obj, Errors errors);

    /**
     * Subclasses return the class they validate; supports() reads it on each call.
     */
    protected abstract Class getValidatorSupportClass();
    
    /**
     * Returns current date without time fields
     * @return current day at midnight, in milliseconds
     */
    protected long currentDate(){
    	// The calendar uses the default time zone and locale, so the result is local midnight.
    	GregorianCalendar gCalendar = new GregorianCalendar();
    	gCalendar.set(Calendar.HOUR_OF_DAY, 0);
    	gCalendar.set(Calendar.MINUTE, 0);
    	gCalendar.set(Calendar.SECOND, 0);
    	gCalendar.set(Calendar.MILLISECOND, 0);
    	return gCalendar.getTimeInMillis();
    }
}
