/**
 * Places this package's classes in the RetrieveResponse-0.1 namespace, with qualified elements.
 */
@XmlSchema(namespace = "ec:schema:xsd:RetrieveResponse-0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.schema.xsd.retrieveresponse_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
