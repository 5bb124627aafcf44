package telrivia.web.filter.support;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * <code>ServletRequest</code> wrapper implementation to make
 * <code>getRemoteAddr()</code> proxy aware.
 * 
 */
public class ProxyAwareRequest extends HttpServletRequestWrapper {

	public ProxyAwareRequest(HttpServletRequest request) {
		super(request);
	}

	/**
	 * Proxy aware implementation of <code>ServletRequest#getRemoteAddr()</code>
	 * using <code>X-Forwarded-For</code> header.
	 */
	public String getRemoteAddr() {
		String forwardedForAddress = ((HttpServletRequest) getRequest()).getHeader("X-Forwarded-For");
		if (forwardedForAddress != null) {
			return forwardedForAddress;
		}
		return super.getRemoteAddr();
	}

}
