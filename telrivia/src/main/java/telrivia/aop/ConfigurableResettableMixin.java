package telrivia.aop;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.springframework.aop.TargetSource;
import org.springframework.aop.framework.Advised;
import org.springframework.aop.framework.AopContext;
import org.springframework.beans.BeanUtils;

/**
 * Resets the advised target by calling a configured method on it, found by name through
 * reflection.
 */
public class ConfigurableResettableMixin extends AbstractResettableMixin {

    private String resetMethodName;
    

    public void setResetMethodName(String resetMethodName) {
        this.resetMethodName = resetMethodName;
    }

    @Override
    protected void resetInternal() {
        /*
         * Assumes that the current proxy exposed by the AopContext is an
         * Advised proxy whose target source holds the object to reset.
         */
        TargetSource targetSource = ((Advised) AopContext.currentProxy()).getTargetSource();
        try {
            // Failures other than a ResetException, including from getTarget, are wrapped, so
            // callers only ever see ResetException.
            invokeCustomResetMethod(targetSource.getTarget(), resetMethodName);
        }
        catch (ResetException ex) {
            // just log at top level where we know details
            // of target object etc.
            logger.error(ex.getMessage());
            // Rethrown as is so the catch below does not wrap it a second time.
            throw ex;
        }
        catch (Exception ex) {
            throw new ResetException("Couldn't resolve target", ex);
        }
    }
    
    
    /**
     * Invoke the specified custom reset method on the given bean.
     * @param target the bean instance
     * @param resetMethodName the reset method name
     * @throws ResetException if the method couldn't be found or invoked
     */
    protected void invokeCustomResetMethod(Object target, String resetMethodName)
                    throws ResetException {
        // Picks the method of this name with the fewest parameters. Only a no-argument method or
        // one taking a single boolean is accepted, and the boolean receives true.
        Method destroyMethod =
            BeanUtils.findDeclaredMethodWithMinimalParameters(target.getClass(), resetMethodName);
        if (destroyMethod == null) {
            throw new ResetException("Couldn't find a reset method named '" +
                                  resetMethodName + "' on target");
        }
        else {
            Class[] paramTypes = destroyMethod.getParameterTypes();
            if (paramTypes.length > 1) {
                throw new ResetException("Method '" + resetMethodName +
                                      "' has more than one parameter - not supported as reset method");
            }
            else if (paramTypes.length == 1 && !paramTypes[0].equals(Boolean.TYPE)) {
                throw new ResetException("Method '" + resetMethodName +
                                      "' has a non-boolean parameter - not supported as reset method");
            }
            Object[] args = new Object[paramTypes.length];
            if (paramTypes.length == 1) {
                args[0] = Boolean.TRUE;
            }
            if (!Modifier.isPublic(destroyMethod.getModifiers())) {
                // Non-public reset methods are made accessible rather than rejected.
                destroyMethod.setAccessible(true);
            }
            try {
                destroyMethod.invoke(target, args);
            }
            catch (InvocationTargetException ex) {
                // Unwrapped so the cause is the reset method's own exception, not the reflection
                // wrapper.
                throw new ResetException("Couldn't invoke reset method '" +
                                      resetMethodName + "' on target", ex.getTargetException());
            }
            catch (Throwable ex) {
                throw new ResetException("Couldn't invoke reset method '" +
                                      resetMethodName + "' on target", ex);
            }
        }
    }

}
