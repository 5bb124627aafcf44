package eu.ec.digit.eptp.support.context;

import javax.servlet.http.HttpServletRequest;

/**
 * Where the user came from: the page to go back to.
 */
public final class PageFlowContext {

    /**
     * The session attribute holding the address of the return point.
     */
    public static final String RETURN_POINT = "returnPoint";

    private PageFlowContext() {
    }

    /**
     * Keeps the requested page, with its query, as the page to return to.
     */
    public static void storeReturnPoint(HttpServletRequest request) {
        String query = request.getQueryString();
        request.getSession(true).setAttribute(RETURN_POINT, request.getRequestURI() + (query == null ? "" : "?" + query));
    }
}
