/*
 * Builds the lookup tables that the delegation advice and advisor consult on each call, from a
 * delegator class, a delegate class and a map of delegator property names to delegate property
 * names. Both public constructors reduce their inputs to property descriptor arrays. The private
 * constructor turns those into name-keyed maps, and init checks every mapping entry and records
 * the delegator's getter and setter Methods. After construction the tables are only read, by the
 * is...Method queries and getDelegatePropertyName.
 */
package telrivia.aop.delegation;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanWrapper;

/**
 * A configuration class for PropertyDelegationAdvice.
 */
public class PropertyDelegationConfiguration {

    protected final Logger logger = Logger.getLogger(getClass());

    /**
     * Maps each delegated getter or setter Method to the delegate property name it targets. The
     * two sets below record which of those Methods read and which write, so each key appears in
     * exactly one of them.
     */
    private final Map methods = new HashMap();
    private final Set readMethods = new HashSet();
    private final Set writeMethods = new HashSet();

    /**
     * Set up a configuration for delegation between the given classes; propertyMapping is a Map whose entries
     * are propertyNameInDelegator->propertyNameInDelegate.
     *
     * @throws IntrospectionException if there is a problem reading the property descriptors of the given classes
     */
    public PropertyDelegationConfiguration(Class delegatorClass, Class delegateClass, Map propertyMapping)
            throws IntrospectionException {

        // Introspects both classes with java.beans.Introspector; an IntrospectionException
        // propagates before init runs, so no tables are built.
        this(getPropertyDescriptors(delegatorClass),
            getPropertyDescriptors(delegateClass),
            propertyMapping);
    }

    private static PropertyDescriptor[] getPropertyDescriptors(Class beanClass) throws IntrospectionException {
        return Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
    }

    /**
     * Set up a configuration for delegation between the given BeanWrapper's; propertyMapping is a Map whose entries
     * are propertyNameInDelegator->propertyNameInDelegate.
     */
    public PropertyDelegationConfiguration(BeanWrapper delegator, BeanWrapper delegate, Map propertyMapping) {
        this(delegator.getPropertyDescriptors(),
            delegate.getPropertyDescriptors(),
            propertyMapping);
    }

    private PropertyDelegationConfiguration(
        PropertyDescriptor[] delegatorPropertyDescriptors,
        PropertyDescriptor[] delegatePropertyDescriptors,
        Map propertyMapping)
    {
        init(toMap(delegatorPropertyDescriptors),
            toMap(delegatePropertyDescriptors),
            propertyMapping);
    }

    /**
     * Keys the descriptors by property name so init can look them up for each mapping entry; if
     * two descriptors shared a name, the later one would replace the earlier.
     */
    private static Map toMap(PropertyDescriptor[] propertyDescriptors) {
        Map map = new HashMap();
        for (int i=0; i<propertyDescriptors.length; i++) {
            map.put(propertyDescriptors[i].getName(), propertyDescriptors[i]);
        }
        return map;
    }

