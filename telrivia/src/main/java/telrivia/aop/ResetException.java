package telrivia.aop;

import org.springframework.core.NestedRuntimeException;

/**
 * Unchecked exception thrown when the object to be reset can't be reset correctly.
 */
public class ResetException extends NestedRuntimeException {

    /**
     * Unchecked, so reset failures can pass through reset(), which declares no exceptions.
     */
    public ResetException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ResetException(String msg) {
        super(msg);
    }

}
