package ec.services.wsdl.invoice_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import oasis.names.specification.ubl.schema.xsd.fault_0.FaultType;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the ec.services.wsdl.invoice_0 package. 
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

    /**
     * These QNames must match the element declarations in the WSDL namespace. JAXB writes them as
     * the element names when it marshals the wrapped values.
     */
    private final static QName _AuthorisationHeader_QNAME = new QName("ec:services:wsdl:Invoice-0.1", "AuthorisationHeader");
    private final static QName _Fault_QNAME = new QName("ec:services:wsdl:Invoice-0.1", "Fault");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ec.services.wsdl.invoice_0
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SubmitInvoiceRequest }
     * 
     */
    public SubmitInvoiceRequest createSubmitInvoiceRequest() {
        // Request and response carry @XmlRootElement, so they marshal directly without a
        // JAXBElement wrapper.
        return new SubmitInvoiceRequest();
    }

    /**
     * Create an instance of {@link SubmitInvoiceResponse }
     * 
     */
    public SubmitInvoiceResponse createSubmitInvoiceResponse() {
        return new SubmitInvoiceResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AuthorisationHeaderType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "ec:services:wsdl:Invoice-0.1", name = "AuthorisationHeader")
    public JAXBElement<AuthorisationHeaderType> createAuthorisationHeader(AuthorisationHeaderType value) {
        // AuthorisationHeaderType has no root element of its own, so it must be wrapped to be
        // written as the AuthorisationHeader header. A null scope marks this as a global element.
        return new JAXBElement<AuthorisationHeaderType>(_AuthorisationHeader_QNAME, AuthorisationHeaderType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FaultType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "ec:services:wsdl:Invoice-0.1", name = "Fault")
    public JAXBElement<FaultType> createFault(FaultType value) {
        // Same approach for the Fault element, which wraps a FaultType as the detail of a fault
        // response.
        return new JAXBElement<FaultType>(_Fault_QNAME, FaultType.class, null, value);
    }

}
