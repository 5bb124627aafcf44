package eu.ec.digit.eptp.service.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.view.View;

/**
 * <p>
 * <b>ViewService</b> is the service which allows to open (read) a document from the EPCS. 
 * </p>
 * 
 */
public interface ViewService {

	/**
	 * Opens (reads) a document from the EPCS.
	 * 
	 * @param reference the reference to the document to read.
	 * @return the document.
	 */
	public View openView(Document reference);
	
}
