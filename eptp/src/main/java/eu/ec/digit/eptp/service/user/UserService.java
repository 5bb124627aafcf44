package eu.ec.digit.eptp.service.user;

import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.eptp.domain.ToolboxUser;

/**
 * The logged-in user and the rights the supplier registry gives the user.
 */
public interface UserService {

	/**
	 * The user's name and, per supplier, the document types (invoicing and ordering) with the
	 * actions allowed on each.
	 */
	AuthorizationSignature getAuthorizationSignature();

	/**
	 * The user's rights on the invoicing document types, one entry per supplier, type and action.
	 */
	ToolboxUser getToolboxUser();

}
