/**
 * Assigns the QualifiedDatatypes-2 namespace to this package, qualifying locally declared elements
 * too.
 */
@XmlSchema(namespace = "urn:oasis:names:specification:ubl:schema:xsd:QualifiedDatatypes-2", elementFormDefault = XmlNsForm.QUALIFIED)
package oasis.names.specification.ubl.schema.xsd.qualifieddatatypes_2;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
