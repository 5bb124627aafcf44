package telrivia.web.business;

import javax.servlet.ServletRequest;

/**
 * Business request utility class.
 */
public abstract class BusinessRequestUtils {

    /**
     * Derived from the class name so it cannot clash with other request attributes.
     */
    private static final String NON_BUSINESS_REQUEST_MARKER = BusinessRequestUtils.class.getName() + ".MARKER";


    /**
     * Marks request as non-business.
     * @param request servlet request
     */
    public static void markRequestNonBusiness(ServletRequest request) {
        request.setAttribute(NON_BUSINESS_REQUEST_MARKER, Boolean.TRUE);
    }

    /**
     * Checks if request was recognized as business.
     * @param request servlet request
     * @return true if this is business request, false otherwise
     */
    public static boolean isBusinessRequest(ServletRequest request) {
        // Only presence matters: any non-null value marks the request non-business. Unmarked
        // requests count as business.
        if (request.getAttribute(NON_BUSINESS_REQUEST_MARKER) == null) {
            return true;
        }
        return false;
    }

    /**
     * Disabled constructor.
     */
    private BusinessRequestUtils() {
    }
}
