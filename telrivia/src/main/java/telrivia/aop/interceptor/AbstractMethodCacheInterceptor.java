package telrivia.aop.interceptor;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContextException;

/**
 * An interceptor that caches method invocation results, and only invokes the method if no result
 * has already been cached for that invocation.
 */
public abstract class AbstractMethodCacheInterceptor implements MethodInterceptor, InitializingBean {

    protected final Logger logger = Logger.getLogger(getClass());

    // set via spring
    private Ehcache cache;

    public AbstractMethodCacheInterceptor() { }

    public void setCache(Ehcache cache) {
        this.cache = cache;
    }

    // implements InitializingBean interface method

    public void afterPropertiesSet() {
        if (cache == null) {
            throw new ApplicationContextException("cache must be provided");
        }
    }

    // implements MethodInterceptor interface method

    /**
     * Intercepts a method invocation and handles it by first checking to see if a result for it has been
     * cached yet.  If so, the cached result is returned.  If not, the result is obtained by invoking the
     * target method.
     */
    public final Object invoke(MethodInvocation invocation) throws Throwable {

        Object cacheKey = getCacheKey(invocation);
        logger.debug("cache key = [" + cacheKey + "]");

        Element element = cache.get(cacheKey);

        if (element == null) {
            logger.debug("key not found, invoking method");

            element = new Element(cacheKey, invocation.proceed());
            logger.debug("caching result");

            cache.put(element);
        }

        return element.getValue();
    }

    /**
     * Computes a cache key for the given method invocation.
     */
    protected abstract Object getCacheKey(MethodInvocation invocation);
}
