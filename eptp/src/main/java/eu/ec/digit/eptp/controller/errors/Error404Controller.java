package eu.ec.digit.eptp.controller.errors;

import eu.ec.digit.eptp.support.controller.ViewController;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * This class is used to redirect the user to the error page when an error occurs in the UI. This error occurs when the
 * url is not available in the Web application.
 * 
 */
@Controller
public class Error404Controller extends ViewController {

    /**
     * Gets the view requested.
     */
    @RequestMapping(value = "/errors/error404.do")
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map model = new HashMap();
        model.put("badUrl", request.getAttribute("javax.servlet.error.request_uri"));
        return new ModelAndView(getView(), model);
    }
}
