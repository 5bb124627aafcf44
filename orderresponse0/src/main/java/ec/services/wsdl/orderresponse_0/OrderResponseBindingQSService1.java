/*
 * Provides a JAX-WS client view of the order-response service. A static block resolves the WSDL
 * location once, and the constructors pass that location, or one the caller supplies, to Service
 * together with the service QName. The getters then ask Service for a proxy that implements
 * OrderResponsePortType for the single named port, optionally tuned by WebServiceFeature values.
 * Build the service first, then obtain a port from it before making any call.
 */
package ec.services.wsdl.orderresponse_0;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "orderResponseBindingQSService1", 
                  wsdlLocation = "http://wsdl.example:17091/external/Phase2a/OrderResponse-0.1?wsdl",
                  targetNamespace = "ec:services:wsdl:OrderResponse-0.1") 
public class OrderResponseBindingQSService1 extends Service {

    /**
     * Assigned only by the static block below; it stays null if building the URL failed.
     */
    private final static URL ORDERRESPONSEBINDINGQSSERVICE1_WSDL_LOCATION;

    private final static Logger logger = Logger.getLogger(OrderResponseBindingQSService1.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = OrderResponseBindingQSService1.class.getResource(".");
            // The spec string is an absolute URL, so java.net.URL ignores baseUrl here and the
            // result does not depend on where the class was loaded from.
            url = new URL(baseUrl, "http://wsdl.example:17091/external/Phase2a/OrderResponse-0.1?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://wsdl.example:17091/external/Phase2a/OrderResponse-0.1?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // Assigned after the try so the final field is set on both paths, holding null when the
        // URL was malformed.
        ORDERRESPONSEBINDINGQSSERVICE1_WSDL_LOCATION = url;
    }

    public OrderResponseBindingQSService1(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public OrderResponseBindingQSService1() {
        // The service QName must match the service name in the annotation and the WSDL for Service
        // to find the port definitions.
        super(ORDERRESPONSEBINDINGQSSERVICE1_WSDL_LOCATION, new QName("ec:services:wsdl:OrderResponse-0.1", "orderResponseBindingQSService1"));
    }

    /**
     *
     * @return
     *     returns OrderResponsePortType
     */
    @WebEndpoint(name = "orderResponseBindingQSPort1")
    public OrderResponsePortType getOrderResponseBindingQSPort1() {
        return super.getPort(new QName("ec:services:wsdl:OrderResponse-0.1", "orderResponseBindingQSPort1"), OrderResponsePortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns OrderResponsePortType
     */
    @WebEndpoint(name = "orderResponseBindingQSPort1")
    public OrderResponsePortType getOrderResponseBindingQSPort1(WebServiceFeature... features) {
        // Features passed here override their defaults on the returned proxy, and other supported
        // features keep their default values.
        return super.getPort(new QName("ec:services:wsdl:OrderResponse-0.1", "orderResponseBindingQSPort1"), OrderResponsePortType.class, features);
    }

}
