/*
 * Pairs a map with the read-write lock that guards it, so MapUtils.get can take both from one
 * object. Both are required and stay fixed for the object's life.
 */
package telrivia.util;

import java.io.Serializable;
import java.util.Map;

import EDU.oswego.cs.dl.util.concurrent.ReadWriteLock;

public class MapWithLock implements Serializable {
    
    private final Map map;
    private final ReadWriteLock lock;

    /**
     * @param map must not be <code>null</code>.
     * @param lock must not be <code>null</code>.
     */
    public MapWithLock(final Map map, final ReadWriteLock lock) {
        super();
        // Each argument is checked before it is stored, so a missing one fails here rather than at
        // first use.
        if (map == null) {
            throw new NullPointerException("map must not be null");
        }
        this.map = map;
        if (lock == null) {
            throw new NullPointerException("lock must not be null");
        }
        this.lock = lock;
    }

    public Map getMap() {
        return map;
    }
    public ReadWriteLock getLock() {
        return lock;
    }

}
