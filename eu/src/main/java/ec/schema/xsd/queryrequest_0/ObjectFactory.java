package ec.schema.xsd.queryrequest_0;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the ec.schema.xsd.queryrequest_0 package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _QueryRequest_QNAME = new QName("ec:schema:xsd:QueryRequest-0.2", "QueryRequest");

    public ObjectFactory() {
    }

    public QueryRequestType createQueryRequestType() {
        return new QueryRequestType();
    }

    @XmlElementDecl(namespace = "ec:schema:xsd:QueryRequest-0.2", name = "QueryRequest")
    public JAXBElement<QueryRequestType> createQueryRequest(QueryRequestType value) {
        return new JAXBElement<QueryRequestType>(_QueryRequest_QNAME, QueryRequestType.class, null, value);
    }

}
