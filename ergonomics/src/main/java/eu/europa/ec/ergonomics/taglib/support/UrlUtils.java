/*
 * Gets the current request's URL. A "requestUrl" request attribute takes precedence over the
 * container's request URI.
 */
package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class UrlUtils
{
	public static String getRequestUrl(PageContext pageContext)
	{
		return getRequestUrl(pageContext.getRequest());
	}
        
	public static String getRequestUrl(ServletRequest eServletRequest)
	{
		// When the attribute is absent, the request must be an HTTP request for the cast below to
		// succeed.
		String requestUrl = (String) eServletRequest.getAttribute("requestUrl");
		if (requestUrl == null)
			requestUrl = ((HttpServletRequest) eServletRequest).getRequestURI();

		return requestUrl;
	}
}
