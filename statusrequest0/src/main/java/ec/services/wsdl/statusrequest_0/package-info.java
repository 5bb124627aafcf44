/**
 * Places this package's elements in the service namespace and namespace-qualifies local elements
 * as well.
 */
@XmlSchema(namespace = "ec:services:wsdl:StatusRequest-0.2", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.services.wsdl.statusrequest_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
