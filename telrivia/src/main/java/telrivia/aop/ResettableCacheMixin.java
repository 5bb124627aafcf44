package telrivia.aop;

import net.sf.ehcache.Ehcache;

import org.springframework.aop.framework.AopContext;

public class ResettableCacheMixin extends AbstractResettableMixin {

    @Override
    protected void resetInternal() {
        /*
         * Assumes that the current proxy in the AOP context is the
         * cache on which we're to call remove all.
         */
        Ehcache cache = (Ehcache) AopContext.currentProxy();
        // Resetting means emptying every entry. The proxy must itself be an Ehcache, or the cast
        // above fails.
        cache.removeAll();        
    }


}
