/*
 * Declares the one SOAP operation of the query-request service, which a JAX-WS runtime turns into
 * a client proxy or an endpoint. With the bare parameter style, the request body is a single
 * SubmitQueryRequestRequest element and the reply a single SubmitQueryRequestResponse element. An
 * AuthorisationHeader travels in the SOAP header both ways: it is held in a Holder so the header
 * from the reply can replace the one sent. Service faults reach the caller as FaultResponse.
 */
package ec.services.wsdl.queryrequest_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;

/**
 * XmlSeeAlso adds every listed ObjectFactory to the JAXB context, so the nested schema types of
 * the request, response, header and fault can all be marshalled and unmarshalled.
 */
@WebService(targetNamespace = "ec:services:wsdl:QueryRequest-0.2",
        name = "QueryRequestPortType")
@XmlSeeAlso({ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.fault_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonextensioncomponents_2.ObjectFactory.class, ec.schema.xsd.queryrequest_0.ObjectFactory.class,
 oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.qualifieddatatypes_2.ObjectFactory.class, ec.schema.xsd.commonbasiccomponents_0.ObjectFactory.class,
 ec.schema.xsd.commonaggregatecomponents_0.ObjectFactory.class, ec.schema.xsd.queryresponse_0.ObjectFactory.class, un.unece.uncefact.data.specification.unqualifieddatatypesschemamodule._2.ObjectFactory.class,
 oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface QueryRequestPortType {

    /**
     * submit query request
     *
     * @param queryRequestRequest    parameter
     * @param authorisatParamHeader  parameter standard SOAP Header
     * @return the submit query request response
     * @throws FaultResponse faultResponse
     */
    @WebMethod
    @WebResult(name = "SubmitQueryRequestResponse",
            targetNamespace = "ec:services:wsdl:QueryRequest-0.2",
            partName = "QueryRequestResponse")
    public SubmitQueryRequestResponse submitQueryRequest(
            @WebParam(partName = "QueryRequestRequest",
                    name = "SubmitQueryRequestRequest",
                    targetNamespace = "ec:services:wsdl:QueryRequest-0.2")
            SubmitQueryRequestRequest queryRequestRequest,
            @WebParam(partName = "AuthorisationHeader",
                    name = "AuthorisationHeader",
                    targetNamespace = "ec:services:wsdl:QueryRequest-0.2",
                    mode = WebParam.Mode.INOUT,
                    header = true) Holder<AuthorisationHeaderType> authorisatParamHeader)
            throws FaultResponse;
}
