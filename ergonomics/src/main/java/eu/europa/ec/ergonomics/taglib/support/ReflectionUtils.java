package eu.europa.ec.ergonomics.taglib.support;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * This class gets the result of a method or a property of an object by introspection.
 * It also addresses performance concerns by caching whether a given class
 * has a given method, in order to be quick in determining whether to make
 * that method call.
 */
public class ReflectionUtils {
    
    /**
     * This Map records the names of classes and whether or not they have
     * an accessor with the given name.
     */
    protected Map methodExistenceMap = new HashMap();

    /**
     * Key is class name plus method, e.g. "java.lang.String.length"; null when either is null,
     * which disables caching for that call.
     */
    protected String getKey(Class theClass, String methodName) {
        if (theClass == null || methodName == null) return null;
        return (new StringBuffer()).append(theClass.getName()).append(".").append(methodName).toString();
    }
    
    /**
     * Records in the cache whether the given class has the given method.
     */
    protected void addMethodName(Class theClass, String methodName, boolean methodExists) {
        String key = getKey(theClass, methodName);
        if (key != null) methodExistenceMap.put(key, methodExists);
    }
    
    /**
     * If the given class supports the given method then return true.
     * If this method has never been checked, then return false.
     */
    protected boolean methodExists(Class theClass, String methodName) {
        // Returns false both for a recorded absence and for a name never checked; methodIsCached
        // tells them apart.
        String key = getKey(theClass, methodName);
        if (key != null) {
            Boolean result = (Boolean) methodExistenceMap.get(key);
            if (result != null) return result.booleanValue();
        }

        return false;
    }
    
    /**
     * Call 'methodIsCached()' before trying to add the method name
     * to the cache.
     */
    protected boolean methodIsCached(Class theClass, String methodName) {
        String key = getKey(theClass, methodName);
        if (key != null) return methodExistenceMap.keySet().contains(key);

        return false;
    }
    
    public Object getMethodResultOrProperty(Object instance, String methodNameOrProperty) {
        Object result = null;
        if (instance != null) {
            Class theClass = instance.getClass();
            // Only false is ever recorded here, so an unrecorded name always tries the method
            // first, and a recorded name is read as a property.
            if (methodIsCached(theClass, methodNameOrProperty)) {
                if (methodExists(theClass, methodNameOrProperty)) {
                    try {
                        result = MethodUtils.invokeMethod(instance, methodNameOrProperty, new Object[0]);
                    }
                    catch (Exception e) {
                        // Whenever the method does not exist (or returns null), just do nothing.
                    }
                }
                else {
                    try {
                        result = PropertyUtils.getProperty(instance, methodNameOrProperty);
                    }
                    catch (Exception e) {
                        // Whenever the property is not present (or returns null), just do nothing.
                    }
                }
            }
            else {
                try {
                    result = MethodUtils.invokeMethod(instance, methodNameOrProperty, new Object[0]);
                }
                catch (Exception e1) {
                    // If the method does not exist, remember that.
                    if (e1 instanceof NoSuchMethodException) addMethodName(instance.getClass(), methodNameOrProperty, false);

                    // It didn't work, so try interpreting it as a property instead...
                    try {
                        result = PropertyUtils.getProperty(instance, methodNameOrProperty);
                    }
                    catch (Exception e2) {
                        // Whenever the property is not present (or returns null), just do nothing.
                    }

                }
            }
        }

        // null when instance is null, or when both the method and the property fail.
        return result;
    }

}
