package eu.ec.digit.eptp.facade.user;

import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.eptp.service.user.UserService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * <b>UserFacadeImpl</b> is implementation of the facade which allows to get information about the current user.
 * </p>
 * 
 */
public class UserFacadeImpl implements UserFacade {

	/**
	 * Injected by field autowiring. The setter below can replace it, and nothing here checks that
	 * it is set before use.
	 */
	@Autowired
	private UserService userService;
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * Implements {@link UserFacade#getAuthorizationSignature()}.
	 * </p>
	 * 
	 * @return the {@link AuthorizationSignature} of the current user, as given by the user service.
	 */
	public AuthorizationSignature getAuthorizationSignature() {
		// Nothing is cached, so each call asks the user service again for the current signature.
		return userService.getAuthorizationSignature();
	}

	/**
	 * Sets the user service implementation.
	 * 
	 * @param userService the new user service implementation.
	 */
	public void setUserService(UserService userService) {
		this.userService = userService;
	}
	
}
