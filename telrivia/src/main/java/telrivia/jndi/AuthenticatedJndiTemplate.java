/*
 * Runs a callback that takes no context inside a JNDI context opened by JndiTemplate, which also
 * closes it afterwards. Naming failures reach the caller as an unchecked IllegalStateException.
 */
package telrivia.jndi;

import javax.naming.Context;
import javax.naming.NamingException;

import org.springframework.jndi.JndiCallback;
import org.springframework.jndi.JndiTemplate;

public class AuthenticatedJndiTemplate extends JndiTemplate {
  public void execute(final AuthenticatedJndiCallback callback) {
    try {
      super.execute(new JndiCallback() {
        public Object doInContext(Context ctx) {
          callback.doJndiAuthenticated();
          // The callback returns nothing, so null is handed back to JndiTemplate as the result.
          return null;
        }
      });
    }
    catch (NamingException e) {
      // naming errors are reported to the caller
      throw new IllegalStateException("Could not create naming context", e);
    }
  }
}
