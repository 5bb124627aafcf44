package telrivia.web.filter.security.support;

import java.security.Principal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * <code>ServletRequest</code> wrapper implementation to make
 * <code>getAuthType()</code>, <code>getRemoteUser()</code> and
 * <code>getUserPrincipal()</code> work. Has to be used on forward. Is not
 * necessary on include, because the include goes to the same
 * <code>ServletRequest</code>.
 */
public class AuthenticatedRequest extends HttpServletRequestWrapper {
	
	private final Principal principal;
	
	public AuthenticatedRequest(HttpServletRequest request, Principal principal) {
		super(request);
		if (principal == null) {
			throw new NullPointerException("principal must not be null");
		}
		this.principal = principal;
	}
	
	public String getAuthType() {
		return HttpServletRequest.FORM_AUTH;
	}
	
	public String getRemoteUser() {
		return principal.getName();
	}
	
	public boolean isUserInRole(String role) {
		// no role information is available
		return false;
	}
	
	public Principal getUserPrincipal() {
		return principal;
	}
}
