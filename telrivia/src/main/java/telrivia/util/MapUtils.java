package telrivia.util;

import java.util.Map;

import EDU.oswego.cs.dl.util.concurrent.ReadWriteLock;
import EDU.oswego.cs.dl.util.concurrent.Sync;

/**
 * Utility class for some {@link Map}-based operations acting on a
 * thread-safe {@link Map}. Also see {@link MapWithLock}.
 *
 * @see MapWithLock
 */
public final class MapUtils {

    private MapUtils() {
        super();
    }


    // - Messages ------------------------------------------------------------------------------------------------------

    public static final Object get(final MapWithLock mapWithLock, final Object key, final Factory factory) {
        return get(mapWithLock.getMap(), mapWithLock.getLock(), key, factory);
    }


    // - CRUD Operations -----------------------------------------------------------------------------------------------

    public static final Object get(final Map map, final ReadWriteLock lock, final Object key, final Factory factory) {
        // containsKey lets a stored null count as present, so the factory is not called for that
        // key again.
        boolean wasInterrupted = before(lock.readLock());
        try {
            if (map.containsKey(key)) {
                return map.get(key);
            }
        } finally {
            // - - Prevent locks when interupted.
            after(
                    lock.readLock(),
                    wasInterrupted
            );
        }
        // The factory runs outside any lock, so several threads may create values for one key;
        // only the first stored is kept and the others are discarded.
        final Object newValue = factory.create();
        wasInterrupted = before(lock.writeLock());
        try {
            // - - Need to check again for the case that we were just
            // too slow when acquiring the lock.
            if (map.containsKey(key)) {
                return map.get(key);
            }
            map.put(key, newValue);
            return newValue;
        } finally {
            // - - Prevent locks when interupted.
            after(
                    lock.writeLock(),
                    wasInterrupted
            );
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

}
