package ec.schema.xsd.viewrequest_0;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the ec.schema.xsd.viewrequest_0 package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _ViewRequest_QNAME = new QName(
			"ec:schema:xsd:ViewRequest-0.1", "ViewRequest");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: ec.schema.xsd.viewrequest_0
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ViewRequestType }
	 * 
	 */
	public ViewRequestType createViewRequestType() {
		return new ViewRequestType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link ViewRequestType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "ec:schema:xsd:ViewRequest-0.1", name = "ViewRequest")
	public JAXBElement<ViewRequestType> createViewRequest(
			ViewRequestType value) {
		// The null scope declares ViewRequest as a global element, so it can be a document root. A
		// null value is passed through unchanged.
		return new JAXBElement<ViewRequestType>(_ViewRequest_QNAME,
				ViewRequestType.class, null, value);
	}

}
