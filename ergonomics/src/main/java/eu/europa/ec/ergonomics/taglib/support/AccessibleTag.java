package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.jsp.tagext.Tag;

/*
 * Denotes the capabilities needed for a tag to be accessible.
 */

public interface AccessibleTag extends Tag {
    /**
     * Get the accesskey attribute
     * @return eviluated accesskey attribute value
     */
    public String getAccesskey();

    /** 
     * Set the accesskey attribute
     * @param accesskey the accesskey attribute value
     */
    public void setAccesskey(String accesskey);
}
