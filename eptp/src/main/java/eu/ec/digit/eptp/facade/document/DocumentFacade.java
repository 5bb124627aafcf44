/*
 * Declares the document operations for the web layer: opening a view, downloading, archiving,
 * answering an order with a flag and message, checking an id exists and reading status.
 */
package eu.ec.digit.eptp.facade.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.retrieve.Retrieve;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;
import eu.ec.digit.epcs.domain.model.view.View;

public interface DocumentFacade {

	View openView(Document reference);

	Retrieve download(Document reference);

	void archive(Document reference);

	void signOrder(Document reference, boolean response, String message);

	boolean isExist(String id);

	StatusResponse getStatus(Document reference);

}
