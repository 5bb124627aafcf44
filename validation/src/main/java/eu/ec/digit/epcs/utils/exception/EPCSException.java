package eu.ec.digit.epcs.utils.exception;

/**
 * Base exception of EPCS. It carries a message key and the parameters of that message, which the
 * MessageTranslatorDAO turns into text, and an id that ties the log lines of one failure together.
 */
public class EPCSException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Ids are unique across all instances and start at 0.
     */
    private static long nextId = 0;

    private final long id;

    private final String messageKey;

    private final Object[] messageParameters;

    public EPCSException(String messageKey, Object... messageParameters) {
        this(messageKey, null, messageParameters);
    }

    /**
     * A Throwable among the parameters becomes the cause when none is given.
     */
    protected EPCSException(String messageKey, Throwable cause, Object[] messageParameters) {
        super(messageKey, cause != null ? cause : findCause(messageParameters));
        this.id = getNextId();
        this.messageKey = messageKey;
        this.messageParameters = messageParameters;
    }

    private static synchronized long getNextId() {
        return nextId++;
    }

    private static Throwable findCause(Object[] parameters) {
        if (parameters != null) {
            for (Object parameter : parameters) {
                if (parameter instanceof Throwable) {
                    return (Throwable) parameter;
                }
            }
        }
        return null;
    }

    public long getId() {
        return id;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public Object[] getMessageParameters() {
        return messageParameters;
    }
}
