/*
 * Renders a combobox whose option list is filtered by what the user typed and drawn through a JSP
 * fragment. Between doStartTag and doEndTag, callers add parameters, items, templates and model
 * values into fields created in doStartTag. doEndTag picks a filter, filters the items against the
 * request's inputValue parameter, truncates them to maximum, and imports the fragment at
 * templateUrl to produce their HTML. An Ajax request gets only that HTML; any other request gets a
 * JSON model holding it, written out as a template call. Every field is cleared afterwards, so the
 * collecting methods only work while the tag is open.
 */
package eu.europa.ec.ergonomics.taglib.combobox;

import eu.europa.ec.ergonomics.taglib.support.ConfigurableTag;
import eu.europa.ec.ergonomics.taglib.support.HashMapWithoutNullValues;
import eu.europa.ec.ergonomics.taglib.support.RequestUtils;
import eu.europa.ec.ergonomics.taglib.support.TagAttributeUtils;
import eu.europa.ec.ergonomics.taglib.template.CustomizableTag;
import eu.europa.ec.ergonomics.templates.TemplateUtils;
import eu.europa.ec.ergonomics.templates.TemplatesMap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.taglibs.standard.tag.el.core.ExpressionUtil;
import org.apache.taglibs.standard.tag.el.core.ImportTag;

public class ComboboxTag extends BodyTagSupport implements Parameterizable, ConfigurableTag, CustomizableTag {

	public static final String TAGNAME = "combobox";
	private String inputId;
	private String url;
	private String templateUrl;
	private String filter;
	private String maximum;
	private String types;
	/**
	 * Each entry is a two-key map with "name" and "value"; the list stays null until the first
	 * addParameter call.
	 */
	private List parameters;
	/**
	 * Holds ComboboxItem objects and stays null until the first addComboboxItem call; doEndTag
	 * filters and truncates it.
	 */
	private List comboboxItems;
	private HashMapWithoutNullValues model;
	private TemplatesMap templatesMap;

	public Set getTemplateKeys() {
		return this.templatesMap.keySet();
	}

	public String getTemplate(String templateKey) {
		return (String) this.templatesMap.get(templateKey);
	}

	public String getTagname() {
		return TAGNAME;
	}

