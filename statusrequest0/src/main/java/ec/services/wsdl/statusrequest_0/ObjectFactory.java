package ec.services.wsdl.statusrequest_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import oasis.names.specification.ubl.schema.xsd.fault_0.FaultType;

/**
 * Classe permettant de créer des objets Java pour le package ec.services.wsdl.statusrequest_0.
 * Ce package fait partie des services WSDL pour le service Status Request.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _AuthorisationHeader_QNAME = new QName("ec:services:wsdl:StatusRequest-0.2", "AuthorisationHeader");
    private final static QName _Fault_QNAME = new QName("ec:services:wsdl:StatusRequest-0.2", "Fault");

    /**
     * Cree une nouvelle instance de la classe ObjectFactory.
     */
    public ObjectFactory() {
    }

    /**
     * Cree une nouvelle instance de la classe SubmitStatusRequestRequest.
     * 
     * @return SubmitStatusRequestRequest
     */
    public SubmitStatusRequestRequest createSubmitStatusRequestRequest() {
        return new SubmitStatusRequestRequest();
    }

    /**
     * Cree une instance de la classe SubmitStatusRequestResponse.
     * 
     * @return SubmitStatusRequestResponse
     */
    public SubmitStatusRequestResponse createSubmitStatusRequestResponse() {
        return new SubmitStatusRequestResponse();
    }

    
    /**
     * Cree une instance de la classe AuthorisationHeader.
     * 
     * @param value
     *            AuthorisationHeaderType
     * @return un objet {@link JAXBElement } de {@link AuthorisationHeaderType }
     */
    @XmlElementDecl(namespace = "ec:services:wsdl:StatusRequest-0.2", name = "AuthorisationHeader")
    public JAXBElement<AuthorisationHeaderType> createAuthorisationHeader(AuthorisationHeaderType value) {
        // A null scope marks AuthorisationHeader as a global element rather than one local to a
        // type.
        return new JAXBElement<AuthorisationHeaderType>(_AuthorisationHeader_QNAME, AuthorisationHeaderType.class, null, value);
    }

    /**
     * Cree une instance de la classe Fault.
     * 
     * @param value
     *            FaultType
     * @return un objet {@link JAXBElement } de {@link FaultType }
     */
    @XmlElementDecl(namespace = "ec:services:wsdl:StatusRequest-0.2", name = "Fault")
    public JAXBElement<FaultType> createFault(FaultType value) {
        // Same pattern as above. Fault carries FaultType from the UBL fault schema but is declared
        // in this service's namespace.
        return new JAXBElement<FaultType>(_Fault_QNAME, FaultType.class, null, value);
    }
}
