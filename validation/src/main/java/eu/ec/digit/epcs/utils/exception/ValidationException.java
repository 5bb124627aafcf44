package eu.ec.digit.epcs.utils.exception;

import java.util.List;

import org.springframework.validation.Errors;

/**
 * The user's input failed validation; the errors are shown on the form.
 */
public class ValidationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private List<Errors> errors;

    public ValidationException(List<Errors> errors) {
        this.errors = errors;
    }

    public List<Errors> getErrors() {
        return errors;
    }

    public void setErrors(List<Errors> errors) {
        this.errors = errors;
    }
}
