package telrivia.ui.velocity;

/**
 * Thrown by VelocityUtils when a generic tool class cannot be loaded or instantiated.
 */
public class VelocityToolsException extends RuntimeVelocityException {

    /**
     * Constructor for VelocityToolsException.
     *
     * @param msg the detail message
     */
    public VelocityToolsException(String msg) {
        super(msg);
    }

    /**
     * Constructor for VelocityToolsException.
     *
     * @param msg the detail message
     * @param ex the root cause from the velocity API
     */
    public VelocityToolsException(String msg, Throwable ex) {
        super(msg, ex);
    }

}
