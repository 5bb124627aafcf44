/*
 * Declares the SOAP contract for submitting an invoice. A caller sends a SubmitInvoiceRequest
 * wrapping a UBL invoice, together with an authorisation header. It gets back a
 * SubmitInvoiceResponse carrying an acknowledgement, or a FaultResponse is thrown.
 */
package ec.services.wsdl.invoice_0;

import ec.schema.xsd.commonaggregatecomponents_0.AuthorisationHeaderType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;

/**
 * The listed object factories put every schema type the messages may carry, including header,
 * acknowledgement and fault types, into the binding context; BARE style maps each parameter
 * straight to one message part element.
 */
@WebService(targetNamespace = "ec:services:wsdl:Invoice-0.1", name = "invoicePortType")
@XmlSeeAlso({ec.schema.xsd.commonaggregatecomponents_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonextensioncomponents_2.ObjectFactory.class, un.unece.uncefact.data.specification.unqualifieddatatypesschemamodule._2.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.qualifieddatatypes_2.ObjectFactory.class, ec.schema.xsd.ack_0.ObjectFactory.class, ec.services.wsdl.invoice_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.fault_0.ObjectFactory.class, oasis.names.specification.ubl.schema.xsd.invoice_2.ObjectFactory.class, ec.schema.xsd.commonbasiccomponents_0.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface InvoicePortType {

    // The header is INOUT through a Holder, so its value is sent as a SOAP header and the runtime
    // may replace holder.value with the header from the response; read it after the call.
    @WebResult(name = "SubmitInvoiceResponse", targetNamespace = "ec:services:wsdl:Invoice-0.1", partName = "SubmitInvoiceResponse")
    @WebMethod
    public SubmitInvoiceResponse submitInvoice(
        @WebParam(partName = "SubmitInvoiceRequest", name = "SubmitInvoiceRequest", targetNamespace = "ec:services:wsdl:Invoice-0.1")
        SubmitInvoiceRequest submitInvoiceRequest,
        @WebParam(partName = "AuthorisationHeader", name = "AuthorisationHeader", targetNamespace = "ec:services:wsdl:Invoice-0.1", header = true, mode = WebParam.Mode.INOUT)
        Holder<AuthorisationHeaderType> authorisationHeader
    ) throws FaultResponse;
}
