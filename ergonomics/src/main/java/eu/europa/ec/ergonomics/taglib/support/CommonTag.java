package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.jsp.tagext.Tag;

/*' 
 * Since almost every ergonomics tag needs the same 
 * attributes, we put them here for reference in one single spot.
 */
public interface CommonTag extends Tag{
    /**
     * The HTML id is carried as htmlId so it does not clash with the id property of TagSupport.
     */
    public String getHtmlId();
    public String getLang();
    public String getDir();
    public String getTitle();
    public String getTitleKey();
    public String getStyle();
    
    public void setHtmlId(String id);
    public void setLang(String lang);
    public void setDir(String dir);
    public void setTitle(String title);
    public void setTitleKey(String titleKey);
    public void setStyle(String style);
    
}
