package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.jsp.tagext.Tag;

/**
 * JavaScript events have the same interface and behavior in almost all
 * tags. This tag supports these events for all tags that implement this interface.
 */
public interface JavaScriptEventsTag 
extends Tag {
    /**
     * Each getter returns the script for the HTML event attribute of the same name.
     */
    public String getOnclick();
    public String getOndblclick();
    public String getOnmousedown();    
    public String getOnmouseup();
    public String getOnmouseover(); 
    public String getOnmousemove();
    public String getOnmouseout();
    public String getOnkeypress();    
    public String getOnkeydown();    
    public String getOnkeyup();    
    
    
    
    /**
     * Register a  JavaScript code segment for this event. The
     * attribute is expected to be evaluated at run-time.
     */
    public void setOnclick(String onclick);    
    /**
     * Like setOnclick, each setter below registers script for its event, to be evaluated at run
     * time.
     */
    public void setOndblclick(String ondblclick);
    public void setOnmousedown(String onmousedown);
    public void setOnmouseup(String onmouseup);
    public void setOnmouseover(String onmouseover);
    public void setOnmousemove(String onmousemove);
    public void setOnmouseout(String onmouseout);
    public void setOnkeypress(String onkeypress);
    public void setOnkeydown(String onkeydown);
    public void setOnkeyup(String onkeyup);    
                
}
