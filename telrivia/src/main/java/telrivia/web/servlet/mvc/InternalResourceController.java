/*
 * Forwards every request to a fixed servlet-context path through the request dispatcher, so a
 * resource such as a JSP produces the response. afterPropertiesSet rejects a missing path at
 * startup.
 */
package telrivia.web.servlet.mvc;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContextException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class InternalResourceController extends AbstractController implements InitializingBean {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
    public void afterPropertiesSet() {
        if(path == null)
            throw new ApplicationContextException("path must be specified");
    }

    /**
     * The forwarded resource writes the response, and null is returned so the dispatcher does no
     * view rendering of its own.
     */
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) 
        throws ServletException, IOException
    {
        // The path is resolved against the servlet context root, not the current request URI.
        getWebApplicationContext()
            .getServletContext()
            .getRequestDispatcher(path)
            .forward(request, response);
        return null;
    }
}
