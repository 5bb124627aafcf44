/*
 * Spring service named "epcs.OrderService" that forwards both operations to the injected
 * OrderHandler, writing a debug line first when debug logging is enabled.
 */
package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.core.service.document.order.OrderHandler;
import eu.ec.digit.epcs.core.service.document.query.QueryHandler;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("epcs.OrderService")
public class OrderServiceImpl implements OrderService {

	/**
	 * Apache commons-logging
	 */
	private final Log log = LogFactory.getLog(OrderServiceImpl.class);

	/**
	 * required = true makes context startup fail if no bean qualified "epcs.OrderHandler" exists.
	 */
	@Autowired(required = true)
	@Qualifier("epcs.OrderHandler")
	private OrderHandler orderHandler;

	@Autowired(required = true)
	@Qualifier("epcs.QueryHandler")
	private QueryHandler queryHandler;

	/**
	 * @return the orderHandler
	 */
	public OrderHandler getOrderHandler() {
		return orderHandler;
	}

	/**
	 * @param orderHandler
	 *            the orderHandler to set
	 */
	public void setOrderHandler(OrderHandler orderHandler) {
		this.orderHandler = orderHandler;
	}

	@Override
	public void signOrder(AuthorizationSignature authorizationSignature, Document document, boolean signed, String rejectReason) {
		if (this.log.isDebugEnabled()) {
			// document.getId() is evaluated only inside the debug guard, so a disabled logger
			// skips the string building.
			this.log.debug("sign order: " + document.getId());
		}
		// The authorization signature is not forwarded; only the document, signed flag and reject
		// reason reach the handler.
		this.orderHandler.signOrder(document, signed,rejectReason);
	}

	@Override
	public boolean isExist(String documentId) {
		if (this.log.isDebugEnabled()) {
			this.log.debug("check sign for order: " + documentId);
		}
		return this.orderHandler.isExist(documentId);
	}
}
