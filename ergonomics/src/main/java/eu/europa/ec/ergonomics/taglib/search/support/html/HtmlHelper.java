/*
 * Builds the HTML for a date input widget by configuring a DateInputTag in code, outside any JSP
 * page, and returning its rendered markup as a string.
 */
package eu.europa.ec.ergonomics.taglib.search.support.html;

import eu.europa.ec.ergonomics.taglib.dateinput.DateInputTag;
import eu.europa.ec.ergonomics.taglib.support.UUID;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * This is a helper class to provide methods that generate html widgets.
 */
public class HtmlHelper {

  public static String dateValueWidget(PageContext pageContext, String name, String value, String dateFormat) {
    DateInputTag tag = new DateInputTag();

    tag.setPageContext(pageContext);
    // The id joins the field name, an underscore and the value of UUID.randomUUID(), while the
    // name itself is passed on unchanged.
    tag.setHtmlId(new StringBuffer().append(name).append("_").append(UUID.randomUUID()).toString());
    tag.setName(name);
    tag.setValue(value);
    tag.setFormat(dateFormat);
    tag.setShowUsageInfo("false");

    try {
      // doStartTag has to run before toHtml; a JspException is rethrown unchecked, so callers need
      // no throws clause.
      tag.doStartTag();

      return tag.toHtml();
    } catch (JspException e) {
      throw new RuntimeException(e);
    }
  }
}
