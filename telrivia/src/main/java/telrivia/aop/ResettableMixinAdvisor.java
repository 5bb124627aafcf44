/*
 * Introduces the Resettable interface on proxies using the given dynamic introduction advice, such
 * as the resettable mixins here.
 */
package telrivia.aop;

import org.springframework.aop.DynamicIntroductionAdvice;
import org.springframework.aop.support.DefaultIntroductionAdvisor;

public class ResettableMixinAdvisor extends DefaultIntroductionAdvisor {
    
    public ResettableMixinAdvisor(DynamicIntroductionAdvice advice) {
        super(advice, Resettable.class);
    }
    
}
