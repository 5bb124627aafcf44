package ec.services.wsdl.retrieverequest_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import oasis.names.specification.ubl.schema.xsd.fault_0.FaultType;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the ec.services.wsdl.retrieverequest_0 package. 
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

    private final static QName _AuthorisationHeader_QNAME = new QName("ec:services:wsdl:RetrieveRequest-0.1", "AuthorisationHeader");
    private final static QName _Fault_QNAME = new QName("ec:services:wsdl:RetrieveRequest-0.1", "Fault");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ec.services.wsdl.retrieverequest_0
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SubmitRetrieveRequestResponse }
     * 
     */
    public SubmitRetrieveRequestResponse createSubmitRetrieveRequestResponse() {
        return new SubmitRetrieveRequestResponse();
    }

    /**
     * Create an instance of {@link SubmitRetrieveRequestRequest }
     * 
     */
    public SubmitRetrieveRequestRequest createSubmitRetrieveRequestRequest() {
        return new SubmitRetrieveRequestRequest();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AuthorisationHeaderType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "ec:services:wsdl:RetrieveRequest-0.1", name = "AuthorisationHeader")
    public JAXBElement<AuthorisationHeaderType> createAuthorisationHeader(AuthorisationHeaderType value) {
        // A null scope declares a global element. The value is wrapped as given, so a null value
        // makes the element nil.
        return new JAXBElement<AuthorisationHeaderType>(_AuthorisationHeader_QNAME, AuthorisationHeaderType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FaultType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "ec:services:wsdl:RetrieveRequest-0.1", name = "Fault")
    public JAXBElement<FaultType> createFault(FaultType value) {
        // This follows the same pattern for the Fault element name in the service namespace.
        return new JAXBElement<FaultType>(_Fault_QNAME, FaultType.class, null, value);
    }

}
