package telrivia.aop.delegation;

import java.beans.IntrospectionException;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContextException;

/**
 * A factory bean that intercepts invocations on a target object for reading or writing JavaBean
 * properties and instead delegates them to properties of another bean. The invocations that get
 * intercepted are generally setters or getters of the respective property for which a delegation
 * is desired.
 */
public class PropertyDelegationProxyFactoryBean implements FactoryBean, InitializingBean {

    protected final Logger logger = Logger.getLogger(getClass());

    // set via spring
    private Object target;
    private Class targetClass;
    private Object delegate;
    private Map propertyMapping;

    private PropertyDelegationConfiguration config;
    private Object proxy;

    public PropertyDelegationProxyFactoryBean() { }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    public void setPropertyMapping(Map propertyMapping) {
        this.propertyMapping = propertyMapping;
    }

    // implements InitializingBean interface method

    public void afterPropertiesSet() throws IntrospectionException {

        if (target == null) {
            throw new ApplicationContextException("target must be set");
        }
        if (delegate == null) {
            throw new ApplicationContextException("delegate must be set");
        }
        if (propertyMapping == null) {
            throw new ApplicationContextException("propertyMapping must be set");
        }

        targetClass = AopUtils.getTargetClass(target);

        config = new PropertyDelegationConfiguration(targetClass, AopUtils.getTargetClass(delegate), propertyMapping);

        proxy = newProxy(target, delegate);
    }

    private Object newProxy(Object target, Object delegate) {
        ProxyFactory proxyFactory = new ProxyFactory(target);
        proxyFactory.setProxyTargetClass(true);

        proxyFactory.addAdvisor(new PropertyDelegationAdvisor(config, delegate));

        return proxyFactory.getProxy();
    }

    // implements FactoryBean interface methods

    public Object getObject() {
        return proxy;
    }

    public Class getObjectType() {
        return targetClass;
    }

    public boolean isSingleton() {
        return true;
    }

}
