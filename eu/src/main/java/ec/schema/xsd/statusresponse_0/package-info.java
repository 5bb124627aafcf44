/**
 * Puts this package's XML elements, local ones included, in the StatusResponse-0.2 namespace.
 */
@XmlSchema(namespace = "ec:schema:xsd:StatusResponse-0.2", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.schema.xsd.statusresponse_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
