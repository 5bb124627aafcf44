package eu.ec.digit.epcs.utils.exception;

import java.util.List;

import org.springframework.validation.Errors;

/**
 * An attachment was refused (empty, too large, too many).
 */
public class AttachmentException extends ValidationException {

    private static final long serialVersionUID = 1L;

    public AttachmentException(List<Errors> errors) {
        super(errors);
    }
}
