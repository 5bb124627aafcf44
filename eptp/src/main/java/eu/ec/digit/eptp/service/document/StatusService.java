package eu.ec.digit.eptp.service.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;

/**
 * <p>
 * <b>StatusService</b> is the service which allows to get the status of a document from the EPCS. 
 * </p>
 * 
 */
public interface StatusService {

	/**
	 * Gets the status of a document from the EPCS.
	 * 
	 * @param reference the reference to the document to read.
	 * @return the status of the document.
	 */
	public StatusResponse getStatus(Document reference);
	
}
