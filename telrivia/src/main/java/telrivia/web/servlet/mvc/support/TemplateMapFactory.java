/*
 * Builds a map from body-file names to template paths by scanning the servlet context for files in
 * templateDir that end with templateSuffix. For each match, the part of the file name before the
 * suffix, joined to bodySuffix, becomes the key, and the template's context path becomes the
 * value. A new map is built on each getObject call; Spring caches it because isSingleton returns
 * true.
 */
package telrivia.web.servlet.mvc.support;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.core.io.Resource;
import org.springframework.web.context.ServletContextAware;
import org.springframework.web.context.support.ServletContextResourcePatternResolver;

public class TemplateMapFactory implements FactoryBean, ServletContextAware {

    private String templateDir = "/WEB-INF/jsp/template/";
    private String templateSuffix = "Template.jsp";
    private String bodySuffix = "Body.jsp";
    private ServletContext servletContext;

    public void setServletContext(ServletContext servletContext) {
        this.servletContext = servletContext;
    }

    public void setBodySuffix(String bodySuffix) {
        this.bodySuffix = bodySuffix;
    }

    public void setTemplateDir(String templateDir) {
        this.templateDir = templateDir;
    }

    public void setTemplateSuffix(String templateSuffix) {
        this.templateSuffix = templateSuffix;
    }

    /**
     * Example with the defaults: /WEB-INF/jsp/template/mainTemplate.jsp gives the key
     * "mainBody.jsp" mapped to that same path. templateDir is joined directly to the pattern, so
     * it needs its trailing '/'. This method needs setServletContext to have run first.
     */
    public Object getObject() throws Exception {
        Map<String, String> result = new HashMap<String, String>();
        ServletContextResourcePatternResolver resolver = new ServletContextResourcePatternResolver(this.servletContext);
        Resource[] resources = resolver.getResources(templateDir + "*" + templateSuffix);
        for (Resource resource : resources) {
            String filename = resource.getFilename();
            String base = StringUtils.removeEnd(filename, this.templateSuffix);
            result.put(base + this.bodySuffix, this.templateDir + filename);
        }
        return result;
    }

    public Class getObjectType(){
        return Map.class;
    }

    public boolean isSingleton(){
        return true;
    }

}
