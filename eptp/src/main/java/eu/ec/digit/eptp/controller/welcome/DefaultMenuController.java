/*
 * Spring MVC controller that answers every request it handles with a ModelAndView holding only the
 * view name from the inherited getView(); the request and response are never read.
 */
package eu.ec.digit.eptp.controller.welcome;

import eu.ec.digit.eptp.support.controller.ViewController;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class DefaultMenuController extends ViewController {

    @Override
    public ModelAndView handleRequest(HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {

        return new ModelAndView(getView());
    }
}
