package telrivia.aop.interceptor;

import java.util.LinkedList;
import java.util.List;

import org.aopalliance.intercept.MethodInvocation;

import telrivia.security.PrincipalHolder;

/**
 * A method cache interceptor which uses the target object's class and method as the basis of
 * the cache key.  This means that invocations of the same method on distinct object instances
 * will return the same results from the cache.
 */
public class MethodCacheInterceptor extends AbstractMethodCacheInterceptor {

    private boolean perUser = false;

    public void setPerUser(boolean perUser) {
        this.perUser = perUser;
    }

    // implements abstract method

    /**
     * Computes a cache key from the method invocation, as a list containing the class name,
     * method name, and the method invocation's arguments.
     */
    protected Object getCacheKey(MethodInvocation invocation) {
        List key = new LinkedList();

        key.add(invocation.getThis().getClass().getName());
        key.add(invocation.getMethod().getName());

        Object[] arguments = invocation.getArguments();
        if (arguments != null && arguments.length != 0) {
            for (int i=0; i<arguments.length; i++) {
                key.add(arguments[i]);
            }
        }

        if (perUser) {
            key.add(PrincipalHolder.getPrincipal().getName());
        }

        return key;
    }
}
