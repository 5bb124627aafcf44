package eu.europa.ec.ergonomics.taglib.support;

import eu.europa.ec.ergonomics.taglib.template.CustomizableTag;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import org.apache.taglibs.standard.tag.el.core.ExpressionUtil;

/**
 * This is a utility class that contains the generic support methods, that evaluate and generate custom JSP tag attributes.
 *
 */
public class TagAttributeUtils {
	private static final String DEFAULT_ATTRIBUTES_PATH = "eu.europa.ec.ergonomics.Defaults";
	
	private static final String TYPE_ATTRIBUTES_PATH = "eu.europa.ec.ergonomics.Types";
	
	/**
	 * Looked up at the root of the classpath, unlike the packaged bundles above.
	 */
	private static final String CUSTOM_DEFAULT_ATTRIBUTES_PATH = "ErgonomicsDefaults";
	
	private static final String CUSTOM_TYPE_ATTRIBUTES_PATH = "ErgonomicsTypes";

	
	/**
	 * Shared by all pages and built lazily on first use. A null value means the bundles have not
	 * been parsed yet.
	 */
	private static volatile Map defaultAttributes;
	private static volatile Map typeAttributes;
	private static Boolean elEvaluationIsRequired;
	/**
	 * Set only from the servlet version. It stays false when a "settings" entry decides, or when
	 * there is no ServletContext.
	 */
	private static Boolean jee5isUsed = Boolean.FALSE;

	
	/**
	 * Identifies whether EL (Expression Language) evaluation is required or not.
	 * A page attribute named {@link #ERGONOMICS_EVALUATE_EL} takes precedence; otherwise the decision is taken once,
	 * from the "settings.forceJspElEvaluation" default or from the servlet version of the ServletContext that the current JSP page belongs to.
	 * @param pageContext
	 * @return <code>true</code> if EL evaluation must be performed, <code>false</code> otherwise.
	 */
	public static boolean elEvaluationIsRequired(PageContext pageContext) {
		if(pageContext != null) {
			Object evaluationSetting = pageContext.findAttribute(ERGONOMICS_EVALUATE_EL);
			if(evaluationSetting != null) {
				// Any other value, including "yes" or "1", disables evaluation. The page attribute
				// is read on every call and is never cached.
				return Boolean.TRUE.equals(evaluationSetting) || "true".equalsIgnoreCase(evaluationSetting.toString());
			}
		}
		// The decision is cached in a static field, so the first page that reaches this point
		// fixes it for every later call in the same class loader. Only the page attribute checked
		// above can override it per call.
		if(elEvaluationIsRequired == null) {
			if (defaultAttributes == null)
				parseDefaultAttributes();

			// When a "settings" entry exists, jee5isUsed is never set and stays false. As a
			// result, contextSpecificEvaluate then always uses the page's expression evaluator
			// rather than the expression factory.
			if (defaultAttributes.containsKey("settings")) {
				Map settings = (Map) defaultAttributes.get("settings");
				try {
					// A missing forceJspElEvaluation key yields false, because
					// Boolean.valueOf(null) is false. Only a value that is not a String fails the
					// cast and falls back to true.
					elEvaluationIsRequired = Boolean.valueOf((String) settings.get("forceJspElEvaluation"));
				} catch (Exception exc) {
					elEvaluationIsRequired = Boolean.TRUE;
				}
			} else {
				if(pageContext == null || pageContext.getServletContext() == null) {
					elEvaluationIsRequired = Boolean.TRUE;
				} else {
					int majorVersion = pageContext.getServletContext().getMajorVersion();
					int minorVersion = pageContext.getServletContext().getMinorVersion();
					
					// Worked versions: 2.3 gives true; 2.4, 2.5 and 3.0 give false.
					if (majorVersion <= 2 && minorVersion <= 3)
						elEvaluationIsRequired = Boolean.TRUE;
					else
						elEvaluationIsRequired = Boolean.FALSE;
					
					// Worked versions: 2.5 and 3.0 set this flag, while 2.3 and 2.4 leave it
					// false.
					if (majorVersion > 2 || minorVersion >= 5)
						jee5isUsed = Boolean.TRUE;
				}
			}
		}
		
		return elEvaluationIsRequired.booleanValue();
	}
	
	
	/**
	 * A context-specific invocation to evaluate the expression.
	 * @param attributeName
	 * @param attrValue
	 * @param targetType
	 * @param owner
	 * @param ctx
	 * @return
	 */
	public static Object contextSpecificEvaluate(String tagName, String attributeName,
			String attrValue, Class targetType, Tag owner, PageContext ctx) throws JspException {
		// on a JEE5 container the expression factory of the JSP application context is used, otherwise the page's expression evaluator
		if (! elEvaluationIsRequired(ctx)) {
			Object result;
			if (TagAttributeUtils.jee5isUsed.booleanValue()) {
				Class jspApplicationContextClass;
				Object jspApplicationContext;
				
				Class expressionFactoryClass;
				Object expressionFactory;
				
				Class elContextClass;
				Object elContext;
				Class valueExpressionClass;
				Object valueExpression;
				
				// Every step goes through reflection, so this class has no compile-time link to
				// the javax.el or JSP 2.1 types. Any exception in this chain, including a missing
				// class or a null factory, falls through to the JSP 2.0 evaluator below.
				try {
					// get the JSP factory
					Class jspFactoryClass = Class.forName("javax.servlet.jsp.JspFactory");
					// getDefaultFactory is static, hence the null target.
					Object jspFactory = jspFactoryClass.getMethod("getDefaultFactory", (Class[])null).invoke((Object)null, (Object[])null);
					// get (jsp) application context
					Method getJspApplicationContextMehtod = jspFactoryClass.getMethod("getJspApplicationContext", 
							servletContextClass == null ? servletContextClass = loadClass("javax.servlet.ServletContext") : servletContextClass);
					jspApplicationContext = getJspApplicationContextMehtod.invoke(jspFactory, ctx.getServletContext());
					jspApplicationContextClass = jspApplicationContext.getClass();
					
					// now get expression factory
					Method getExpressionFactoryMehtod = jspApplicationContextClass.getMethod("getExpressionFactory", (Class[])null);
					expressionFactory = getExpressionFactoryMehtod.invoke(jspApplicationContext, (Object[])null);
					expressionFactoryClass = expressionFactory.getClass();
					
					// now get the expression context
					elContextClass = Class.forName("javax.el.ELContext");
					// Reads the page context's getELContext() through its bean property name.
					elContext = PropertyUtils.getProperty(ctx, "ELContext");
					
					// now get the value expression
					Method createValueExpressionMehtod = expressionFactoryClass.getMethod("createValueExpression", new Class[]{elContextClass, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, classClass == null ? classClass = loadClass("java.lang.Class") : classClass});
					valueExpression = createValueExpressionMehtod.invoke(expressionFactory, new Object[]{elContext, attrValue, targetType});
					valueExpressionClass = valueExpression.getClass();
					
					// finally, do evaluation
					Method getValueMehtod = valueExpressionClass.getMethod("getValue", new Class[]{elContextClass});
					result = getValueMehtod.invoke(valueExpression, new Object[]{elContext});
					
				} catch (Exception exc) {
					try {
						Object expressionEvaluator = PropertyUtils.getProperty(ctx, "expressionEvaluator");
						Object variableResolver = PropertyUtils.getProperty(ctx, "variableResolver");
						// The parameter types are given explicitly because the null
						// function-mapper argument carries no class that MethodUtils could match
						// on.
						result = MethodUtils.invokeMethod(expressionEvaluator, "evaluate", new Object[]{attrValue, targetType, variableResolver, null}, new Class[]{stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, classClass == null ? classClass = loadClass("java.lang.Class") : classClass, Class.forName("javax.servlet.jsp.el.VariableResolver"), Class.forName("javax.servlet.jsp.el.FunctionMapper")});
					} catch (Exception e2) {
						// Failures are wrapped in an unchecked RuntimeException, not in the
						// declared JspException.
						throw new RuntimeException("Evaluation of expression [" + attrValue + "] failed due to reflection errors.", e2);
					}
				}						
			} else {
				try {
					Object expressionEvaluator = PropertyUtils.getProperty(ctx, "expressionEvaluator");
					Object variableResolver = PropertyUtils.getProperty(ctx, "variableResolver");
					result = MethodUtils.invokeMethod(expressionEvaluator, "evaluate", new Object[]{attrValue, targetType, variableResolver, null}, new Class[]{stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, classClass == null ? classClass = loadClass("java.lang.Class") : classClass, Class.forName("javax.servlet.jsp.el.VariableResolver"), Class.forName("javax.servlet.jsp.el.FunctionMapper")});
				} catch (Exception e2) {
					throw new RuntimeException("Evaluation of expression [" + attrValue + "] failed due to reflection errors.", e2);
				}
			}
			
			return result;
		} else {
			// Evaluation is done by the JSTL evaluator whenever this class has decided EL must be
			// evaluated by the tags themselves.
			return ExpressionEvaluatorManager.evaluate(attributeName, attrValue, targetType, owner, ctx);
		}
	}

	
	/**
	 * This method calculates all the common attributes (i.e. the ones defined in {@link CommonTag}) values and stores them back to the tag
	 * according to their (possibly existing) expression values. 
	 * Currently, the tag fields are:
	 * 	- htmlId
 	 *	- dir
 	 *	- lang
	 * 	- style
	 * 	- title
	 * 	- titleKey
	 * @param tag
	 * @param ctx
	 * @throws JspException
	 */
	public static void evaluateCommonAttributes(CommonTag tag, String tagName, PageContext ctx) throws JspException {
		// The evaluated value replaces the raw attribute on the tag. Running this a second time
		// before release would evaluate the result again. Empty or null attributes are skipped, so
		// evalNotNull never sees them.
		if(elEvaluationIsRequired(ctx)) {
			String tempAttr; 
	
			tempAttr = tag.getHtmlId();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setHtmlId((String)ExpressionUtil.evalNotNull(tagName, "htmlId", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
			
			tempAttr = tag.getLang();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setLang((String)ExpressionUtil.evalNotNull(tagName, "lang", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getDir();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setDir((String)ExpressionUtil.evalNotNull(tagName, "dir", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getTitle();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setTitle((String)ExpressionUtil.evalNotNull(tagName, "title", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
			
			tempAttr = tag.getTitleKey();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setTitleKey((String)ExpressionUtil.evalNotNull(tagName, "titleKey", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getStyle();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setStyle((String)ExpressionUtil.evalNotNull(tagName, "style", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
		}
	}
	
	
	/**
	 * This method generates all the common attributes as defined in: {@link CommonTag} according to their current values and  returns the string.
	 * It does not evaluate any expressions.
	 * @param tag
	 */
	public static String generateCommonAttributes(CommonTag tag, PageContext ctx) {
		// Attributes are emitted in the order id, dir, lang, style, then title, each with a
		// leading space. For example: ' id="a" style="b" title="c"'.
		StringBuffer commonAttributes = new StringBuffer();
		
		String tempAttr = tag.getHtmlId();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" id=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getDir();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" dir=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getLang();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" lang=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getStyle();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" style=\"").append(tempAttr).append("\"");
		
		commonAttributes.append(generateTitleAttribute(tag, ctx));
		
		return commonAttributes.toString();
	}
	
	
	public static String generateTitleAttribute(CommonTag tag, PageContext ctx) {
		StringBuffer commonAttributes = new StringBuffer();
		String tempAttr;
		
		tempAttr = tag.getTitleKey();
		// A title key whose message is found wins, and the plain title is then never emitted. If
		// the key is not found, the literal title is used, so at most one title attribute is
		// produced.
		if (!StringUtils.isEmpty(tempAttr)) {
			tempAttr = InternationalizationUtils.getMessage(ctx, tempAttr);
			if(InternationalizationUtils.found(tempAttr)) {
				// add the title, read from the ResourceBundle and return it
				commonAttributes.append(" title=\"").append(tempAttr).append("\"");
				return commonAttributes.toString();
			}
		}
		
		tempAttr = tag.getTitle();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" title=\"").append(tempAttr).append("\"");
		
		return commonAttributes.toString();
	}
	
	
	/**
	 * This method calculates all the javascript event attributes (i.e. the ones defined in {@link JavaScriptEventsTag}) values and stores them back to the tag
	 * according to their (possibly existing) expression values. 
	 * Currently, the only tag fields are:
	 * 	- onclick
	 * 	- ondblclick
	 * 	- onmousedown
	 * 	- onmouseup
	 * 	- onmouseover
	 * 	- onmousemove
	 * 	- onmouseout
	 * 	- onkeypress
	 * 	- onkeydown
	 * 	- onkeyup
	 * @param tag
	 * @param ctx
	 * @throws JspException
	 */
	public static void evaluateJavascriptAttributes(JavaScriptEventsTag tag, String tagName, PageContext ctx) throws JspException {
		// Same rule as the common attributes: each non-empty handler is replaced once by its
		// evaluated value.
		if(elEvaluationIsRequired(ctx)) {
			String tempAttr; 
	
			tempAttr = tag.getOnclick();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnclick((String)ExpressionUtil.evalNotNull(tagName, "onclick", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
			
			tempAttr = tag.getOndblclick();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOndblclick((String)ExpressionUtil.evalNotNull(tagName, "ondblclick", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getOnmousedown();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnmousedown((String)ExpressionUtil.evalNotNull(tagName, "onmousedown", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getOnmouseup();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnmouseup((String)ExpressionUtil.evalNotNull(tagName, "onmouseup", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getOnmouseover();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnmouseover((String)ExpressionUtil.evalNotNull(tagName, "onmouseover", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getOnmousemove();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnmousemove((String)ExpressionUtil.evalNotNull(tagName, "onmousemove", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getOnmouseout();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnmouseout((String)ExpressionUtil.evalNotNull(tagName, "onmouseout", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getOnkeypress();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnkeypress((String)ExpressionUtil.evalNotNull(tagName, "onkeypress", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getOnkeydown();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnkeydown((String)ExpressionUtil.evalNotNull(tagName, "onkeydown", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getOnkeyup();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnkeyup((String)ExpressionUtil.evalNotNull(tagName, "onkeyup", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
		}
	}
	

	/**
	 * This method generates the javascript attributes (as defined in {@link JavaScriptEventsTag}) according to their current values and  returns the string.
	 * It does not evaluate any expressions.
	 * @param tag
	 */
	public static String generateJavascriptAttributes(JavaScriptEventsTag tag) {
		StringBuffer commonAttributes = new StringBuffer();
		
		String tempAttr;
		
		tempAttr = tag.getOnclick();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" onclick=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getOndblclick();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" ondblclick=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getOnmousedown();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" onmousedown=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getOnmouseup();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" onmouseup=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getOnmouseover();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" onmouseover=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getOnmousemove();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" onmousemove=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getOnmouseout();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" onmouseout=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getOnkeypress();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" onkeypress=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getOnkeydown();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" onkeydown=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getOnkeyup();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" onkeyup=\"").append(tempAttr).append("\"");
		
		return commonAttributes.toString();
	}
	
	
	/**
	 * This method calculates all the focus event attributes  values and stores them back to the tag
	 * according to their (possibly existing) expression values. 
	 * Currently, the only tag fields are:
	 * 	- disabled
	 * 	- tabindex
	 * 	- onfocus
	 * 	- onblur
	 * @param tag
	 * @param ctx
	 * @throws JspException
	 */
	public static void evaluateFocusAttribute(FocusableTag tag, String tagName, PageContext ctx) throws JspException {
		if(elEvaluationIsRequired(ctx)) {
			String tempAttr; 
	
			tempAttr = tag.getOnfocus();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnfocus((String)ExpressionUtil.evalNotNull(tagName, "onfocus", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
			
			tempAttr = tag.getOnblur();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnblur((String)ExpressionUtil.evalNotNull(tagName, "onblur", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getDisabled();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setDisabled((String)ExpressionUtil.evalNotNull(tagName, "disabled", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
	
			tempAttr = tag.getTabindex();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setTabindex((String)ExpressionUtil.evalNotNull(tagName, "tabindex", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
		}
	}
	

	/**
	 * This method generates the focus attributes (as defined in {@link FocusableTag}) according to their current values and  returns the string.
	 * It does not evaluate any expressions.
	 * @param tag
	 */
	public static String generateFocusAttributes(FocusableTag tag) {
		StringBuffer commonAttributes = new StringBuffer();
		
		String tempAttr;
		
		tempAttr = tag.getOnblur();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" onblur=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getOnfocus();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" onfocus=\"").append(tempAttr).append("\"");
		
		tempAttr = tag.getDisabled();
		// Any non-empty value other than "false" (trimmed, case-insensitive) disables the element.
		// For example, "no" or "0" still emits disabled="disabled".
		if (!StringUtils.isEmpty(tempAttr) && !"false".equalsIgnoreCase(tempAttr.trim()))
			commonAttributes.append(" disabled=\"disabled\"");
		
		tempAttr = tag.getTabindex();
		if (!StringUtils.isEmpty(tempAttr))
			commonAttributes.append(" tabindex=\"").append(tempAttr).append("\"");
		
		return commonAttributes.toString();
	}
	
	
	/**
	 * This method calculates the onchange attribute value and stores it back to the tag.
	 * according to their (possibly existing) expression values. 
	 * @param tag
	 * @param ctx
	 * @throws JspException
	 */
	public static void evaluateEditableAttribute(EditableTag tag, String tagName, PageContext ctx) throws JspException {
		if(elEvaluationIsRequired(ctx)) {
			String tempAttr = tag.getOnchange();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnchange((String)ExpressionUtil.evalNotNull(tagName, "onchange", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
		}
	}
	
	
	/**
	 * This method generates the 'onchange' attribute (as defined in {@link EditableTag}) according to its current value and  returns the string.
	 * It does not evaluate any expressions.
	 * @param tag
	 */
	public static String generateEditableAttribute(EditableTag tag) {
		String tempAttr = tag.getOnchange();
		if (!StringUtils.isEmpty(tempAttr))
			return new StringBuffer(" onchange=\"").append(tempAttr).append("\"").toString();
		else
			return "";
	}
	
	
	/**
	 * This method calculates the accesskey attribute value and stores it back to the tag.
	 * according to their (possibly existing) expression values. 
	 * @param tag
	 * @param ctx
	 * @throws JspException
	 */
	public static void evaluateAccessibleAttribute(AccessibleTag tag, String tagName, PageContext ctx) throws JspException {
		if(elEvaluationIsRequired(ctx)) {
			String tempAttr = tag.getAccesskey();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setAccesskey((String)ExpressionUtil.evalNotNull(tagName, "accesskey", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
		}
	}

	
	/**
	 * This method generates the accesskey attribute (as defined in {@link AccessibleTag}) according to its current value and  returns the string.
	 * It does not evaluate any expressions.
	 * @param tag
	 */
	public static String generateAccesskeyAttribute(AccessibleTag tag) {
		String tempAttr = tag.getAccesskey();
		if (!StringUtils.isEmpty(tempAttr))
			return new StringBuffer(" accesskey=\"").append(tempAttr).append("\"").toString();
		else
			return "";
	}
	
	
	/**
	 * This method calculates the onselect attribute value and stores it back to the tag.
	 * according to their (possibly existing) expression values. 
	 * @param tag
	 * @param ctx
	 * @throws JspException
	 */
	public static void evaluateSelectableAttribute(SelectableTag tag, String tagName, PageContext ctx) throws JspException {
		if(elEvaluationIsRequired(ctx)) {
			String tempAttr = tag.getOnselect();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setOnselect((String)ExpressionUtil.evalNotNull(tagName, "onselect", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
		}
	}
	

	/**
	 * This method generates the onselect attribute (as defined in {@link SelectableTag}) according to its current values and  returns the string.
	 * It does not evaluate any expressions.
	 * @param tag
	 */
	public static String generateSelectableAttribute(SelectableTag tag) {
		String tempAttr = tag.getOnselect();
		if (!StringUtils.isEmpty(tempAttr))
			return new StringBuffer(" onselect=\"").append(tempAttr).append("\"").toString();
		else
			return "";
	}
	
	
	/**
	 * This method calculates the readonly attribute value and stores it back to the tag.
	 * according to their (possibly existing) expression values. 
	 * @param tag
	 * @param ctx
	 * @throws JspException
	 */
	public static void evaluateReadonlyAttribute(ReadOnlyTag tag, String tagName, PageContext ctx) throws JspException {
		if(elEvaluationIsRequired(ctx)) {
			String tempAttr = tag.getReadonly();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setReadonly((String)ExpressionUtil.evalNotNull(tagName, "readonly", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
		}
	}
	
	/**
	 * This method generates the readonly attribute (as defined in {@link ReadOnlyTag}) according to its current values and  returns the string.
	 * It does not evaluate any expressions.
	 * @param tag
	 */
	public static String generateReadonlyAttribute(ReadOnlyTag tag) {
		String tempAttr = tag.getReadonly();
		// Unlike disabled, the value is written as given, for example readonly="true".
		if (!StringUtils.isEmpty(tempAttr) && !"false".equalsIgnoreCase(tempAttr.trim()))
			return new StringBuffer(" readonly=\"").append(tempAttr).append("\"").toString();
		else
			return "";
	}
	
	
	/**
	 * This method calculates the editMode attribute value and stores it back to the tag.
	 * according to their (possibly existing) expression values. 
	 * @param tag
	 * @param ctx
	 * @throws JspException
	 */
	public static void evaluateEditModeAttribute(EditModeTag tag, String tagName, PageContext ctx) throws JspException {
		if(elEvaluationIsRequired(ctx)) {
			String tempAttr = tag.getEditMode();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setEditMode((String)ExpressionUtil.evalNotNull(tagName, "editMode", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
		}
	}
	
	
	/**
	 * This method calculates the various attribute values (as defined in {@link PushableTag}) and stores them back to the tag.
	 * according to their (possibly existing) expression values. 
	 * @param tag
	 * @param ctx
	 * @throws JspException
	 */
	public static void evaluatePushableAttributes(PushableTag tag, String tagName, PageContext ctx) throws JspException {
		if(elEvaluationIsRequired(ctx)) {
			String tempAttr;
			
			tempAttr = tag.getSrc();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setSrc((String)ExpressionUtil.evalNotNull(tagName, "src", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
			
			tempAttr = tag.getSrcOnPush();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setSrcOnPush((String)ExpressionUtil.evalNotNull(tagName, "srcOnPush", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
			
			tempAttr = tag.getCssClass();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setCssClass((String)ExpressionUtil.evalNotNull(tagName, "cssClass", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
			
			tempAttr = tag.getCssClassOnPush();
			if (!StringUtils.isEmpty(tempAttr))
				tag.setCssClassOnPush((String)ExpressionUtil.evalNotNull(tagName, "cssClassOnPush", tempAttr, stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, tag, ctx));
		}
	}
	
	
	/**
	 * This method takes a tag and sets all reset-able attributes back to null.
	 * @param tag 
	 */
	public static void releaseAllAttributes(Tag tag) {
		// A tag may implement several of these interfaces, so each check is independent. Templates
		// set on a CustomizableTag are not cleared here.
		if (tag instanceof LabeledTag) {
			((LabeledTag)tag).setLabel(null);
			((LabeledTag)tag).setLabelKey(null);
		}
		
		if (tag instanceof CommonTag) {
			((CommonTag)tag).setHtmlId(null);
    		((CommonTag)tag).setLang(null) ;
    		((CommonTag)tag).setDir(null);
    		((CommonTag)tag).setTitle(null);
    		((CommonTag)tag).setTitleKey(null);
    		((CommonTag)tag).setStyle(null);
		}
		
		if (tag instanceof JavaScriptEventsTag) {
			((JavaScriptEventsTag)tag).setOnclick(null);
			((JavaScriptEventsTag)tag).setOndblclick(null);
			((JavaScriptEventsTag)tag).setOnmousedown(null);
			((JavaScriptEventsTag)tag).setOnmouseup(null);
			((JavaScriptEventsTag)tag).setOnmouseover(null);
			((JavaScriptEventsTag)tag).setOnmousemove(null);
			((JavaScriptEventsTag)tag).setOnmouseout(null);
			((JavaScriptEventsTag)tag).setOnkeypress(null);
			((JavaScriptEventsTag)tag).setOnkeydown(null);
			((JavaScriptEventsTag)tag).setOnkeyup(null);
		}
		
		if (tag instanceof FocusableTag) {
			((FocusableTag)tag).setOnfocus(null);
			((FocusableTag)tag).setOnblur(null);
			((FocusableTag)tag).setDisabled(null);
			((FocusableTag)tag).setTabindex(null);
		}
		
		if (tag instanceof AccessibleTag) {
			((AccessibleTag)tag).setAccesskey(null);
		}
		
		if (tag instanceof SelectableTag) {
			((SelectableTag)tag).setOnselect(null);
		}
		
		if (tag instanceof ReadOnlyTag) {
			((ReadOnlyTag)tag).setReadonly(null);
		}
		
		if (tag instanceof EditModeTag) {
			((EditModeTag)tag).setEditMode(null);
		}
		
		if (tag instanceof PushableTag) {
			((PushableTag)tag).setSrc(null);
			((PushableTag)tag).setSrcOnPush(null);
			((PushableTag)tag).setCssClass(null);
			((PushableTag)tag).setCssClassOnPush(null);
		}
		
		// Clearing types matters because getAncestorTypes reads them from enclosing tags on each
		// use.
		if (tag instanceof ConfigurableTag) {
			((ConfigurableTag)tag).setTypes(null);
		}
	}
	
	
	public static boolean booleanTrue(String attr) {
		// Only "true" in any case is true. Surrounding spaces make it false.
		return StringUtils.isNotBlank(attr) && "true".equalsIgnoreCase(attr);
	}
	
	
	public static boolean booleanNotFalse(String attr) {
		// Blank gives false, and anything else except "false" gives true, so "yes" is true. The
		// value is not trimmed, so " false" is true.
		return StringUtils.isNotBlank(attr) && !"false".equalsIgnoreCase(attr);
	}

	
	/**
	 * This method sets to the tag all the attributes of the types found in the ancestor tree of the tag.
	 * That is, first we take the types of the tag's ancestors and then the types of the current tag.
	 * Only attributes that have no value yet are set, a value that is already set is never overwritten.
	 * 
	 * Then, we try to set all the default attributes for this tag.
	 * 
	 * @param configurableTag
	 */
	public static void setDefaultAndTypeAttributes(ConfigurableTag configurableTag) {
		// Order decides precedence. The ancestors' types come first, then the tag's own types,
		// then the defaults, and setTagAttributes fills only properties that are still null, so
		// the first value written wins. For example, with parent types "a" and tag types "b",
		// where both define cssClass, the value from "a" is kept and the defaults fill only what
		// remains.
		String tagname = configurableTag.getTagname();
		// firstly get the ancestor's types and set the type attributes
		String types = TagAttributeUtils.getAncestorTypes(configurableTag);
		
		// Type bundles are parsed only when some type name is present.
		if (StringUtils.isNotBlank(types)) {
			if (TagAttributeUtils.typeAttributes == null)
				TagAttributeUtils.parseTypeAttributes();
			
			// types is of the form type1,type2,type3
			String[] typenames = types.split(",");
			for (int i=0; i<typenames.length; i++) {
				String typename = typenames[i].trim();
				Map typeMap = (Map)TagAttributeUtils.typeAttributes.get(typename);
				if (typeMap != null) {
					Map tagMap = (Map)typeMap.get(tagname);
					TagAttributeUtils.setTagAttributes(configurableTag, tagMap);
				}
			}
		}
		
		// first check if default attributes are loaded
		if (TagAttributeUtils.defaultAttributes == null)
			TagAttributeUtils.parseDefaultAttributes();
		Map tagMap = (Map)TagAttributeUtils.defaultAttributes.get(tagname);
		TagAttributeUtils.setTagAttributes(configurableTag, tagMap);
	}
	
	
	public static void setTagAttributes(ConfigurableTag configurableTag, Map tagAttributes) {
		if (tagAttributes != null) {
			Iterator iterator = tagAttributes.keySet().iterator();
			while (iterator.hasNext()) {
				// retrieve the attribute of the defaults.properties
				String attributename = (String)iterator.next();
				// The "templates" entry is a nested Map of template name to locator, and every
				// other entry is a String. This mirrors what the parse methods build.
				if (!"templates".equalsIgnoreCase(attributename)) {
					String value = (String)tagAttributes.get(attributename);
					// try to set the default value only if no value is set from another calee tag
					try {
						// An empty string counts as already set, so only a null value is replaced.
						// The tag needs a readable and writable bean property of that name.
						// Otherwise the failure is rethrown as a RuntimeException.
						if (PropertyUtils.getProperty(configurableTag, attributename) == null)
							PropertyUtils.setProperty(configurableTag, attributename, value);
					} catch (Exception exc) {
						throw new RuntimeException(exc);
					}
				} else {
					// Templates are ignored for tags that are not CustomizableTag. Existing
					// templates are never overwritten.
					if (configurableTag instanceof CustomizableTag) {
						CustomizableTag customizableTag = (CustomizableTag)configurableTag;
						Map templates = (Map)tagAttributes.get(attributename);
						
						Iterator templatesIterator = templates.entrySet().iterator();
						while (templatesIterator.hasNext()) {
							Map.Entry entry = (Map.Entry)templatesIterator.next();
							String templateName = (String)entry.getKey();
							String templateLocator = (String)entry.getValue();
							
							if (customizableTag.getTemplate(templateName) == null)
								customizableTag.setTemplate(templateName, templateLocator);
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * This is called by a context's tag *only once* to parse the Defaults.properties.
	 * The format of the properties is:
	 * [tagname].[attributename]=[attributevalue]
	 */
	protected static void  parseDefaultAttributes() {
	  	ResourceBundle resourceBundle = ResourceBundle.getBundle(TagAttributeUtils.DEFAULT_ATTRIBUTES_PATH);
	  	
	  	// The field is assigned only once filled, so that a tag rendering meanwhile never reads
	  	// a map that is half filled.
	  	Map attributes = new HashMap();
	  	
	  	Map defaultProperties = new HashMap();
	  	
	  	// first get the properties from the package QName
	  	Enumeration enumeration = resourceBundle.getKeys();
	  	while (enumeration.hasMoreElements()) {
	  		String key = (String) enumeration.nextElement();
	  		String value = resourceBundle.getString(key);
	  		
	  		defaultProperties.put(key, value);
	  	}
	  	
	  	// and then overwrite this with the ones from the root
	  	try {
			// The root-level bundle is optional, and any failure loading it is ignored. Its keys
			// replace those of the packaged bundle, which must exist, or getBundle throws
			// MissingResourceException.
			resourceBundle = ResourceBundle.getBundle(TagAttributeUtils.CUSTOM_DEFAULT_ATTRIBUTES_PATH);
		  	enumeration = resourceBundle.getKeys();
		  	while (enumeration.hasMoreElements()) {
		  		String key = (String) enumeration.nextElement();
		  		String value = resourceBundle.getString(key);
		  		defaultProperties.put(key, value);
		  	}
	  	} catch (Exception exc) {
	  		// intentionally left blank
	  	}
	  	
	  	// parse the result
	  	TagAttributeUtils.parseDefaultAttributes(defaultProperties, attributes);
	  	TagAttributeUtils.defaultAttributes = attributes;
	}
	
	
	/**
	 * This is invoked for the parsing procedure, i.e. the argument contains the aggregation of the Defaults.properties and the ErgonomicsDefaults.properties
	 * @param map
	 * @param attributes the map that the parsed attributes are put into
	 */
	protected static void parseDefaultAttributes(Map map, Map attributes) {
		Iterator iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			// first token is the element and second is the element's attribute e.g. tagname.tagattribute
			String[] parts = key.split("[\\.]");
			String tagname = parts[0];
			String tagattribute = parts[1];
			String value = (String)map.get(key);
			
			// get (and initialize if necessary) structures
			Map tagMap = (Map)attributes.get(tagname);
			
			if (tagMap == null) {
				tagMap = new HashMap();
				attributes.put(tagname, tagMap);
			}
	
			if (! tagattribute.equalsIgnoreCase("templates")) {
				tagMap.put(tagattribute, value);
			} else {
				Map tagTemplatesMap = (Map)tagMap.get("templates");
				if (tagTemplatesMap == null) {
					tagTemplatesMap = new HashMap();
					tagMap.put("templates", tagTemplatesMap);
				}
				
				tagTemplatesMap.put(parts[2], value);
			}
		}
	}
	
	
	/**
	 * This is called by a context's tag *only once* to parse the ErgonomicsTypes.properties file.
	 * The format of the properties is:
	 * [typename].[tagname].[tagattribute]=value
	 * typeAttributes = Map of:
	 *  --- it is not expected but it is possible to have multiple types on the same tag --- for example, if file upload is considered as text, then it can have duplicates
	 * 		typename-----------> Map of:
	 * 								tagname ------------------> Map of:
	 *  										tagattribute -------> value
	 */
	protected static void  parseTypeAttributes() {
	  	ResourceBundle resourceBundle = ResourceBundle.getBundle(TagAttributeUtils.TYPE_ATTRIBUTES_PATH);
	  	
	  	// Assigned only once filled, as the default attributes are.
	  	Map attributes = new HashMap();
	  	
	  	Map typeProperties = new HashMap();
	  	
	  	// first get the properties from the package QName
	  	Enumeration enumeration = resourceBundle.getKeys();
	  	while (enumeration.hasMoreElements()) {
	  		String key = (String) enumeration.nextElement();
	  		String value = resourceBundle.getString(key);
	  		
	  		typeProperties.put(key, value);
	  	}

	  	// and then overwrite this with the ones from the root
	  	try {
			// Optional, like the custom defaults. Keys found here replace those of the packaged
			// type bundle.
			resourceBundle = ResourceBundle.getBundle(TagAttributeUtils.CUSTOM_TYPE_ATTRIBUTES_PATH);
		  	enumeration = resourceBundle.getKeys();
		  	while (enumeration.hasMoreElements()) {
		  		String key = (String) enumeration.nextElement();
		  		String value = resourceBundle.getString(key);
		  		typeProperties.put(key, value);
		  	}
	  	} catch (Exception exc) {
	  		// intentionally left blank
	  	}
	  	
	  	// parse the result
	  	TagAttributeUtils.parseTypeAttributes(typeProperties, attributes);
	  	TagAttributeUtils.typeAttributes = attributes;
	}
	
	
	protected static void  parseTypeAttributes(Map map, Map attributes) {
		Iterator iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			// tokens are the type, the element and the element's attribute e.g. typename.tagname.tagattribute
			String[] parts = key.split("[\\.]");
			String typename = parts[0];
			String tagname = parts[1];
			String tagattribute = parts[2];
			String value = (String)map.get(key);
			
			// get (and initialize if necessary) structures
			Map typeMap = (Map)attributes.get(typename);
			
			if (typeMap == null) {
				typeMap = new HashMap();
				attributes.put(typename, typeMap);
			}
			
			Map tagMap = (Map)typeMap.get(tagname);
			if (tagMap == null) {
				tagMap = new HashMap();
				typeMap.put(tagname, tagMap);
			}
	
			if (! tagattribute.equalsIgnoreCase("templates")) {
				tagMap.put(tagattribute, value);
			} else {
				Map tagTemplatesMap = (Map)tagMap.get("templates");
				if (tagTemplatesMap == null) {
					tagTemplatesMap = new HashMap();
					tagMap.put("templates", tagTemplatesMap);
				}
				
				tagTemplatesMap.put(parts[3], value);
			}
		}
	}
	
	
	/**
	 * Return the type concatenation of the current tag and its ancestors. Not overridden types make the list grow.
	 * @param configurableTag
	 * @return
	 */
	protected static String getAncestorTypes(ConfigurableTag configurableTag) {
		// Types are merged from the outermost ConfigurableTag inward. For example, a grandparent
		// "a", a parent "b,c" and the tag "d" give "a,b,c,d". A blank list adds no comma, but
		// non-null text is still appended as it is.
		StringBuffer mergedTypes = new StringBuffer();
		
		String types = configurableTag.getTypes();
		
		// findAncestorWithClass walks getParent(), so only enclosing ConfigurableTags contribute.
		// The recursion ends at the outermost one.
		ConfigurableTag configurableParent = (ConfigurableTag) TagSupport.findAncestorWithClass(configurableTag, configurableTagClass == null ? configurableTagClass = loadClass("eu.europa.ec.ergonomics.taglib.support.ConfigurableTag") : configurableTagClass);
		if (configurableParent != null) {
			mergedTypes.append(TagAttributeUtils.getAncestorTypes(configurableParent));
		}
		
		if (StringUtils.isNotBlank(types) && mergedTypes.length() > 0) {
			mergedTypes.append(",");
		}
		if (types != null)
			mergedTypes.append(types);
		
		return mergedTypes.toString();
	}
	
	
	/**
	 * Returns the cached map itself, so changes made by a caller are seen by every tag.
	 */
	public static Map getDefaultsMap() {
		 if (TagAttributeUtils.defaultAttributes == null)
 			TagAttributeUtils.parseDefaultAttributes();
		 return TagAttributeUtils.defaultAttributes;
	}
	
	
	public static Map getTypesMap() {
		 if (TagAttributeUtils.typeAttributes == null)
 			TagAttributeUtils.parseTypeAttributes();
		 return TagAttributeUtils.typeAttributes;
	}
	
	
	/**
	 * findAttribute looks in the page, request, session and application scopes, in that order.
	 */
	public static final String ERGONOMICS_EVALUATE_EL = "ERGONOMICS_EVALUATE_EL";
	
	/**
	 * These are filled lazily by the "x == null ? x = loadClass(...) : x" expressions. A race only
	 * loads the same class twice.
	 */
	static Class servletContextClass;
	static Class stringClass;
	static Class classClass;
	static Class configurableTagClass;
	
	
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, keeping the cause, so callers need
	 * not declare a checked exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException cnfe) {
			NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError();
			noClassDefFoundError.initCause(cnfe);
			throw noClassDefFoundError;
		}
	}
}
