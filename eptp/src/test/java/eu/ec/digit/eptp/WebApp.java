/*
 * Assembles the web application in the test JVM: a PlatformServer on a free port, whose address
 * goes into the platform.url system property, then a root Spring context from three configuration
 * files, the dispatcher servlet with its own configuration, and three filters. get() builds one
 * shared instance lazily, and the static request builders make mock requests under the /eptp
 * context. perform() sends a request through the filters to the dispatcher, while dispatch() sends
 * it to the dispatcher alone. login() posts the login form and hands back the session, which later
 * requests pass to request() to act as that user.
 */
package eu.ec.digit.eptp;

import javax.servlet.Filter;
import javax.servlet.http.HttpSession;

import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.mock.web.PassThroughFilterChain;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

import eu.ec.digit.epcs.base.BaseContext;
import stubs.platform.PlatformServer;
import telrivia.web.filter.RequestFilter;
import telrivia.web.filter.security.AuthenticationFilter;
import telrivia.web.filter.security.AuthenticationIntegrationFilter;

/**
 * The web application as web.xml joins it (root context, the three filters, the dispatcher), on
 * src/main/webapp, with the platform stand-in on a free port; started once for all tests.
 */
public final class WebApp {

    /**
     * Prefixed to every request URI and set as each request's context path.
     */
    public static final String CONTEXT = "/eptp";

    private static WebApp instance;

    public final WebApplicationContext context;

    private final MockServletContext servletContext;

    private final DispatcherServlet dispatcher = new DispatcherServlet();

    /**
     * Array order is chain order: perform wraps from the last filter back, so RequestFilter runs
     * first and the dispatcher last.
     */
    private final Filter[] filters = {new RequestFilter(), new AuthenticationFilter(), new AuthenticationIntegrationFilter()};

    private WebApp() throws Exception {
        int port = BaseContext.freePort();
        new PlatformServer(port);
        // Set before the root context is loaded below, so the platform address is already in place
        // while the configuration is read.
        System.setProperty("platform.url", "http://localhost:" + port);
        servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
        servletContext.addInitParameter(ContextLoader.CONFIG_LOCATION_PARAM,
            "classpath:eu/ec/digit/epcs/base/epcs-base-context.xml classpath:eu/ec/digit/epcs/core/epcs-core-context.xml /WEB-INF/applicationContext.xml");
        // The root context is loaded before the dispatcher is initialized, so the dispatcher can
        // find it in the servlet context and use it as the parent of its own context.
        context = new ContextLoader().initWebApplicationContext(servletContext);
        MockServletConfig servletConfig = new MockServletConfig(servletContext, "eptp");
        servletConfig.addInitParameter("contextConfigLocation", "/WEB-INF/eptp-servlet.xml");
        dispatcher.init(servletConfig);
        for (Filter filter : filters) {
            // Each filter is named after its simple class name, and all three get the same
            // logonForm parameter.
            MockFilterConfig filterConfig = new MockFilterConfig(servletContext, filter.getClass().getSimpleName());
            filterConfig.addInitParameter("logonForm", "/WEB-INF/jsp/login.jsp");
            filter.init(filterConfig);
        }
    }

    /**
     * Synchronized so that tests calling at the same time still share one instance.
     */
    public static synchronized WebApp get() throws Exception {
        if (instance == null) {
            instance = new WebApp();
        }
        return instance;
    }

    public static MockHttpServletRequest request(String method, String path) {
        // For example, path /welcome/welcome.do gives the URI /eptp/welcome/welcome.do and the
        // servlet path /welcome/welcome.do.
        MockHttpServletRequest request = new MockHttpServletRequest(method, CONTEXT + path);
        request.setContextPath(CONTEXT);
        request.setServletPath(path);
        return request;
    }

    /** A request of the session (none when null) with its parameters as name, value pairs. */
    public static MockHttpServletRequest request(HttpSession session, String method, String path, String... parameters) {
        MockHttpServletRequest request = request(method, path);
        if (session != null) {
            request.setSession(session);
        }
        // Parameters come in name, value pairs; an odd count makes parameters[i + 1] run past the
        // end and throw.
        for (int i = 0; i < parameters.length; i += 2) {
            request.setParameter(parameters[i], parameters[i + 1]);
        }
        return request;
    }

    /** Runs the request through the filters of web.xml and the dispatcher. */
    public MockHttpServletResponse perform(MockHttpServletRequest request) throws Exception {
        request.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
        MockHttpServletResponse response = new MockHttpServletResponse();
        javax.servlet.FilterChain chain = new PassThroughFilterChain(dispatcher);
        // Built back to front on each call, giving RequestFilter, AuthenticationFilter,
        // AuthenticationIntegrationFilter, then the dispatcher.
        for (int i = filters.length - 1; i >= 0; i--) {
            chain = new PassThroughFilterChain(filters[i], chain);
        }
        chain.doFilter(request, response);
        return response;
    }

    /** Runs an error dispatch of the container: straight to the dispatcher, no filter. */
    public MockHttpServletResponse dispatch(MockHttpServletRequest request) throws Exception {
        // Unlike perform, this puts no root context attribute on the request, and no filter sees
        // it.
        MockHttpServletResponse response = new MockHttpServletResponse();
        dispatcher.service(request, response);
        return response;
    }

    /** Logs the user in through the login form and returns the session that holds the login. */
    public HttpSession login(String user, String password) throws Exception {
        MockHttpServletRequest request = request(null, "POST", "/welcome/welcome.do", "action", "j_security_check",
            "j_username", user, "j_password", password);
        perform(request);
        // The session the request holds after the login has run through the filters.
        return request.getSession();
    }
}
