package telrivia.ui.freemarker;

import freemarker.ext.jsp.TaglibFactory;
import freemarker.ext.servlet.ServletContextHashModel;
import freemarker.template.ObjectWrapper;

import javax.servlet.GenericServlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.springframework.web.context.ServletContextAware;

/**
 * Provides access to FreeMarker's HTTP support (when not available,
 * e.g., via in-process rendering). Common use-cases are access to JSP
 * taglibs, as well as a few additional variables made available as
 * constants inside the JSP framework.
 */
public class FreeMarkerHttpEnvironment implements ServletContextAware {

    
    // - Variables -----------------------------------------------------------------------------------------------------

    private ServletContextHashModel servletContextHashModel;
    /**
     * Both fields stay null until the container calls setServletContext, so getters used before
     * then return null.
     */
    private TaglibFactory taglibFactory;


    // - Implemented Interfaces ----------------------------------------------------------------------------------------

    // - ServletContextAware -------------------------------------------------------------------------------------------

    /**
     * Called by the Spring IoC container when the servlet context is
     * available.
     *
     * @param servletContext the servlet context
     */
    public void setServletContext(final ServletContext servletContext) {
        // Both models are rebuilt on every call and bound to the given context; the hash model
        // wraps attribute values with FreeMarker's default object wrapper.
        servletContextHashModel = new ServletContextHashModel(
                // - - ServletContextHashModel needs a GenericServlet
                // instance; this one only exposes the servlet context
                // and refuses to serve requests.
                new GenericServlet() {
                    public ServletContext getServletContext() {
                        return servletContext;
                    }
                    public void service(final ServletRequest req, final ServletResponse res) {
                        throw new UnsupportedOperationException();
                    }
                }, ObjectWrapper.DEFAULT_WRAPPER
        );
        // Resolves taglib URIs against this servlet context; templates reach it through the
        // JspTaglibs model entry.
        taglibFactory = new TaglibFactory(servletContext);
    }


    // - Getters & Setters ---------------------------------------------------------------------------------------------

    public ServletContextHashModel getServletContextHashModel() {
        return servletContextHashModel;
    }

    public TaglibFactory getTaglibFactory() {
        return taglibFactory;
    }


}
