/**
 * Places this package's classes in the RetrieveRequest-0.1 namespace, with qualified elements.
 */
@XmlSchema(namespace = "ec:schema:xsd:RetrieveRequest-0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.schema.xsd.retrieverequest_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
