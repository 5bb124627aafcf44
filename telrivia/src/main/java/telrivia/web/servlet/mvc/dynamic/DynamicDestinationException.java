/*
 * Checked exception raised when a destination cannot build its view from the request; the
 * two-argument form keeps the cause.
 */
package telrivia.web.servlet.mvc.dynamic;

import org.springframework.core.NestedCheckedException;

public class DynamicDestinationException extends NestedCheckedException{
    public DynamicDestinationException(String msg) {
        super(msg);
    }
    public DynamicDestinationException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
