/**
 * Places this package's classes in the QueryResponse-0.2 namespace, with qualified elements.
 */
@XmlSchema(namespace = "ec:schema:xsd:QueryResponse-0.2", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.schema.xsd.queryresponse_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
