/**
 * Places every element in this package in the ViewRequest-0.2 namespace, with local elements
 * qualified.
 */
@XmlSchema(namespace = "ec:services:wsdl:ViewRequest-0.2", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.services.wsdl.viewrequest_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
