package eu.ec.digit.eptp.controller.errors;

import eu.ec.digit.eptp.support.controller.ViewController;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;

/**
 * This class is used to show the error view if the credentials are wrong to access to a resource.
 * 
 */
@Controller
public class EcasErrorController extends ViewController {

    /**
     * Returns the configured view with a forbidden status.
     */
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {

        response.setStatus(HttpServletResponse.SC_FORBIDDEN);

        return new ModelAndView(getView());
    }
}
