package eu.europa.ec.ergonomics.taglib.template;

import java.util.Set;

/**
 * A tag whose templates can be replaced, per template name, by the defaults, the types or the
 * page.
 */
public interface CustomizableTag {

    Set getTemplateKeys();

    String getTemplate(String templateName);

    void setTemplate(String templateName, String template);

    void addModelValue(String name, Object value);

}
