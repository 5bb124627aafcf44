/*
 * Builds JAX-WS client proxies for the invoice endpoint. The static initializer resolves the WSDL
 * URL once at class load, and the no-argument constructor pairs it with the fixed service name.
 * getInvoicePort then asks the Service base for an InvoicePortType proxy bound to the invoicePort
 * port.
 */
package ec.services.wsdl.invoice_0;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "invoiceService", 
                  wsdlLocation = "http://invoice-host.example:17091/external/Phase2a/Invoice-0.1?wsdl",
                  targetNamespace = "ec:services:wsdl:Invoice-0.1") 
public class InvoiceService extends Service {

    private final static URL WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(InvoiceService.class.getName());

    private final static QName SERVICE = new QName("ec:services:wsdl:Invoice-0.1", "invoiceService");
    private final static QName InvoicePort = new QName("ec:services:wsdl:Invoice-0.1", "invoicePort");
    static {
        URL url = null;
        try {
            URL baseUrl = InvoiceService.class.getResource(".");
            // The spec is an absolute URL, so the base from getResource is ignored and the result
            // is the http address itself.
            url = new URL(baseUrl, "http://invoice-host.example:17091/external/Phase2a/Invoice-0.1?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://invoice-host.example:17091/external/Phase2a/Invoice-0.1?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If construction threw, url is still null here, so the no-argument constructor passes a
        // null WSDL location to Service.
        WSDL_LOCATION = url;
    }

    /**
     * Lets callers point at a different WSDL and service name than the defaults.
     */
    public InvoiceService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public InvoiceService() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     *
     * @return
     *     returns InvoicePortType
     */
    @WebEndpoint(name = "invoicePort")
    public InvoicePortType getInvoicePort() {
        // The port name must match a port in the WSDL for the proxy to be created.
        return super.getPort(InvoicePort, InvoicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns InvoicePortType
     */
    @WebEndpoint(name = "invoicePort")
    public InvoicePortType getInvoicePort(WebServiceFeature... features) {
        // Features not passed keep their default values.
        return super.getPort(InvoicePort, InvoicePortType.class, features);
    }

}
