/*
 * Supplies new OrderResponseSimpleType objects and the global OrderResponseSimple element that
 * wraps one for marshalling as a document root.
 */
package oasis.names.specification.ubl.schema.xsd.orderresponsesimple_2;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the oasis.names.specification.ubl.schema.xsd.orderresponsesimple_2 package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _OrderResponseSimple_QNAME = new QName("urn:oasis:names:specification:ubl:schema:xsd:OrderResponseSimple-2", "OrderResponseSimple");

    public ObjectFactory() {
    }

    public OrderResponseSimpleType createOrderResponseSimpleType() {
        return new OrderResponseSimpleType();
    }

    @XmlElementDecl(namespace = "urn:oasis:names:specification:ubl:schema:xsd:OrderResponseSimple-2", name = "OrderResponseSimple")
    public JAXBElement<OrderResponseSimpleType> createOrderResponseSimple(OrderResponseSimpleType value) {
        // A null scope makes it a global element; the given value is wrapped as is, not copied.
        return new JAXBElement<OrderResponseSimpleType>(_OrderResponseSimple_QNAME, OrderResponseSimpleType.class, null, value);
    }

}
