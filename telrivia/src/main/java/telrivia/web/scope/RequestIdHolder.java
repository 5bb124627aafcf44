package telrivia.web.scope;

/**
 * Contains the request id for the current thread.
 */
public final class RequestIdHolder {

	private static final ThreadLocal requestIdHolder = new ThreadLocal();

	private RequestIdHolder() {
	    // class is not intended to be instantiated
	}

	public static String getRequestId() {
		return (String) requestIdHolder.get();
	}

	public static void setRequestId(String requestId) {
	    requestIdHolder.set(requestId);
	}

}
