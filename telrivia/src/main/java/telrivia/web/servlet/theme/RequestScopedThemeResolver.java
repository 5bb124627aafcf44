package telrivia.web.servlet.theme;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.theme.AbstractThemeResolver;

/**
 * Subclasses AbstractThemeResolver in order to create and resolve a request-scoped theme.
 * This is different to the default behavior of ThemeResolver subclasses, which typically store
 * the theme in the session.
 */
public class RequestScopedThemeResolver extends AbstractThemeResolver {
	/**
	 * Prefixed with the class name so the attribute does not clash with other request attributes.
	 */
	private static final String THEME_REQUEST_ATTRIBUTE_NAME = RequestScopedThemeResolver.class.getName() + ".THEME";

	/**
     * For retrieving the theme name from the current request.
     * {@inheritDoc}
     */
    public String resolveThemeName(final HttpServletRequest request) {
    	final String theme = (String) request.getAttribute(THEME_REQUEST_ATTRIBUTE_NAME);
    	// Falls back to the default theme when none was set for this request.
    	return theme != null ? theme : getDefaultThemeName();
    }

    /**
     * Sets the Theme on the given request.
     * {@inheritDoc}
     */
    public void setThemeName(final HttpServletRequest request, final HttpServletResponse response, final String themeName) {
    	// Lasts only for this request; the response is unused and nothing is persisted. Under the
    	// Servlet API a null name removes the attribute, so the default applies again.
    	request.setAttribute(THEME_REQUEST_ATTRIBUTE_NAME, themeName);
    }
}
