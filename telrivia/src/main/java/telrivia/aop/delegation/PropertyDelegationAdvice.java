/*
 * Intercepts calls to a delegator's getters and setters and serves them from the delegate object's
 * properties through a Spring BeanWrapper. The configuration decides, for each called Method,
 * whether it reads or writes and which delegate property it maps to. The delegator's own method is
 * not invoked here.
 */
package telrivia.aop.delegation;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * An advice that reads or writes property values from delegate to delegator.
 */
public class PropertyDelegationAdvice implements MethodInterceptor {

    private final PropertyDelegationConfiguration config;
    private final BeanWrapper delegateBean;

    public PropertyDelegationAdvice(PropertyDelegationConfiguration config, Object delegate) {
        this.config = config;
        this.delegateBean = new BeanWrapperImpl(delegate);
    }

    // implements MethodInterceptor interface method

    public Object invoke(MethodInvocation methodInvocation) {
        Method m = methodInvocation.getMethod();

        if (config.isDelegatedReadMethod(m)) {

            return delegateBean.getPropertyValue(config.getDelegatePropertyName(m));

        } else if (config.isDelegatedWriteMethod(m)) {

            // A setter takes exactly one argument, so the first argument is the value to store on
            // the delegate.
            Object value = methodInvocation.getArguments()[0];
            delegateBean.setPropertyValue(config.getDelegatePropertyName(m), value);

            return null;

        } else {
            throw new IllegalStateException("should never get here");
        }
    }
}
