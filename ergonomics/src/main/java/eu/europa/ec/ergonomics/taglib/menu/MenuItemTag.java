/*
 * Collects the attributes of one menu item from a JSP tag into a MenuItem object and hands that
 * object to the nearest enclosing tag that accepts menu items. Each attribute setter either
 * evaluates its value as an EL expression or stores it as given, and writes the result straight
 * into the MenuItem. The getters read the values back from that same object. While the body runs,
 * nested item tags find this tag as their MenuItems ancestor and call addMenuItem, which fills
 * this item's child Menu. At the end tag an empty child menu is dropped, the item is passed to the
 * parent, and releaseAttributes puts a new MenuItem in place for the next use of this handler.
 */
package eu.europa.ec.ergonomics.taglib.menu;

import eu.europa.ec.ergonomics.taglib.menu.support.Menu;
import eu.europa.ec.ergonomics.taglib.menu.support.MenuItem;
import eu.europa.ec.ergonomics.taglib.menu.support.MenuItems;
import eu.europa.ec.ergonomics.taglib.support.CommonTag;
import eu.europa.ec.ergonomics.taglib.support.ConfigurableTag;
import eu.europa.ec.ergonomics.taglib.support.JavaScriptEventsTag;
import eu.europa.ec.ergonomics.taglib.support.LabeledTag;
import eu.europa.ec.ergonomics.taglib.support.TagAttributeUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.tag.el.core.ExpressionUtil;

/**
 * Tag for describing a menu item.
 */
