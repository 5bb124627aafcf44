/*
 * Takes the text of its body and writes it into a string property of an enclosing tag. The
 * property is named by the attr expression, which defaults to label. The target is the nearest
 * ancestor of the class named by type when type is set; otherwise it is the nearest ancestor with
 * a writable property of that name. Both expressions are evaluated at the end tag, and all
 * attributes return to their defaults afterwards so a reused handler starts fresh.
 */
package eu.europa.ec.ergonomics.taglib.messages;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

public class LabelTag extends BodyTagSupport {

  static final long serialVersionUID = 4L;

  /**
   * Hold the raw expressions; they are evaluated only when the end tag runs.
   */
  protected String typeExpr;
  protected String attrExpr;

  /**
   * These record whether the setters were called, since attrExpr always holds a default and cannot
   * reveal that on its own.
   */
  private boolean attrSet;
  private boolean typeSet;

  public LabelTag() {
    super();
    // Sets the defaults so a fresh handler behaves like one that has just been reset.
    releaseAttributes();
  }

  public void setType(String type) {
    this.typeExpr = type;
    typeSet = true;
  }

  public String getType() {
    return typeExpr;
  }

  public void setAttr(String attr) {
    this.attrExpr = attr;
    attrSet = true;
  }

  public String getAttr() {
    return attrExpr;
  }

  public boolean isAttrSet() {
    return attrSet;
  }

  public boolean isTypeSet() {
    return typeSet;
  }

  /**
   * Overloads Object.getClass() by name and turns a missing class into a JspException that names
   * it.
   */
  public Class getClass(String name) throws JspException {
    try {
      Class result = Class.forName(name);
      return result;
    } catch (ClassNotFoundException ex) {
      throw new JspException("Class '" + name + "' could not be found", ex);
    }
  }

  /**
   * Finds the nearest ancestor of <I>aTag</I> that has a writable property named
   * <I>propertyName</I>.
   *
   * @param aTag The tag handler whose parents are searched.
   * @param propertyName The name of the property the ancestor must be able to set.
   * @return The nearest matching ancestor, or null if there is none.
   */
  public static Tag findAncestorWithProperty(final Tag aTag, final String propertyName) {
    // The search starts at the parent, the tag itself is never returned
    Tag result = null;
    Tag parent = aTag != null ? aTag.getParent() : null;
    if (parent != null) {
      try {
        // Any introspection failure counts as no match, so the search moves on to the next
        // ancestor.
        PropertyDescriptor descriptor = PropertyUtils.getPropertyDescriptor(parent, propertyName);
        if (descriptor != null) {
          Method writeMethod = descriptor.getWriteMethod();
          if (writeMethod != null) {
            result = parent;
          }
        }
      } catch (Exception ex) {
        // ignore
      }
      if (result == null) {
        result = findAncestorWithProperty(parent, propertyName);
      }
    }
    return result;
  }

  public int doEndTag() throws JspException {
    String content = getContent();
    String attr = getAttrValue();

    // attr is evaluated before the ancestor search because the property lookup needs the resolved
    // name.
    Tag ancestor =
        isTypeSet() ? findAncestorWithClass(this, getClass(getTypeValue())) : findAncestorWithProperty(this, attr);

    // With no matching ancestor the body is dropped without error.
    if (ancestor != null) {
      try {
        PropertyUtils.setSimpleProperty(ancestor, attr, content);

      } catch (Exception e) {
        throw new JspException(
            "Unable to set the '" + attr + "' property to the ancestor (" + ancestor + ") tag",
            e);
      }
    }
    // Resets the attributes before returning, so the next use of this handler starts from the
    // defaults.
    releaseAttributes();
    return super.doEndTag();
  }

  protected String getTypeValue() throws JspException {
    String result;
    if (typeExpr != null) {
      result =
          (String)
              ExpressionEvaluatorManager.evaluate(
                  "type", typeExpr, java.lang.String.class, this, pageContext);
    } else {
      result = null;
    }
    return result;
  }
  protected String getAttrValue() throws JspException {
    String result;
    if (attrExpr != null) {
      result =
          (String)
              ExpressionEvaluatorManager.evaluate(
                  "attr", attrExpr, java.lang.String.class, this, pageContext);
    } else {
      result = null;
    }
    return result;
  }
  

  protected void releaseAttributes() {
    this.typeExpr = null;
    this.attrExpr = "label";
    this.attrSet = false;
    this.typeSet = false;
  }

  protected String getContent() throws JspException {
    String result;
    // bodyContent is null when no body was buffered, and the target property is then set to null.
    if (bodyContent != null) {
      result = bodyContent.getString();
    } else {
      result = null;
    }
    return result;
  }
}
