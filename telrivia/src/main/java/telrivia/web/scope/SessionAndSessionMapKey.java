package telrivia.web.scope;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import telrivia.web.servlet.support.RequestUtils;

/**
 * Identifies a session and a sessionMapKey (request or method url).
 * 
 * @see SessionScope
 */
public class SessionAndSessionMapKey {

	private final String sessionId;

	private final String sessionMapKey;

	/**
	 * Creates a new SessionAndSessionMapKey instance for the given
	 * <code>request</code>.
	 */
	public SessionAndSessionMapKey(HttpServletRequest request) {
		this(request, RequestUtils.getRequestUrl(request));
	}

	/**
	 * Creates a new SessionAndSessionMapKey instance for the given
	 * <code>request</code> and <code>sessionMapKey</code>.
	 */
	public SessionAndSessionMapKey(HttpServletRequest request, String sessionMapKey) {
		this(request.getSession(), sessionMapKey);
	}

	/**
	 * Creates a new SessionAndSessionMapKey instance for the given
	 * <code>session</code> and <code>sessionMapKey</code>.
	 */
	public SessionAndSessionMapKey(HttpSession session, String sessionMapKey) {
		this(session.getId(), sessionMapKey);
	}

	/**
	 * Creates a new SessionAndSessionMapKey instance for the given
	 * <code>sessionId</code> and <code>sessionMapKey</code>.
	 */
	public SessionAndSessionMapKey(String sessionId, String sessionMapKey) {
		if (sessionId == null) {
			throw new NullPointerException("sessionId must not be null");
		}
		this.sessionId = sessionId;

		if (sessionMapKey == null) {
			throw new NullPointerException("sessionMapKey must not be null");
		}
		this.sessionMapKey = sessionMapKey;
	}

	public int hashCode() {
		int result = 293;

		result = 41 * result + sessionId.hashCode();

		result = 41 * result + sessionMapKey.hashCode();

		return result;
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof SessionAndSessionMapKey)) {
			return false;
		}
		SessionAndSessionMapKey other = (SessionAndSessionMapKey) obj;

		if (sessionId.equals(other.sessionId) && sessionMapKey.equals(other.sessionMapKey)) {
			return true;
		}

		return false;
	}

	/**
	 * Returns a <code>String</code> instance which variables. The format is:
	 * <pre>
	 * session [SESSION_ID] and request url [SESSION_MAP_KEY]
	 * </pre>
	 */
	public String toString() {
		return new StringBuffer().append("session [").append(sessionId).append("] and request url [").append(
				sessionMapKey).append("]").toString();
	}

}
