package telrivia.web.servlet.view.xslt;

import java.io.StringReader;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.xslt.AbstractXsltView;

import telrivia.web.servlet.support.OutputInterceptingResponseWrapper;

/**
 * Renders another bean-defined view into a buffer and feeds that output to the XSLT transform. It
 * also sets no-cache headers and an optional file name.
 */
public class ViewSourceXSLTView extends AbstractXsltView implements BeanFactoryAware {

	private BeanFactory beanFactory;
	private String viewName;
	private String charEncoding;
	private String fileName;

	private static final char REPLACEMENT_CHARACTER = '_';
	private static final char[] ILLEGAL_FILE_NAME_CHARACTERS = new char[] {
		'/', '\\', '*', '<', '>', '|', '?', ':', '"' 
	};

	public ViewSourceXSLTView() {
		viewName = null;
		fileName = null;
	}

	public void setCharEncoding(final String charEncoding) {
		this.charEncoding = charEncoding;
	}

	public void setViewName(final String viewName) {
		this.viewName = viewName;
	}

	public void setBeanFactory(final BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}

	protected Source createXsltSource(final Map model, final String root, final HttpServletRequest request, final HttpServletResponse originalResponse) throws Exception {
		// mark the request as an include before rendering the source view into the intercepting response
		request.setAttribute("javax.servlet.include.request_uri", "INCLUDE_REQUEST_URI_ATTRIBUTE");
		// viewName must name a View bean. It is looked up on every call, so prototype beans yield
		// a fresh view each time.
		View view = (View) beanFactory.getBean(viewName);
		OutputInterceptingResponseWrapper response = charEncoding != null ? new OutputInterceptingResponseWrapper(originalResponse, charEncoding) : new OutputInterceptingResponseWrapper(originalResponse);
		view.render(model, request, response);
		// setHeader then addHeader sends two Cache-Control values; the second does not replace the
		// first.
		originalResponse.setHeader("Cache-Control", "no-store, no-cache, must-revalidate");
		originalResponse.addHeader("Cache-Control", "post-check=0, pre-check=0");
		// The header is only set when a file name is available.
		String currentFileName = getFileName(model);
		if (currentFileName != null) {
			originalResponse.setHeader("Content-disposition", "filename=" + currentFileName);
		}
		return new StreamSource(new StringReader(response.getInterceptedOutputAsString()));
	}

	/**
	 * File name to use when download this generated file.
	 * Logic to deal fileName's value if present or when it's present in model as key "file_name" is done here.
	 * @param model Model
	 * @return	file name to set in HttpResponse header. 
	 */
	public String getFileName(final Map model) {
		// A "file_name" model key wins over the configured fileName even when its value is null,
		// which means no header. A non-String value throws ClassCastException.
		if (model.containsKey("file_name")) {
			return generateValidFileName((String) model.get("file_name"));
		} else {
			return generateValidFileName(fileName);
		}
	}

	/**
	 * Replaces any characters which are illegal under MS Windows, for a file name. Same function could be use to Unix
	 * 
	 * @param fileName The file name.
	 * @return Modified file name.
	 */
	private String generateValidFileName(String fileName) {
		// null passes through unchanged and means no header.
		if (fileName == null) {
			return null;
		}
		// Each listed character becomes '_'. Example: "a/b:c.xml" gives "a_b_c.xml".
		for (int i = 0; i < ILLEGAL_FILE_NAME_CHARACTERS.length; i++) {
			if (fileName.indexOf(ILLEGAL_FILE_NAME_CHARACTERS[i]) != -1) {
				fileName = fileName.replace(ILLEGAL_FILE_NAME_CHARACTERS[i], REPLACEMENT_CHARACTER);
			}
		}
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(final String fileName) {
		this.fileName = fileName;
	}
}
