package telrivia.web.servlet.mvc.support;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.ClassUtils;
import org.springframework.web.servlet.HandlerMapping;
import org.springframework.web.servlet.handler.AbstractUrlHandlerMapping;
import org.springframework.web.servlet.mvc.Controller;
import org.springframework.web.servlet.mvc.throwaway.ThrowawayController;

/**
 * Maps each controller bean to a URL built from its package and class name.
 */
public class ControllerClassNameHandlerMapping extends AbstractUrlHandlerMapping implements
        HandlerMapping {

    private static final String CONTROLLER_SUFFIX = "Controller";

    /**
     * Excludes by name prefix, so Spring's own controllers and any subpackage of that package are
     * skipped.
     */
    private Set excludedPackages = Collections.singleton("org.springframework.web.servlet.mvc");
    private Set excludedClasses = Collections.EMPTY_SET;

    private boolean caseSensitive = true;
    private String pathPrefix;

    private String basePackage;

    public void setExcludedPackages(String[] excludedPackages) {
        if (excludedPackages != null) {
            this.excludedPackages = new HashSet(Arrays.asList(excludedPackages));
        } else {
            this.excludedPackages = Collections.EMPTY_SET;
        }
    }

    public void setExcludedClasses(Class[] excludedClasses) {
        if (excludedClasses != null) {
            this.excludedClasses = new HashSet(Arrays.asList(excludedClasses));
        } else {
            this.excludedClasses = Collections.EMPTY_SET;
        }
    }
    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public void setPathPrefix(String prefixPath) {
        this.pathPrefix = prefixPath;
    }

    public void setBasePackage(String basePackage) {
        this.basePackage = basePackage;
    }

    /**
     * Calls the {@link #detectControllers()} method in addition to the
     * superclass's initialization.
     */
    protected void initApplicationContext() {
        // Superclass setup runs before any handler is registered.
        super.initApplicationContext();
        detectControllers();
    }

    /**
     * Register all beans of type <code>Controller</code> and
     * <code>ThrowawayController</code> found in the current ApplicationContext.
     * 
     * @see #isEligibleForMapping
     */
    protected void detectControllers() {
        registerControllers(Controller.class);
        // A class that implements both interfaces is found by both lookups.
        registerControllers(ThrowawayController.class);

    }

    protected void registerControllers(Class controllerType) {
        String[] beanNames = getApplicationContext().getBeanNamesForType(controllerType);
        for (int i = 0; i < beanNames.length; i++) {
            String beanName = beanNames[i];
            // May be null when the container cannot determine the bean type. isEligibleForMapping
            // rejects that case.
            Class beanClass = getApplicationContext().getType(beanName);
            if (isEligibleForMapping(beanName, beanClass)) {
                registerController(beanName, beanClass);
            }
        }
    }

    /**
     * Determine whether the given bean qualifies for class name mapping: its
     * type must be known, and neither its class nor its package may be excluded.
     * @param beanName the name of the candidate bean
     * @param beanClass the class of the candidate bean
     * @return whether the bean should be treated as a controller with
     * ControllerClassNameHandlerMapping semantics
     */
    protected boolean isEligibleForMapping(String beanName, Class beanClass) {
        if (beanClass == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Excluding controller bean '" + beanName + "' from class name mapping " +
                             "because its bean type could not be determined");
            }
            return false;
        }
        if (excludedClasses.contains(beanClass)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Excluding controller bean '" + beanName + "' from class name mapping " +
                             "because its bean class is explicitly excluded: " + beanClass.getName());
            }
            return false;
        }
        String beanClassName = beanClass.getName();
        for (Iterator it = this.excludedPackages.iterator(); it.hasNext();) {
            String packageName = (String) it.next();
            // Plain prefix match: "com.app" also excludes classes in "com.apps".
            if (beanClassName.startsWith(packageName)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Excluding controller bean '" + beanName + "' from class name mapping " +
                                 "because its bean class is defined in an excluded package: " +
                                 beanClass.getName());
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Register the given controller under an autogenerated URL.
     * @param beanName the name of the controller bean
     * @param beanClass the class of the controller bean
     * @see #generatePathMapping(Class)
     */
    protected void registerController(String beanName, Class beanClass) {
        String urlPath = generatePathMapping(beanClass);
        // Controllers with the same short name in the same sub-package produce the same URL.
        registerHandler(urlPath, beanName);
    }

    /**
     * Generate the actual URL path for the given controller bean's class: the
     * path prefix and sub-package path, followed by the class name without its
     * "Controller" suffix and a ".do" extension.
     * @param beanClass the class of the controller bean
     * @return the generated URL path
     */
    protected String generatePathMapping(Class beanClass) {
        StringBuffer pathMapping  = buildPathPrefix(beanClass);
        String className = ClassUtils.getShortName(beanClass);
        String path = StringUtils.removeEnd(className, CONTROLLER_SUFFIX);
        // A class named exactly "Controller" leaves an empty name, which gives a path such as
        // "/admin/.do".
        if (path.length() > 0) {
            if (this.caseSensitive) {
                // Case-sensitive mode lowercases only the first letter: "UserListController"
                // becomes "userList".
                pathMapping.append(path.substring(0, 1).toLowerCase() + path.substring(1));
            } else {
                pathMapping.append(path.toLowerCase());
            }
        }
        pathMapping.append(".do");
        return pathMapping.toString();
    }

    /**
     * Example: prefix unset, basePackage "com.app.web", class in "com.app.web.admin" gives
     * "/admin/". The full mapping is then "/admin/userList.do".
     */
    private StringBuffer buildPathPrefix(Class beanClass) {
        StringBuffer pathMapping  = new StringBuffer();
        pathMapping.append(StringUtils.defaultString(this.pathPrefix));
        
        String packageName = ClassUtils.getPackageName(beanClass);
        // With basePackage unset, the whole package becomes the path, for example
        // "com/app/web/admin/" with no leading slash.
        String subPackage = StringUtils.removeStart(packageName, this.basePackage);
        String subPath = subPackage.replace('.', '/');
        if (!this.caseSensitive) {
            subPath = subPath.toLowerCase();
        }
        pathMapping.append(subPath);
        pathMapping.append("/");
        return pathMapping;
    }
}
