package ec.schema.xsd.statusrequest_0;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the ec.schema.xsd.statusrequest_0 package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _StatusRequest_QNAME = new QName("ec:schema:xsd:StatusRequest-0.2", "StatusRequest");

    public ObjectFactory() {
    }

    public StatusRequestType createStatusRequestType() {
        return new StatusRequestType();
    }

    @XmlElementDecl(namespace = "ec:schema:xsd:StatusRequest-0.2", name = "StatusRequest")
    public JAXBElement<StatusRequestType> createStatusRequest(StatusRequestType value) {
        return new JAXBElement<StatusRequestType>(_StatusRequest_QNAME, StatusRequestType.class, null, value);
    }

}
