package eu.ec.digit.eptp.service.document;

import eu.ec.digit.epcs.domain.model.Document;

/**
 * <p>
 * <b>OrderService</b> is the service which allows to sign an order.
 * </p>
 * 
 */
public interface OrderService {

	/**
	 * Signs an order.
	 * 
	 * @param reference the document reference to the order.
	 * @param accepted the flag if the order is accepted or not.
	 */
	public void signOrder(Document reference, boolean accepted, String reason);
	
	/**
	 * Tells whether an order with the given id exists. The implementation sends no user signature
	 * with this check.
	 */
	public boolean isExist(String orderId);
	
}
