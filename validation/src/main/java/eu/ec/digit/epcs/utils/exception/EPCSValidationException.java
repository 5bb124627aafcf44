package eu.ec.digit.epcs.utils.exception;

/**
 * An argument failed a check of the Validator; the label names what was checked.
 */
public class EPCSValidationException extends EPCSException {

    private static final long serialVersionUID = 1L;

    private final String label;

    public EPCSValidationException(String messageKey, String label, Object[] messageParameters) {
        super(messageKey, messageParameters);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
