package telrivia.web.business;

import org.springframework.context.ApplicationEvent;

/**
 * Base of the business events, which belong to one HTTP session.
 */
public class BusinessEvent extends ApplicationEvent {

    private final String sessionId;

    /**
     * Constructor.
     * @param source source
     * @param sessionId session id
     */
    public BusinessEvent(Object source, String sessionId) {
        super(source);
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
