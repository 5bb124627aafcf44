package telrivia.web.context.support;

/**
 * HTTP Session destroyed event.
 */
public class HttpSessionDestroyedEvent extends HttpSessionEvent {

    /**
     * Constructor.
     * @param source
     * @param sessionId
     */
    public HttpSessionDestroyedEvent(Object source, String sessionId) {
        // Only the id is carried; the rest of the session is not part of the event.
        super(source, sessionId);
    }
}
