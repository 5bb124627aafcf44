package eu.ec.digit.eptp.service.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.retrieve.Retrieve;
import eu.ec.digit.eptp.service.user.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * <p>
 * <b>RetrieveServiceImpl</b> is implementation of the service which allows to retrieve a document from the EPCS. 
 * </p>
 * 
 */
public class RetrieveServiceImpl implements RetrieveService {
	
	/**
	 * The qualifier picks the core retrieve service bean. Its type has the same simple name as
	 * this interface, so it is written in full.
	 */
	@Autowired
	@Qualifier("epcs.RetrieveService")
	private eu.ec.digit.epcs.core.service.document.RetrieveService retrieveService;
	
	@Autowired
	private UserService userService;

	/**
	 * {@inheritDoc}
	 * <p>
	 * Implements {@link RetrieveService#read(Document, boolean)}.
	 * </p>
	 * 
	 * @see eu.ec.digit.epcs.core.service.document.RetrieveService#read(AuthorizationSignature, Document, boolean)
	 */
	public Retrieve read(final Document reference, final boolean archived) {
		// The current user's signature is fetched on every call. The reference and the archived
		// flag are passed on unchanged.
		final AuthorizationSignature authorizationSignature = userService.getAuthorizationSignature();
		return retrieveService.read(authorizationSignature, reference, archived);
	}
	
}
