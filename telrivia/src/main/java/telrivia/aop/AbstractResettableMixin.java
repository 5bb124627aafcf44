/*
 * Base introduction for Resettable: reset runs the subclass hook and then records the time, so the
 * date only moves when resetInternal returns without throwing.
 */
package telrivia.aop;

import java.util.Date;

import org.springframework.aop.support.DelegatingIntroductionInterceptor;

public abstract class AbstractResettableMixin
    extends DelegatingIntroductionInterceptor
    implements Resettable {

    private Date lastResetDate = new Date();
        
    public final Date getLastResetDate() {
        return lastResetDate;
    }

    public final void reset() {
        resetInternal();
        lastResetDate = new Date();
    }
        
    protected abstract void resetInternal();
    
}
