/*
 * Declares order signing, with a signed flag and reject reason, and an existence check by document
 * id.
 */
package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;

public interface OrderService {

  void signOrder(AuthorizationSignature authorizationSignature, Document document, boolean signed, String rejectReason);

  boolean isExist(String documentId);

}
