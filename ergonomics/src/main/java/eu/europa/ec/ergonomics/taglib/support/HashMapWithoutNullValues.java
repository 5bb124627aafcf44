package eu.europa.ec.ergonomics.taglib.support;

import java.util.HashMap;

/**
 * A map that leaves out null values, so the JSON models hold only what was set.
 */
public class HashMapWithoutNullValues extends HashMap {

    private static final long serialVersionUID = 1L;

    /**
     * A null value is not stored and the map is left unchanged.
     */
    public Object put(Object key, Object value) {
        if (value == null) {
            return get(key);
        }
        return super.put(key, value);
    }

}
