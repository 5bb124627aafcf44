package org.apache.struts.tiles;

import org.apache.struts.tiles.xmlDefinition.XmlDefinition;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

/**
 * Component definition whose controller can also come from the Spring bean factory, where it is
 * looked up by bean name.
 */
public class SpringComponentDefinition extends ComponentDefinition implements BeanFactoryAware {

    /** The underlying bean factory that serves to look up beans. */
    protected BeanFactory beanFactory;


    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }


    /**
     * Creates a new instance of SpringComponentDefinition from an existing ComponentDefinition.
     * @param beanFactory the Spring bean factory to use to look up the beans
     * @param definition the ComponentDefinition to get the information from
     */
    public SpringComponentDefinition(BeanFactory beanFactory, ComponentDefinition definition) {
        super(definition);
        this.beanFactory = beanFactory;
    }

    public SpringComponentDefinition(BeanFactory beanFactory, XmlDefinition definition) {
        // The cast routes an XML definition through the constructor above, so it is copied like
        // any other definition.
        this(beanFactory, (ComponentDefinition) definition);
    }

    /**
     * Gets the controller associated with this component definition by its name or
     * creates it if necessary.
     * @return Controller the controller
     * @throws InstantiationException if the controller can't be instantiated
     */
    public Controller getOrCreateController() throws InstantiationException {

        Controller controllerInstance = getControllerInstance();
        // Created already. Reuse previous created object
        if (controllerInstance != null) {
            return controllerInstance;
        }

        // If no controller, exit
        if (controller == null && controllerType == null) {
            return null;
        }

        // Controller type defined but not controller name : Exception
        if (controllerType != null && controller == null)
            throw new InstantiationException(
                "Controller name should be defined if controllerType is set");

        // Creates controller.
        controllerInstance = getController(controller, controllerType);

        // The instance is cached so the next call returns it at the first check, and the lookup or
        // creation runs only once a non-null controller exists.
        setControllerInstance(controllerInstance);

        return controllerInstance;
    }

    /**
     * Create a Tiles Controller object declared in the tiles definition file.
     * Create the Controller by its name or classname if type is set to null.
     * If type is set, it must be equals to one of the known type specified
     * in this class.
     * @param controllerName the name of the controller
     * @param controllerType the type of the controller
     * @return Controller controller associated with this component definition
     * @throws InstantiationException if the controller can't be instantiated
     */
    public Controller getController(String controllerName, String controllerType)
        throws InstantiationException {
        Object controller = null;
        if (controllerType != null) {
            if ("url".equalsIgnoreCase(controllerType))
                controller = new UrlController(controllerName);
            else if ("classname".equalsIgnoreCase(controllerType))
                controller = createControllerFromClassname(controllerName);
            else if ("beanname".equalsIgnoreCase(controllerType))
                controller = getControllerFromFactory(controllerName);

        } else {
            // type not set. Try by factory or by classname or by url.
            try {
                // With no type given, the order is factory bean, then class name, then URL. A name
                // that is neither a bean nor a loadable class ends up as a UrlController, so this
                // branch reports no InstantiationException.
                controller = getControllerFromFactory(controllerName);
            } catch (InstantiationException intExc) {
                try {
                    controller = createControllerFromClassname(controllerName);
                } catch (InstantiationException e) {
                    controller = new UrlController(controllerName);
                }
            }

        }
        return (Controller) controller;
    }

    /**
     * Get a Tiles Controller object from the bean factory.
     * @param controllerName the name of the controller to return
     * @return Controller an instance of the specified controller
     * @throws InstantiationException if the controller can't be instantiated
     */
    public Controller getControllerFromFactory(String controllerName)
        throws InstantiationException {
        try {
            // Passing Controller.class makes the factory refuse a bean of another type. That
            // failure, like a missing bean, becomes an InstantiationException, which getController
            // relies on to fall back to the class name.
            return (Controller) beanFactory.getBean(controllerName, Controller.class);
        } catch (BeansException e) {
            throw new InstantiationException("Can't get Tiles Controller bean " + controllerName);
        }
    }

}
