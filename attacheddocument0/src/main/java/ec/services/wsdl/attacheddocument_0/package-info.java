/**
 * Elements of this package's classes are qualified with the service namespace.
 */
@XmlSchema(namespace = "ec:services:wsdl:AttachedDocument-0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package ec.services.wsdl.attacheddocument_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