	public String getTypes() {
		return this.types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public void setTemplate(String templateKey, String template) {
		this.templatesMap.put(templateKey, template);
	}

	public void addModelValue(String key, Object value) {
		this.model.put(key, value);
	}

	public String getInputID() {
		return this.inputId;
	}

	public void setInputId(String inputId) {
		this.inputId = inputId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTemplateUrl(String templateUrl) {
		this.templateUrl = templateUrl;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setMaximum(String maximum) {
		this.maximum = maximum;
	}

	public String getUrl() {
		return this.url;
	}

	public String getTemplateUrl() {
		return this.templateUrl;
	}

	public String getFilter() {
		return this.filter;
	}

	public String getMaximum() {
		return this.maximum;
	}

	public String getInputId() {
		return this.inputId;
	}

	public void addParameter(String name, String value) {
		// Created lazily; duplicate names are kept, in call order.
		if (this.parameters == null) {
			this.parameters = new LinkedList();
		}
		Map parameter = new HashMap(2);
		parameter.put("name", name);
		parameter.put("value", value);
		this.parameters.add(parameter);
	}

	public void addComboboxItem(String value, String label, Map targetFieldsMap, Object sourceObject) {
		if (this.comboboxItems == null) {
			this.comboboxItems = new LinkedList();
		}
		ComboboxItem comboboxItem = new ComboboxItem(); 
		comboboxItem.setValue(value);
		comboboxItem.setLabel(label);
		comboboxItem.setTargetFieldsMap(targetFieldsMap);
		comboboxItem.setSourceObject(sourceObject);
		this.comboboxItems.add(comboboxItem);
	}

	public void addComboboxItem(Object itemBean, String value, String label, Map targetFieldsMap) {
		// A missing value or label copies the other one: value "BE" with a null label gives label
		// "BE". With both null, the bean's toString supplies both, and a null bean throws.
		if ((value == null) && (label == null)) {
			if (itemBean == null) {
				throw new RuntimeException("A combobox item was null.");
			}
			value = itemBean.toString();
			label = value;
		} else if (label == null) {
			label = value;
		} else if (value == null) {
			value = label;
		}
		this.addComboboxItem(value, label, targetFieldsMap, itemBean);
	}

	public void evaluateTypes() throws JspException {
		this.types = (String) ExpressionUtil.evalNotNull("combobox", "types", this.types, String.class, this, this.pageContext);
	}

	private boolean isAjaxRequest() {
		HttpServletRequest request = RequestUtils.getRequest(this.pageContext.getRequest());
		// True only when the ajaxRequest parameter is exactly "combobox"; this decides whether
		// doEndTag writes the bare fragment or the full template call.
		return "combobox".equals(request.getParameter("ajaxRequest"));
	}

	private List limitToMaximum(List comboboxItems) {
		// A maximum that is not an integer throws NumberFormatException here. The list is cut in
		// place: with 5 items and max 3, the iterator skips 3 and removes the last 2. With max 0,
		// every item is removed.
		int max = Integer.parseInt(this.maximum);
		if ((comboboxItems != null) && (comboboxItems.size() > max)) {
			Iterator i = comboboxItems.iterator();
			for (int count = 0; count < max; count++) {
				i.next();
			}
			while (i.hasNext()) {
				i.next();
				i.remove();
			}
		}
		return comboboxItems;
	}

	public int doStartTag() throws JspException {
		// Fresh maps on each start, because releaseAttributes nulls them after every doEndTag.
		this.templatesMap = new TemplatesMap();
		this.model = new HashMapWithoutNullValues();
		// types is resolved before setDefaultAndTypeAttributes, so that call receives the
		// evaluated value and not the raw expression.
		if (TagAttributeUtils.elEvaluationIsRequired(this.pageContext)) {
			evaluateTypes();
		}
		TagAttributeUtils.setDefaultAndTypeAttributes(this);
		// Resolved after the defaults step, so these are evaluated in whatever state that step
		// left them.
		if (TagAttributeUtils.elEvaluationIsRequired(this.pageContext)) {
			this.maximum = (String) ExpressionUtil.evalNotNull("combobox", "maximum", this.maximum, String.class, this, this.pageContext);
			this.inputId = (String) ExpressionUtil.evalNotNull("combobox", "inputId", this.inputId, String.class, this, this.pageContext);
			this.url = (String) ExpressionUtil.evalNotNull("combobox", "url", this.url, String.class, this, this.pageContext);
			this.templateUrl = (String) ExpressionUtil.evalNotNull("combobox", "templateUrl", this.templateUrl, String.class, this, this.pageContext);
			this.filter = (String) ExpressionUtil.evalNotNull("combobox", "filter", this.filter, String.class, this, this.pageContext);
		}
		return super.doStartTag();
	}
	
	public int doEndTag() throws JspException {
		
		// initialize combobox filter
		ComboboxFilter filter = null;
		// A blank value or "no filter" keeps all items. "starts with" and "contains" match
		// case-insensitively by name.
		if (StringUtils.isBlank(this.filter) || "no filter".equalsIgnoreCase(this.filter)) {
			filter = new ComboboxNoFilter();
		} else if ("starts with".equalsIgnoreCase(this.filter)) {
			filter = new ComboboxStartsWithFilter();
		} else if ("contains".equalsIgnoreCase(this.filter)) {
			filter = new ComboboxContainsFilter();
		} else {
			try {
				// Any other value is taken as a class name that needs a no-argument constructor; a
				// failure to load or create it becomes a RuntimeException.
				filter = (ComboboxFilter) Class.forName(this.filter).newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		
		String comboboxItemsHtml = "";
		try {
			HttpServletRequest request = RequestUtils.getRequest(pageContext.getRequest());
			// Must come before getParameter("inputValue"), since the encoding has no effect once
			// the parameters are read.
			request.setCharacterEncoding("utf-8");
			// The imported fragment reads these request attributes to render the items.
			request.setAttribute("comboboxInputId", this.inputId);
			// filter the combobox items
			List filteredComboboxItems = filter.filterComboboxItems(this.comboboxItems, request.getParameter("inputValue"));
			// The filtered list is truncated in place before it is published; for example, 20
			// matches with maximum "10" expose the first 10.
			request.setAttribute("comboboxItems", limitToMaximum(filteredComboboxItems));
			// Runs the standard import tag by hand so its output lands in a page-scoped variable
			// instead of the response. The variable is then removed so it does not linger in the
			// page.
			ImportTag importTag = new ImportTag();
			importTag.setVar("_comboboxItemsHtml");
			importTag.setScope("page");
			importTag.setUrl(this.templateUrl);
			importTag.setCharEncoding("UTF-8");
			importTag.setPageContext(this.pageContext);
			importTag.doStartTag();
			importTag.doAfterBody();
			importTag.doEndTag();
			comboboxItemsHtml = (String) pageContext.getAttribute("_comboboxItemsHtml");
			pageContext.removeAttribute("_comboboxItemsHtml");
		} catch (Exception e) {
			e.printStackTrace();
			throw(new JspException("Failed to include combobox fragment", e));
		}
		
		// Ajax calls refresh only the item list, so the fragment is written without the
		// surrounding template.
		if (isAjaxRequest()) {
			try {
				this.pageContext.getOut().write(comboboxItemsHtml);
				return super.doEndTag();
			} catch (IOException e) {
				throw new JspException(e);
			} finally {
				// Runs in finally, so the fields are cleared even when the write fails.
				releaseAttributes();
			}
		} else {
			// The full render wraps the fragment HTML, the URL, the input id and the parameters in
			// one model, serialized to JSON for the template call.
			this.model.put("templates", this.templatesMap);
			this.model.put("url", this.url);
			this.model.put("inputId", this.inputId);
			this.model.put("parameters", this.parameters);
			this.model.put("comboboxItemsHtml", comboboxItemsHtml);
			this.model.put("ergo_id", "ergonomics_combobox_comboboxComponent");
			TemplateUtils.fillModelWithStandardValues(this, this.pageContext, this.model);
			String ergoTemplate = JSONObject.fromObject(this.model).toString();
			try {
				this.pageContext.getOut().write(TemplateUtils.tagTemplateCall(ergoTemplate));
				return super.doEndTag();
			} catch (IOException e) {
				throw new JspException(e);
			} finally {
				releaseAttributes();
			}
		}
	}

	/**
	 * After this, getTemplateKeys, getTemplate, setTemplate and addModelValue throw
	 * NullPointerException until the next doStartTag.
	 */
	public void releaseAttributes() {
		this.inputId = null;
		this.url = null;
		this.templateUrl = null;
		this.filter = null;
		this.maximum = null;
		this.types = null;
		this.parameters = null;
		this.comboboxItems = null;
		this.model = null;
		this.templatesMap = null;
	}
}
