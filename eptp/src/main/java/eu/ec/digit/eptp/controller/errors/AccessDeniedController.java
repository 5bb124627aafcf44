package eu.ec.digit.eptp.controller.errors;

import eu.ec.digit.eptp.support.controller.ViewController;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;

/**
 * This class is used to redirect the user to the "Access denied" page if the credentials are wrong to access to a
 * resource.
 */
@Controller
public class AccessDeniedController extends ViewController {

    /**
     * Gets the view requested.
     */
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {

        Map model = new HashMap();

        return new ModelAndView(getView(), model);
    }
}
