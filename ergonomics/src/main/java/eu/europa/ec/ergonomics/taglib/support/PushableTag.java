package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.jsp.tagext.Tag;

/**
 * HTML has pushable fields, such as checked fields and selected
 * elements from a list. All of these have a reference to give the
 * user a clear feedback on the state of the element.
 * The names of the static source
 * and its on-state are provided for this interface.
 */
public interface PushableTag extends Tag{
 
    /**
     * src and cssClass apply in the normal state; the OnPush variants apply once the element is
     * checked or selected.
     */
    public void setSrc(String src);
    public String getSrc();  
    public void setSrcOnPush(String srcOnPush);
    public String getSrcOnPush();
    public void setCssClass(String cssClass);
    public String getCssClass();
    public void setCssClassOnPush(String cssClassOnPush);
    public String getCssClassOnPush();
   
}
