package telrivia.web.servlet.theme;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * A HandlerInterceptor for setting a request-scoped theme. The value for the theme
 * to be set can be injected manually.
 * 
 * @see RequestScopedThemeResolver
 */
public class RequestScopedThemeInterceptor extends HandlerInterceptorAdapter {
	private String themeName;
	
	public void setThemeName(final String themeName) {
		this.themeName = themeName;
	}
	
	/**
	 * Applies the configured theme on every request through the resolver bound to the request. It
	 * always lets the chain continue.
	 */
	public boolean preHandle(final HttpServletRequest request, final HttpServletResponse response, final Object handler) throws Exception {
		RequestContextUtils.getThemeResolver(request).setThemeName(request, response, themeName);
		return true;
	}
}
