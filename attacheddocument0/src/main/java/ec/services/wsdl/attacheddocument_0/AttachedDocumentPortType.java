/*
 * Defines the client-side JAX-WS interface for submitting an AttachedDocument as document-literal
 * SOAP with bare parameters. Its one operation takes three inputs: the request body element, a
 * file DataHandler sent as its own part with an empty namespace, and an authorisation SOAP header.
 * The header is wrapped in an INOUT Holder, so the runtime can replace the caller's header value
 * with the one returned in the reply. The operation returns a response that wraps an Ack element,
 * or throws FaultResponse. AttachedDocumentService.getAttachedDocumentPort supplies a proxy for
 * this interface.
 */
package ec.services.wsdl.attacheddocument_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.activation.DataHandler;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;

/**
 * Document-literal SOAP 1.1 binding of the AttachedDocument submission
 * function. The request and the acknowledgement both travel as XML elements
 * within the respective part of the message body, i.e. directly in the part.
 *
 */
@WebService(targetNamespace = "ec:services:wsdl:AttachedDocument-0.1", name = "attachedDocumentPortType")
@XmlSeeAlso({
    // Each listed ObjectFactory adds its schema's types to the JAXB context for this interface,
    // covering header, acknowledgement, fault and UBL document types; dropping one leaves those
    // elements unknown when messages are bound.
    ec.schema.xsd.commonaggregatecomponents_0.ObjectFactory.class,
    ec.schema.xsd.commonbasiccomponents_0.ObjectFactory.class,
    ec.schema.xsd.ack_0.ObjectFactory.class,
    un.unece.uncefact.data.specification.unqualifieddatatypesschemamodule._2.ObjectFactory.class,
    oasis.names.specification.ubl.schema.xsd.fault_0.ObjectFactory.class,
    ObjectFactory.class,
    oasis.names.specification.ubl.schema.xsd.attacheddocument_2.ObjectFactory.class,
    oasis.names.specification.ubl.schema.xsd.qualifieddatatypes_2.ObjectFactory.class,
    oasis.names.specification.ubl.schema.xsd.commonextensioncomponents_2.ObjectFactory.class,
    oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ObjectFactory.class,
    oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface AttachedDocumentPortType {


    /**
     * Submit a message to the AttachedDocument function
     * 
     * @return
     *     returns ec.services.wsdl.attacheddocument_0.SubmitAttachedDocumentResponse
     * @throws FaultResponse
     */
    @WebMethod
    @WebResult(name = "SubmitAttachedDocumentResponse", targetNamespace = "ec:services:wsdl:AttachedDocument-0.1", partName = "SubmitAttachedDocumentResponse")
    public SubmitAttachedDocumentResponse submitAttachedDocument(
        @WebParam(name = "SubmitAttachedDocumentRequest", targetNamespace = "ec:services:wsdl:AttachedDocument-0.1", partName = "SubmitAttachedDocumentRequest")
        SubmitAttachedDocumentRequest submitAttachedDocumentRequest,
        @WebParam(name = "file", targetNamespace = "", partName = "file")
        DataHandler file,
        @WebParam(name = "AuthorisationHeader", targetNamespace = "ec:services:wsdl:AttachedDocument-0.1", mode = WebParam.Mode.INOUT, header = true, partName = "AuthorisationHeader")
        Holder<AuthorisationHeaderType> authorisationHeader)
        throws FaultResponse
    ;

}
