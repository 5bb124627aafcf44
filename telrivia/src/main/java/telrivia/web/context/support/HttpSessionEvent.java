package telrivia.web.context.support;

import org.springframework.context.ApplicationEvent;

/**
 * Base of the HTTP session life cycle events forwarded to the Spring context.
 */
public class HttpSessionEvent extends ApplicationEvent {

    private final String sessionId;

    /**
     * Constructor.
     * @param source
     * @param sessionId
     */
    public HttpSessionEvent(Object source, String sessionId) {
        super(source);
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
