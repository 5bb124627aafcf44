package eu.ec.digit.eptp.facade.user;

import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;

/**
 * <p>
 * <b>UserFacade</b> is the facade which allows to get information about the current user.
 * </p>
 * 
 */
public interface UserFacade {

	/** Get the authorization signature. */
	public AuthorizationSignature getAuthorizationSignature();
	
}
