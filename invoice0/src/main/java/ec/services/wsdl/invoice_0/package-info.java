/**
 * Makes every element in this package qualified with the service namespace.
 */
@XmlSchema(namespace = "ec:services:wsdl:Invoice-0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.services.wsdl.invoice_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
