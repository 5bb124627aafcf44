package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.jsp.tagext.Tag;

/*
 * Denotes that a tag can used as a selectable item.
 */
public interface SelectableTag extends Tag {

  /**
   * Script for the HTML onselect event attribute.
   */
  public String getOnselect();
    
  public void setOnselect(String onselect);
  
}
