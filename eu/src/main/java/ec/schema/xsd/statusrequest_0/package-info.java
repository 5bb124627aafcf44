/**
 * Places this package's classes in the StatusRequest-0.2 namespace, with qualified elements.
 */
@XmlSchema(namespace = "ec:schema:xsd:StatusRequest-0.2", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.schema.xsd.statusrequest_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
