package ec.schema.xsd.ack_0;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the ec.schema.xsd.ack_0 package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * This must stay equal to the namespace in the XmlElementDecl below and in package-info.
     * Otherwise the wrapped element is written under a different name from the one JAXB
     * registered.
     */
    private final static QName _AckIndicator_QNAME = new QName("ec:schema:xsd:Ack-0.1", "AckIndicator");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ec.schema.xsd.ack_0
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AckIndicatorType }
     * 
     */
    public AckIndicatorType createAckIndicatorType() {
        return new AckIndicatorType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AckIndicatorType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "ec:schema:xsd:Ack-0.1", name = "AckIndicator")
    public JAXBElement<AckIndicatorType> createAckIndicator(AckIndicatorType value) {
        // A null scope declares AckIndicator as a global element, so this wrapper lets an
        // AckIndicatorType be marshalled as a document root.
        return new JAXBElement<AckIndicatorType>(_AckIndicator_QNAME, AckIndicatorType.class, null, value);
    }

}
