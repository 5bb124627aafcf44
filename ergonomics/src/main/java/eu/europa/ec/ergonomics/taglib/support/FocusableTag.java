package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.jsp.tagext.Tag;

/**
 * The name of this interface is slightly incorrect because
 * disabled tags DO have the focus, but cannot be activated.
 */
public interface FocusableTag extends Tag {
    /**
     * Return the value of the onfocus attribute. This contains the name
     * of a javascript method that is to be called when the focus is gained.
     * @return a method call in javascript
     */
    public String getOnfocus();

     /**
     * Return the value of the onblur attribute. This contains the name
     * of a javascript method that is to be called when the focus is lost.
     * @return a method call in javascript
     */
    public String getOnblur();

    /**
     * Return the value of the disabled attribute. This indicates
     * that the tag should be shown but not be selected,
     * either by the keyboard nor the mouse.
     * @return true if disabled
     */ 
    public String getDisabled();

     /**
     * Return the value of the tabindex attribute. This contains the index
     * of the tag in the actual or a virtual tab order.
     * @return the index
     */ 
    public String getTabindex(); 

    /** 
     * Set the value of the onfocus attribute.
     * @param onfocus a method call in javascript
     */
    public void setOnfocus(String onfocus);

    /** 
     * Set the value of the onblur attribute.
     * @param onblur a method call in javascript
     */
    public void setOnblur(String onblur);

    /**
     * Set the value of the disabled attribute.
     * @param disabled the value indicating whether the field was disabled or not
     */
    public void setDisabled(String disabled);

    /** 
     * Set the value of the tabindex attribute.
     * @param tabindex the index of the tag in the actual or a virtual tab order.
     */
    public void setTabindex(String tabindex);
}
