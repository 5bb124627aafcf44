/*
 * A JAX-WS client for the status request service. It resolves one fixed remote WSDL address when
 * the class loads and hands out proxies implementing StatusRequestPortType. The no-argument
 * constructor pairs that address with a fixed service name, while the two-argument constructor
 * lets a caller supply both. Each port lookup builds the port QName and delegates to
 * Service.getPort, optionally passing WebServiceFeatures through.
 */
package ec.services.wsdl.statusrequest_0;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Provides a list of WSDL types and definitions combined with the
 * StatusRequestPortType Web service.
 *
 */
@WebServiceClient(name = "statusRequestBindingQSService", targetNamespace = "ec:services:wsdl:StatusRequest-0.2", wsdlLocation = "http://statusrequest.example:17091/internal/Phase2a/StatusRequest-0.3?wsdl")
public class StatusRequestBindingQSService extends Service {

    /**
     * Set once by the static block. If building the URL fails it stays null, and the no-argument
     * constructor then passes null to Service.
     */
    private static final URL STATUSREQUESTBINDINGQSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(StatusRequestBindingQSService.class.getName());

    static {
        URL url = null;
        try {
            // The spec below is an absolute URL, so its own protocol and host win and this base
            // only matters for a relative spec.
            URL baseUrl = StatusRequestBindingQSService.class.getResource(".");
            url = new URL(baseUrl, "http://statusrequest.example:17091/internal/Phase2a/StatusRequest-0.3?wsdl");
        } catch (MalformedURLException e) {
            // When construction fails, url is left null and nothing else is attempted here.
            logger.warning("Failed to create URL for the wsdl Location: 'http://statusrequest.example:17091/internal/Phase2a/StatusRequest-0.3?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        STATUSREQUESTBINDINGQSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Use this to point the client at another WSDL copy or service name than the built-in ones.
     */
    public StatusRequestBindingQSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public StatusRequestBindingQSService() {
        super(STATUSREQUESTBINDINGQSSERVICE_WSDL_LOCATION, new QName("ec:services:wsdl:StatusRequest-0.2", "statusRequestBindingQSService"));
    }

    /**
     * 
     * @return returns StatusRequestPortType
     */
    @WebEndpoint(name = "statusRequestBindingQSPort")
    public StatusRequestPortType getStatusRequestBindingQSPort() {
        // The port QName must match a port declared in the WSDL, or getPort cannot bind the
        // interface to an endpoint.
        return super.getPort(new QName("ec:services:wsdl:StatusRequest-0.2", "statusRequestBindingQSPort"), StatusRequestPortType.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
     *            on the proxy. Supported features not in the
     *            <code>features</code> parameter will have their default
     *            values.
     * @return returns StatusRequestPortType
     */
    @WebEndpoint(name = "statusRequestBindingQSPort")
    public StatusRequestPortType getStatusRequestBindingQSPort(WebServiceFeature... features) {
        return super.getPort(new QName("ec:services:wsdl:StatusRequest-0.2", "statusRequestBindingQSPort"), StatusRequestPortType.class, features);
    }

}
