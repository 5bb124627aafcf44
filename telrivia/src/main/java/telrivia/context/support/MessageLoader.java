/*
 * Supplies message texts; ConfigurableMessageSource reads the returned map as Properties keyed by
 * Locale.
 */
package telrivia.context.support;

import java.util.Map;

public interface MessageLoader {
    public Map readProperties();
}
