/*
 * Method interceptor that keeps a bean property in step with a persistence strategy around calls
 * to its accessors. Before a persisting getter runs, the stored value is loaded and pushed into
 * the target through the property's setter, so the getter returns the stored value. After a
 * persisting setter runs, the new value is read back through the getter and handed to the
 * strategy. The configuration maps each intercepted method to its property name, and each property
 * name to the accessor that serves the opposite direction.
 */
package telrivia.preferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;
import org.springframework.beans.InvalidPropertyException;

public class UserPreferencesPersistenceAdvice implements MethodInterceptor {

    
    protected final Logger logger = Logger.getLogger(getClass());


    
    private final UserPreferencesPersistenceConfiguration config;

    
    private final UserPreferencesPersistenceStrategy persistenceStrategy;


    
    public UserPreferencesPersistenceAdvice(UserPreferencesPersistenceConfiguration config,
                                            UserPreferencesPersistenceStrategy persistenceStrategy) {
        this.config = config;
        this.persistenceStrategy = persistenceStrategy;
    }


    public Object invoke(MethodInvocation methodInvocation) throws Throwable {
        Object target = methodInvocation.getThis();
        Method m = methodInvocation.getMethod();
        String propertyName = config.getPersistingPropertyName(m);
        if (config.isPersistingReadMethod(m)) {
            // Loading happens before proceed so the getter reads the value just fetched from the
            // strategy instead of whatever was in memory.
            load(target, propertyName);
            
            return methodInvocation.proceed();
        } else if (config.isPersistingWriteMethod(m)) {
            Object result = methodInvocation.proceed();
            // Storing after proceed reads back the value the setter just assigned; if the setter
            // throws, proceed propagates the exception and nothing is stored.
            store(target, propertyName);
            
            return result;
        } else {
            
            // Unreachable through UserPreferencesPersistenceAdvisor, whose match admits only
            // methods registered as a persisting getter or setter.
            throw new IllegalStateException("should never get here");
        }
    }

    
    private void load(Object target, String propertyName) {
        logger.debug("loading property [" + propertyName + "]");
        // The setter is looked up by property name because the intercepted method is the getter.
        Method writeMethod = config.getPersistingWriteMethod(propertyName);
        Object propertyValue = persistenceStrategy.getPropertyValue(propertyName);
        setPropertyValue(target, propertyName, writeMethod, propertyValue);
    }

    private void setPropertyValue(Object target, String propertyName, Method writeMethod, Object value) {
        try {
            writeMethod.invoke(target, new Object[] {value});
        } catch (IllegalAccessException ex) {
            // Reflection failures are rethrown as Spring's InvalidPropertyException, carrying the
            // target class and property name.
            throw new InvalidPropertyException(target.getClass(), propertyName,
                "illegal attempt to set property '" + propertyName + "' threw exception", ex);
        } catch (InvocationTargetException ex) {
            throw new InvalidPropertyException(target.getClass(), propertyName,
                "setter for property '" + propertyName + "' threw exception", ex);
        }
    }

    
    private void store(Object target, String propertyName) {
        logger.debug("storing property [" + propertyName + "]");
        Method readMethod = config.getPersistingReadMethod(propertyName);
        Object propertyValue = getPropertyValue(target, propertyName, readMethod);
        persistenceStrategy.setPropertyValue(propertyName, propertyValue);
    }

    private Object getPropertyValue(Object target, String propertyName, Method readMethod) {
        try {
            return readMethod.invoke(target, new Object[0]);
        } catch (IllegalAccessException ex) {
            throw new InvalidPropertyException(target.getClass(), propertyName,
                "illegal attempt to get property '" + propertyName + "' threw exception", ex);
        } catch (InvocationTargetException ex) {
            throw new InvalidPropertyException(target.getClass(), propertyName,
                "getter for property '" + propertyName + "' threw exception", ex);
        }
    }

}
