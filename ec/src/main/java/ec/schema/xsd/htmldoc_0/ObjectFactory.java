package ec.schema.xsd.htmldoc_0;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the ec.schema.xsd.htmldoc_0 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _HTML_QNAME = new QName("ec:schema:xsd:HTMLDOC-0.1", "HTML");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ec.schema.xsd.htmldoc_0
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "ec:schema:xsd:HTMLDOC-0.1", name = "HTML")
    public JAXBElement<Object> createHTML(Object value) {
        // The declared type is Object, so any value is accepted, and the null scope makes HTML a
        // global element.
        return new JAXBElement<Object>(_HTML_QNAME, Object.class, null, value);
    }

}
