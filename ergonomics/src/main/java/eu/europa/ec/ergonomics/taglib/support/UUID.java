package eu.europa.ec.ergonomics.taglib.support;

/**
 * A random identifier for the HTML ids the tags generate.
 */
public class UUID {

    private final String value;

    private UUID(String value) {
        this.value = value;
    }

    public static UUID randomUUID() {
        return new UUID(java.util.UUID.randomUUID().toString());
    }

    public String toString() {
        return value;
    }

}
