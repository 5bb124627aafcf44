package telrivia.web.servlet.support;

import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.view.AbstractView;

/**
 * <p>Static request helpers: access to the request URL attribute and exposing a model as request attributes.
 */
public abstract class RequestUtils {
	/**
	 * Request attribute holding the URL; getRequestUrl returns null when it is unset.
	 */
	public static final String REQUEST_URL_ATTRIBUTE_NAME = "requestUrl";
	
	public static final String getRequestUrl(final ServletRequest request) {
    	return (String) request.getAttribute(REQUEST_URL_ATTRIBUTE_NAME);
    }
    
	/**
	 * Subclassed only to reach AbstractView's protected exposeModelAsRequestAttributes; it is
	 * never used to render.
	 */
	private static final class ExposeHelper extends AbstractView {
		protected void renderMergedOutputModel(final Map model, final HttpServletRequest request, final HttpServletResponse response) {
			throw new UnsupportedOperationException();
		}

		public void exposeModelAsRequestAttributes(final Map model, final HttpServletRequest request) {
			try {
				// Checked exceptions are logged rather than thrown, so the static wrapper declares
				// none.
				super.exposeModelAsRequestAttributes(model, request);
			} catch (Exception ex) {
				//should never happen
				this.logger.warn("exposeModelAsRequestAttributes threw exception, shouldn't happen", ex);
			}
		}
	}

	/**
	 * One instance shared by all callers and threads.
	 */
	private static final ExposeHelper helper = new ExposeHelper();

	/**
	 * A static variant of {@link AbstractView#exposeModelAsRequestAttributes(java.util.Map, javax.servlet.http.HttpServletRequest)}
	 * @param model model to expose
	 * @param request request to expose attributes to.
	 */
	public static final void exposeModelAsRequestAttributes(final Map model, final HttpServletRequest request) {
		helper.exposeModelAsRequestAttributes(model, request);
	}
	
	private RequestUtils() {}
}
