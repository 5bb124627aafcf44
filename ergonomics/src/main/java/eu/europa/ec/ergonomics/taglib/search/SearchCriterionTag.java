package eu.europa.ec.ergonomics.taglib.search;

import eu.europa.ec.ergonomics.taglib.search.support.IgnoredOperators;
import eu.europa.ec.ergonomics.taglib.search.support.SearchTagConstants;
import eu.europa.ec.ergonomics.taglib.search.support.html.HtmlHelper;
import eu.europa.ec.ergonomics.taglib.search.support.parameter.Operand;
import eu.europa.ec.ergonomics.taglib.search.support.parameter.Operator;
import eu.europa.ec.ergonomics.taglib.search.support.parameter.Row;
import eu.europa.ec.ergonomics.taglib.support.ConfigurableTag;
import eu.europa.ec.ergonomics.taglib.support.HashMapWithoutNullValues;
import eu.europa.ec.ergonomics.taglib.support.InternationalizationUtils;
import eu.europa.ec.ergonomics.taglib.support.TagAttributeUtils;
import eu.europa.ec.ergonomics.taglib.support.UUID;
import eu.europa.ec.ergonomics.taglib.template.CustomizableTag;
import eu.europa.ec.ergonomics.templates.TemplateUtils;
import eu.europa.ec.ergonomics.templates.TemplatesMap;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.taglibs.standard.tag.el.core.ExpressionUtil;

/**
 * This tag is to be used inside a search tag. It allows each search criterion
 * to be defined.
 * 
 */
public class SearchCriterionTag extends BodyTagSupport implements ConfigurableTag, CustomizableTag {

	/**
	 * The tag name.
	 */
	public static final String TAGNAME = "searchCriterion";

	private String criterion;
	private String type;
	private String dateFormat;
	private String defaultOperator;
	private String title;
	private String titleKey;
	/**
	 * In the default-operator choice of doStartTag, only the value "false" (in any case) hides an
	 * operator. Null or any other text counts as shown.
	 */
	private String showOperatorIs;
	private String showOperatorIsNot;
	private String showOperatorEmpty;
	private String showOperatorLessThan;
	private String showOperatorGreaterThan;
	private String showOperatorLessThanOrEqualTo;
	private String showOperatorGreaterThanOrEqualTo;
	private String showOperatorBetween;
	private String showOperatorIn;
	private String showOperatorStartsWith;
	private String showOperatorEndsWith;
	private String showOperatorContains;
	private String types;

	/**
	 * Set through overrideValueWidget. When non-empty, it removes the between and in operators
	 * from the offered list.
	 */
	private String valueWidgetHtml;

	/**
	 * The row being edited. It is taken from the parent SearchTag or built in doStartTag, and
	 * doEndTag relies on it being non-null.
	 */
	private Row row; 

	private HashMapWithoutNullValues model;
	private TemplatesMap templatesMap;

	/**
	 * {@inheritDoc}
	 */
	public String getTagname()
	{
		return TAGNAME;
	}

	/**
	 * @return the types.
	 */
	public String getTypes() {
		return types;
	}

	/**
	 * @param types the types to set.
	 */
	public void setTypes(String types) {
		this.types = types;
	}

