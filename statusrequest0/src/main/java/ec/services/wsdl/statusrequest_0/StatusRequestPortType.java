/*
 * Declares the one SOAP operation of the status request service. The generated client proxies and
 * the endpoint implementations share this contract. The request element is sent as the whole SOAP
 * body. The AuthorisationHeader travels as an in-out SOAP header: the caller's Holder value is
 * sent, and the header returned in the response is written back into the same Holder. A service
 * fault surfaces as FaultResponse.
 */
package ec.services.wsdl.statusrequest_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;

/**
 * BARE style means the SubmitStatusRequestRequest element itself is the body payload, with no
 * wrapper element named after the operation. XmlSeeAlso pulls every listed ObjectFactory into the
 * JAXB context, so nested schema types and faults can be bound too.
 */
@WebService(name = "statusRequestPortType", targetNamespace = "ec:services:wsdl:StatusRequest-0.2")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ ec.schema.xsd.commonaggregatecomponents_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.fault_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.ObjectFactory.class, ec.schema.xsd.commonbasiccomponents_0.ObjectFactory.class, un.unece.uncefact.data.specification.unqualifieddatatypesschemamodule._2.ObjectFactory.class, ObjectFactory.class, ec.schema.xsd.statusrequest_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonextensioncomponents_2.ObjectFactory.class, ec.schema.xsd.statusresponse_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.qualifieddatatypes_2.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ObjectFactory.class })
public interface StatusRequestPortType {

    /**
     * 
     * @param statusRequestRequest
     * @param authorisationHeader
     * @return returns SubmitStatusRequestResponse
     * @throws FaultResponse
     */
    @WebMethod
    @WebResult(name = "SubmitStatusRequestResponse", targetNamespace = "ec:services:wsdl:StatusRequest-0.2", partName = "StatusRequestResponse")
    public SubmitStatusRequestResponse submitStatusRequest(
        @WebParam(name = "SubmitStatusRequestRequest", targetNamespace = "ec:services:wsdl:StatusRequest-0.2", partName = "StatusRequestRequest")
        SubmitStatusRequestRequest statusRequestRequest,
        @WebParam(name = "AuthorisationHeader", targetNamespace = "ec:services:wsdl:StatusRequest-0.2", mode = WebParam.Mode.INOUT, header = true, partName = "AuthorisationHeader")
        Holder<AuthorisationHeaderType> authorisationHeader)
        throws FaultResponse
    ;

}
