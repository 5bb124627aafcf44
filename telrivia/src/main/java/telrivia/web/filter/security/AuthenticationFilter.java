/*
 * Finds a principal for each request by checking, in order, the container's user principal, a
 * principal kept in the HTTP session, and credentials from a login form checked by the
 * "authenticator" Spring bean. A principal from the session or the form is stored in the session,
 * and the request goes on wrapped as an AuthenticatedRequest; the container's own principal passes
 * the request through unchanged. Form login records success or failure, and the failure reason, in
 * request attributes, and replaces the session before the principal is stored. With no principal,
 * HEAD requests get 403 and others are forwarded to the "logonForm" page.
 */
package telrivia.web.filter.security;

import java.io.IOException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.NDC;

import telrivia.security.AuthenticationException;
import telrivia.security.Authenticator;
import telrivia.web.filter.AbstractFilter;
import telrivia.web.filter.security.support.AuthenticatedRequest;

/**
 * Authentication filter, authenticates each request, servlet container is not yet aware of,
 * using configured {@link Authenticator}.
 */
public class AuthenticationFilter extends AbstractFilter {

    /**
     * Attribute name for storing principal into session.
     */
    public static final String PRINCIPAL_ATTRIBUTE_NAME = "telrivia.authentication.principal";

    /**
     * Flag variable is true, if authentication failed, false if succeeded, not set it leaved untouched.
     */
    public static final String AUTHENTICATION_FAILED_ATTRIBUTE_NAME = "telrivia.authentication.failed";

    /**
     * Flag variable contains authentication failure reason (message code from
     * {@link telrivia.security.AuthenticationException}) if authentication failed.
     */
    public static final String AUTHENTICATION_FAILURE_REASON_ATTRIBUTE_NAME = "telrivia.authentication.failed.reason";

    /**
     * Default authenticator Spring bean name.
     */
    public static final String AUTHENTICATOR_BEAN_NAME = "authenticator";


    /**
     * Looked up in the application context on each call rather than cached, so the bean lookup
     * happens on every login attempt.
     */
    private Authenticator getAuthenticator() {
        return (Authenticator) getApplicationContext().getBean(AUTHENTICATOR_BEAN_NAME, Authenticator.class);
    }

    private Principal getPrincipalFromLoginForm(HttpServletRequest request) {
        // Only a request with parameter action=j_security_check counts as a login; otherwise no
        // attribute is set and null is returned.
        if ("j_security_check".equals(request.getParameter("action"))) {
            logger.debug("login form parameters found");

            String login = request.getParameter("j_username");
            logger.debug("specified login = [" + login + "]");
            // The password is read but, unlike the login, never logged.
            String password = request.getParameter("j_password");

            try {
                // If authenticate returns null, the failed flag is still set to FALSE, and
                // doHttpFilter then treats the request as having no principal.
                Principal principal = getAuthenticator().authenticate(login, password);
                logger.debug("authentication succeeded");
                request.setAttribute(AUTHENTICATION_FAILED_ATTRIBUTE_NAME, Boolean.FALSE);
                return principal;
            } catch (AuthenticationException ex) {
                logger.debug("authentication failed, reason = [" + ex.getMessage() + ']');
                request.setAttribute(AUTHENTICATION_FAILED_ATTRIBUTE_NAME, Boolean.TRUE);
                // Stores the exception's message code, not its message text.
                request.setAttribute(AUTHENTICATION_FAILURE_REASON_ATTRIBUTE_NAME, ex.getMessageCode());
                return null;
            }
        }
        return null;
    }

    private Principal getPrincipalFromSession(HttpServletRequest request) {
        // getSession(false) avoids creating a session just to check; the getSession() that follows
        // returns the same existing session.
        if (request.getSession(false) != null) {
            return (Principal) request.getSession().getAttribute(PRINCIPAL_ATTRIBUTE_NAME);
        } else {
            logger.debug("no session yet");
            return null;
        }
    }

    /**
     * Copies every attribute, invalidates the session and creates a new one holding the same
     * attributes, so the session id changes at login while the contents are kept. With no session
     * there is nothing to carry over, and performProtected creates one later.
     */
    private void renewSession(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        if (session == null) {
            return;
        }
        Map<String, Object> attributes = new HashMap<String, Object>();
        Enumeration<?> names = session.getAttributeNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            attributes.put(name, session.getAttribute(name));
        }
        // Attributes must be collected before invalidate, because an invalidated session's
        // attribute methods throw IllegalStateException.
        session.invalidate();
        HttpSession newSession = request.getSession(true);
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            newSession.setAttribute(entry.getKey(), entry.getValue());
        }
    }

    private void performProtected(HttpServletRequest request, HttpServletResponse response, FilterChain chain,
                                  Principal principal)
            throws IOException, ServletException {

        try {
            NDC.push("principal=" + principal);
            // Storing the principal lets the next request find it through getPrincipalFromSession;
            // getSession() creates a session if needed.
            request.getSession().setAttribute(PRINCIPAL_ATTRIBUTE_NAME, principal);
            // Downstream code sees the principal through the wrapper, since the container never
            // set one on this request.
            chain.doFilter(new AuthenticatedRequest(request, principal), response);
        } finally {
            NDC.pop();
        }
    }

    @Override
    protected final void doHttpFilter(HttpServletRequest request, HttpServletResponse response,
                                      FilterChain chain)
            throws IOException, ServletException {
        logger.debug("request must be protected, looking for principal");


        logger.debug("trying request");
        Principal principal = request.getUserPrincipal();
        // Container-authenticated requests skip session storage and wrapping.
        if (principal != null) {
            logger.debug("principal [" + principal + "] found in request, request is already protected");
            chain.doFilter(request, response);
            return;
        }


        logger.debug("no principal found in request, trying session");
        principal = getPrincipalFromSession(request);
        if (principal != null) {
            logger.debug("principal [" + principal + "] found in session, protecting request");
            performProtected(request, response, chain, principal);
            return;
        }


        logger.debug("no principal found in session, trying login form");
        principal = getPrincipalFromLoginForm(request);
        if (principal != null) {
            logger.debug("principal [" + principal + "] found in login form, protecting request");
            renewSession(request);
            performProtected(request, response, chain, principal);
            return;
        }

        // A HEAD request gets a bare 403 instead of the login form; other methods are forwarded to
        // the path in the filter's logonForm init parameter.
        if ("HEAD".equals(request.getMethod())) {
            logger.info("no valid principal found and method is HEAD, forbidden");
            response.sendError(HttpServletResponse.SC_FORBIDDEN);
        } else {
            logger.info("no valid principal found, forwarding to login form");
            request.getRequestDispatcher(filterConfig.getInitParameter("logonForm")).forward(request, response);
        }
    }
}
