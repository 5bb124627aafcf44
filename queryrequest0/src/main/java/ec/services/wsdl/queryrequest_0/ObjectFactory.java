package ec.services.wsdl.queryrequest_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import oasis.names.specification.ubl.schema.xsd.fault_0.FaultType;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the ec.services.wsdl.queryrequest_0 package.
 * <p/>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {
    private final static QName _Fault_QNAME = new QName(
            "ec:services:wsdl:QueryRequest-0.2", "Fault");

    private final static QName _AuthorisationHeader_QNAME = new QName(
            "ec:services:wsdl:QueryRequest-0.2", "AuthorisationHeader");

    /**
     * JAXB needs this public no-argument constructor to create the registry.
     */
    public ObjectFactory() {
    }

    public SubmitQueryRequestRequest createSubmitQueryRequestRequest() {
        return new SubmitQueryRequestRequest();
    }

    public SubmitQueryRequestResponse createSubmitQueryRequestResponse() {
        return new SubmitQueryRequestResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link FaultType }{@code >}{@code }
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link FaultType }{@code >}{@code }
     */
    @XmlElementDecl(namespace = "ec:services:wsdl:QueryRequest-0.2", name = "Fault")
    public JAXBElement<FaultType> createFault(
            FaultType value) {
        // A null scope makes this a global element declaration, not one bound to an enclosing
        // class.
        return new JAXBElement<>(_Fault_QNAME,
                FaultType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link AuthorisationHeaderType }{@code >}{@code }
     *
     * @param value Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     * {@link AuthorisationHeaderType }{@code >}{@code }
     */
    @XmlElementDecl(namespace = "ec:services:wsdl:QueryRequest-0.2", name = "AuthorisationHeader")
    public JAXBElement<AuthorisationHeaderType> createAuthorisationHeader(
            AuthorisationHeaderType value) {
        // This uses the same rule as createFault: the QName must agree with its @XmlElementDecl,
        // and a null scope means a global element.
        return new JAXBElement<>(
                _AuthorisationHeader_QNAME, AuthorisationHeaderType.class, null,
                value);
    }

}
