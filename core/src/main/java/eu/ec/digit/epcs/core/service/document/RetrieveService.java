package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.retrieve.Retrieve;

public interface RetrieveService {

  /**
   * The content of a document; with archived, the document is only marked retrieved and null is
   * returned.
   */
  Retrieve read(AuthorizationSignature authorizationSignature, Document document, boolean archived);

}
