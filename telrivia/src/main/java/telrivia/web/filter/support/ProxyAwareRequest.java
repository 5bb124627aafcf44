package telrivia.web.filter.support;

import java.net.InetAddress;
import java.net.UnknownHostException;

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
	 * using <code>X-Forwarded-For</code> header: only when the request comes from a proxy on
	 * this host or on the private network, and only the address that proxy added, the last one.
	 */
	public String getRemoteAddr() {
		String forwardedForAddress = ((HttpServletRequest) getRequest()).getHeader("X-Forwarded-For");
		if (forwardedForAddress != null && isProxy(super.getRemoteAddr())) {
			return forwardedForAddress.substring(forwardedForAddress.lastIndexOf(',') + 1).trim();
		}
		return super.getRemoteAddr();
	}

	private static boolean isProxy(String address) {
		try {
			InetAddress peer = InetAddress.getByName(address);
			return peer.isLoopbackAddress() || peer.isSiteLocalAddress();
		} catch (UnknownHostException e) {
			return false;
		}
	}

}