public class MenuItemTag extends BodyTagSupport implements LabeledTag, CommonTag, JavaScriptEventsTag, MenuItems,
        ConfigurableTag {

    /**
     * Name of the tag. Set as a constant to avoid magical strings :)
     */
    public static final String TAGNAME = "menuItem";

    /**
     * Name of the request object parameter for getting the selected menu section.
     */
    public static final String REQUEST_MENU_SECTION_ATTRIBUTE_NAME = "requestMenuSection";

    /**
     * Menu item description being described.
     */
    private MenuItem menuItem;

    /**
     * Types configuration parameter.
     */
    private String types;

    public MenuItemTag() {
        // super() leaves menuItem null. Calling releaseAttributes right after creates menuItem and
        // its child Menu, so every setter can write into menuItem before any tag lifecycle method
        // has run.
        super();

        // Initialize the state
        releaseAttributes();

    }

	/**
	 * Returns TAGNAME, the same name every setter passes to evalNotNull, so evaluation errors name
	 * this tag.
	 */
	public String getTagname() {
		return TAGNAME;
	}

	/**
	 * Getter for the type parameter.
	 * 
	 * @return Types parameter.
	 */
	public String getTypes() {
	    // Holds the raw attribute text until doStartTag runs. After that it holds the evaluated
	    // value, when EL evaluation is required.
	    return types;
	}

	/**
	 * @see eu.europa.ec.ergonomics.taglib.support.ConfigurableTag#setTypes(java.lang.String)
	 */
	public void setTypes(String types) {
	    // Stored unevaluated, unlike the other attributes, which are evaluated as soon as they are
	    // set. doStartTag evaluates it before setDefaultAndTypeAttributes receives this tag.
	    this.types = types;
	}

	/**
	 * @see eu.europa.ec.ergonomics.taglib.support.LabeledTag#setLabel(java.lang.String)
	 */
	public void setLabel(String aValue) {
	
	    // Every attribute setter below uses this pattern. TagAttributeUtils decides from the page
	    // context whether the value is an EL expression to evaluate or a literal to keep as is.
	    // The result is stored in menuItem rather than in a field of the tag, so it travels with
	    // the item to the parent.
	    try {
	
	        // Uses pageContext inside an attribute setter. This works because the JSP lifecycle
	        // calls setPageContext on a handler before any of its attribute setters.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            // "label" is the attribute name reported if evaluation fails. Asking for
	            // String.class as the expected type is what makes the cast on this line hold.
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "label", aValue, String.class, this,
	                    pageContext);
	            menuItem.setLabel(evaluatedValue);
	        } else {
	            // When no evaluation is required, the value is stored exactly as written in the
	            // page, including a null.
	            menuItem.setLabel(aValue);
	        }
	    } catch (JspException e) {
	        // The method declares no checked exceptions, so a JspException from evaluation is
	        // wrapped. Rendering then stops with an unchecked exception at this attribute.
	        throw new RuntimeException(e);
	    }

	}

	/**
	 * @see LabeledTag#getLabel()
	 */
	public String getLabel() {
		// Reads from menuItem. After doEndTag has run, it returns the value of the fresh item, not
		// the one already handed to the parent.
		return menuItem.getLabel();
	}

	/**
	 * @see LabeledTag#setLabelKey(String)
	 */
	public void setLabelKey(String aValue) {
	
	    try {
	
	        // Same evaluate-or-store rule as setLabel. The label and the key are kept side by side
	        // on the item, and this tag never chooses between them.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "labelKey", aValue, String.class,
	                    this, pageContext);
	            menuItem.setLabelKey(evaluatedValue);
	        } else {
	            menuItem.setLabelKey(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/**
	 * @see LabeledTag#getLabelKey()
	 */
	public String getLabelKey() {
		return menuItem.getLabelKey();
	}

	/**
	 * Getter for the menu section of this menu item.
	 * 
	 * @return Menu section name.
	 */
	public String getSection() {
	    // Reads the section straight from the current menuItem. The tag keeps no copy of its own.
	    return menuItem.getSection();
	}

	/**
	 * @see MenuItem#setSection(String)
	 */
	public void setSection(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            // The evaluated section name stays on the MenuItem that doEndTag passes to the
	            // parent.
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "section", aValue, String.class,
	                    this, pageContext);
	            menuItem.setSection(evaluatedValue);
	        } else {
	            menuItem.setSection(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/**
	 * @see MenuItem#getHref()
	 */
	public String getHref() {
		return menuItem.getHref();
	}

	/**
	 * @see MenuItem#setHref(String)
	 */
	public void setHref(String aValue) {
	
	    try {
	
	        // An href given as an EL expression is resolved here, at set time, against the current
	        // page context. Its value is therefore fixed before the body and any nested items run.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "href", aValue, String.class, this,
	                    pageContext);
	            menuItem.setHref(evaluatedValue);
	        } else {
	            menuItem.setHref(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/**
	 * @see MenuItem#getImgSrc()
	 */
	public String getImgSrc() {
		return menuItem.getImgSrc();
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setImgSrc(java.lang.String)
	 */
	public void setImgSrc(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            // Like every other attribute, the image source is stored only on the item. It is
	            // neither checked nor resolved here beyond EL evaluation.
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "imgSrc", aValue, String.class,
	                    this, pageContext);
	            menuItem.setImgSrc(evaluatedValue);
	        } else {
	            menuItem.setImgSrc(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getImgAlign()
	 */
	public String getImgAlign() {
		return menuItem.getImgAlign();
	}

	/**
	 * @see MenuItem#setImgAlign(String)
	 */
	public void setImgAlign(String aValue) {
	
	    try {
	
	        // The alignment string is passed on without validation. Any text that the attribute or
	        // expression yields is accepted.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "imgAlign", aValue, String.class,
	                    this, pageContext);
	            menuItem.setImgAlign(evaluatedValue);
	        } else {
	            menuItem.setImgAlign(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getHtmlId()
	 */
	public String getHtmlId() {
		return menuItem.getHtmlId();
	}

	/**
	 * @see MenuItem#setHtmlId(String)
	 */
	public void setHtmlId(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            // The resulting value becomes the menuId of the child menu whenever a nested item
	            // is added in addMenuItem. Attributes are set before the body runs, so nested
	            // items see the final id. If no htmlId is set, the child menu gets whatever
	            // getHtmlId returns for an unset item.
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "htmlId", aValue, String.class,
	                    this, pageContext);
	            menuItem.setHtmlId(evaluatedValue);
	        } else {
	            menuItem.setHtmlId(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getDir()
	 */
	public String getDir() {
		return menuItem.getDir();
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setDir(java.lang.String)
	 */
	public void setDir(String aValue) {
	
	    try {
	
	        // The dir and lang setters that follow behave the same way: the evaluated or literal
	        // string goes onto the item without checks.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "dir", aValue, String.class, this,
	                    pageContext);
	            menuItem.setDir(evaluatedValue);
	        } else {
	            menuItem.setDir(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getLang()
	 */
	public String getLang() {
		return menuItem.getLang();
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setLang(java.lang.String)
	 */
	public void setLang(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "lang", aValue, String.class, this,
	                    pageContext);
	            menuItem.setLang(evaluatedValue);
	        } else {
	            menuItem.setLang(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getTitle()
	 */
	public String getTitle() {
		return menuItem.getTitle();
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setTitle(java.lang.String)
	 */
	public void setTitle(String aValue) {
	
	    try {
	
	        // Title and titleKey are stored independently, just as label and labelKey are.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "title", aValue, String.class,
	                    this, pageContext);
	            menuItem.setTitle(evaluatedValue);
	        } else {
	            menuItem.setTitle(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/**
	 * @see LabeledTag#getTitleKey()
	 */
	public String getTitleKey() {
		return menuItem.getTitleKey();
	}

	/**
	 * @see eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setTitleKey(String)
	 */
	public void setTitleKey(String aValue) {
	
	    try {
	
	        // "titleKey" is the name an evaluation error reports, so it must match the attribute
	        // as written in the page.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "titleKey", aValue, String.class,
	                    this, pageContext);
	            menuItem.setTitleKey(evaluatedValue);
	        } else {
	            menuItem.setTitleKey(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getStyle()
	 */
	public String getStyle() {
		return menuItem.getStyle();
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setStyle(java.lang.String)
	 */
	public void setStyle(String aValue) {
	
	    try {
	
	        // Style text is stored whole. Nothing here parses or merges it with other values.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "style", aValue, String.class,
	                    this, pageContext);
	            menuItem.setStyle(evaluatedValue);
	        } else {
	            menuItem.setStyle(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getDisabled()
	 */
	public String getDisabled() {
		return menuItem.getDisabled();
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setDisabled(java.lang.String)
	 */
	public void setDisabled(String aValue) {
	
	    try {
	
	        // Kept as a String, not a boolean, so the attribute or expression result is passed on
	        // unparsed.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "disabled", aValue, String.class,
	                    this, pageContext);
	            menuItem.setDisabled(evaluatedValue);
	        } else {
	            menuItem.setDisabled(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/**
	 * Getter for the onclick handler.
	 * 
	 * @return Onclick handler.
	 */
	public String getOnclick() {
	    return menuItem.getOnclick();
	}

	/**
	 * {@inheritDoc}
	 */
	public void setOnclick(String aValue) {
	
	    try {
	
	        // Event handler attributes hold script text. When EL is required, the expression is
	        // evaluated and the resulting text is stored. The script itself is not inspected.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "onclick", aValue, String.class,
	                    this, pageContext);
	            menuItem.setOnclick(evaluatedValue);
	        } else {
	            menuItem.setOnclick(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/**
	 * @see MenuItem#getOndblclick()
	 */
	public String getOndblclick() {
		return menuItem.getOndblclick();
	}

	/**
	 * @see eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setOndblclick(String)
	 */
	public void setOndblclick(String aValue) {
	
	    try {
	
	        // The remaining event setters differ only in the attribute name passed to evalNotNull
	        // and the MenuItem setter they call.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "ondblclick", aValue, String.class,
	                    this, pageContext);
	            menuItem.setOndblclick(evaluatedValue);
	        } else {
	            menuItem.setOndblclick(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getOnmousedown()
	 */
	public String getOnmousedown() {
		return menuItem.getOnmousedown();
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setOnmousedown(java.lang.String)
	 */
	public void setOnmousedown(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            // The attribute name here must match the tag attribute, because evalNotNull
	            // reports it if evaluation fails.
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "onmousedown", aValue,
	                    String.class, this, pageContext);
	            menuItem.setOnmousedown(evaluatedValue);
	        } else {
	            menuItem.setOnmousedown(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getOnmouseup()
	 */
	public String getOnmouseup() {
		return menuItem.getOnmouseup();
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setOnmouseup(java.lang.String)
	 */
	public void setOnmouseup(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "onmouseup", aValue, String.class,
	                    this, pageContext);
	            menuItem.setOnmouseup(evaluatedValue);
	        } else {
	            menuItem.setOnmouseup(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getOnmouseover()
	 */
	public String getOnmouseover() {
		return menuItem.getOnmouseover();
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setOnmouseover(java.lang.String)
	 */
	public void setOnmouseover(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "onmouseover", aValue,
	                    String.class, this, pageContext);
	            menuItem.setOnmouseover(evaluatedValue);
	        } else {
	            menuItem.setOnmouseover(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getOnmousemove()
	 */
	public String getOnmousemove() {
		return menuItem.getOnmousemove();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setOnmousemove(java.lang.
	 * String)
	 */
	public void setOnmousemove(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            // Mouse and key handler values are set before the body runs, like all other
	            // attributes. Nested items therefore cannot change them.
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "onmousemove", aValue,
	                    String.class, this, pageContext);
	            menuItem.setOnmousemove(evaluatedValue);
	        } else {
	            menuItem.setOnmousemove(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getOnmouseout()
	 */
	public String getOnmouseout() {
		return menuItem.getOnmouseout();
	}

	/**
	 * @see MenuItem#setOnmouseout(String)
	 */
	public void setOnmouseout(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "onmouseout", aValue, String.class,
	                    this, pageContext);
	            menuItem.setOnmouseout(evaluatedValue);
	        } else {
	            menuItem.setOnmouseout(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getOnkeypress()
	 */
	public String getOnkeypress() {
		return menuItem.getOnkeypress();
	}

	/**
	 * @see MenuItem#setOnkeypress(String)
	 */
	public void setOnkeypress(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "onkeypress", aValue, String.class,
	                    this, pageContext);
	            menuItem.setOnkeypress(evaluatedValue);
	        } else {
	            menuItem.setOnkeypress(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/**
	 * @see MenuItem#getOnkeydown()
	 */
	public String getOnkeydown() {
		return menuItem.getOnkeydown();
	}

	/**
	 * @see MenuItem#setOnkeydown(String)
	 */
	public void setOnkeydown(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "onkeydown", aValue, String.class,
	                    this, pageContext);
	            menuItem.setOnkeydown(evaluatedValue);
	        } else {
	            menuItem.setOnkeydown(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getOnkeyup()
	 */
	public String getOnkeyup() {
		return menuItem.getOnkeyup();
	}

	/**
	 * @see eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setOnkeyup(String)
	 */
	public void setOnkeyup(String aValue) {
	
	    try {
	
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            // A JspException raised while evaluating this value is wrapped the same way as in
	            // every other setter.
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "onkeyup", aValue, String.class,
	                    this, pageContext);
	            menuItem.setOnkeyup(evaluatedValue);
	        } else {
	            menuItem.setOnkeyup(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#getTarget()
	 */
	public String getTarget() {
		return menuItem.getTarget();
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItem#setTarget(java.lang.String)
	 */
	public void setTarget(String aValue) {
	
	    try {
	
	        // The target value is stored as given or evaluated. This tag does not interpret it.
	        if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	            String evaluatedValue = (String) ExpressionUtil.evalNotNull(TAGNAME, "target", aValue, String.class,
	                    this, pageContext);
	            menuItem.setTarget(evaluatedValue);
	        } else {
	            menuItem.setTarget(aValue);
	        }
	    } catch (JspException e) {
	        throw new RuntimeException(e);
	    }
	}

	/*
	 * * (non-Javadoc)
	 * 
	 * @see
	 * eu.europa.ec.ergonomics.taglib.menu.support.MenuItems#addMenuItem(eu.europa.ec.ergonomics.taglib.menu.support.MenuItem)
	 */
	public void addMenuItem(MenuItem menuItemDefinition) {

        // Add the nested menu item to the child menu of this menu item,
        // this menu item will be the menu ID of child menu items.
        Menu menuDecsription = this.menuItem.getChildMenu();
        
        // This menu item is the parent of the nested menu, which gets its ID
        // as a menuID
        menuDecsription.setMenuId(this.menuItem.getHtmlId());

        // Add menu item to the menu
        menuDecsription.add(menuItemDefinition);
        
        // Let the menu item know which menu it belongs to
        menuItemDefinition.setMenu(menuDecsription);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {

	    // types is evaluated here rather than in setTypes. The result replaces the raw text in the
	    // same field, so getTypes returns the evaluated value from this point on.
	    if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
	        types = (String) ExpressionUtil.evalNotNull(TAGNAME, "types", types, String.class, this, pageContext);
	    }

	    // Receives this whole tag after every attribute setter and the types evaluation have run.
	    // It therefore sees their final values through the getters, which read from menuItem.
	    TagAttributeUtils.setDefaultAndTypeAttributes(this);

	    // BodyTagSupport returns EVAL_BODY_BUFFERED here. The body is therefore evaluated, and
	    // nested menu item tags can call addMenuItem on this tag before doEndTag runs.
	    return super.doStartTag();
	}

	/**
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {

	    // Holds every item added by nested tags during the body. releaseAttributes ensures that
	    // this child menu exists, so it is never null at this point.
	    Menu nestedMenu = menuItem.getChildMenu();
	    
	    // we don't have a menu, reset it on the menu item
	    if (nestedMenu.isEmpty()) {
	        menuItem.setChildMenu(null);
	    }
	
	    // Finds the nearest enclosing tag of any class that implements MenuItems. That may be
	    // another menu item tag, which makes this item a sub-item. This tag must be nested inside
	    // such a tag for the call on the next line to succeed.
	    MenuItems parentWithMenuItems = (MenuItems) findAncestorWithClass(
	            this, MenuItems.class);
	
	    // Example: an item with htmlId "b" nested in an item tag with htmlId "a" lands in a's
	    // child menu. That menu's menuId becomes "a", and b's menu reference points to it. Because
	    // each item is added when its end tag runs, the order of items follows the page order.
	    parentWithMenuItems.addMenuItem(this.menuItem);
	    
	    // This must come after the hand-off. releaseAttributes replaces menuItem with a new object
	    // instead of clearing it, so the item the parent now holds keeps its values and children
	    // if this handler is reused.
	    releaseAttributes();
	
	    // BodyTagSupport returns EVAL_PAGE here, so the rest of the page continues after the item.
	    return super.doEndTag();
	}

	/**
	 * Resets the tag state to a fresh menu item with an empty nested menu.
	 */
	public void releaseAttributes() {

	    // Reset attributes
	    types = null;
	    
	    // Initialize on a new Menu Item object
	    this.menuItem = new MenuItem();
	    
	    // Initialize with empty nested menu Object
	    Menu nestedMenu = new Menu();
	    // Each new item starts with an empty child menu. addMenuItem fills it, and doEndTag sets
	    // it to null again if it is still empty. The back link set next lets the menu reach the
	    // item that owns it.
	    menuItem.setChildMenu(nestedMenu);

	    // Set the link between nested menu and this menu item
	    nestedMenu.setParentItem(this.menuItem);
	}

	/**
	 * Exposes the protected pageContext field inherited from BodyTagSupport to callers outside the
	 * tag class hierarchy.
	 */
	public PageContext getPageContext() {
		return pageContext;
	}

}
