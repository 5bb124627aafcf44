package eu.ec.digit.eptp.service.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;
import eu.ec.digit.eptp.service.user.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * <p>
 * <b>StatusServiceImpl</b> is implementation of the service which allows to get the status of a document from the EPCS. 
 * </p>
 * 
 */
public class StatusServiceImpl implements StatusService {
	
	/**
	 * The qualifier picks the core status service bean. Its type has the same simple name as this
	 * interface, so it is written in full.
	 */
	@Autowired
	@Qualifier("epcs.StatusService")
	private eu.ec.digit.epcs.core.service.document.StatusService statusService;
	
	@Autowired
	private UserService userService;

	/**
	 * {@inheritDoc}
	 * <p>
	 * Implements {@link StatusService#getStatus(Document)}.
	 * </p>
	 * 
	 * @see eu.ec.digit.epcs.core.service.document.StatusService#get(AuthorizationSignature, Document)
	 */
	public StatusResponse getStatus(final Document reference) {
		// The current user's signature is fetched on every call. Note that the core method is get,
		// not getStatus.
		final AuthorizationSignature authorizationSignature = userService.getAuthorizationSignature();
		return statusService.get(authorizationSignature, reference);
	}
	
}
