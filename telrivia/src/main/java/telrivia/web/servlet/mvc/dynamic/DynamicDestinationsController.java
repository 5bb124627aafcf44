/*
 * Chooses a DynamicDestination by a request parameter and returns the ModelAndView it builds.
 * Destinations sit in a map keyed by parameter value, and their types are checked when the
 * application context is set. An unknown name, a failing destination or a null result falls back
 * to the default destination. Errors from destinations are logged and turned into null instead of
 * being thrown on.
 */
package telrivia.web.servlet.mvc.dynamic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContextException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class DynamicDestinationsController extends AbstractController {
    private String destinationParamName = "destination";
    private DynamicDestination defaultDestination;
    /**
     * Keys are compared with the raw parameter string, so only String keys can ever match.
     */
    private Map destinations = new HashMap();

    public void setDestinationParamName(String destinationParamName) {
        this.destinationParamName = destinationParamName;
    }
    public void setDefaultDestination(DynamicDestination defaultDestination) {
        this.defaultDestination = defaultDestination;
    }
    public void setDestinations(Map destinations) {
        this.destinations = destinations;
    }

    /**
     * Fails context startup if any map value is not a DynamicDestination, so the cast in
     * handleRequestInternal cannot fail for a mapped name.
     */
    protected void initApplicationContext() {
        Iterator it = destinations.keySet().iterator();
        while (it.hasNext()) {
            Object destination = it.next();
            if(!(destinations.get(destination) instanceof DynamicDestination)){
                throw new ApplicationContextException(destination + " is not a " + DynamicDestination.class.getName());
            }
        }
    }

    /**
     * Logs and swallows DynamicDestinationException and returns null, so the caller can try the
     * default.
     */
    private ModelAndView materialize(DynamicDestination destination, HttpServletRequest request) {
        try {
            return destination.materialize(request);
        } catch (DynamicDestinationException ex) {
            logger.error("error invoking dynamic destination [" + destination + "]",ex);
            return null;
        }
    }

    protected ModelAndView handleRequestInternal(HttpServletRequest request,
            HttpServletResponse response) {
        ModelAndView modelAndView = null;
        String destination = request.getParameter(destinationParamName);
        if(destination != null) {
            if (destinations.containsKey(destination)) {
                modelAndView = materialize((DynamicDestination) destinations.get(destination), request);
            } else {
                logger.error("unknown destination, [" + destination + "]");
            }
        }
        // Example: destination=foo with no "foo" key logs an error and builds the default; if the
        // default also fails, null is returned to the dispatcher.
        return modelAndView!=null ? modelAndView : materialize(defaultDestination, request);
    }
}
