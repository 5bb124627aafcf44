package telrivia.web.business;

import java.security.Principal;

/**
 * Business request handled event. Published for every handled
 * business request.
 */
public class BusinessRequestHandledEvent extends BusinessEvent {

    /**
     * Path relative to the context path; the firing filter passes "/orders/list" for
     * "/shop/orders/list" under context "/shop".
     */
    private final String requestUrl;

    /**
     * Null when the request carried no authenticated user.
     */
    private final Principal userPrincipal;

    private final String clientAddress;

    /**
     * Time in milliseconds; the firing filter passes the JAMon monitor's accrued value for this
     * request.
     */
    private final long durationMillis;


    /**
     * Constructor.
     * @param source source
     * @param sessionId session id
     * @param requestUrl url
     * @param userPrincipal userPrincipal
     * @param clientAddress clientAddress
     * @param durationMillis execution time in millis
     */
    public BusinessRequestHandledEvent(Object source, String sessionId, String requestUrl, Principal userPrincipal, String clientAddress, long durationMillis) {
        super(source, sessionId);
        this.requestUrl = requestUrl;
        this.userPrincipal = userPrincipal;
        this.clientAddress = clientAddress;
        this.durationMillis = durationMillis;
    }

    /**
     * @return url  the request URL
     */
    public String getRequestUrl() {
        return requestUrl;
    }

    /**
     * @return userPrincipal    the user principal
     */
    public Principal getUserPrincipal() {
        return userPrincipal;
    }

    /**
     * @return clientAddress the client address
     */
    public String getClientAddress() {
        return clientAddress;
    }

    /**
     * @return durationMillis the duration spent on this url
     */
    public long getDurationMillis() {
        return durationMillis;
    }
}
