/*
 * Times every request through the rest of the filter chain with a JAMon monitor keyed by the
 * context-relative URL. Afterwards it publishes a BusinessRequestHandledEvent to the web
 * application context, unless code further down the chain marked the request non-business through
 * BusinessRequestUtils. The event carries the session id, URL, user principal, client address and
 * the monitor's accrued value.
 */
package telrivia.web.business;

import com.jamonapi.Monitor;
import com.jamonapi.MonitorFactory;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.filter.OncePerRequestFilter;
import org.springframework.web.util.WebUtils;

/**
 * Servlet filter, intercepting each incoming HTTP request and sending
 * a business request handled event only if request was not marked as
 * non-business.
 */
public class BusinessRequestHandledEventFiringFilter extends OncePerRequestFilter {

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
                                    FilterChain chain) throws ServletException, IOException {
        // With context path "/app" and URI "/app/quiz/start", the label becomes "/quiz/start".
        String requestUrl = request.getRequestURI().substring(request.getContextPath().length());
        Monitor monitor = MonitorFactory.start("url:(" + requestUrl + ')');
        try {
            chain.doFilter(request, response);
        } finally {
            monitor.stop();
            logger.trace("JAMon performance statistics for url [" + requestUrl + "]: " + monitor);

            // The marker is checked only after the chain, because downstream handlers set it while
            // processing the request.
            if (BusinessRequestUtils.isBusinessRequest(request)) {
                if (!monitor.isPrimary()) {
                    monitor.setPrimary(true);
                }
                getApplicationContext().publishEvent(createEvent(request, requestUrl, monitor.getAccrued()));
            }
        }
    }

    private BusinessRequestHandledEvent createEvent(HttpServletRequest request, String requestUrl, long duration) {
        return new BusinessRequestHandledEvent(this, WebUtils.getSessionId(request), requestUrl,
                request.getUserPrincipal(), request.getRemoteAddr(), duration);
    }

    /**
     * Looked up on each call rather than cached; this is the root context registered in the
     * servlet context.
     */
    private ApplicationContext getApplicationContext() {
        return WebApplicationContextUtils.getWebApplicationContext(getServletContext());
    }
}