	/**
	 * {@inheritDoc}
	 */
	public Set getTemplateKeys() {
		return templatesMap.keySet();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTemplate(String key) {
		return (String) templatesMap.get(key);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTemplate(String key, String template) {
		templatesMap.put(key, template);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addModelValue(String key, Object value) {
		model.put(key, value);
	}

	/**
	 * @return the criterion.
	 */
	public String getCriterion() {
		return criterion;
	}

	/**
	 * @return the type.
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the date format.
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * @return the default operator.
	 */
	public String getDefaultOperator() {
		return defaultOperator;
	}

	/**
	 * @return the title to use for this search criterion.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the titleKey.
	 */
	public String getTitleKey()
	{
		return titleKey;
	}

	/**
	 * @return the show operator is flag.
	 */
	public String getShowOperatorIs() {
		return showOperatorIs;
	}

	/**
	 * @return the show operator is not flag.
	 */
	public String getShowOperatorIsNot() {
		return showOperatorIsNot;
	}

	/**
	 * @return the show operator empty flag.
	 */
	public String getShowOperatorEmpty() {
		return showOperatorEmpty;
	}

	/**
	 * @return the show operator less than flag.
	 */
	public String getShowOperatorLessThan() {
		return showOperatorLessThan;
	}

	/**
	 * @return the show operator greater than flag.
	 */
	public String getShowOperatorGreaterThan() {
		return showOperatorGreaterThan;
	}

	/**
	 * @return the show operator less than or equal to flag.
	 */
	public String getShowOperatorLessThanOrEqualTo() {
		return showOperatorLessThanOrEqualTo;
	}

	/**
	 * @return the show operator greater than or equal to flag.
	 */
	public String getShowOperatorGreaterThanOrEqualTo() {
		return showOperatorGreaterThanOrEqualTo;
	}

	/**
	 * @return the show operator between flag.
	 */
	public String getShowOperatorBetween() {
		return showOperatorBetween;
	}

	/**
	 * @return the show operator in flag.
	 */
	public String getShowOperatorIn() {
		return showOperatorIn;
	}


	/**
	 * @return the show operator starts with flag.
	 */
	public String getShowOperatorStartsWith() {
		return showOperatorStartsWith;
	}


	/**
	 * @return the show operator ends with flag.
	 */
	public String getShowOperatorEndsWith() {
		return showOperatorEndsWith;
	}


	/**
	 * @return the show operator contains flag.
	 */
	public String getShowOperatorContains() {
		return showOperatorContains;
	}


	/**
	 * @param criterion
	 *            the criterion to set.
	 */
	public void setCriterion(String criterion) {
		this.criterion = criterion;
	}

	/**
	 * @param type
	 *            the type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param dateFormat
	 *            the dateFormat to set
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * @param defaultOperator
	 *            the default operator to set.
	 */
	public void setDefaultOperator(String defaultOperator) {
		this.defaultOperator = defaultOperator;
	}

	/**
	 * @param title
	 *            the title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param titleKey The title key to set.
	 */
	public void setTitleKey(String titleKey)
	{
		this.titleKey = titleKey;
	}

	/**
	 * @param showOperatorIs
	 *            the show operator is flag to set.
	 */
	public void setShowOperatorIs(String showOperatorIs) {
		this.showOperatorIs = showOperatorIs;
	}

	/**
	 * @param showOperatorIsNot
	 *            the show operator is not flag to set.
	 */
	public void setShowOperatorIsNot(String showOperatorIsNot) {
		this.showOperatorIsNot = showOperatorIsNot;
	}

	/**
	 * @param showOperatorEmpty
	 *            the show operator empty flag to set.
	 */
	public void setShowOperatorEmpty(String showOperatorEmpty) {
		this.showOperatorEmpty = showOperatorEmpty;
	}

	/**
	 * @param showOperatorLessThan
	 *            the show operator less than flag to set.
	 */
	public void setShowOperatorLessThan(String showOperatorLessThan) {
		this.showOperatorLessThan = showOperatorLessThan;
	}

	/**
	 * @param showOperatorGreaterThan
	 *            the show operator greater than flag to set.
	 */
	public void setShowOperatorGreaterThan(String showOperatorGreaterThan) {
		this.showOperatorGreaterThan = showOperatorGreaterThan;
	}

	/**
	 * @param showOperatorLessThanOrEqualTo
	 *            the show operator less than or equal to flag to set.
	 */
	public void setShowOperatorLessThanOrEqualTo(
			String showOperatorLessThanOrEqualTo) {
		this.showOperatorLessThanOrEqualTo = showOperatorLessThanOrEqualTo;
	}

	/**
	 * @param showOperatorBetween
	 *            the show operator between flag to set.
	 */
	public void setShowOperatorBetween(String showOperatorBetween) {
		this.showOperatorBetween = showOperatorBetween;
	}

	/**
	 * @param showOperatorIn
	 *            the show operator in flag to set.
	 */
	public void setShowOperatorIn(String showOperatorIn) {
		this.showOperatorIn = showOperatorIn;
	}

	/**
	 * @param showOperatorGreaterThanOrEqualTo
	 *            the show operator greater than or equal to flag to set.
	 */
	public void setShowOperatorGreaterThanOrEqualTo(
			String showOperatorGreaterThanOrEqualTo) {
		this.showOperatorGreaterThanOrEqualTo = showOperatorGreaterThanOrEqualTo;
	}

	/**
	 * @param showOperatorStartsWith
	 *            the show operator starts with flag to set.
	 */
	public void setShowOperatorStartsWith(String showOperatorStartsWith) {
		this.showOperatorStartsWith = showOperatorStartsWith;
	}

	/**
	 * @param showOperatorEndsWith
	 *            the show operator ends with flag to set.
	 */
	public void setShowOperatorEndsWith(String showOperatorEndsWith) {
		this.showOperatorEndsWith = showOperatorEndsWith;
	}

	/**
	 * @param showOperatorContains
	 *            the show operator contains flag to set.
	 */
	public void setShowOperatorContains(String showOperatorContains) {
		this.showOperatorContains = showOperatorContains;
	}

	/**
	 * Overrides the default value widget by given html
	 * 
	 * @param html
	 *            html to show where a value needs to be entered
	 */
	public void overrideValueWidget(String html) {
		this.valueWidgetHtml = html;
	}

	/**
	 * Evaluates the criterion attribute of this tag.
	 * 
	 * @throws JspException
	 *             if the evaluation fails.
	 */
	protected void evaluateCriterion() throws JspException {
		// evalNotNull leaves a null attribute null, so unset attributes stay unset after
		// evaluation.
		criterion = (String) ExpressionUtil.evalNotNull(TAGNAME, "criterion",
				criterion, String.class, this, pageContext);
	}

	/**
	 * Evaluates the type attribute of this tag.
	 * 
	 * @throws JspException
	 *             if the evaluation fails.
	 */
	protected void evaluateType() throws JspException {
		type = (String) ExpressionUtil.evalNotNull(TAGNAME, "type", type,
				String.class, this, pageContext);
	}

	/**
	 * Evaluates the dateFormat attribute of this tag.
	 * 
	 * @throws JspException
	 *             if the evaluation fails.
	 */
	protected void evaluateDateFormat() throws JspException {
		dateFormat = (String) ExpressionUtil.evalNotNull(TAGNAME, "dateFormat",
				dateFormat, String.class, this, pageContext);
	}

	/**
	 * Evaluates the default operator attribute of this tag.
	 * 
	 * @throws JspException
	 *             if the evaluation fails.
	 */
	protected void evaluateDefaultOperator() throws JspException {
		defaultOperator = (String) ExpressionUtil.evalNotNull(TAGNAME,
				"defaultOperator", defaultOperator, String.class, this,
				pageContext);
	}

	/**
	 * Evaluates the title attribute of this tag.
	 * 
	 * @throws JspException if the evaluation fails.
	 */
	protected void evaluateTitle() throws JspException {
		title = (String) ExpressionUtil.evalNotNull(TAGNAME, "title", title,
				String.class, this, pageContext);
	}

	/**
	 * Evaluates the titleKey attribute of this tag.
	 *
	 * @throws JspException if the evaluation fails.
	 */
	protected void evaluateTitleKey() throws JspException {
		titleKey = (String) ExpressionUtil.evalNotNull(TAGNAME, "titleKey",
				titleKey, String.class, this, pageContext);
	}

	/**
	 * Evaluates the types attribute of this tag.
	 * 
	 * @throws JspException
	 *             if the evaluation fails.
	 */
	protected void evaluateTypes() throws JspException {
		types = (String) ExpressionUtil.evalNotNull(getTagname(), "types",
				types, String.class, this, pageContext);
	}

	/**
	 * Evaluates the show operators attributes of this tag.
	 * 
	 * @throws JspException
	 *             if the evaluation fails.
	 */
	protected void evaluateShowOperators() throws JspException {
		showOperatorIs = (String) ExpressionUtil.evalNotNull(getTagname(),
				"showOperatorIs", showOperatorIs, String.class, this,
				pageContext);
		showOperatorIsNot = (String) ExpressionUtil.evalNotNull(getTagname(),
				"showOperatorIsNot", showOperatorIsNot, String.class, this,
				pageContext);
		showOperatorEmpty = (String) ExpressionUtil.evalNotNull(getTagname(),
				"showOperatorEmpty", showOperatorEmpty, String.class, this,
				pageContext);
		showOperatorLessThan = (String) ExpressionUtil.evalNotNull(
				getTagname(), "showOperatorLessThan", showOperatorLessThan,
				String.class, this, pageContext);
		showOperatorGreaterThan = (String) ExpressionUtil.evalNotNull(
				getTagname(), "showOperatorGreaterThan", showOperatorGreaterThan,
				String.class, this, pageContext);
		showOperatorLessThanOrEqualTo = (String) ExpressionUtil.evalNotNull(
				getTagname(), "showOperatorLessThanOrEqualTo",
				showOperatorLessThanOrEqualTo, String.class, this, pageContext);
		showOperatorGreaterThanOrEqualTo = (String) ExpressionUtil
				.evalNotNull(getTagname(),
						"showOperatorGreaterThanOrEqualTo",
						showOperatorGreaterThanOrEqualTo, String.class, this,
						pageContext);
		showOperatorBetween = (String) ExpressionUtil.evalNotNull(
				getTagname(), "showOperatorBetween", showOperatorBetween,
				String.class, this, pageContext);
		showOperatorIn = (String) ExpressionUtil.evalNotNull(getTagname(),
				"showOperatorIn", showOperatorIn, String.class, this,
				pageContext);
		showOperatorStartsWith = (String) ExpressionUtil.evalNotNull(
				getTagname(), "showOperatorStartsWith", showOperatorStartsWith,
				String.class, this, pageContext);
		showOperatorEndsWith = (String) ExpressionUtil.evalNotNull(
				getTagname(), "showOperatorEndsWith", showOperatorEndsWith,
				String.class, this, pageContext);
		showOperatorContains = (String) ExpressionUtil.evalNotNull(
				getTagname(), "showOperatorContains", showOperatorContains,
				String.class, this, pageContext);

	}

	/**
	 * Determines the data type translation for a given type. The following
	 * translation is made: string -> dataTypeString date -> dataTypeDate number ->
	 * dataTypeNumber everything else (defaults to string).
	 * 
	 * @param type
	 *            the input type.
	 * @return the output datatype.
	 */
	public static String determineDataType(String type) {
		// Matching ignores case: "Date" gives "dataTypeDate". A null or empty type gives
		// "dataTypeString".
		String dataType = "dataTypeString";

		if (StringUtils.isNotEmpty(type)) {
			if ("date".equalsIgnoreCase(type)) {
				dataType = "dataTypeDate";
			} else if ("number".equalsIgnoreCase(type)) {
				dataType = "dataTypeNumber";
			}
		}

		return dataType;
	}


	/**
	 * Gets the name of the field that contains the value
	 *
	 * @return the name of the field that contains the value
	 */
	public String getValueFieldName(){
		// For a criterion "name" this gives "name_-:-_value", the same format doEndTag uses for
		// valueFieldName. It reads the criterion attribute, which is null after releaseAttributes.
		return criterion + "_-:-_" + "value";
	}


	/**
	 * Gets the value of the field that contains the value
	 *
	 * @return the value of the field that contains the value
	 */
	public String getValueFieldValue(){
		// row is null before doStartTag and after releaseAttributes, so null is returned outside
		// that span.
		if(row != null){
			return row.getSecondValue();
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// New maps for every start tag. setTemplate, addModelValue and getTemplateKeys need these,
		// so they only work between doStartTag and releaseAttributes.
		templatesMap = new TemplatesMap();
		model = new HashMapWithoutNullValues();

		// The types attribute is evaluated on its own, before setDefaultAndTypeAttributes. The
		// other attributes are evaluated only after that call, so any value it fills in also
		// passes through EL evaluation. Keep this order when adding attributes.
		if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
			evaluateTypes();
		}
		TagAttributeUtils.setDefaultAndTypeAttributes(this);

		if (TagAttributeUtils.elEvaluationIsRequired(pageContext)) {
			evaluateCriterion();
			evaluateType();
			evaluateDateFormat();
			evaluateDefaultOperator();
			evaluateTitle();
			evaluateTitleKey();
			evaluateShowOperators();
		}

		// When titleKey is set, the looked-up message replaces any title attribute.
		if (titleKey != null) {
			this.title = InternationalizationUtils.getMessage(pageContext, titleKey);
		}

		// This check must run before determineDataType below, because that call replaces type with
		// "dataTypeDate" and the comparison with "date" would then never match. The match ignores
		// case, so "DATE" also requires a dateFormat.
		if ("date".equalsIgnoreCase(type) && StringUtils.isEmpty(dateFormat)) {
			throw new JspException("If the criterion ["
					+ criterion
					+ "] is of type date, the attribute 'dateFormat' needs to be specified.");
		}

		// From here on, type holds the data type rather than the attribute value. For example,
		// "number" becomes "dataTypeNumber", and null, "" or "text" all become "dataTypeString".
		// The Operator constructors below receive this translated value.
		type = determineDataType(type);

		// The tag has to be nested, at any depth, inside a SearchTag, which owns the rows.
		SearchTag parent = (SearchTag) findAncestorWithClass(this, SearchTag.class);
		if (parent == null) {
			throw new JspException("The searchCriterionTag tag should be used inside a searchTag tag.");
		}

		// The criterion is registered with the parent even when the parent already holds a row for
		// it.
		parent.addPossibleCriterion(criterion);

		// A row the parent already holds for this criterion is used as it stands, and no default
		// operator is applied. Only when the parent has none is a fresh row built, with an empty
		// second value.
		row = parent.getCriterionRow(criterion);
		if (row == null) {
			Operand firstOperand = new Operand(criterion, true);
			Operator firstOperator;
			// An unknown or null defaultOperator is ignored, and the first operator whose show
			// flag is not "false" (in any case) is chosen, in the order listed. A null flag counts
			// as shown, so with every flag unset the choice is "contains". With only
			// showOperatorContains="false", it is "startsWith". showOperatorEmpty is never
			// consulted here, and "isEmpty" is used only when every listed flag is "false".
			if (SearchTagConstants.operatorExists(defaultOperator)) {
				firstOperator = new Operator(defaultOperator, type, dateFormat);
			} else {
				String operatorToUse = "isEmpty";

				if (!"false".equalsIgnoreCase(showOperatorContains)) {
					operatorToUse = "contains";
				} else if (!"false".equalsIgnoreCase(showOperatorStartsWith)) {
					operatorToUse = "startsWith";
				} else if (!"false".equalsIgnoreCase(showOperatorEndsWith)) {
					operatorToUse = "endsWith";
				} else if (!"false".equalsIgnoreCase(this.showOperatorIs)) {
					operatorToUse = "is";
				} else if (!"false".equalsIgnoreCase(this.showOperatorIsNot)) {
					operatorToUse = "isNot";
				} else if (!"false".equalsIgnoreCase(this.showOperatorLessThan)) {
					operatorToUse = "lessThan";
				} else if (!"false".equalsIgnoreCase(this.showOperatorGreaterThan)) {
					operatorToUse = "greaterThan";
				} else if (!"false".equalsIgnoreCase(this.showOperatorLessThanOrEqualTo)) {
					operatorToUse = "lessThanOrEqualTo";
				} else if (!"false".equalsIgnoreCase(this.showOperatorGreaterThanOrEqualTo)) {
					operatorToUse = "greaterThanOrEqualTo";
				} else if (!"false".equalsIgnoreCase(this.showOperatorBetween)) {
					operatorToUse = "between";
				} else if (!"false".equalsIgnoreCase(this.showOperatorIn)) {
					operatorToUse = "in";
				}

				firstOperator = new Operator(operatorToUse, type, dateFormat);
			}

			row = new Row(firstOperand, firstOperator, "");
		}

		return super.doStartTag();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {
		// Without a page context nothing is rendered, and releaseAttributes is not called, so the
		// fields keep their values.
		if (pageContext != null) {
			Map messages = new HashMap();
			messages.put("value", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.value"));
			messages.put("and", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.and"));
			messages.put("or", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.or"));
			messages.put("is", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.is"));
			messages.put("isNot",	InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.isNot"));
			messages.put("empty" , InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.empty"));
			messages.put("lessThan", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.lessThan"));
			messages.put("greaterThan", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.greaterThan"));
			messages.put("lessThanOrEqualTo", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.lessThanOrEqualTo"));
			messages.put("greaterThanOrEqualTo", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.greaterThanOrEqualTo"));
			messages.put("between", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.between"));
			messages.put("in", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.in"));
			messages.put("contains", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.contains"));
			messages.put("startsWith", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.startsWith"));
			messages.put("endsWith", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.endsWith"));
			messages.put("sortBy", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.sortBy"));
			messages.put("ascending", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.ascending"));
			messages.put("descending", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.descending"));
			messages.put("add_infield", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.inField.add.rollover"));
			messages.put("remove_infield", InternationalizationUtils.getErgonomicsMessage(pageContext, "ergonomics.search.inField.remove.rollover"));
			model.put("messages", messages);

			model.put("templates", templatesMap);

			// The row is non-null here because doStartTag either took it from the parent or built
			// it.
			Operator operator = row.getOperator();
			// Field names are built from the row's operand rather than the criterion attribute.
			// All of them share the "_-:-_" separator, so a criterion "name" yields
			// "name_-:-_operator", "name_-:-_in" and so on.
			String criterion2 = row.getFirstOperand().getOperand();
			String dataType = operator.getDataType();
			String dateFormat = operator.getDateFormat();

			String inFieldName = criterion2 + "_-:-_" + "in";
			String valueFieldName = criterion2 + "_-:-_" + "value";

			String betweenThisFieldName = criterion2 + "_-:-_" + "between_this";
			String betweenThatFieldName = criterion2 + "_-:-_" + "between_that";

			model.put("title", title);

			// A new random id is drawn on every render, so several criteria on one page never
			// share element ids. The same holds for the date ids below.
			model.put("operatorId", "operator_" + UUID.randomUUID().toString());

			model.put("dataTypeFieldName", criterion2 + "_-:-_" + "dataType");
			model.put("dateFormatFieldName",criterion2 + "_-:-_" + "dataTypeDateFormat");

			model.put("dataType", dataType);
			model.put("dateFormat", dateFormat);

			model.put("fieldName", criterion2 + "_-:-_" + "operator");

			model.put("criterionId", criterion2);
			model.put("betweenThisFieldName", betweenThisFieldName);
			model.put("betweenThatFieldName", betweenThatFieldName);
			model.put("inFieldName", inFieldName);
			model.put("valueFieldName", valueFieldName);

			// An operator-less row is presented with "contains" selected.
			String selectedOperator = operator.getOperator();
			if (selectedOperator == null) {
				selectedOperator = "contains";
			}

			model.put("selectedOperator", selectedOperator);

			Map currentOperator;

			// The order of additions is the order the operators are offered in. "isEmpty" is
			// always last, and its label comes from the "empty" message.
			List operators = new LinkedList();

			IgnoredOperators ignoredOperators = new IgnoredOperators(this);

			if (ignoredOperators.operatorIsNotIgnored("contains")) {
				currentOperator = new HashMap(2);
				currentOperator.put("type", "contains");
				currentOperator.put("label", messages.get("contains"));

				operators.add(currentOperator);
			}
			if (ignoredOperators.operatorIsNotIgnored("startsWith")) {
				currentOperator = new HashMap(2);
				currentOperator.put("type", "startsWith");
				currentOperator.put("label", messages.get("startsWith"));

				operators.add(currentOperator);
			}
			if (ignoredOperators.operatorIsNotIgnored("endsWith")) {
				currentOperator = new HashMap(2);
				currentOperator.put("type", "endsWith");
				currentOperator.put("label", messages.get("endsWith"));

				operators.add(currentOperator);
			}
			if (ignoredOperators.operatorIsNotIgnored("is")) {
				currentOperator = new HashMap(2);
				currentOperator.put("type", "is");
				currentOperator.put("label", messages.get("is"));

				operators.add(currentOperator);
			}
			if (ignoredOperators.operatorIsNotIgnored("isNot")) {
				currentOperator = new HashMap(2);
				currentOperator.put("type", "isNot");
				currentOperator.put("label", messages.get("isNot"));

				operators.add(currentOperator);
			}
			if (ignoredOperators.operatorIsNotIgnored("lessThan")) {
				currentOperator = new HashMap(2);
				currentOperator.put("type", "lessThan");
				currentOperator.put("label", messages.get("lessThan"));

				operators.add(currentOperator);
			}
			if (ignoredOperators.operatorIsNotIgnored("greaterThan")) {
				currentOperator = new HashMap(2);
				currentOperator.put("type", "greaterThan");
				currentOperator.put("label", messages.get("greaterThan"));

				operators.add(currentOperator);
			}
			if (ignoredOperators.operatorIsNotIgnored("lessThanOrEqualTo")) {
				currentOperator = new HashMap(2);
				currentOperator.put("type", "lessThanOrEqualTo");
				currentOperator.put("label", messages.get("lessThanOrEqualTo"));

				operators.add(currentOperator);
			}
			if (ignoredOperators.operatorIsNotIgnored("greaterThanOrEqualTo")) {
				currentOperator = new HashMap(2);
				currentOperator.put("type", "greaterThanOrEqualTo");
				currentOperator.put("label", messages.get("greaterThanOrEqualTo"));

				operators.add(currentOperator);
			}

			// The between and in operators are offered only when no custom value widget was given.
			// Here an empty string counts as no override.
			if (StringUtils.isEmpty(valueWidgetHtml)) {
				if (ignoredOperators.operatorIsNotIgnored("between")) {
					currentOperator = new HashMap(2);
					currentOperator.put("type", "between");
					currentOperator.put("label", messages.get("between"));

					operators.add(currentOperator);
				}
				if (ignoredOperators.operatorIsNotIgnored("in")) {
					currentOperator = new HashMap(2);
					currentOperator.put("type", "in");
					currentOperator.put("label", messages.get("in"));

					operators.add(currentOperator);
				}
			}
			if (ignoredOperators.operatorIsNotIgnored("isEmpty")) {
				currentOperator = new HashMap(2);
				currentOperator.put("type", "isEmpty");
				currentOperator.put("label", messages.get("empty"));

				operators.add(currentOperator);
			}

			model.put("operators", operators);

			String betweenThis = row.getBetweenThis();
			String betweenThat = row.getBetweenThat();
			String[] inFields = row.getInFields();
			String secondValue = row.getSecondValue();

			// Only date criteria get server-rendered widgets and display styles. For other data
			// types, the between, in and value entries below keep whatever the row holds,
			// including null.
			if ("dataTypeDate".equals(dataType)) {
				// The between fields are shown only when both bounds are present. The value field
				// is shown only when neither between nor in fields are shown and the operator does
				// not report isEmpty().
				boolean betweenFieldVisible = betweenThis != null && betweenThat != null;
				boolean inFieldsVisible = inFields != null;
				boolean valueFieldVisible = !betweenFieldVisible && !inFieldsVisible && !row.getOperator().isEmpty();

				// when one of both is not visible, it's value is lost. This is fine.
				if (betweenThis == null) {
					// These blanks also replace null in the betweenThisValue, betweenThatValue and
					// secondValue entries put into the model after this block.
					betweenThis = "";
				}
				if (betweenThat == null) {
					betweenThat = "";
				}
				if (secondValue == null) {
					secondValue = "";
				}

				if (betweenFieldVisible) {
					model.put("dateBetweenFieldsDisplayStyle", "inline");
				}
				else {
					model.put("dateBetweenFieldsDisplayStyle", "none");
				}
				if (inFieldsVisible) {
					model.put("dateInFieldsDisplayStyle", "inline");
				}
				else {
					model.put("dateInFieldsDisplayStyle", "none");
				}
				if (valueFieldVisible) {
					model.put("dateValueFieldDisplayStyle", "inline");
				}
				else {
					model.put("dateValueFieldDisplayStyle", "none");
				}

				model.put("dateBetweenThisHtml", TemplateUtils.htmlContentsToJson(HtmlHelper.dateValueWidget(pageContext, betweenThisFieldName, betweenThis, dateFormat)));
				model.put("dateBetweenThatHtml", TemplateUtils.htmlContentsToJson(HtmlHelper.dateValueWidget(pageContext, betweenThatFieldName, betweenThat, dateFormat)));
				model.put("dateValueFieldHtml", TemplateUtils.htmlContentsToJson(HtmlHelper.dateValueWidget(pageContext, valueFieldName, secondValue, dateFormat)));

				List dateInFieldsHtml = new LinkedList();
				String[] dateInFields = inFields;
				if (dateInFields == null) {
					// A one-element array holding null makes the loop render exactly one blank
					// date widget when there are no in values.
					dateInFields = new String[1]; // will ensure that an empty field gets created
				}
				for (int i = 0; i < dateInFields.length; ++i) {
					dateInFieldsHtml.add(TemplateUtils.htmlContentsToJson(HtmlHelper.dateValueWidget(pageContext, inFieldName, dateInFields[i], dateFormat)));
				}
				model.put("dateInFieldsHtml", dateInFieldsHtml);

				model.put("dateBetweenFieldsId", "between_" + UUID.randomUUID().toString());
				model.put("dateInFieldsId", "in_" + UUID.randomUUID().toString());
				model.put("dateValueFieldId", "value_" + UUID.randomUUID().toString());
			}

			model.put("betweenThisValue", betweenThis);
			model.put("betweenThatValue", betweenThat);
			model.put("inFieldValues", inFields);

			model.put("removeInFieldI18nLabel", messages.get("remove_infield"));

			model.put("secondValue", secondValue);

			model.put("operatorIsEmpty", operator.isEmpty());

			// Unlike the between/in check above, an empty override string is still put into the
			// model here. Only null is left out.
			if (valueWidgetHtml != null) {
				model.put("valueWidgetHtml", TemplateUtils
						.htmlContentsToJson(valueWidgetHtml));
			}

			// fill with all standard values
			TemplateUtils.fillModelWithStandardValues(this, pageContext, model);

			// This is set after fillModelWithStandardValues, so it wins over any "ergo_id" that
			// call puts in the model.
			model.put("ergo_id", "ergonomics_search_searchCriterionComponent");

			// Every model value, including the nested maps and lists, is serialised to JSON here,
			// so only JSON-convertible values may be put into the model.
			JSONObject jsonObject = JSONObject.fromObject(model);
			String json = jsonObject.toString();

			try {
				pageContext.getOut().write(TemplateUtils
						.tagTemplateCall(json));
			} catch (IOException e) {
				throw new JspException(e);
			} finally {
				// The attributes are released even when writing fails. A pooled handler therefore
				// starts its next use from null fields, and setTemplate and addModelValue fail
				// until doStartTag creates the maps again.
				releaseAttributes();
			}
		}

		return super.doEndTag();
	}

	/**
	 * release all attributes set during this tag processing
	 */
	public void releaseAttributes() {
		criterion = null;
		type = null;
		dateFormat = null;
		defaultOperator = null;
		title = null;
		titleKey = null;
		showOperatorIs = null;
		showOperatorIsNot = null;
		showOperatorEmpty = null;
		showOperatorLessThan = null;
		showOperatorGreaterThan = null;
		showOperatorLessThanOrEqualTo = null;
		showOperatorGreaterThanOrEqualTo = null;
		showOperatorBetween = null;
		showOperatorIn = null;
		showOperatorStartsWith = null;
		showOperatorEndsWith = null;
		showOperatorContains = null;
		types = null;
		valueWidgetHtml = null;
		row = null;
		model = null;
		templatesMap = null;
	}

}
