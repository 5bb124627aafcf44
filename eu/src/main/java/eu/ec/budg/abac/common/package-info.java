/**
 * Binds this package's JAXB types to one XML namespace, and qualifies their local elements with it
 * as well.
 */
@XmlSchema(namespace = "http://budg.ec.eu/abac/common", elementFormDefault = XmlNsForm.QUALIFIED)
package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
