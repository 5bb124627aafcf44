/*
 * A JAX-WS client for the view-request service. A static initializer builds the WSDL URL once, and
 * the no-argument constructor passes that URL and the service QName to javax.xml.ws.Service. The
 * two-argument constructor lets callers supply their own WSDL location and service name instead.
 * Callers then call getViewRequestBindingQSPort, with or without WebServiceFeature settings, to
 * get a typed ViewRequestPortType proxy.
 */
package ec.services.wsdl.viewrequest_0;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "viewRequestBindingQSService", targetNamespace = "ec:services:wsdl:ViewRequest-0.2", wsdlLocation = "http://wsdl-host.example:17091/eprior/internal/Phase2a/ViewRequest-0.3?wsdl")
public class ViewRequestBindingQSService
    extends Service
{

    /**
     * Assigned once, in the static block below, and read by the no-argument constructor; it stays
     * null if building the URL throws.
     */
    private final static URL VIEWREQUESTBINDINGQSSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(ViewRequestBindingQSService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = ViewRequestBindingQSService.class.getResource(".");
            // The spec is an absolute URL, so it overrides the base; the base from
            // getResource(".") would matter only for a relative spec.
            url = new URL(baseUrl, "http://wsdl-host.example:17091/eprior/internal/Phase2a/ViewRequest-0.3?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://wsdl-host.example:17091/eprior/internal/Phase2a/ViewRequest-0.3?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If a MalformedURLException was caught, url is still null here and the no-argument
        // constructor receives a null WSDL location.
        VIEWREQUESTBINDINGQSSERVICE_WSDL_LOCATION = url;
    }

    public ViewRequestBindingQSService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ViewRequestBindingQSService() {
        // The namespace and local name here must match the service declared in the WSDL.
        super(VIEWREQUESTBINDINGQSSERVICE_WSDL_LOCATION, new QName("ec:services:wsdl:ViewRequest-0.2", "viewRequestBindingQSService"));
    }

    /**
     * 
     * @return
     *     returns ViewRequestPortType
     */
    @WebEndpoint(name = "viewRequestBindingQSPort")
    public ViewRequestPortType getViewRequestBindingQSPort() {
        // The port QName must match a port in the WSDL; the proxy returned implements
        // ViewRequestPortType.
        return super.getPort(new QName("ec:services:wsdl:ViewRequest-0.2", "viewRequestBindingQSPort"), ViewRequestPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ViewRequestPortType
     */
    @WebEndpoint(name = "viewRequestBindingQSPort")
    public ViewRequestPortType getViewRequestBindingQSPort(WebServiceFeature... features) {
        // Features left out of the varargs keep their default values on the proxy.
        return super.getPort(new QName("ec:services:wsdl:ViewRequest-0.2", "viewRequestBindingQSPort"), ViewRequestPortType.class, features);
    }

}
