package telrivia.aop.delegation;

import java.lang.reflect.Method;

import org.springframework.aop.support.StaticMethodMatcherPointcutAdvisor;

/**
 * An advisor that wraps a PropertyDelegationAdvice and applies the advice for methods issued by the delegator.
 */
public class PropertyDelegationAdvisor extends StaticMethodMatcherPointcutAdvisor {

    private final PropertyDelegationConfiguration config;

    public PropertyDelegationAdvisor(PropertyDelegationConfiguration config, Object delegate) {
        super(new PropertyDelegationAdvice(config, delegate));
        this.config = config;
    }

    // implements MethodMatcher interface method

    public boolean matches(Method m, Class targetClass) {
        return config.isDelegatedMethod(m);
    }

    // overrides Object methods

    public int hashCode() {
        return config.hashCode();
    }

    public boolean equals(Object obj) {
        return obj == this || (
            obj instanceof PropertyDelegationAdvisor
            && config.equals(((PropertyDelegationAdvisor) obj).config));
    }
}
