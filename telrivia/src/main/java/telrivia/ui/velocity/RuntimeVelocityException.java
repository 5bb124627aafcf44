package telrivia.ui.velocity;

import org.springframework.core.NestedRuntimeException;

/**
 * Superclass for the custom runtime exceptions around Velocity.
 */
public class RuntimeVelocityException extends NestedRuntimeException {

    /**
     * Constructor for RuntimeVelocityException.
     *
     * @param msg the detail message
     */
    public RuntimeVelocityException(String msg) {
        super(msg);
    }

    /**
     * Constructor for RuntimeVelocityException.
     *
     * @param msg the detail message
     * @param ex the root cause from the velocity API
     */
    public RuntimeVelocityException(String msg, Throwable ex) {
        // The cause stays reachable through getCause, and NestedRuntimeException adds its message
        // to getMessage.
        super(msg, ex);
    }

}
