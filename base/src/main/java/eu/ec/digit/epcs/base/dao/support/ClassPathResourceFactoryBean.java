/*
 * Exposes the text of a classpath resource as a String bean for Spring. The path must be set
 * before Spring calls createInstance, which opens the resource, reads all of it, and turns any I/O
 * failure into a programming exception.
 */
package eu.ec.digit.epcs.base.dao.support;

import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.config.AbstractFactoryBean;
import org.springframework.core.io.ClassPathResource;

/**
 * A Spring Factory definition to obtain a resource in the classpath.
 *
 */
public class ClassPathResourceFactoryBean extends AbstractFactoryBean implements FactoryBean {

    //-- Members ---------------------------------------------------------------------------------

    private String path;

    //-- Spring Factory --------------------------------------------------------------------------

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    protected Object createInstance() throws Exception {
        String result = null;
        ClassPathResource classPathResource = new ClassPathResource(path);

        try {
            InputStream inputStream = classPathResource.getInputStream();
            try {
                // Reads the whole stream into one string using the platform default charset, since
                // no encoding is passed.
                result = IOUtils.toString(inputStream);
            } finally {
                // Closed in finally so the stream is released even when reading fails.
                inputStream.close();
            }

        } catch (IOException e) {
            // Catches both a missing resource, where getInputStream fails, and a read failure, and
            // passes the path and cause to the message.
            throw new EPCSProgrammingException("message.epcs.base.error.programming.007", new Object[]{path, e});
        }
        return result;
    }

    /**
     * @see org.springframework.beans.factory.config.AbstractFactoryBean#getObjectType()
     */
    @Override
    public Class<String> getObjectType() {
        // Declares String so Spring can match this bean by type before the content is read.
        return String.class;
    }

}
