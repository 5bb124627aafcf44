/*
 * Passes the text inside a columnHeader tag to the enclosing ColumnTag as its header HTML, and
 * fails when no column tag encloses it.
 */
package eu.europa.ec.ergonomics.taglib.datagrid;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ColumnHeaderTag extends BodyTagSupport {
   
      public int doEndTag() throws JspException {
	   
	   
	   ColumnTag columnTag = (ColumnTag) findAncestorWithClass(this, ColumnTag.class);
	   
	   if (columnTag == null) {
	     throw new RuntimeException("Please put the 'columnHeader' tag inside a 'column' tag.");
	   }
	   
      
           // An empty tag has no body content, so the header HTML is left unchanged.
           String bodyString = bodyContent != null ? bodyContent.getString() : null;

           if (bodyString != null) {
              columnTag.setHeaderHtml(bodyString);
           }
   
	   
	   return super.doEndTag();
   }
   
   
}
