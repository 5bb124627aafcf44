package eu.europa.ec.ergonomics.taglib.datagrid.export;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * A servlet response wrapper which forwards all output to a black hole (i.e. the output streams are there, but do nothing and all extra data is written nowhere).
 */
public final class BlackHoleResponseWrapper extends HttpServletResponseWrapper {

  private String contentType;

  /**
   * Constructs the black hole response.
   * @param response the original response.
   * @param contentType the content type of the black hole response.
   */
  public BlackHoleResponseWrapper(final HttpServletResponse response, final String contentType) {
    super(response);
    this.contentType = contentType;
    super.setContentType(contentType);
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletResponse#getOutputStream()
   */
  public ServletOutputStream getOutputStream() {
    return new BlackHoleOutputStream();
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletResponse#getWriter()
   */
  public PrintWriter getWriter() {
    return new PrintWriter(getOutputStream(), true);
  }

  /* (non-Javadoc)
   * @see javax.servlet.ServletResponse#setContentType(java.lang.String)
   */
  public void setContentType(final String ignoredContentType) {
    super.setContentType(contentType);
  }

  private static class BlackHoleOutputStream extends ServletOutputStream {
    
    /* (non-Javadoc)
     * @see java.io.OutputStream#write(int)
     */
    public void write(final int b) throws IOException {
    }
  }
}
