/*
 * Gets the XSLT input by including another resource through the request dispatcher and capturing
 * what it writes. The include's body goes into an in-memory wrapper, decoded with charEncoding if
 * set, and the captured text becomes the transformer's stream source.
 */
package telrivia.web.servlet.view.xslt;

import java.io.StringReader;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.springframework.web.servlet.view.xslt.AbstractXsltView;

import telrivia.web.servlet.support.OutputInterceptingResponseWrapper;

public class UrlSourceXsltView extends AbstractXsltView {	
	private String url;
	private String charEncoding;

	public void setUrl(final String url) {
		this.url = url;
	}
	
	public void setCharEncoding(final String charEncoding) {
		this.charEncoding = charEncoding;
	}

	protected Source createXsltSource(final Map model, final String root, final HttpServletRequest request, final HttpServletResponse originalResponse) throws Exception {
		OutputInterceptingResponseWrapper response = charEncoding != null ? new OutputInterceptingResponseWrapper(originalResponse, charEncoding) : new OutputInterceptingResponseWrapper(originalResponse);
		// The include has finished before the captured text is read below.
		request.getRequestDispatcher(url).include(request, response);
		return new StreamSource(new StringReader(response.getInterceptedOutputAsString()));
	}
}
