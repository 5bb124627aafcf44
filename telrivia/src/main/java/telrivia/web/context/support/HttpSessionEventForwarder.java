package telrivia.web.context.support;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionListener;

/**
 * HTTP session related listener that forwards all session life cycle events to Spring context.
 * <p>
 * Define it in web.xml, that's all:
 * <pre>
 *   &lt;listener>
 *     &lt;listener-class>telrivia.web.context.support.HttpSessionEventForwarder&lt;/listener-class>
 *   &lt;/listener>
 * </pre>
 */
public class HttpSessionEventForwarder extends AbstractApplicationContextAwareListener implements HttpSessionListener {

	/**
	 * Publishes through the root context found by the base listener, so that context must exist
	 * when sessions start.
	 */
	public void sessionCreated(javax.servlet.http.HttpSessionEvent se) {
		HttpSession session = se.getSession();
		getApplicationContext().publishEvent(new HttpSessionCreatedEvent(this, session.getId(), session.getCreationTime()));
	}

	public void sessionDestroyed(javax.servlet.http.HttpSessionEvent se) {
		// Only the id is forwarded, since the session is ending.
		getApplicationContext().publishEvent(new HttpSessionDestroyedEvent(this, se.getSession().getId()));
	}
}
