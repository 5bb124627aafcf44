package telrivia.aop.interceptor;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContextException;

import telrivia.aop.Resettable;

/**
 * An interceptor which invokes a target method, and then resets a
 * telrivia.aop.Resettable.
 */
public class MethodResettableInterceptor implements MethodInterceptor, InitializingBean {

    protected final Logger logger = Logger.getLogger(getClass());

    // set via spring
    private Resettable resettable;

    public void setResettable(Resettable resettable) {
        this.resettable = resettable;
    }

    // implements InitializingBean interface method

    public void afterPropertiesSet() {
        if (resettable == null) {
            throw new ApplicationContextException("resettable must be provided");
        }
    }

    // implements MethodInterceptor interface method

    /**
     * Intercepts a method invocation and passes it to the target, then resets
     * the Resettable for which this interceptor was configured.
     */
    public final Object invoke(MethodInvocation invocation) throws Throwable {
        Object value = invocation.proceed();
        resettable.reset();
        return value;
    }

}
