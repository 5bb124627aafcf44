/*
 * Technical-failure kind of EPCSException, whose constructors only forward to the base class.
 */
package eu.ec.digit.epcs.utils.exception;

/**
 * A technical failure (database, web service, marshalling).
 */
public class EPCSProgrammingException extends EPCSException {

    private static final long serialVersionUID = 1L;

    /**
     * With no cause given, the base class takes the first Throwable among the parameters as the
     * cause.
     */
    public EPCSProgrammingException(String messageKey, Object[] messageParameters) {
        super(messageKey, messageParameters);
    }

    public EPCSProgrammingException(String messageKey, Throwable cause) {
        // The empty array makes getMessageParameters return no parameters rather than null.
        super(messageKey, cause, new Object[0]);
    }

    public EPCSProgrammingException(String messageKey, Throwable cause, Object[] messageParameters) {
        super(messageKey, cause, messageParameters);
    }
}
