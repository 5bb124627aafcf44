package ec.services.wsdl.viewrequest_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.EmbeddedDocumentBinaryObjectType;
import oasis.names.specification.ubl.schema.xsd.fault_0.FaultType;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the ec.services.wsdl.viewrequest_0 package.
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

    private final static QName _AuthorisationHeader_QNAME = new QName("ec:services:wsdl:ViewRequest-0.2", "AuthorisationHeader");
    private final static QName _Fault_QNAME = new QName("ec:services:wsdl:ViewRequest-0.2", "Fault");
    /**
     * The local name is just EmbeddedDocumentBinaryObject. The longer constant name records that
     * this declaration is scoped to SubmitViewRequestResponse.
     */
    private final static QName _SubmitViewRequestResponseEmbeddedDocumentBinaryObject_QNAME = new QName("ec:services:wsdl:ViewRequest-0.2", "EmbeddedDocumentBinaryObject");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ec.services.wsdl.viewrequest_0
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SubmitViewRequestResponse }
     * 
     */
    public SubmitViewRequestResponse createSubmitViewRequestResponse() {
        return new SubmitViewRequestResponse();
    }

    /**
     * Create an instance of {@link SubmitViewRequestRequest }
     * 
     */
    public SubmitViewRequestRequest createSubmitViewRequestRequest() {
        return new SubmitViewRequestRequest();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AuthorisationHeaderType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "ec:services:wsdl:ViewRequest-0.2", name = "AuthorisationHeader")
    public JAXBElement<AuthorisationHeaderType> createAuthorisationHeader(AuthorisationHeaderType value) {
        // Global element with null scope. ViewRequestPortType carries it as the SOAP header
        // parameter.
        return new JAXBElement<AuthorisationHeaderType>(_AuthorisationHeader_QNAME, AuthorisationHeaderType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FaultType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "ec:services:wsdl:ViewRequest-0.2", name = "Fault")
    public JAXBElement<FaultType> createFault(FaultType value) {
        // Global Fault element, built around the UBL FaultType.
        return new JAXBElement<FaultType>(_Fault_QNAME, FaultType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EmbeddedDocumentBinaryObjectType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "ec:services:wsdl:ViewRequest-0.2", name = "EmbeddedDocumentBinaryObject", scope = SubmitViewRequestResponse.class)
    public JAXBElement<EmbeddedDocumentBinaryObjectType> createSubmitViewRequestResponseEmbeddedDocumentBinaryObject(EmbeddedDocumentBinaryObjectType value) {
        // With SubmitViewRequestResponse as scope, JAXB applies this declaration only when the
        // element appears inside that response. The same name elsewhere does not map to this
        // method.
        return new JAXBElement<EmbeddedDocumentBinaryObjectType>(_SubmitViewRequestResponseEmbeddedDocumentBinaryObject_QNAME, EmbeddedDocumentBinaryObjectType.class, SubmitViewRequestResponse.class, value);
    }

}
