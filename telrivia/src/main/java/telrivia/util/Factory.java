package telrivia.util;

/**
 * Factory is responsible for creating new objects.
 * If you would like to use a {@link Factory} use {@link MapUtils#get(MapWithLock, Object, Factory)}
 *
 */
public interface Factory {

    /**
     * Creates and returns a new object.
     * @return newly created object. can return null.
     */
    public Object create();

}
