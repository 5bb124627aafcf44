/*
 * Implements Resettable by delegating to the Recreateable side of the same AopContext-exposed
 * proxy, so a reset recreates the target and the reset date is the recreation date.
 */
package telrivia.aop;

import java.util.Date;

import org.springframework.aop.framework.AopContext;
import org.springframework.aop.support.DelegatingIntroductionInterceptor;

public class ResettableThroughRecreateableMixin
    extends DelegatingIntroductionInterceptor
    implements Resettable {

    public Date getLastResetDate() {
        return ((Recreateable) AopContext.currentProxy()).getLastRecreationDate();
    }

    public void reset() {
        ((Recreateable) AopContext.currentProxy()).recreate();
    }

}
