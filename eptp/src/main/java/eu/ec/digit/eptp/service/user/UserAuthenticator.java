/*
 * Checks a user name and password against the registry DAO and returns a principal that carries
 * only the name. Null input and no matching user both raise the same AuthenticationException.
 */
package eu.ec.digit.eptp.service.user;

import eu.ec.digit.epcs.base.dao.spcs.SpcsDAO;

import java.security.Principal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import com.sun.security.auth.UserPrincipal;

import telrivia.security.AuthenticationException;
import telrivia.security.Authenticator;

/**
 * Logs in the users of the supplier registry with their user name and password.
 */
public class UserAuthenticator implements Authenticator {

	@Autowired
	@Qualifier("epcs.spcsDAO")
	private SpcsDAO spcsDAO;

	public Principal authenticate(String username, String password) throws AuthenticationException {
		// The null checks short-circuit, so the DAO is never queried with a missing credential; an
		// empty result means no match.
		if (username == null || password == null || spcsDAO.getUser(username, password).isEmpty()) {
			throw new AuthenticationException("login.error.credentials", "Wrong user name or password");
		}
		return new UserPrincipal(username);
	}
}
