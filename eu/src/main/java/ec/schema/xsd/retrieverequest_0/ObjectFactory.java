package ec.schema.xsd.retrieverequest_0;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the ec.schema.xsd.retrieverequest_0 package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _RetrieveRequest_QNAME = new QName("ec:schema:xsd:RetrieveRequest-0.1", "RetrieveRequest");

    public ObjectFactory() {
    }

    public RetrieveRequestType createRetrieveRequestType() {
        return new RetrieveRequestType();
    }

    @XmlElementDecl(namespace = "ec:schema:xsd:RetrieveRequest-0.1", name = "RetrieveRequest")
    public JAXBElement<RetrieveRequestType> createRetrieveRequest(RetrieveRequestType value) {
        return new JAXBElement<RetrieveRequestType>(_RetrieveRequest_QNAME, RetrieveRequestType.class, null, value);
    }

}
