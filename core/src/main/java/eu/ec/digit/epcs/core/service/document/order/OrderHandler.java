package eu.ec.digit.epcs.core.service.document.order;

import eu.ec.digit.epcs.base.dao.order.OrderDAO;
import eu.ec.digit.epcs.base.dao.order.OrderDbDAO;
import eu.ec.digit.epcs.base.dao.spcs.SpcsDAO;
import eu.ec.digit.epcs.domain.model.Document;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Accepting or refusing an order: the answer goes to the document exchange platform with the
 * supplier's details from the registry, and the action is recorded.
 */
@Service("epcs.OrderHandler")
public class OrderHandler {

    @Autowired(required = true)
    @Qualifier("epcs.orderDAO")
    private OrderDAO orderDAO;

    @Autowired(required = true)
    @Qualifier("epcs.orderDbDAO")
    private OrderDbDAO orderDbDAO;

    @Autowired(required = true)
    @Qualifier("epcs.spcsDAO")
    private SpcsDAO spcsDAO;

    public void signOrder(Document document, boolean accepted, String note) {
        orderDAO.signOrder(document, spcsDAO.getSupplier(document.getSupplierId()), accepted, note);
        orderDbDAO.saveAction(document.getId(), accepted);
    }

    /**
     * False while the order's last answer is less than 30 minutes old.
     */
    public boolean isExist(String documentId) {
        return orderDbDAO.isExist(documentId);
    }
}
