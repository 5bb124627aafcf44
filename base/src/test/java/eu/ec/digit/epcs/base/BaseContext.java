/*
 * Builds a Spring context for tests from the base layer's XML configuration plus any extra
 * configuration files, pointed at a named H2 in-memory database that creates its schema and loads
 * data on first connection. The database URL and the platform URL reach the XML through
 * placeholder properties set here. A message source reading the test-messages bundle is registered
 * before the XML loads.
 */
package eu.ec.digit.epcs.base;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * The base layer's own Spring configuration on a new embedded database holding the EPCS schema and
 * the registry stand-in's sample data.
 */
public final class BaseContext {

    private BaseContext() {
    }

    /** A port that no server of this machine listens on, for the platform stand-in. */
    public static int freePort() throws IOException {
        // Binding port 0 lets the system choose a free port. The socket closes on return, so only
        // the number is kept.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static String jdbcUrl(String name) {
        // DB_CLOSE_DELAY=-1 keeps the named database alive after its last connection closes, so
        // every connection using the same name sees the same data. The escaped semicolons keep the
        // three RUNSCRIPT commands inside the single INIT setting.
        return "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1;MODE=LEGACY;NON_KEYWORDS=VALUE,TRUE;"
            + "INIT=RUNSCRIPT FROM 'classpath:db/epcs-schema.sql'\\;RUNSCRIPT FROM 'classpath:spcs/registry-schema.sql'"
            + "\\;RUNSCRIPT FROM 'classpath:spcs/registry-data.sql'";
    }

    public static GenericApplicationContext start(String databaseName, String platformUrl, String... moreConfigurations) {
        GenericApplicationContext context = new GenericApplicationContext();
        Properties properties = new Properties();
        properties.setProperty("epcs.jdbc.url", jdbcUrl(databaseName));
        properties.setProperty("platform.url", platformUrl);
        PropertyPlaceholderConfigurer placeholders = new PropertyPlaceholderConfigurer();
        placeholders.setProperties(properties);
        // The configurer must be registered before refresh so that placeholders such as
        // epcs.jdbc.url and platform.url are resolved when the beans are created.
        context.addBeanFactoryPostProcessor(placeholders);
        RootBeanDefinition messages = new RootBeanDefinition(ResourceBundleMessageSource.class);
        messages.getPropertyValues().addPropertyValue("basename", "test-messages");
        context.registerBeanDefinition("messageSource", messages);
        XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(context);
        reader.loadBeanDefinitions("classpath:eu/ec/digit/epcs/base/epcs-base-context.xml");
        // Extra files load after the base file, so a bean defined again under the same name
        // replaces the base definition.
        for (String configuration : moreConfigurations) {
            reader.loadBeanDefinitions(configuration);
        }
        // refresh creates the beans and runs the database scripts. The caller owns the returned
        // context and must close it.
        context.refresh();
        return context;
    }
}
