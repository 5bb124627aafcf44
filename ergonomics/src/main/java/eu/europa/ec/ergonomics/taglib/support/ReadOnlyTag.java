/*
 * Tag contract for reading and setting the readonly attribute as a string.
 */
package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.jsp.tagext.Tag;

public interface ReadOnlyTag extends Tag{
    
    public String getReadonly();
    public void setReadonly(String readonly);
    
}
