/*
 * Contract turning two credential strings into a principal, else throwing.
 */
package telrivia.security;

import java.security.Principal;

public interface Authenticator {

    Principal authenticate(String credentials1, String credentials2) throws AuthenticationException;

}
