/*
 * Base servlet context listener that captures the servlet context and the Spring root web
 * application context at startup, and hands them to subclasses through hooks and getters. The
 * final lifecycle methods fix the order: the fields are set before contextInitializedInternal
 * runs, and cleared only after contextDestroyedInternal returns.
 */
package telrivia.web.context.support;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * ServletContextListener that exposes WebApplicationContext for child classes.
 */
public abstract class AbstractApplicationContextAwareListener implements ServletContextListener {

    private ServletContext sc;

    private WebApplicationContext wac;


    public final void contextInitialized(ServletContextEvent sce) {
        sc = sce.getServletContext();
        // This can be null when no root context is registered yet; getWebApplicationContext then
        // tries again later.
        wac = WebApplicationContextUtils.getWebApplicationContext(sc);
        contextInitializedInternal(sce);
    }

    protected void contextInitializedInternal(ServletContextEvent sce) {		
		// empty		
	}
	
	public final void contextDestroyed(ServletContextEvent sce) {
        contextDestroyedInternal(sce);
        this.wac = null;
        this.sc = null;
    }

    protected void contextDestroyedInternal(ServletContextEvent sce) {		
		// empty		
	}
	
	/**
	 * Retries the lookup lazily with the required variant, which throws IllegalStateException if
	 * there is still no root context.
	 */
	protected final WebApplicationContext getWebApplicationContext() {
        if (wac == null) {
            wac = WebApplicationContextUtils.getRequiredWebApplicationContext(sc);
        }
        return wac;
    }

    protected final ApplicationContext getApplicationContext() {
        return getWebApplicationContext();
    }

}
