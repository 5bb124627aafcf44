package eu.ec.digit.epcs.utils.exception;

/**
 * The data was changed by someone else since it was read.
 */
public class EPCSStaleDataException extends EPCSException {

    private static final long serialVersionUID = 1L;

    public EPCSStaleDataException(String messageKey, Object... messageParameters) {
        super(messageKey, messageParameters);
    }
}
