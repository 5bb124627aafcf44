/*
 * Renders the configured view with an empty model for every request and ignores all request
 * parameters. The superclass checks the view name at startup.
 */
package telrivia.web.servlet.mvc;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;

public class SimpleViewController extends AbstractViewController {
    protected ModelAndView handleRequestInternal(HttpServletRequest request,
            HttpServletResponse response) {
        return new ModelAndView(getView());
    }
}
