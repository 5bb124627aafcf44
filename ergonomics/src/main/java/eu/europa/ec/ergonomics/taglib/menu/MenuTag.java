/*
 * Collects menu items handed in by nested tags into one root Menu and, at the end tag, stores that
 * menu as a page-scope attribute named by the evaluated menu id. doStartTag resolves the types,
 * defaultUrl and menuId attributes (through EL when required) before the body runs. addMenuItem
 * then attaches each item to the root menu. doEndTag publishes the menu and resets the per-use
 * state.
 */
package eu.europa.ec.ergonomics.taglib.menu;

import eu.europa.ec.ergonomics.taglib.menu.support.Menu;
import eu.europa.ec.ergonomics.taglib.menu.support.MenuItem;
import eu.europa.ec.ergonomics.taglib.menu.support.MenuItems;
import eu.europa.ec.ergonomics.taglib.support.ConfigurableTag;
import eu.europa.ec.ergonomics.taglib.support.TagAttributeUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.tag.el.core.ExpressionUtil;

public class MenuTag extends BodyTagSupport implements MenuItems, ConfigurableTag {

  public static final String TAGNAME = "menu";

  private String defaultUrl;
  /**
   * Raw menuId attribute as set on the tag; menuId below holds the resolved value used as the page
   * attribute name.
   */
  private String menuIdExpr;
  private String menuId;
  private String types;

  /**
   * Replaced by a fresh Menu after each use, so a reused handler never carries items from an
   * earlier tag.
   */
  private Menu rootMenu = new Menu();

  public String getTagname() {
    return TAGNAME;
  }

  public String getTypes() {
    return types;
  }

  public void setTypes(String types) {
    this.types = types;
  }

  public String getMenuId() {
    return menuIdExpr;
  }

  public void setMenuId(String menuId) {
    this.menuIdExpr = menuId;
  }

  public void setDefaultUrl(String defaultUrl) {
    this.defaultUrl = defaultUrl;
  }

  public String getDefaultUrl() {
    return this.defaultUrl;
  }

  public void addMenuItem(MenuItem menuItem) {
    rootMenu.add(menuItem);
    // Re-stamped on every add with the id resolved in doStartTag, so the menu carries the id once
    // any item exists.
    rootMenu.setMenuId(menuId);
    menuItem.setMenu(rootMenu);
  }

  public int doStartTag() throws JspException {
    if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
      types =
          (String)
              ExpressionUtil.evalNotNull(
                  "menu", "types", types, String.class, this, pageContext);
    }

    // Runs after types is resolved but before defaultUrl and menuId are, so it sees evaluated
    // types and the raw defaultUrl.
    TagAttributeUtils.setDefaultAndTypeAttributes(this);

    if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
      defaultUrl =
          (String)
              ExpressionUtil.evalNotNull(
                  "menu", "defaultUrl", defaultUrl, String.class, this, pageContext);
      menuId =
          (String)
              ExpressionUtil.evalNotNull(
                  "menu", "menuId", menuIdExpr, String.class, this, pageContext);
    } else {
      menuId = menuIdExpr;
    }

    return super.doStartTag();
  }

  public int doEndTag() throws JspException {
    pageContext.setAttribute(menuId, rootMenu);

    releaseAttributes();
    return super.doEndTag();
  }

  /**
   * menuId is not cleared here because both branches of doStartTag reassign it.
   */
  public void releaseAttributes() {
    menuIdExpr = null;
    types = null;
    rootMenu = new Menu();
  }
}
