/*
 * Resolves a view name to a template JSP that wraps a body file for that view. buildView tries
 * each template map entry. When prefix plus view name plus the entry's key exists in the servlet
 * context, the view URL becomes that entry's template, and the body path and a title message key
 * are added as static attributes. When no body file exists, buildView returns null.
 */
package telrivia.web.servlet.mvc.support;

import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.servlet.view.AbstractUrlBasedView;
import org.springframework.web.servlet.view.InternalResourceViewResolver;

public class TemplateViewResolver extends InternalResourceViewResolver {

	private String urlAttr = "contentUrl";
	private String titleAttr = "pageTitleKey";
	private String titlePrefix = "";
	private String titleSuffix = ".title";
	private Map<String, String> templateMap;

	public void setTemplateMap(Map<String, String> templateMap) {
		this.templateMap = templateMap;
	}
	public void setUrlAttr(String urlAttr) {
		this.urlAttr = urlAttr;
	}
	public void setTitleAttr(String titleAttr) {
		this.titleAttr = titleAttr;
	}
	public void setTitlePrefix(String titlePrefix) {
		this.titlePrefix = titlePrefix;
	}

	public void setTitleSuffix(String titleSuffix) {
		this.titleSuffix = titleSuffix;
	}

	/**
	 * Example with the defaults: the view "account/edit" gives "account.edit.title".
	 */
	protected String getTitle(String viewName){
	    return this.titlePrefix
	        + StringUtils.replaceChars(viewName, '/', '.')
	        + this.titleSuffix;
	}

	protected AbstractUrlBasedView buildView(String viewName ) throws Exception {
	    AbstractUrlBasedView result = null;
	    ServletContext context = getServletContext();
	    // The map's iteration order decides which template wins when one view has body files for
	    // several templates.
	    for (Map.Entry<String, String> entry : this.templateMap.entrySet()) {
	        // Example: prefix "/WEB-INF/jsp/", view "home" and key "mainBody.jsp" give
	        // "/WEB-INF/jsp/homemainBody.jsp", with no separator between the view name and the
	        // key.
	        String path = getPrefix() + viewName + entry.getKey();
			try{
				 // ServletContext.getResource returns null for a missing file, and this template
				 // is skipped.
				 if(context.getResource(path) == null){
					 continue;
				 }
				 // The superclass builds the URL from the prefix and suffix, and setUrl then
				 // replaces it with the template path.
				 result = super.buildView(viewName);
				 result.setUrl(entry.getValue());
				 result.addStaticAttribute(this.urlAttr, path);
				 result.addStaticAttribute(this.titleAttr, getTitle(viewName));
				 return result;
			} catch(Exception e) {
			    // A failure for one template is logged, and the loop moves on to the next entry.
			    logger.warn("Could not build view '" + viewName + "' for body file " + path, e);
			    //try next
			}
	    }
		return result;
	}
}
