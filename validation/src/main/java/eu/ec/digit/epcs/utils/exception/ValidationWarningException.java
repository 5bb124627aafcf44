package eu.ec.digit.epcs.utils.exception;

import java.util.List;

import org.springframework.validation.Errors;

/**
 * Validation found only warnings: the user may go on.
 */
public class ValidationWarningException extends ValidationException {

    private static final long serialVersionUID = 1L;

    public ValidationWarningException(List<Errors> errors) {
        super(errors);
    }
}
