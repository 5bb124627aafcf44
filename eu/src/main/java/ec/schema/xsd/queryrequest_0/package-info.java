/**
 * Places this package's classes in the QueryRequest-0.2 namespace, with qualified elements.
 */
@XmlSchema(namespace = "ec:schema:xsd:QueryRequest-0.2", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.schema.xsd.queryrequest_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
