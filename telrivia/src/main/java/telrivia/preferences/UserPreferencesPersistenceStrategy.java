/*
 * Store that supplies property values before getters run and receives them after setters run,
 * keyed by property name.
 */
package telrivia.preferences;

public interface UserPreferencesPersistenceStrategy {

    public void setConfig(UserPreferencesPersistenceConfiguration config);

    public Object getPropertyValue(String propertyName);

    public void setPropertyValue(String propertyName, Object value);

}
