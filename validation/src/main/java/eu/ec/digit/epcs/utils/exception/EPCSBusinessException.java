package eu.ec.digit.epcs.utils.exception;

/**
 * A business rule refused the request (e.g. an unknown document).
 */
public class EPCSBusinessException extends EPCSException {

    private static final long serialVersionUID = 1L;

    public EPCSBusinessException(String messageKey) {
        super(messageKey);
    }

    public EPCSBusinessException(String messageKey, Object[] messageParameters) {
        super(messageKey, messageParameters);
    }
}
