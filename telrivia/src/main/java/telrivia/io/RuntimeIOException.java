package telrivia.io;

import java.io.IOException;

import org.springframework.core.NestedRuntimeException;

/**
 * Unchecked wrapper, so callers need not catch IOException.
 */
public class RuntimeIOException extends NestedRuntimeException {

    public RuntimeIOException(String msg, IOException cause) {
        super(msg, cause);
    }

}
