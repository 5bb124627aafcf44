/**
 * Makes elements of this package qualified by the retrieve-request WSDL namespace.
 */
@XmlSchema(namespace = "ec:services:wsdl:RetrieveRequest-0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.services.wsdl.retrieverequest_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
