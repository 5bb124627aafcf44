/*
 * Declares the one SOAP operation of the order-response service, which takes a simple order
 * response and returns an acknowledgement. Bare parameter style puts the request element straight
 * into the SOAP body instead of a wrapper. The authorisation header travels as an in-out SOAP
 * header through a Holder. XmlSeeAlso registers every related object factory so the JAXB context
 * can bind all the schema types these messages use.
 */
package ec.services.wsdl.orderresponse_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;

@WebService(targetNamespace = "ec:services:wsdl:OrderResponse-0.1",
        name = "orderResponsePortType")       
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({oasis.names.specification.ubl.schema.xsd.qualifieddatatypes_2.ObjectFactory.class, ec.schema.xsd.commonaggregatecomponents_0.ObjectFactory.class, ec.schema.xsd.ack_0.ObjectFactory.class, un.unece.uncefact.data.specification.unqualifieddatatypesschemamodule._2.ObjectFactory.class, ec.schema.xsd.commonbasiccomponents_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.fault_0.ObjectFactory.class, ec.services.wsdl.orderresponse_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.orderresponsesimple_2.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonextensioncomponents_2.ObjectFactory.class})
public interface OrderResponsePortType {

    // The returned element is the whole response body, so its name and namespace must match the
    // WSDL message part. The caller sets the holder's value before the call, and on return it may
    // hold the header sent back. A SOAP fault arrives as FaultResponse.
    @WebResult(name = "SubmitOrderResponseSimpleResponse", targetNamespace = "ec:services:wsdl:OrderResponse-0.1", partName = "SubmitOrderResponseSimpleResponse")
    @WebMethod
    public SubmitOrderResponseSimpleResponse submitOrderResponseSimple(
        @WebParam(partName = "SubmitOrderResponseSimpleRequest", name = "SubmitOrderResponseSimpleRequest", targetNamespace = "ec:services:wsdl:OrderResponse-0.1")
        SubmitOrderResponseSimpleRequest submitOrderResponseSimpleRequest,
        @WebParam(partName = "AuthorisationHeader", mode = WebParam.Mode.INOUT, name = "AuthorisationHeader", targetNamespace = "ec:services:wsdl:OrderResponse-0.1", header = true)
        Holder<AuthorisationHeaderType> authorisationHeader
    ) throws FaultResponse;
}
