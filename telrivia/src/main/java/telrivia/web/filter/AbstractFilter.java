package telrivia.web.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Base of the HTTP filters: runs once per request and gives subclasses the filter configuration
 * and the root web application context.
 */
public abstract class AbstractFilter extends OncePerRequestFilter {

    protected FilterConfig filterConfig;

    @Override
    protected void initFilterBean() throws ServletException {
        filterConfig = getFilterConfig();
    }

    /**
     * The root context, which must have been started by the ContextLoaderListener.
     */
    protected ApplicationContext getApplicationContext() {
        return WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext());
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        doHttpFilter(request, response, chain);
    }

    protected abstract void doHttpFilter(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws IOException, ServletException;
}
