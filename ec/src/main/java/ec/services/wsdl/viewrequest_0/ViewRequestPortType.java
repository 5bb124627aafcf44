/*
 * Service endpoint interface for a single SOAP operation, submitViewRequest. With the bare
 * parameter style, the SubmitViewRequestRequest element is the whole body part and
 * SubmitViewRequestResponse is the whole reply. The AuthorisationHeader is a SOAP header in INOUT
 * mode, so the caller's Holder is sent with the request and refilled from the reply header. A
 * service fault reaches the caller as FaultResponse.
 */
package ec.services.wsdl.viewrequest_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;

@WebService(name = "viewRequestPortType", targetNamespace = "ec:services:wsdl:ViewRequest-0.2")
@XmlSeeAlso({
    // Every ObjectFactory listed here is added to the JAXB context, including this package's own.
    // That lets elements such as HTML, Fault and the embedded binary object be bound while
    // messages are marshalled and unmarshalled.
    un.unece.uncefact.data.specification.unqualifieddatatypesschemamodule._2.ObjectFactory.class,
    ec.schema.xsd.htmldoc_0.ObjectFactory.class,
    oasis.names.specification.ubl.schema.xsd.qualifieddatatypes_2.ObjectFactory.class,
    ec.schema.xsd.viewrequest_0.ObjectFactory.class,
    ec.schema.xsd.commonaggregatecomponents_0.ObjectFactory.class,
    oasis.names.specification.ubl.schema.xsd.fault_0.ObjectFactory.class,
    oasis.names.specification.ubl.schema.xsd.commonextensioncomponents_2.ObjectFactory.class,
    oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.ObjectFactory.class,
    ec.schema.xsd.commonbasiccomponents_0.ObjectFactory.class,
    oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ObjectFactory.class,
    ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ViewRequestPortType {


    /**
     * 
     * @param viewRequestRequest
     * @param authorisationHeader
     * @return
     *     returns ec.services.wsdl.viewrequest_0.SubmitViewRequestResponse
     * @throws FaultResponse
     */
    @WebMethod
    @WebResult(name = "SubmitViewRequestResponse", targetNamespace = "ec:services:wsdl:ViewRequest-0.2", partName = "ViewRequestResponse")
    public SubmitViewRequestResponse submitViewRequest(
        @WebParam(name = "SubmitViewRequestRequest", targetNamespace = "ec:services:wsdl:ViewRequest-0.2", partName = "ViewRequestRequest")
        SubmitViewRequestRequest viewRequestRequest,
        @WebParam(name = "AuthorisationHeader", targetNamespace = "ec:services:wsdl:ViewRequest-0.2", mode = WebParam.Mode.INOUT, header = true, partName = "AuthorisationHeader")
        Holder<AuthorisationHeaderType> authorisationHeader)
        throws FaultResponse
    ;

}
