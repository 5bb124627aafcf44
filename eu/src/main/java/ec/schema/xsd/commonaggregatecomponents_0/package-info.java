/**
 * Places every class in this package in the CommonAggregateComponents-0.1 namespace, with
 * qualified local elements.
 */
@XmlSchema(namespace = "ec:schema:xsd:CommonAggregateComponents-0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.schema.xsd.commonaggregatecomponents_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
