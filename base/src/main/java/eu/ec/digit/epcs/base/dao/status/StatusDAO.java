/*
 * Declares a lookup that gives the status of one document as a StatusResponse.
 */
package eu.ec.digit.epcs.base.dao.status;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;

public interface StatusDAO {

    StatusResponse getStatus(Document reference);
}
