/*
 * Binds a RecreateableMixin to proxies as an introduction of the Recreateable interface.
 */
package telrivia.aop;

import org.springframework.aop.support.DefaultIntroductionAdvisor;

public class RecreateableMixinAdvisor extends DefaultIntroductionAdvisor {
    
    public RecreateableMixinAdvisor(RecreateableMixin mixin) {
        super(mixin, Recreateable.class);
    }
    
}
