package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.jsp.tagext.Tag;

/**
 * Denotes a tag whose value can be edited and which supports
 * the onchange JavaScript event.
 */
public interface EditableTag extends Tag{
    /**
     * Get the onchange attribute
     * @return the javascript event handlers
     */
    public String getOnchange();
    
     /**
     * Set the onchange attribute
     * @param onchange the javascript event handler
     */
    public void setOnchange(String onchange);
   
    
}
