package telrivia.web.context.support;

/**
 * HTTP Session created event.
 */
public class HttpSessionCreatedEvent extends HttpSessionEvent {

    /**
     * Taken from HttpSession.getCreationTime by the forwarder, i.e. milliseconds since the epoch.
     */
    private final long creationTime;


    /**
     * Constructor.
     * @param source
     * @param sessionId
     * @param creationTime
     */
    public HttpSessionCreatedEvent(Object source, String sessionId, long creationTime) {
        super(source, sessionId);
        this.creationTime = creationTime;
    }

    public long getCreationTime() {
        return creationTime;
    }
}
