/*
 * Reads a document's status by handing the document to the handler bean registered as
 * epcs.StatusHandler and returning that handler's response as is.
 */
package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.core.service.document.status.StatusHandler;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("epcs.StatusService")
public class StatusServiceImpl implements StatusService {

	/**
	 * Required injection by qualifier name, so the Spring context fails to start when no bean
	 * named epcs.StatusHandler exists.
	 */
	@Autowired(required = true)
	@Qualifier("epcs.StatusHandler")
	private StatusHandler statusHandler;

	public StatusResponse get(AuthorizationSignature authorizationSignature, Document document) {
		return this.statusHandler.get(document);
	}
}
