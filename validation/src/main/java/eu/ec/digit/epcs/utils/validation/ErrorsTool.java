package eu.ec.digit.epcs.utils.validation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.validation.BindException;
import org.springframework.validation.Errors;

public final class ErrorsTool {

    /**
     * Private constructor
     */
    private ErrorsTool() {
        // Hide utility class constructor
    }

    /**
     * Creates a validation error without message parameters for a given field in a given object
     */
    public static List<Errors> createErrors(final List<Errors> errors, final Object target, final String fieldName, final String messageCode) {
        return createErrors(errors, target, fieldName, messageCode, null);
    }

    /**
     * Creates a validation error for a given field in a given object
     */
    public static List<Errors> createErrors(final List<Errors> errors, final Object target, final String fieldName, final String messageCode,
            final Object[] parameters) {
        // target must not be null; its class name becomes the object name of the binding errors.
        final Errors error = new BindException(target, target.getClass().getName());
        error.rejectValue(fieldName, messageCode, parameters, null);

        List<Errors> resultErrors = errors;

        // A null list is replaced by a new one; otherwise the caller's list is added to and
        // returned.
        if (resultErrors == null) {
            resultErrors = new ArrayList<Errors>();
        }
        resultErrors.add(error);

        return resultErrors;
    }

}
