package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.jsp.tagext.Tag;

/**
 * These methods allow fields to be switched in edit mode, or in view mode.
 * In edit mode a user can input a value from the application. In view mode
 * he can only see it.
 */
public interface EditModeTag extends Tag {
   /**
    * Get the editMode attribute
    * @return evaluated editMode attribute value
    */
    public String getEditMode();

    /**
     * Set the editMode attribute.
     * @param editMode actual or desired edit mode
     */
    public void setEditMode(String editMode); 
}
