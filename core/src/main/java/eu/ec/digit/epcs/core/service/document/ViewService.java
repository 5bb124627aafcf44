/*
 * Contract for reading the view of a document on behalf of an authorization signature.
 */
package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.view.View;

public interface ViewService {

  View read(AuthorizationSignature authorizationSignature, Document document);

}
