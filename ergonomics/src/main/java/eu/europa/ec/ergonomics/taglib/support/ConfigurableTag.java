package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.jsp.tagext.Tag;

/**
 * Implemented by tags that have a name and a comma-separated list of preferred input types.
 */
public interface ConfigurableTag extends Tag{

    public String getTagname();

    /**
     * Get the types attribute.
     * @return a comma separated list of preferred types of input
     */
    public String getTypes();
    
    /**
     * Set the type attributes
     * @param types a comma separated list of preferred types of input of this tag.
     */
    public void setTypes(String types);

}
