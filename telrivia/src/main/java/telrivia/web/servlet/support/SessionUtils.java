package telrivia.web.servlet.support;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import telrivia.util.Factory;
import telrivia.util.MapUtils;
import telrivia.util.MapWithLock;
import telrivia.web.scope.SessionAndSessionMapKey;

import EDU.oswego.cs.dl.util.concurrent.ReadWriteLock;
import EDU.oswego.cs.dl.util.concurrent.Sync;
import EDU.oswego.cs.dl.util.concurrent.WriterPreferenceReadWriteLock;

/**
 * This class provides SessionMap-retrieval methods. A "Session Map" is a mechanism for Spring web applications to
 * store session-scoped objects on a per-request basis.
 * 
 */
public abstract class SessionUtils {
	/**
	 * Holds one lock per (session, session map key) pair, created on demand. An entry is removed
	 * once the pair's session map has been stored in the session.
	 */
	private static final MapWithLock sessionAndRequestUrlLocks = new MapWithLock(new HashMap(), new WriterPreferenceReadWriteLock()); 
	
    /**
     * Recommended way to obtain the session map corresponding to the current request.
     * @param request web request
     * @return session map corresponding to the given request
     */
    public static final MapWithLock getSessionMap(final HttpServletRequest request) {
		// The request URL is the key, so each URL gets its own session map. The key is null when
		// the attribute is unset.
		final String sessionMapKey = RequestUtils.getRequestUrl(request);
		return getSessionMap(request, sessionMapKey);
    }
    
    /**
     * Retrieve the session map with the given key.
     * @param request web request
     * @return session map matching key
     */
    public static final MapWithLock getSessionMap(final HttpServletRequest request, final String sessionMapKey) {
		// getSession() creates a session if none exists yet.
		final HttpSession session = request.getSession();
		final SessionAndSessionMapKey sessionAndRequestUrl = new SessionAndSessionMapKey(session, sessionMapKey);
		// Gets the pair's lock, creating it through the factory on first use.
		final ReadWriteLock lock = (ReadWriteLock) MapUtils.get(sessionAndRequestUrlLocks, sessionAndRequestUrl, new Factory() {
			public Object create() {
				return new WriterPreferenceReadWriteLock();
			}
		});
		final MapWithLock sessionMap = getSessionMap(session, sessionMapKey, lock);
		// The lock only guards creation; once the map is stored in the session it is no longer needed.
		final boolean wasInterrupted = before(sessionAndRequestUrlLocks.getLock().writeLock());
		try {
			sessionAndRequestUrlLocks.getMap().remove(sessionAndRequestUrl);
		} finally {
			after(sessionAndRequestUrlLocks.getLock().writeLock(), wasInterrupted);
		}
		return sessionMap;
	}
    
    /**
     * Helper method to get-or-create the session map.
     * @param session session containing the session map
     * @param sessionMapKey key we use for context-specific uniqueness
     * @param lock lock specific to (session, sessionMapKey) pair
     * @return session map for this session associated with this key
     */
    private static MapWithLock getSessionMap(final HttpSession session, final String sessionMapKey, final ReadWriteLock lock) {
    	// Fast path under the read lock. On a miss, the write lock is taken and the attribute
    	// checked again, since another thread may have created it in between.
    	boolean wasInterrupted = before(lock.readLock());
		try {
			MapWithLock sessionMap = (MapWithLock) session.getAttribute(sessionMapKey);
			if (sessionMap != null) {
				return sessionMap;
			}
		} finally {
			after(lock.readLock(), wasInterrupted);
		}
		wasInterrupted = before(lock.writeLock());
		try {
			// Re-read under the write lock so two threads never each store their own map.
			MapWithLock sessionMap = (MapWithLock) session.getAttribute(sessionMapKey);
			if (sessionMap == null) {
				sessionMap = new MapWithLock(new HashMap(), new WriterPreferenceReadWriteLock());
				session.setAttribute(sessionMapKey, sessionMap);
			}
			return sessionMap;
		} finally {
			after(lock.writeLock(), wasInterrupted);
		}
    }
    
    /**
     * Returns true if interrupted while waiting; the lock is held in either case.
     */
    private static boolean before(final Sync lock) {
    	boolean interrupted = false;
    	while (true) {
    		try {
    			lock.acquire();
    			return interrupted;
    		} catch (InterruptedException ex) {
    			interrupted = true;
    		}
    	}
    }
    
    /**
     * Releases the lock and restores the interrupt flag if it was interrupted while waiting.
     */
    private static void after(final Sync lock, final boolean wasInterupted) {
    	lock.release();
    	if (wasInterupted) {
    		Thread.currentThread().interrupt();
    	}
    }

    private SessionUtils() {}
}