    /**
     * Initialize internal state of this configuration object.
     */
    private void init(Map delegatorPropertyDescriptors, Map delegatePropertyDescriptors, Map propertyMapping) {
        
        logger.debug("initializing");

        // Each entry is checked on its own, and the first failing entry throws. Entries already
        // processed stay recorded in the tables of an object the caller never receives.
        Iterator it = propertyMapping.keySet().iterator();

        while (it.hasNext()) {
            // Keys and values must be Strings; any other type fails here with ClassCastException.
            String delegatorPropertyName = (String) it.next();
            String delegatePropertyName = (String) propertyMapping.get(delegatorPropertyName);

            logger.debug("checking mapping from [" + delegatorPropertyName + "] to [" + delegatePropertyName + "]");

            PropertyDescriptor delegatorPropertyDescriptor =
                (PropertyDescriptor) delegatorPropertyDescriptors.get(delegatorPropertyName);
            // A name absent from the delegator (or, below, from the delegate) is a configuration
            // error rather than something to skip.
            if (delegatorPropertyDescriptor == null) {
                throw new IllegalArgumentException(
                    "mapping was specified from [" + delegatorPropertyName + "] to [" + delegatePropertyName + "], "
                    + "but no property [" + delegatorPropertyName + "] was found in delegator");
            }

            PropertyDescriptor delegatePropertyDescriptor =
                (PropertyDescriptor) delegatePropertyDescriptors.get(delegatePropertyName);
            if (delegatePropertyDescriptor == null) {
                throw new IllegalArgumentException(
                    "mapping was specified from [" + delegatorPropertyName + "] to [" + delegatePropertyName + "], "
                    + "but no property [" + delegatePropertyName + "] was found in delegate");
            }

            Class delegatorPropertyType = delegatorPropertyDescriptor.getPropertyType();
            Class delegatePropertyType = delegatePropertyDescriptor.getPropertyType();

            // Read and write mappings are decided independently: a read-only delegator property
            // needs only a readable delegate property, and a property with neither accessor adds
            // nothing.
            Method readMethod = delegatorPropertyDescriptor.getReadMethod();
            if (readMethod != null) {

                if (delegatePropertyDescriptor.getReadMethod() == null) {
                    throw new IllegalArgumentException(
                        "mapping was specified from [" + delegatorPropertyName + "] to [" + delegatePropertyName + "], "
                        + "but [" + delegatorPropertyName + "] in delegator is readable "
                        + "and [" + delegatePropertyName + "] in delegate is not");
                }

                // Reading returns the delegate's value through the delegator's getter, so the
                // delegator type must accept it. For example, a Number delegator property mapped
                // to an Integer delegate property passes here, but it fails the write check below
                // if the delegator property is writable.
                if (! delegatorPropertyType.isAssignableFrom(delegatePropertyType)) {
                    throw new IllegalArgumentException(
                        "mapping was specified from [" + delegatorPropertyName + "] to [" + delegatePropertyName + "], "
                        + "but type [" + delegatorPropertyType + "] of [" + delegatorPropertyName + "] in delegator "
                        + "is not assignable from "
                        + "type [" + delegatePropertyType + "] of [" + delegatePropertyName + "] in delegate");
                }

                logger.debug("adding read mapping from [" + delegatorPropertyName + "] to [" + delegatePropertyName + "]");

                addReadMethod(readMethod, delegatePropertyName);

            } else {
                logger.debug(
                    "property [" + delegatorPropertyName + "] is not readable in delegator, skipping read mapping");
            }

            Method writeMethod = delegatorPropertyDescriptor.getWriteMethod();
            if (writeMethod != null) {

                if (delegatePropertyDescriptor.getWriteMethod() == null) {
                    throw new IllegalArgumentException(
                        "mapping was specified from [" + delegatorPropertyName + "] to [" + delegatePropertyName + "], "
                        + "but [" + delegatorPropertyName + "] in delegator is writable "
                        + "and [" + delegatePropertyName + "] in delegate is not");
                }

                // Writing passes the delegator setter's argument to the delegate, so the direction
                // flips. A readable and writable mapping therefore needs types that are each
                // assignable from the other, which for classes means the same type.
                if (! delegatePropertyType.isAssignableFrom(delegatorPropertyType)) {
                    throw new IllegalArgumentException(
                        "mapping was specified from [" + delegatorPropertyName + "] to [" + delegatePropertyName + "], "
                        + "but type [" + delegatePropertyType + "] of [" + delegatePropertyName + "] in delegate "
                        + "is not assignable from "
                        + "type [" + delegatorPropertyType + "] of [" + delegatorPropertyName + "] in delegator");
                }

                logger.debug("adding write mapping from [" + delegatorPropertyName + "] to [" + delegatePropertyName + "]");

                addWriteMethod(writeMethod, delegatePropertyName);

            } else {
                logger.debug(
                    "property [" + delegatorPropertyName + "] is not writable in delegator, skipping write mapping");
            }
        }
    }

    /**
     * Add a read method that is to be delegated to delegate.
     */
    private void addReadMethod(Method m, String delegatePropertyName) {
        // Read and write Methods share one name map, so the advice finds the delegate property by
        // Method alone and uses the sets only to choose between reading and writing.
        methods.put(m, delegatePropertyName);
        readMethods.add(m);
    }

    /**
     * Add a write method that is to be delegated to delegate.
     */
    private void addWriteMethod(Method m, String delegatePropertyName) {
        methods.put(m, delegatePropertyName);
        writeMethods.add(m);
    }

    /**
     * @return true if the given method is a method that should be delegated to delegate, false otherwise
     */
    public boolean isDelegatedMethod(Method m) {
        // Lookups rely on Method.equals, which compares the declaring class, name, parameter types
        // and return type rather than identity.
        return methods.containsKey(m);
    }

    /**
     * @return true if the given method is a method that reads a property from delegate, false otherwise
     */
    public boolean isDelegatedReadMethod(Method m) {
        return readMethods.contains(m);
    }

    /**
     * @return true if the given method is a method that writes a property to delegate, false otherwise
     */
    public boolean isDelegatedWriteMethod(Method m) {
        return writeMethods.contains(m);
    }

    /**
     * @return the name of the property in delegate that should be read or written for the given method
     */
    public String getDelegatePropertyName(Method m) {
        // Returns null for a Method that was never registered; callers check isDelegatedReadMethod
        // or isDelegatedWriteMethod first.
        return (String) methods.get(m);
    }
}
