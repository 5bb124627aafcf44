/*
 * Unchecked exception for failures in applying type mappings, optionally wrapping the underlying
 * cause.
 */
package telrivia.jdbc.udt;

import org.springframework.core.NestedRuntimeException;

public class UdtException extends NestedRuntimeException {
  public UdtException(String msg) {
    super(msg);
  }

  public UdtException(String msg, Throwable ex) {
    super(msg, ex);
  }
}
