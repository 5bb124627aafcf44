package eu.ec.digit.eptp.service.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.retrieve.Retrieve;

/**
 * <p>
 * <b>RetrieveService</b> is the service which allows to retrieve a document from the EPCS. 
 * </p>
 * 
 */
public interface RetrieveService {

	/**
	 * Reads a document from the EPCS.
	 * 
	 * @param reference the reference to the document to read.
	 * @param archived the archived flag passed on to the EPCS.
	 * @return the document.
	 */
	public Retrieve read(Document reference, boolean archived);
	
}
