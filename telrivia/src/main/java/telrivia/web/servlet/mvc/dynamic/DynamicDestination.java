/*
 * Contract for a named target that builds a ModelAndView from the request and reports bad input
 * through DynamicDestinationException.
 */
package telrivia.web.servlet.mvc.dynamic;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.ModelAndView;

public interface DynamicDestination {
    public ModelAndView materialize(HttpServletRequest request) throws DynamicDestinationException;
}
