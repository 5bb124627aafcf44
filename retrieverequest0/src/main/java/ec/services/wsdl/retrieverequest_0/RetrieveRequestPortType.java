/*
 * Declares the remote retrieve-request operation as a Java interface, which JAX-WS turns into a
 * client proxy or implements on a server. One call sends a request body plus an authorisation SOAP
 * header and returns the response body. It throws FaultResponse when the service replies with a
 * fault.
 */
package ec.services.wsdl.retrieverequest_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;

/**
 * XmlSeeAlso lists the schema ObjectFactory classes so the JAXB context built for this interface
 * can bind every type the messages may carry, including the Fault element.
 */
@WebService(targetNamespace = "ec:services:wsdl:RetrieveRequest-0.1", name = "retrieveRequestPortType")
@XmlSeeAlso({un.unece.uncefact.data.specification.unqualifieddatatypesschemamodule._2.ObjectFactory.class, ec.schema.xsd.statusrequest_0.ObjectFactory.class, ec.schema.xsd.retrieveresponse_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonextensioncomponents_2.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.qualifieddatatypes_2.ObjectFactory.class, ec.schema.xsd.commonbasiccomponents_0.ObjectFactory.class, ec.services.wsdl.retrieverequest_0.ObjectFactory.class, ec.schema.xsd.retrieverequest_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ObjectFactory.class, ec.schema.xsd.commonaggregatecomponents_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.fault_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface RetrieveRequestPortType {

    // With BARE style the SubmitRetrieveRequestRequest element is the whole SOAP body, not wrapped
    // in an operation element. The header is INOUT, so the Holder's value is sent and may be
    // replaced by the header that comes back in the response.
    @WebResult(name = "SubmitRetrieveRequestResponse", targetNamespace = "ec:services:wsdl:RetrieveRequest-0.1", partName = "RetrieveRequestResponse")
    @WebMethod
    public SubmitRetrieveRequestResponse submitRetrieveRequest(
        @WebParam(partName = "RetrieveRequestRequest", name = "SubmitRetrieveRequestRequest", targetNamespace = "ec:services:wsdl:RetrieveRequest-0.1")
        SubmitRetrieveRequestRequest submitRetrieveRequestRequest,
        @WebParam(partName = "AuthorisationHeader", name = "AuthorisationHeader", targetNamespace = "ec:services:wsdl:RetrieveRequest-0.1", mode = WebParam.Mode.INOUT, header = true)
        Holder<AuthorisationHeaderType> authorisationHeader
    ) throws FaultResponse;
}
