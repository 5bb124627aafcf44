/*
 * Works out which accessor methods belong to persisting properties, from a target class's JavaBean
 * properties and a set of property names to persist. Construction introspects the class, indexes
 * its property descriptors by name and, for each requested name, registers the read and write
 * methods in lookup maps; after that the object is only queried. The advice and advisor use these
 * maps to decide which calls to intercept and which accessor serves the opposite direction. Array
 * properties also have their component type recorded for lookup by name.
 */
package telrivia.preferences;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class UserPreferencesPersistenceConfiguration {

    
    protected final Logger logger = Logger.getLogger(getClass());


    
    /**
     * Maps property name to component type, only for properties whose declared type is an array;
     * for example, a String[] property maps to String.
     */
    private final Map arrayProperties = new HashMap();

    
    /**
     * Maps each registered getter or setter to its property name; readMethods and writeMethods go
     * the other way, from name to Method.
     */
    private final Map methods = new HashMap();

    private final Map readMethods = new HashMap();

    private final Map writeMethods = new HashMap();


    public UserPreferencesPersistenceConfiguration(Class targetClass,
                                                   Set persistingProperties) throws IntrospectionException {
        this(getPropertyDescriptors(targetClass), persistingProperties);
    }

    
    private static PropertyDescriptor[] getPropertyDescriptors(Class beanClass) throws IntrospectionException {
        return Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
    }

    public UserPreferencesPersistenceConfiguration(PropertyDescriptor[] propertyDescriptors,
                                                   Set persistingProperties) {
        init(toMap(propertyDescriptors), persistingProperties);
    }

    
    private static Map toMap(PropertyDescriptor[] propertyDescriptors) {
        Map map = new HashMap();
        for (int i = 0; i < propertyDescriptors.length; i++) {
            
            // A later descriptor with the same name replaces an earlier one.
            map.put(propertyDescriptors[i].getName(), propertyDescriptors[i]);
        }
        return map;
    }

    private void init(Map propertyDescriptors, Set persistingProperties) {
        logger.debug("initializing");
        
        Iterator it = persistingProperties.iterator();
        while (it.hasNext()) {
            String propertyName = (String) it.next();
            PropertyDescriptor propertyDescriptor =
                (PropertyDescriptor) propertyDescriptors.get(propertyName);
            // Fails the whole construction on the first unknown name, so a misspelt property in
            // the set is reported instead of being ignored.
            if (propertyDescriptor == null) {
                throw new IllegalArgumentException(
                    "property [" + propertyName + "] was specified as persisting, "
                        + "but no such property exists in target"
                );
            }
            Class propertyType = propertyDescriptor.getPropertyType();
            if (propertyType.isArray()) {
                arrayProperties.put(propertyName, propertyType.getComponentType());
            }
            // A read-only or write-only property registers only its one accessor, so it is
            // intercepted in that direction only.
            Method readMethod = propertyDescriptor.getReadMethod();
            if (readMethod != null) {
                logger.debug("adding property [" + propertyName + "] as persisting for reading");
                
                addReadMethod(readMethod, propertyName);
            }
            Method writeMethod = propertyDescriptor.getWriteMethod();
            if (writeMethod != null) {
                logger.debug("adding property [" + propertyName + "] as persisting for writing");
                
                addWriteMethod(writeMethod, propertyName);
            }
        }
    }


    private void addReadMethod(Method m, String propertyName) {
        
        methods.put(m, propertyName);
        readMethods.put(propertyName, m);
    }

    private void addWriteMethod(Method m, String propertyName) {
        
        methods.put(m, propertyName);
        writeMethods.put(propertyName, m);
    }


    public boolean isArrayProperty(String propertyName) {
        return arrayProperties.containsKey(propertyName);
    }

    public Class getArrayPropertyComponentType(String propertyName) {
        return (Class) arrayProperties.get(propertyName);
    }

    public boolean isPersistingMethod(Method m) {
        return methods.containsKey(m);
    }

    public boolean isPersistingReadMethod(Method m) {
        // containsValue scans every registered getter, so its cost grows with the number of
        // persisting properties.
        return readMethods.containsValue(m);
    }

    public Method getPersistingReadMethod(String propertyName) {
        return (Method) readMethods.get(propertyName);
    }

    public boolean isPersistingWriteMethod(Method m) {
        return writeMethods.containsValue(m);
    }

    public Method getPersistingWriteMethod(String propertyName) {
        return (Method) writeMethods.get(propertyName);
    }

    public String getPersistingPropertyName(Method m) {
        return (String) methods.get(m);
    }

}
