/*
 * Contract for fetching a document's status response for a given authorization signature and
 * document.
 */
package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;

public interface StatusService {

  StatusResponse get(AuthorizationSignature authorizationSignature, Document document);

}
