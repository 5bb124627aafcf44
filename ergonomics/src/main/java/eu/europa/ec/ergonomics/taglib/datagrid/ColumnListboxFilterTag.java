/*
 * Collects the settings of a listbox filter for a data-grid column and hands them to the enclosing
 * ColumnTag. doStartTag creates the templates map, the model and the item list, resolves EL
 * attributes when needed, and turns titleKey into title. While the tag is open, callers add items
 * through addListBoxItem and templates and model values through the CustomizableTag methods.
 * doEndTag fills the model and passes it to the column tag with setListboxFilter. Then
 * releaseAttributes clears the fields, so the next use starts from an empty state.
 */
package eu.europa.ec.ergonomics.taglib.datagrid;

import eu.europa.ec.ergonomics.taglib.support.CommonTag;
import eu.europa.ec.ergonomics.taglib.support.ConfigurableTag;
import eu.europa.ec.ergonomics.taglib.support.EditableTag;
import eu.europa.ec.ergonomics.taglib.support.FocusableTag;
import eu.europa.ec.ergonomics.taglib.support.HashMapWithoutNullValues;
import eu.europa.ec.ergonomics.taglib.support.InternationalizationUtils;
import eu.europa.ec.ergonomics.taglib.support.TagAttributeUtils;
import eu.europa.ec.ergonomics.taglib.template.CustomizableTag;
import eu.europa.ec.ergonomics.templates.TemplateUtils;
import eu.europa.ec.ergonomics.templates.TemplatesMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.taglibs.standard.tag.el.core.ExpressionUtil;

public class ColumnListboxFilterTag extends BodyTagSupport
  implements CommonTag, FocusableTag, EditableTag, CustomizableTag, ConfigurableTag
{
  public static final String TAGNAME = "columnListboxFilter";
  private String onchange;
  
	private String htmlId;
	private String dir;
	private String lang;
	private String title;
	private String titleKey;
	private String style;
	
	private String onfocus;
	private String onblur;
	
	private String disabled;
	
	private String tabindex;

	private String types;
  private HashMapWithoutNullValues model;
  private TemplatesMap templatesMap;
  /**
   * Item maps in insertion order; the list exists only between doStartTag and releaseAttributes.
   */
  private List columnListboxItems;

  public Set getTemplateKeys()
  {
    return this.templatesMap.keySet();
  }

  public String getTemplate(String templateKey)
  {
    return (String)this.templatesMap.get(templateKey);
  }

  public void setTemplate(String templateKey, String template)
  {
    this.templatesMap.put(templateKey, template);
  }

  public void addModelValue(String key, Object value)
  {
    this.model.put(key, value);
  }

  public String getTagname()
  {
    return "columnListboxFilter";
  }

  public String getOnchange()
  {
    return this.onchange;
  }

  public void setOnchange(String onchange)
  {
    this.onchange = onchange;
  }

	public String getHtmlId() {
		return this.htmlId;
	}

	public void setHtmlId(String htmlId) {
		this.htmlId = htmlId;
	}

	public String getDir() {
		return this.dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getLang() {
		return this.lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleKey() {
		return this.titleKey;
	}

	public void setTitleKey(String titleKey) {
		this.titleKey = titleKey;
	}

	public String getStyle() {
		return this.style;
	}

	public void setStyle(String style) {
		this.style = style;
	}
	
	public String getOnfocus() {
		return onfocus;
	}

	public void setOnfocus(String onfocus) {
		this.onfocus = onfocus;
	}

	public String getOnblur() {
		return onblur;
	}

	public void setOnblur(String onblur) {
		this.onblur = onblur;
	}

	public String getDisabled() {
		return disabled;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public String getTabindex() {
		return tabindex;
	}

	public void setTabindex(String tabindex) {
		this.tabindex = tabindex;
	}

	public String getTypes() {
		return this.types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

  /**
   * Resolves onchange as a non-null String expression in the current page context.
   */
  public void evaluateOnchange()
    throws JspException
  {
    this.onchange = ((String)ExpressionUtil.evalNotNull("columnListboxFilter", "onchange", this.onchange, String.class, this, this.pageContext));
  }

	public void evaluateTypes() throws JspException {
		this.types = (String) ExpressionUtil.evalNotNull("columnListboxFilter", "types", this.types,
				String.class, this, this.pageContext);
	}

  public int doStartTag()
    throws JspException
  {
    // Recreated on every start, since releaseAttributes nulls all three after each doEndTag.
    this.columnListboxItems = new LinkedList();
    this.templatesMap = new TemplatesMap();
    this.model = new HashMapWithoutNullValues();
    // types is resolved first, so setDefaultAndTypeAttributes receives the evaluated value.
    if (TagAttributeUtils.elEvaluationIsRequired(this.pageContext)) {
			evaluateTypes();
		}
		TagAttributeUtils.setDefaultAndTypeAttributes(this);
		
    // onchange and the common, focus and editable attribute groups are evaluated only when the
    // page needs EL evaluation, after the defaults step.
    if (TagAttributeUtils.elEvaluationIsRequired(this.pageContext))
    {
      evaluateOnchange();
      TagAttributeUtils.evaluateCommonAttributes(this, "columnListboxFilter", this.pageContext);
  	TagAttributeUtils.evaluateFocusAttribute(this, "columnListboxFilter", this.pageContext);
    TagAttributeUtils.evaluateEditableAttribute(this, "columnListboxFilter", this.pageContext);
    }

	// A titleKey overrides any literal title with the localized message.
	if (this.titleKey != null) {
		this.title = InternationalizationUtils.getMessage(this.pageContext, this.titleKey);
	}	
    return super.doStartTag();
  }

  public int doEndTag()
    throws JspException
  {
    // The model can only be delivered to an enclosing column tag, so placing this tag elsewhere
    // fails with a RuntimeException.
    ColumnTag columnTag = (ColumnTag)findAncestorWithClass(this, ColumnTag.class);
    if (columnTag == null) {
      throw new RuntimeException("Please put the 'columnListboxFilter' tag inside a 'column' tag.");
    }
    this.model.put("templates", this.templatesMap);

	this.model.put("id", this.htmlId);
    // Only "true" or "disabled", in any case, yields "disabled"; any other value, such as "false"
    // or null, stores null.
    this.model.put("disabled", (("true".equalsIgnoreCase(this.disabled)) || ("disabled".equalsIgnoreCase(this.disabled))) ? "disabled" : null);
    this.model.put("items", this.columnListboxItems);
    TemplateUtils.fillModelWithStandardValues(this, this.pageContext, this.model);
    // The column tag receives this model object itself; releaseAttributes afterwards nulls only
    // this tag's field, so the column keeps its reference.
    columnTag.setListboxFilter(this.model);
    releaseAttributes();
    return super.doEndTag();
  }

  public void addListBoxItem(Map item)
  {
    // Called outside the open tag, the list is null and this throws NullPointerException.
    this.columnListboxItems.add(item);
  }

  public void releaseAttributes()
  {
	// Attribute reset is delegated to TagAttributeUtils; the lines below null the id and the state
	// created in doStartTag.
	TagAttributeUtils.releaseAllAttributes(this);
	this.htmlId = null;
    this.model = null;
    this.templatesMap = null;
    this.columnListboxItems = null;
  }
}
