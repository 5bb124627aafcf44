/*
 * Spring AOP advisor that applies UserPreferencesPersistenceAdvice to the getters and setters the
 * shared configuration registers as persisting. Matching is static: it is decided per method and
 * ignores the target class.
 */
package telrivia.preferences;

import java.lang.reflect.Method;

import org.springframework.aop.support.StaticMethodMatcherPointcutAdvisor;

public class UserPreferencesPersistenceAdvisor extends StaticMethodMatcherPointcutAdvisor {

    
    private final UserPreferencesPersistenceConfiguration config;


    
    public UserPreferencesPersistenceAdvisor(UserPreferencesPersistenceConfiguration config,
                                             UserPreferencesPersistenceStrategy persistenceStrategy) {
        super(new UserPreferencesPersistenceAdvice(config, persistenceStrategy));
        this.config = config;
    }


    
    public boolean matches(Method m, Class targetClass) {
        return config.isPersistingMethod(m);
    }


    
    /**
     * Equality and hash both delegate to the configuration, so advisors built over equal
     * configurations compare equal.
     */
    public int hashCode() {
        return config.hashCode();
    }

    
    public boolean equals(Object obj) {
        return (obj == this) || ((obj instanceof UserPreferencesPersistenceAdvisor)
            && config.equals(((UserPreferencesPersistenceAdvisor) obj).config));
    }

}
