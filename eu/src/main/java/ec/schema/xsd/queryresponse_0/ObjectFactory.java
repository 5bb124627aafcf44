package ec.schema.xsd.queryresponse_0;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the ec.schema.xsd.queryresponse_0 package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _QueryResponse_QNAME = new QName("ec:schema:xsd:QueryResponse-0.2", "QueryResponse");

    public ObjectFactory() {
    }

    public QueryResponseType createQueryResponseType() {
        return new QueryResponseType();
    }

    @XmlElementDecl(namespace = "ec:schema:xsd:QueryResponse-0.2", name = "QueryResponse")
    public JAXBElement<QueryResponseType> createQueryResponse(QueryResponseType value) {
        return new JAXBElement<QueryResponseType>(_QueryResponse_QNAME, QueryResponseType.class, null, value);
    }

}
