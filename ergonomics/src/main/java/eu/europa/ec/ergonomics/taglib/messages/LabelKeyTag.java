/*
 * Writes its body into an ancestor's labelKey property by default. When translate evaluates to
 * true, the body is taken as a message key and replaced by its translated text. If no attr was
 * given, the target becomes the label property instead.
 */
package eu.europa.ec.ergonomics.taglib.messages;

import eu.europa.ec.ergonomics.taglib.support.InternationalizationUtils;

import javax.servlet.jsp.JspException;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class LabelKeyTag extends LabelTag {

  private String translateExpr;

  public LabelKeyTag() {
    super();
  }

  public void setTranslate(String translate) {
    this.translateExpr = translate;
  }

  public String getTranslate() {
    return translateExpr;
  }
  
  /**
   * Evaluated on every call; a null expression or any result other than Boolean.TRUE counts as
   * false.
   */
  private boolean getTranslateValue() throws JspException {
    boolean result = false;
    if (translateExpr != null) {
      result =
          Boolean.TRUE.equals(
              ExpressionEvaluatorManager.evaluate(
                  "translate",
                  translateExpr,
                  java.lang.Boolean.class,
                  this,
                  pageContext));
    }
    return result;
  }

  protected void releaseAttributes() {
    super.releaseAttributes();
    // Set after the superclass reset, which would otherwise leave attrExpr as label.
    this.attrExpr = "labelKey";
    this.translateExpr = "false";
  }
  
  protected String getAttrValue() throws JspException {
    String result;
    // Example: translate="true" with no attr writes the translated text to label; an explicit attr
    // always wins.
    if (!this.isAttrSet() && getTranslateValue()) {
      result = "label";
    } else {
      result = super.getAttrValue();
    }
    return result;
  }

  protected String getContent() throws JspException {
    String content = super.getContent();
    if (getTranslateValue()) {
      content = InternationalizationUtils.getMessage(pageContext, content);
    }
    return content;
  }
}
