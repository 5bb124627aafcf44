/*
 * Builds a JAX-WS client for the query-request service. A static block fixes the default WSDL
 * location once, when the class loads. The no-argument constructor hands that location and the
 * fixed service QName to Service. Each getter then asks Service for a QueryRequestPortType proxy
 * bound to the one named port, optionally configured with extra WebServiceFeatures.
 */
package ec.services.wsdl.queryrequest_0;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "QueryRequestBindingQSService",
        wsdlLocation = "http://services.example:17091/app/internal/Phase2a/QueryRequest-0.2?wsdl",
        targetNamespace = "ec:services:wsdl:QueryRequest-0.2")
public class QueryRequestBindingQSService extends Service {

    /**
     * Assigned only in the static block below; it stays null when the URL cannot be built, and the
     * no-argument constructor then passes that null on.
     */
    private final static URL QUERYREQUESTBINDINGQSSERVICE_WSDL_LOCATION;

    private static final Logger logger = Logger
            .getLogger(QueryRequestBindingQSService.class.getName());

    static {
        // Starts as null so the final field is still assigned exactly once even when URL
        // construction throws.
        URL url = null;
        try {
            URL baseUrl;
            // The spec passed next carries its own scheme and host, so URL resolution yields the
            // spec itself and this base serves only as context.
            baseUrl = QueryRequestBindingQSService.class.getResource(".");
            url = new URL(baseUrl,
                    "http://services.example:17091/app/internal/Phase2a/QueryRequest-0.2?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://services.example:17091/app/internal/Phase2a/QueryRequest-0.2?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        QUERYREQUESTBINDINGQSSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply another WSDL location or service name in place of the built-in defaults.
     */
    public QueryRequestBindingQSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public QueryRequestBindingQSService() {
        super(QUERYREQUESTBINDINGQSSERVICE_WSDL_LOCATION, new QName("ec:services:wsdl:QueryRequest-0.2",
                "QueryRequestBindingQSService"));
    }

    /**
     * @return returns QueryRequestPortType
     */
    @WebEndpoint(name = "QueryRequestBindingQSPort")
    public QueryRequestPortType getQueryRequestBindingQSPort() {
        // The port QName must match a port declared in the WSDL, and the returned proxy sends its
        // calls through that port.
        return super.getPort(new QName("ec:services:wsdl:QueryRequest-0.2",
                "QueryRequestBindingQSPort"), QueryRequestPortType.class);
    }

    /**
     * @param features A list of {@link javax.xml.ws.WebServiceFeature} to
     *                 configure on the proxy. Supported features not in the
     *                 <code>features</code> parameter will have their default
     *                 values.
     * @return returns QueryRequestPortType
     */
    @WebEndpoint(name = "QueryRequestBindingQSPort")
    public QueryRequestPortType getQueryRequestBindingQSPort(
            WebServiceFeature... features) {
        // Same port as above, but features passed here replace their defaults on this proxy only.
        return super.getPort(new QName("ec:services:wsdl:QueryRequest-0.2",
                "QueryRequestBindingQSPort"), QueryRequestPortType.class, features);
    }

}
