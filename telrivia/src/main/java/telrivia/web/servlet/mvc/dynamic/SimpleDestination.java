/*
 * Destination that yields the configured view with an empty model every time, ignores the request
 * and never throws.
 */
package telrivia.web.servlet.mvc.dynamic;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.ModelAndView;

public class SimpleDestination extends AbstractDynamicDestination {
    public ModelAndView materialize(HttpServletRequest request) {
        return new ModelAndView(getView());
    }
}
