package eu.ec.digit.epcs.base.dao.retrieve;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.retrieve.Retrieve;

/**
 * Retrieve other documents different than invoices and creditnotes
 * 
 * 
 *
 */
public interface RetrieveDAO {

	/**
	 * Retrieve a document
	 * 
	 * @param document
	 * @param archived
	 * @return Retrieve
	 */
	public Retrieve read(final Document document, final boolean archived);
}
