package eu.ec.digit.eptp.service.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.view.View;
import eu.ec.digit.eptp.service.user.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * <p>
 * <b>ViewServiceImpl</b> is implementation of the service which allows to open (read) a document from the EPCS. 
 * </p>
 * 
 */
public class ViewServiceImpl implements ViewService {
	
	/**
	 * The qualifier picks the core view service bean. Its type has the same simple name as this
	 * interface, so it is written in full.
	 */
	@Autowired
	@Qualifier("epcs.ViewService")
	private eu.ec.digit.epcs.core.service.document.ViewService viewService;
	
	@Autowired
	private UserService userService;

	/**
	 * {@inheritDoc}
	 * <p>
	 * Implements {@link ViewService#openView(Document)}.
	 * </p>
	 * 
	 * @see eu.ec.digit.epcs.core.service.document.ViewService#read(AuthorizationSignature, Document) 
	 */
	public View openView(final Document reference) {
		// The current user's signature is fetched on every call. Note that the core method is
		// read, not openView.
		final AuthorizationSignature authorizationSignature = userService.getAuthorizationSignature();
		return viewService.read(authorizationSignature, reference);
	}
	
}
