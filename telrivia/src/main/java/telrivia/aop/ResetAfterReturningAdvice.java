/*
 * After-returning advice that resets a Resettable each time an advised method returns normally;
 * the return value, method and arguments are ignored.
 */
package telrivia.aop;

import java.lang.reflect.Method;

import org.springframework.aop.AfterReturningAdvice;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

public class ResetAfterReturningAdvice implements AfterReturningAdvice, BeanFactoryAware {
	private Resettable resetTarget;
	private String resetTargetBeanName;
	private BeanFactory beanFactory;

	public void setResetTarget(Resettable resetTarget) {
	    this.resetTarget = resetTarget;
	}

	public void setResetTargetBeanName(String resetTargetBeanName) {
		this.resetTargetBeanName = resetTargetBeanName;
	}

	public void setBeanFactory(BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}

	public void afterReturning(Object returnValue, Method method, Object[] args, Object proxyTarget) {
		// A directly injected target takes precedence; otherwise the named bean is fetched from
		// the factory on every call, so one of the two must be set.
		Resettable resettable = resetTarget;
		if (resettable == null) {
		    resettable = (Resettable) beanFactory.getBean(resetTargetBeanName, Resettable.class);
		}
		resettable.reset();
	}

}
