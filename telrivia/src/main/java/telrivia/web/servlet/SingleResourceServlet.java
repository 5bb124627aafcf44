/*
 * Serves one fixed resource, with a fixed content type, for every GET request, whatever the
 * request path or parameters. Both values come from servlet init parameters through the setters.
 */
package telrivia.web.servlet;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.core.io.Resource;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.servlet.HttpServletBean;

/**
 * Get method returns a single resource of the given content-type.
 */
public class SingleResourceServlet extends HttpServletBean {

	private Resource resource;

	private String contentType;

	public SingleResourceServlet() {
		// Marking both properties required makes HttpServletBean fail the servlet init when an
		// init parameter is missing, so doGet never sees a null field.
		addRequiredProperty("resource");
		addRequiredProperty("contentType");
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The content type is set before the body is copied, because it cannot take effect once
		// the response is committed.
		response.setContentType(contentType);
		// Spring's FileCopyUtils closes both the resource stream and the response stream when the
		// copy is done.
		FileCopyUtils.copy(resource.getInputStream(), response.getOutputStream());
	}

}
