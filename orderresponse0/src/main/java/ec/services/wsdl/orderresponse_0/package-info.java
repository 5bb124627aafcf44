/**
 * Binds this package's elements to the OrderResponse namespace, all namespace-qualified.
 */
@XmlSchema(namespace = "ec:services:wsdl:OrderResponse-0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.services.wsdl.orderresponse_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
