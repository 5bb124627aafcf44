package ec.services.wsdl.viewrequest_0;

import oasis.names.specification.ubl.schema.xsd.fault_0.FaultType;

import javax.xml.ws.WebFault;

/**
 * The SOAP fault of the service, carrying the platform's FaultType.
 */
@WebFault(name = "Fault", targetNamespace = "ec:services:wsdl:ViewRequest-0.2")
public class FaultResponse extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private FaultType faultInfo;

    public FaultResponse(String message, FaultType faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public FaultResponse(String message, FaultType faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public FaultType getFaultInfo() {
        return faultInfo;
    }

}
