/*
 * Captures a response body in memory instead of sending it, so a caller can read what an include
 * or view wrote as a string. Output goes to a string writer or a byte buffer, whichever is
 * requested first, and the two flags record which one, so getInterceptedOutputAsString knows where
 * to read from. Content-type and locale calls are dropped, and the status is kept locally.
 */
package telrivia.web.servlet.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class OutputInterceptingResponseWrapper extends HttpServletResponseWrapper {
	private StringWriter writer = new StringWriter();
	private ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	private String charEncoding;
	private boolean isWriterUsed;
	private boolean isStreamUsed;
    private int status = HttpServletResponse.SC_OK;
	public static final String DEFAULT_ENCODING = "ISO-8859-1";


	public OutputInterceptingResponseWrapper(HttpServletResponse response) {
		super(response);
	}

	public OutputInterceptingResponseWrapper(HttpServletResponse response, String charEncoding) {
		this(response);
		this.charEncoding = charEncoding;
	}
	
	/**
	 * Each call returns a new PrintWriter over the same StringWriter, so text from repeated calls
	 * accumulates.
	 */
	public PrintWriter getWriter() {
		if (isStreamUsed) {
			throw new IllegalStateException("getOutputStream() was already called");
		} else {
			isWriterUsed = true;
			return new PrintWriter(writer);
		}
	}

	public ServletOutputStream getOutputStream() {
		if (isWriterUsed) {
			throw new IllegalStateException("getWriter() was already called");
		} else {
			isStreamUsed = true;
			return new ServletOutputStream() {
				public void write(int b) throws IOException {
					outputStream.write(b);
				}
			};
		}
	}

	/**
	 * Has an empty body, so the call never reaches the wrapped response; setLocale below does the
	 * same.
	 */
	public void setContentType(String contentType) {}
	
    public void setLocale(Locale locale) {}

    public void setStatus(int status) {
    	this.status = status;
    }

    public int getStatus() {
    	return status;
    }
	
	public String getInterceptedOutputAsString() throws UnsupportedEncodingException {
		if (isWriterUsed) {
			return writer.toString();
		} else if (isStreamUsed) {
			// Bytes are decoded with the constructor's charset, else ISO-8859-1; an unknown
			// charset name fails here, not at construction.
			return charEncoding != null ? outputStream.toString(charEncoding) : outputStream.toString(DEFAULT_ENCODING);
		} else {
			return "";
		}
	}
}
