package telrivia.web.scope;

/**
 * Contains the session id for the current thread.
 */
public final class SessionIdHolder {

	private static final ThreadLocal sessionIdHolder = new ThreadLocal();

	private SessionIdHolder() {
	    // class is not intended to be instantiated
	}

	public static String getSessionId() {
		return (String) sessionIdHolder.get();
	}

	public static void setSessionId(String sessionId) {
	    sessionIdHolder.set(sessionId);
	}

}
