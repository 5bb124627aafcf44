package eu.ec.digit.eptp.service.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.eptp.service.user.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * <p>
 * <b>OrderServiceImpl</b> is implementation of the service which allows to sign an order.
 * </p>
 * 
 */
public class OrderServiceImpl implements OrderService {

	/**
	 * The qualifier picks the core order service bean. That bean's type has the same simple name
	 * as this interface, so the field type is written in full.
	 */
	@Autowired
	@Qualifier("epcs.OrderService")
	private eu.ec.digit.epcs.core.service.document.OrderService orderService;

	@Autowired
	private UserService userService;
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * Implements {@link OrderService#signOrder(Document, boolean, String)}.
	 * </p>
	 * 
	 * @see eu.ec.digit.epcs.core.service.document.OrderService#signOrder(AuthorizationSignature, Document, boolean, String)
	 */
	public void signOrder(final Document reference, final boolean accepted, final String reason) {
		// Signing acts for the current user, so the signature is fetched on every call.
		final AuthorizationSignature authorizationSignature = userService.getAuthorizationSignature();
		orderService.signOrder(authorizationSignature, reference, accepted, reason);
	}

	/**
	 * Unlike signOrder, this check passes no authorization signature.
	 */
	public boolean isExist(final String orderId) {
	    return orderService.isExist(orderId);
	}
	
}
