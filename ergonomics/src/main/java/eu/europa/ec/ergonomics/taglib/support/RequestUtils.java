/*
 * Removes a servlet request wrapper and returns the request as an HttpServletRequest.
 */
package eu.europa.ec.ergonomics.taglib.support;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;

public abstract class RequestUtils
{
	public static HttpServletRequest getRequest(ServletRequest sRequest) 
	{
		if(sRequest != null) {
			// Only the outermost wrapper is removed, and null passes through unchanged.
			if (sRequest instanceof ServletRequestWrapper)
				return (HttpServletRequest) ((ServletRequestWrapper) sRequest).getRequest();
		}
		return (HttpServletRequest) sRequest;
	}
}
