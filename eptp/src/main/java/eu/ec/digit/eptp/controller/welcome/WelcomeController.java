/*
 * Handles /welcome/welcome.do by returning a ModelAndView that carries only the view name from the
 * inherited getView(), with no model entries; the request and response are not read.
 */
package eu.ec.digit.eptp.controller.welcome;

import eu.ec.digit.eptp.support.controller.ViewController;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class WelcomeController extends ViewController {

    @Override
    @RequestMapping(value = "/welcome/welcome.do")
    public ModelAndView handleRequest(HttpServletRequest request,
    		HttpServletResponse response) throws Exception {

        return new ModelAndView(getView());
    }
}
