/*
 * Spring factory bean that wraps a target object in a class-based proxy whose persisting getters
 * and setters are routed through a persistence strategy. After the setters, afterPropertiesSet
 * validates the three inputs and builds the shared configuration from the target's real class. It
 * then hands that configuration to the strategy and creates the advisor and the proxy. From then
 * on, getObject returns that same proxy on every call.
 */
package telrivia.preferences;

import java.beans.IntrospectionException;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.aop.Advisor;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContextException;

public class UserPreferencesPersistenceProxyFactoryBean implements FactoryBean, InitializingBean {

    
    protected final Logger logger = Logger.getLogger(getClass());


    
    private Object target;

    private Class targetClass;

    
    private Set persistingProperties;

    private UserPreferencesPersistenceStrategy persistenceStrategy;


    private Advisor advisor;

    private Object proxy;


    
    public void setTarget(Object target) {
        this.target = target;
    }


    
    public void setPersistingProperties(Set persistingProperties) {
        this.persistingProperties = persistingProperties;
    }

    
    public void setPersistenceStrategy(UserPreferencesPersistenceStrategy persistenceStrategy) {
        this.persistenceStrategy = persistenceStrategy;
    }


    
    public void afterPropertiesSet() throws IntrospectionException {
        if (target == null) {
            throw new ApplicationContextException("target must be set");
        }
        if (persistingProperties == null) {
            throw new ApplicationContextException("persisting properties must be set");
        }
        if (persistenceStrategy == null) {
            throw new ApplicationContextException("persistence strategy must be set");
        }

        // Unwraps an existing proxy so that introspection sees the real bean class instead of a
        // proxy class.
        targetClass = AopUtils.getTargetClass(target);
        UserPreferencesPersistenceConfiguration config =
            new UserPreferencesPersistenceConfiguration(targetClass, persistingProperties);
        // The strategy receives the configuration before any proxy exists, so the configuration is
        // available on the first intercepted call.
        persistenceStrategy.setConfig(config);
        advisor = new UserPreferencesPersistenceAdvisor(config, persistenceStrategy);

        proxy = newProxy(target);
    }


    private Object newProxy(Object target) {
        ProxyFactory proxyFactory = new ProxyFactory(target);
        
        // Proxying the class instead of its interfaces lets the proxy be used as the target's own
        // type, matching getObjectType.
        proxyFactory.setProxyTargetClass(true);
        proxyFactory.addAdvisor(advisor);
        return proxyFactory.getProxy();
    }


    public Object getObject() {
        return proxy;
    }

    /**
     * Null until afterPropertiesSet has run.
     */
    public Class getObjectType() {
        return targetClass;
    }

    public boolean isSingleton() {
        return true;
    }

}
