package telrivia.web.servlet.handler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanInitializationException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.web.context.ServletContextAware;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Preview handler based on the <code>HandlerInterceptor</code> interface. A
 * request is passed on to the handler only if it carries the preview parameter
 * with a timestamp that is not older than the configured validity. Otherwise
 * the preview page is included and the request parameters, extended by a fresh
 * preview timestamp, are exposed in the request attribute
 * <code>refreshParameters</code>.
 */
public class PreviewHandlerInterceptor extends HandlerInterceptorAdapter implements ServletContextAware, InitializingBean {

	protected final Logger logger = Logger.getLogger(getClass());

	private String previewPath = "/cab/protected/general/preview.cab";

	private String parameterName = "_preview_id";

	private long validityMillis = 3000;

	private ServletContext servletContext;

	public void setPreviewPath(String previewPath) {
		this.previewPath = previewPath;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public void setValidityMillis(long validityMillis) {
		this.validityMillis = validityMillis;
	}

	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}

	public void afterPropertiesSet() {
		if (servletContext.getRequestDispatcher(previewPath) == null) {
			throw new BeanInitializationException(new StringBuffer()
				.append("invalid preview path, [").append(previewPath).append("]").toString());
		}
	}

	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws ServletException, IOException {
		if (previewed(request)) {
			return true;
		}
		else {
			request.setAttribute("refreshParameters", refreshParameters(request));
			servletContext.getRequestDispatcher(previewPath).include(request, response);
			return false;
		}
	}

	private boolean previewed(HttpServletRequest request) {
		String timestampStr = request.getParameter(parameterName);

		if (timestampStr == null) {
			return false;
		}

		try {
			long timestamp = Long.parseLong(timestampStr);
			if (System.currentTimeMillis() < timestamp + validityMillis) {
				return true;
			}
			else {
				return false;
			}
		}
		catch (NumberFormatException expected) {
			return false;
		}
	}

	private Map refreshParameters(HttpServletRequest request) {
		Map refreshParameters = new HashMap(request.getParameterMap());
		refreshParameters.put(parameterName, new String[] { String.valueOf(System.currentTimeMillis()) });
		return refreshParameters;
	}

}
