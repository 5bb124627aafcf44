package eu.ec.digit.epcs.base.config;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.QualifierAnnotationAutowireCandidateResolver;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;

/**
 * Makes @Qualifier choose among the autowiring candidates. Spring 2.5 does it by itself only when
 * it recognises a Java 5 or later runtime, which it does not on Java 17.
 */
public class QualifierAutowireConfigurer implements BeanFactoryPostProcessor {

    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        ((DefaultListableBeanFactory) beanFactory).setAutowireCandidateResolver(new QualifierAnnotationAutowireCandidateResolver());
    }
}
