/*
 * Introduced onto a proxy with a hot-swappable target source, this mixin replaces the proxy's
 * target with a fresh instance of a prototype bean taken from the bean factory. recreate swaps the
 * new instance in and then, if a destroy method name is set, hands the old instance to a
 * background thread that waits destroyWaitMillis and calls that method reflectively. The proxy
 * must be exposed through AopContext, and the bean factory and prototype bean name must be set
 * before recreate is called.
 */
package telrivia.aop;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;

import org.springframework.aop.TargetSource;
import org.springframework.aop.framework.Advised;
import org.springframework.aop.framework.AopContext;
import org.springframework.aop.support.DelegatingIntroductionInterceptor;
import org.springframework.aop.target.HotSwappableTargetSource;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

public class RecreateableMixin extends DelegatingIntroductionInterceptor
                implements Recreateable, BeanFactoryAware {

    private String prototypeBeanName;

    private String destroyMethodName;

    /**
     * Delay before the old bean is destroyed; it is 0 unless set, meaning destroy at once on the
     * background thread, while 2000 leaves the old bean untouched for two seconds after the swap.
     */
    private long destroyWaitMillis;

    private BeanFactory beanFactory;

    /**
     * Set when the mixin is constructed, so before any recreate it reports the creation time of
     * the mixin.
     */
    private Date lastRecreationDate = new Date();


    public void setPrototypeBeanName(String prototypeBeanName) {
        this.prototypeBeanName = prototypeBeanName;
    }

    public void setDestroyMethodName(String destroyMethodName) {
        this.destroyMethodName = destroyMethodName;
    }
        
    public void setDestroyWaitMillis(long destroyWaitMillis) {
        this.destroyWaitMillis = destroyWaitMillis;
    }

    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }
        
    public Date getLastRecreationDate() {
        return lastRecreationDate;
    }

    /**
     * Synchronized so two recreations on this mixin cannot interleave their swap, destroy
     * scheduling and date update.
     */
    public synchronized void recreate() {
        logger.info("recreating using [" + prototypeBeanName + "]");
                
        // assumes that the current proxy exposed by the AopContext is the proxy
        // with this mixin bound to it and a hot swappable target source
        TargetSource targetSource = ((Advised) AopContext.currentProxy()).getTargetSource();
        // swap installs the new prototype and returns the previous target, which is the object
        // later handed to destroy.
        Object oldBean = ((HotSwappableTargetSource) targetSource).swap(newPrototype());
        // With no destroy method name the old bean is simply dropped.
        if (destroyMethodName != null) {
            destroy(oldBean);
        }
        lastRecreationDate = new Date();
    }

    /**
     * Looked up by name on every call; the bean must be a prototype for each recreation to get a
     * new object.
     */
    protected Object newPrototype() {
        return beanFactory.getBean(prototypeBeanName);
    }

    private void destroy(final Object bean) {
        // Waiting and destroying happen on a new thread so recreate returns without blocking for
        // destroyWaitMillis.
        new Thread(new Runnable() {
            public void run() {
                try {
                    logger.debug("waiting " + destroyWaitMillis + " millis before destroying");
                    Thread.sleep(destroyWaitMillis);
                } catch (InterruptedException ex) {
                    // interrupted: skip destroying the old bean
                    return;
                }
                logger.debug("destroying");
                destroyBean(bean);
            }
        }).start();
    }
        
    protected void destroyBean(Object bean) {
        invokeCustomDestroyMethod(prototypeBeanName, bean, destroyMethodName);
    }


    /**
     * Invoke the specified custom destroy method on the given bean.
     * @param beanName name of the bean in the bean definition
     * @param bean the bean instance
     * @param destroyMethodName the destroy method name
     */
    protected void invokeCustomDestroyMethod(String beanName, Object bean, String destroyMethodName) {
        // Finds the declared method with this name and the fewest parameters; only no parameters
        // or a single boolean are accepted below.
        Method destroyMethod =
            BeanUtils.findDeclaredMethodWithMinimalParameters(bean.getClass(), destroyMethodName);
        if (destroyMethod == null) {
            logger.error(
                "Couldn't find a destroy method named '" + destroyMethodName + "' " +
                "on bean with name '" + beanName + "'");
            return;
        }
        Class[] paramTypes = destroyMethod.getParameterTypes();
        if (paramTypes.length > 1) {
            logger.error(
                "Method '" + destroyMethodName + "' of bean '" + beanName + "' " +
                "has more than one parameter - not supported as destroy method");
            return;
        }
        else if (paramTypes.length == 1 && !paramTypes[0].equals(Boolean.TYPE)) {
            logger.error(
                "Method '" + destroyMethodName + "' of bean '" + beanName + "' " +
                "has a non-boolean parameter - not supported as destroy method");
            return;
        }
        // A single boolean parameter receives true; a no-argument method gets an empty array.
        Object[] args = new Object[paramTypes.length];
        if (paramTypes.length == 1) {
            args[0] = Boolean.TRUE;
        }
        // Non-public destroy methods are made accessible so they can still be invoked.
        if (!Modifier.isPublic(destroyMethod.getModifiers())) {
            destroyMethod.setAccessible(true);
        }
        try {
            destroyMethod.invoke(bean, args);
        }
        catch (InvocationTargetException ex) {
            // Invocation failures are logged rather than rethrown, with the exception thrown by
            // the destroy method itself unwrapped.
            logger.error(
                "Couldn't invoke destroy method '" + destroyMethodName + "' of bean with name '" +
                beanName + "'", ex.getTargetException());
        }
        catch (Throwable ex) {
            logger.error(
                "Couldn't invoke destroy method '" + destroyMethodName + "' of bean with name '" +
                beanName + "'", ex);
        }
    }

}
