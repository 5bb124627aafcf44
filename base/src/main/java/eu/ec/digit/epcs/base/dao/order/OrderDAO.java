package eu.ec.digit.epcs.base.dao.order;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.invoice.Party;

/**
 * Manages the order document signature information/action.
 */
public interface OrderDAO {

	/**
	 * Sends the supplier's answer to an order. The supplier may be null, in which case only its id
	 * is sent. The note goes out as the rejection note whatever accepted is.
	 */
	public void signOrder(Document document, Party supplier, boolean accepted, String note);
	
}
