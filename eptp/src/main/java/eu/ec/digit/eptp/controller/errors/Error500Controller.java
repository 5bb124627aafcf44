/*
 * Builds the model for the error page shown after an unhandled exception. It reads the exception
 * that the servlet container stores under javax.servlet.error.exception, and the exception's exact
 * class selects the message key. classStyleItem is ver_1 in every branch.
 */
package eu.ec.digit.eptp.controller.errors;

import eu.ec.digit.epcs.utils.exception.EPCSBusinessException;
import eu.ec.digit.epcs.utils.exception.EPCSException;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;
import eu.ec.digit.epcs.utils.exception.EPCSStaleDataException;
import eu.ec.digit.eptp.support.controller.ViewController;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * This class is used to redirect the user to the error page when an error occurs in the UI.
 */
@Controller
public class Error500Controller extends ViewController {

    /** Logger. */
    private final Log log = LogFactory.getLog(Error500Controller.class);

    /**
     * Gets the view requested.
     */
    @RequestMapping(value = "/error500.do")
    public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            Throwable exception = (Throwable) request.getAttribute("javax.servlet.error.exception");
            String classStyleItem = null;
            String messageError = null;
            String isStaleException = null;
            // Classes are compared with ==, so only these exact types match. A subclass of any of
            // them falls through to the anotherException message.
            if (exception != null && (exception.getClass() == EPCSBusinessException.class
                    || exception.getClass() == EPCSProgrammingException.class
                    || exception.getClass() == EPCSException.class)) {
                classStyleItem = "ver_1";
                messageError = "error500.error";

            } else if (exception != null && exception.getClass() == EPCSStaleDataException.class) {
                classStyleItem = "ver_1";
                messageError = "error500.error.staleException";
                isStaleException = "true";
            } else {
                classStyleItem = "ver_1";
                messageError = "error500.error.anotherException";
            }
            // This line also runs when no exception attribute was set, in which case a null is
            // logged.
            log.error(exception);
            Map model = new HashMap();
            model.put("classStyleItem", classStyleItem);
            model.put("messageError", messageError);
            model.put("isStaleException", isStaleException);

            // requestUrl is fixed to this controller's own mapping, not to the URL whose request
            // failed.
            request.setAttribute("requestUrl", "/error500.do");
            return new ModelAndView(getView(), model);
        } catch (Exception e) {
            // If building the model fails, the error is logged and null is returned, so no error
            // view is produced.
            log.error(e);
            return null;
        }
    }
}
