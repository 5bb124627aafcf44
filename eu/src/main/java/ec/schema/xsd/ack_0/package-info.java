/**
 * Binds this package's JAXB classes to the Ack namespace, with namespace-qualified elements by
 * default.
 */
@XmlSchema(namespace = "ec:schema:xsd:Ack-0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.schema.xsd.ack_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
