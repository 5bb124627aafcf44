/**
 * Puts every element of this package in the AttachedDocument-2 namespace, including local
 * elements, through QUALIFIED.
 */
@XmlSchema(namespace = "urn:oasis:names:specification:ubl:schema:xsd:AttachedDocument-2", elementFormDefault = XmlNsForm.QUALIFIED)
package oasis.names.specification.ubl.schema.xsd.attacheddocument_2;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
