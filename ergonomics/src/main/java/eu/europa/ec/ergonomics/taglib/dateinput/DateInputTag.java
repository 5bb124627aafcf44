/*
 * Writes a text input for a date, with the expected format as its tooltip and, unless turned off,
 * as a hint after it. doStartTag resolves the attributes and doEndTag writes what toHtml builds.
 * toHtml uses whatever the fields hold at the time, so if it is called before doStartTag it sees
 * the raw attributes.
 */
package eu.europa.ec.ergonomics.taglib.dateinput;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.taglibs.standard.tag.el.core.ExpressionUtil;

import eu.europa.ec.ergonomics.taglib.support.TagAttributeUtils;

/**
 * A text input for a date, with the date format it expects.
 */
public class DateInputTag extends TagSupport {

    private static final long serialVersionUID = 1L;

    /**
     * Tag name passed to the EL evaluation of each attribute.
     */
    public static final String TAGNAME = "dateInput";

    private String htmlId;

    private String name;

    private String value;

    private String format;

    private String showUsageInfo;

    public void setHtmlId(String htmlId) {
        this.htmlId = htmlId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setShowUsageInfo(String showUsageInfo) {
        this.showUsageInfo = showUsageInfo;
    }

    /**
     * Resolves the attributes; the input is written by doEndTag, or taken with toHtml.
     */
    public int doStartTag() throws JspException {
        // The attributes are evaluated here only when the page leaves EL to the tag; otherwise
        // they arrive already resolved.
        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
            htmlId = (String) ExpressionUtil.evalNotNull(TAGNAME, "htmlId", htmlId, String.class, this, pageContext);
            name = (String) ExpressionUtil.evalNotNull(TAGNAME, "name", name, String.class, this, pageContext);
            value = (String) ExpressionUtil.evalNotNull(TAGNAME, "value", value, String.class, this, pageContext);
            format = (String) ExpressionUtil.evalNotNull(TAGNAME, "format", format, String.class, this, pageContext);
            showUsageInfo = (String) ExpressionUtil.evalNotNull(TAGNAME, "showUsageInfo", showUsageInfo, String.class, this, pageContext);
        }
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        try {
            pageContext.getOut().write(toHtml());
        } catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }

    /**
     * The input, and the format as a hint unless showUsageInfo is "false".
     */
    public String toHtml() {
        StringBuffer html = new StringBuffer("<input type=\"text\" class=\"ergo-dateinput\"");
        attribute(html, "id", htmlId);
        attribute(html, "name", name);
        // A null value still gives an empty value attribute, while the other null attributes are
        // left out.
        attribute(html, "value", value == null ? "" : value);
        attribute(html, "title", format);
        html.append("/>");
        // The hint shows unless showUsageInfo is false, in any case, and it needs a non-blank
        // format; for example, dd/MM/yyyy gives (dd/MM/yyyy) in a span after the input.
        if (!"false".equalsIgnoreCase(showUsageInfo) && StringUtils.isNotBlank(format)) {
            html.append(" <span class=\"ergo-dateinput-usage\">(").append(StringEscapeUtils.escapeHtml(format)).append(")</span>");
        }
        return html.toString();
    }

    /**
     * Writes nothing for a null value; the value is HTML-escaped so that quotes and angle brackets
     * stay inside the attribute.
     */
    private static void attribute(StringBuffer html, String attribute, String attributeValue) {
        if (attributeValue != null) {
            html.append(' ').append(attribute).append("=\"").append(StringEscapeUtils.escapeHtml(attributeValue)).append('"');
        }
    }
}
