/*
 * Publishes the request's user principal, which may be null, on PrincipalHolder while the rest of
 * the filter chain runs.
 */
package telrivia.web.filter.security;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import telrivia.security.PrincipalHolder;
import telrivia.web.filter.AbstractFilter;

/**
 * Servlet filter, placing the request's user principal onto {@link PrincipalHolder}
 * for the duration of the request.
 */
public class AuthenticationIntegrationFilter extends AbstractFilter {

    @Override
    protected void doHttpFilter(HttpServletRequest request, HttpServletResponse response,
                                FilterChain chain)
            throws IOException, ServletException {
        Principal principal = request.getUserPrincipal();

        try {
            logger.debug("setting principal [" + principal + "] onto holder");

            PrincipalHolder.setPrincipal(principal);
            chain.doFilter(request, response);
        } finally {
            logger.debug("removing principal from holder");
            // Running in finally resets the holder to null even when the chain throws, so no
            // principal is left behind for code that runs after this request.
            PrincipalHolder.setPrincipal(null);
        }
    }
}
