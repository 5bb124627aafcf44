/*
 * Sends a supplier's acceptance or refusal of an order document to a remote order response web
 * service. signOrder asks the injected JaxbHelper for the request body and for an authorisation
 * header built from the document's supplier and customer ids. It submits both through the
 * OrderResponsePortType, then has the helper check the acknowledgement in the reply. The service
 * port is not autowired here and must be set through setService before signOrder is called.
 */
package eu.ec.digit.epcs.base.dao.order.webservice_v0_1;

import ec.services.wsdl.orderresponse_0.FaultResponse;
import ec.services.wsdl.orderresponse_0.OrderResponsePortType;
import ec.services.wsdl.orderresponse_0.SubmitOrderResponseSimpleResponse;

import eu.ec.digit.epcs.base.dao.order.OrderDAO;
import eu.ec.digit.epcs.base.dao.order.webservice_v0_1.helper.JaxbHelper;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class OrderDAOImpl implements OrderDAO {
	
	private final Log log = LogFactory.getLog(OrderDAOImpl.class);

	@Autowired(required = true)
	@Qualifier("epcs.ePriorOrderMapper")
	private JaxbHelper ePriorServiceMapper = null;

	private OrderResponsePortType service;

	public OrderResponsePortType getService() {
		return service;
	}

	public void setService(OrderResponsePortType service) {
		this.service = service;
	}

	/** {@inheritDoc} */
	public void signOrder(
			final Document document,
			final Party supplier,
			final boolean accepted,
            final String note) {
		
		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer("signOrder")
				.append(" document - Id:").append(document.getId())
				.append(" Type:").append(document.getType().name()));
		}

		SubmitOrderResponseSimpleResponse responseFromWS = null;

		if (log.isTraceEnabled())
			log.trace("Supplier details gnlid: "
				+ document.getSupplierId());
		if (log.isTraceEnabled())
			log.trace("Customer details gnlid: "
				+ document.getCustomerId());

		try {
			responseFromWS = service.submitOrderResponseSimple(ePriorServiceMapper
					.getOrder(document, supplier, accepted, note),
							ePriorServiceMapper.getAuthorisationHeader(
									document.getSupplierId(),
									document.getCustomerId()));
		} catch (FaultResponse e) {
			// A fault from the service is rethrown as EPCSProgrammingException, with the document
			// id, the document type and the original fault as message arguments.
			throw new EPCSProgrammingException(
					"message.epcs.base.error.programming.013", new Object[] {
							document.getId(), document.getType(), e });
		}
		
		// Throws EPCSProgrammingException unless the reply carries a true acknowledgement, so a
		// normal return from signOrder means the service acknowledged the response.
		ePriorServiceMapper.getAckFromResponse(responseFromWS);
		
		
		
	}
}
