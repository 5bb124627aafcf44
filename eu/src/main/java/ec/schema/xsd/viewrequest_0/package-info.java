/**
 * Qualifies every XML element of this package, nested ones too, with the ViewRequest-0.1
 * namespace.
 */
@XmlSchema(namespace = "ec:schema:xsd:ViewRequest-0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.schema.xsd.viewrequest_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
