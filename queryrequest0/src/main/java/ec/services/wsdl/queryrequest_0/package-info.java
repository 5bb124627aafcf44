/**
 * Qualifies every element of this package with the query-request WSDL namespace.
 */
@XmlSchema(namespace = "ec:services:wsdl:QueryRequest-0.2", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.services.wsdl.queryrequest_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
