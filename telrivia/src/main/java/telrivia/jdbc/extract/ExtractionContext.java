package telrivia.jdbc.extract;

import java.util.Map;

/**
 * A per-thread holder of the SQL type map used while values are extracted, for mappers that are
 * not handed it explicitly.
 */
public abstract class ExtractionContext {

    /**
     * One value per thread; a thread that never called setCurrentTypeMap gets null.
     */
    private static final ThreadLocal typeMapHolder = new ThreadLocal();

    public static Map getCurrentTypeMap() {
        return (Map) typeMapHolder.get();
    }

    public static void setCurrentTypeMap(Map typeMap) {
        typeMapHolder.set(typeMap);
    }

    private ExtractionContext() {
    }
}
