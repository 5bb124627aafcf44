/*
 * Work to run inside a JNDI context; it receives no context and returns nothing.
 */
package telrivia.jndi;

public interface AuthenticatedJndiCallback {
  void doJndiAuthenticated();
}
