package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Each annotatos tag has the capability to be provided with a label,
 * indicating what the tag is used for. This functionality is provided
 * by any class that implements this interface.
 */
public interface LabeledTag extends Tag {
  
    /**
     * Get the label attribute.
     * @return the displayed label of the element.
     */
    public String getLabel();
    
     /**
     * Get the labelKey attribute.
     * @return the displayed labelKey of the element.
     */
    public String getLabelKey();
    /**
     * Set the label attribute.
     * @param label the label that is to be displayed for this tag.
     */
    public void setLabel(String label);


    /**
     * Set the labelKey attribute.
     * @param labelKey the labelKey that is to be displayed for this tag.
     */
    public void setLabelKey(String labelKey);

  
    /**
     * Tag has only setPageContext; this getter lets code holding a LabeledTag reach the page
     * context.
     */
    public PageContext getPageContext();
}
