/*
 * Gives clients a JAX-WS service handle for the retrieve-request SOAP service and hands out typed
 * proxies for its one port. A static initializer resolves the WSDL location once, when the class
 * loads. The no-argument constructor binds to that location and the fixed service name, while the
 * two-argument constructor lets callers choose another WSDL or service. Callers then get a
 * RetrieveRequestPortType proxy from either getter, optionally passing WebServiceFeature settings.
 */
package ec.services.wsdl.retrieverequest_0;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "retrieveRequestBindingQSService", 
                  targetNamespace = "ec:services:wsdl:RetrieveRequest-0.1", 
                  wsdlLocation = "http://wsdl-host.example:17091/eprior/internal/Phase2a/RetrieveRequest-0.2?wsdl")
public class RetrieveRequestBindingQSService extends Service {

    private final static URL WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(RetrieveRequestBindingQSService.class.getName());

    private final static QName SERVICE = new QName("ec:services:wsdl:RetrieveRequest-0.1", "retrieveRequestBindingQSService");
    private final static QName RetrieveRequestBindingQSPort = new QName("ec:services:wsdl:RetrieveRequest-0.1", "retrieveRequestBindingQSPort");
    static {
        // Stays null if URL construction fails, so WSDL_LOCATION is then null and the no-argument
        // constructor passes null to Service.
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = RetrieveRequestBindingQSService.class.getResource(".");
            // The spec is an absolute http URL, so the base from getResource(".") does not change
            // the result, even when that base is null.
            url = new URL(baseUrl, "http://wsdl-host.example:17091/eprior/internal/Phase2a/RetrieveRequest-0.2?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://wsdl-host.example:17091/eprior/internal/Phase2a/RetrieveRequest-0.2?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        WSDL_LOCATION = url;
    }

    /**
     * Lets a caller supply a WSDL location or service QName other than the generated defaults.
     */
    public RetrieveRequestBindingQSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public RetrieveRequestBindingQSService() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    

    /**
     *
     * @return
     *     returns RetrieveRequestPortType
     */
    @WebEndpoint(name = "retrieveRequestBindingQSPort")
    public RetrieveRequestPortType getRetrieveRequestBindingQSPort() {
        // The port QName selects the WSDL port whose binding and address the returned proxy uses.
        return super.getPort(RetrieveRequestBindingQSPort, RetrieveRequestPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns RetrieveRequestPortType
     */
    @WebEndpoint(name = "retrieveRequestBindingQSPort")
    public RetrieveRequestPortType getRetrieveRequestBindingQSPort(WebServiceFeature... features) {
        return super.getPort(RetrieveRequestBindingQSPort, RetrieveRequestPortType.class, features);
    }

}
