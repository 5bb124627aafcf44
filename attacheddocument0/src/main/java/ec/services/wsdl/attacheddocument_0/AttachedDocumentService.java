package ec.services.wsdl.attacheddocument_0;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Document-literal SOAP 1.1 binding of the AttachedDocument submission
 * function. The request and the acknowledgement both travel as XML elements
 * within the respective part of the message body, i.e. directly in the part.
 * 
 */
@WebServiceClient(name = "attachedDocumentService", targetNamespace = "ec:services:wsdl:AttachedDocument-0.1", wsdlLocation = "http://docservice.example:17091/external/Phase2a/AttachedDocument-0.1?wsdl")
public class AttachedDocumentService
    extends Service
{

    /**
     * Stays null when the URL cannot be built. The no-argument constructor passes it on unchanged.
     */
    private final static URL ATTACHEDDOCUMENTSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(ec.services.wsdl.attacheddocument_0.AttachedDocumentService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // The base is the class's own package location. It only matters for a relative spec.
            // The spec below is absolute, so new URL(base, spec) ignores the base, even when
            // getResource returns null.
            baseUrl = ec.services.wsdl.attacheddocument_0.AttachedDocumentService.class.getResource(".");
            url = new URL(baseUrl, "http://docservice.example:17091/external/Phase2a/AttachedDocument-0.1?wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'http://docservice.example:17091/external/Phase2a/AttachedDocument-0.1?wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // Assigned once, after the try, so the final field is set on both the success and the
        // failure path.
        ATTACHEDDOCUMENTSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Use this constructor to read the service description from another copy. The QName must name
     * a service declared in that description.
     */
    public AttachedDocumentService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Service reads the description at the fixed remote location while it is being constructed, so
     * that host has to be reachable at this point.
     */
    public AttachedDocumentService() {
        super(ATTACHEDDOCUMENTSERVICE_WSDL_LOCATION, new QName("ec:services:wsdl:AttachedDocument-0.1", "attachedDocumentService"));
    }

    /**
     * 
     * @return
     *     returns AttachedDocumentPortType
     */
    @WebEndpoint(name = "attachedDocumentPort")
    public AttachedDocumentPortType getAttachedDocumentPort() {
        // The local part must match the port name in the service description and in @WebEndpoint,
        // or no proxy can be created.
        return super.getPort(new QName("ec:services:wsdl:AttachedDocument-0.1", "attachedDocumentPort"), AttachedDocumentPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AttachedDocumentPortType
     */
    @WebEndpoint(name = "attachedDocumentPort")
    public AttachedDocumentPortType getAttachedDocumentPort(WebServiceFeature... features) {
        return super.getPort(new QName("ec:services:wsdl:AttachedDocument-0.1", "attachedDocumentPort"), AttachedDocumentPortType.class, features);
    }

}
