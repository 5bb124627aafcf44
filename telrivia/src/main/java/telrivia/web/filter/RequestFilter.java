/*
 * Wraps each request in a ProxyAwareRequest and runs the rest of the filter chain inside three
 * nested scopes: the context-relative URL, a freshly numbered request id, and the session id. Each
 * scope pushes a log4j NDC entry and sets a request attribute or holder before going deeper. Its
 * finally block undoes that step, so the NDC stack and holders are unwound even when the chain
 * throws. Session ids reach the logs only as MD5 hashes.
 */
package telrivia.web.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.NDC;
import org.springframework.web.filter.OncePerRequestFilter;

import telrivia.util.HashUtils;
import telrivia.web.filter.support.ProxyAwareRequest;
import telrivia.web.scope.RequestIdHolder;
import telrivia.web.scope.SessionIdHolder;

/**
 * Servlet filter, intercepting each incoming HTTP request and
 * setting information about request and session to holders.
 */
public class RequestFilter extends OncePerRequestFilter {

    /**
     * Counter shared by all requests through this filter instance: the first request gets 1000001,
     * the next 1000002, and so on.
     */
    private long nextRequestId = 1000001L;

    /**
     * Synchronized because concurrent requests share one filter instance; without it, two threads
     * could read the same value before either increments it.
     */
    private synchronized long takeNextRequestId() {
        return nextRequestId++;
    }


    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
                                    FilterChain chain) throws ServletException, IOException {
        String requestUrl = request.getRequestURI().substring(request.getContextPath().length());
        logger.info("request for [" + requestUrl + "]");

        // Later filters and the servlet receive the wrapper, not the raw request.
        proceedWithRequestUrl(new ProxyAwareRequest(request), response, chain, requestUrl);
    }

    private void proceedWithRequestUrl(HttpServletRequest request, HttpServletResponse response,
                                       FilterChain chain, String requestUrl)
            throws ServletException, IOException {
        try {
            NDC.push("[" + requestUrl + "]");
            // Exposes the stripped URL to downstream code for the duration of the chain.
            request.setAttribute("requestUrl", requestUrl);

            proceedWithRequestId(request, response, chain, String.valueOf(takeNextRequestId()));

        } finally {
            request.removeAttribute("requestUrl");
            NDC.pop();
        }
    }

    private void proceedWithRequestId(HttpServletRequest request, HttpServletResponse response,
                                      FilterChain chain, String requestId)
            throws ServletException, IOException {
        try {
            NDC.push("request=" + requestId);
            logger.debug("setting request id [" + requestId + "] onto holder");

            RequestIdHolder.setRequestId(requestId);
            // getSession() creates a session when none exists, so every request passing here ends
            // up with one.
            proceedWithSessionId(request, response, chain, request.getSession().getId());

        } finally {
            logger.debug("removing request id from holder");
            // Reset to null in finally so the id does not outlive this request, even when the
            // chain throws.
            RequestIdHolder.setRequestId(null);
            NDC.pop();
        }
    }

    private void proceedWithSessionId(HttpServletRequest request, HttpServletResponse response,
                                      FilterChain chain, String sessionId)
            throws ServletException, IOException {
        try {
            // Logs details of the id the client sent, which can differ from the actual session id
            // when the requested one was invalid and a new session was created.
            if (request.getRequestedSessionId() != null) {
                // session ids are logged only as hashes
                logger.debug("requested session id = [" + HashUtils.md5(request.getRequestedSessionId()) + "]");
                if (request.isRequestedSessionIdFromCookie()) {
                    logger.debug("requested session id came in from cookie");
                }
                if (request.isRequestedSessionIdFromURL()) {
                    logger.debug("requested session id came in from url");
                }
                logger.debug("requested session id is " + (request.isRequestedSessionIdValid() ? "valid" : "invalid"));
            }

            // This NDC entry nests inside the URL and request entries, so log lines written within
            // the chain carry all three; the pops happen in reverse order.
            NDC.push("session=" + HashUtils.md5(sessionId));
            logger.debug("setting session id [" + HashUtils.md5(sessionId) + "] onto holder");
            SessionIdHolder.setSessionId(sessionId);

            chain.doFilter(request, response);

        } finally {
            logger.debug("removing session id from holder");
            SessionIdHolder.setSessionId(null);
            NDC.pop();
        }
    }
}
