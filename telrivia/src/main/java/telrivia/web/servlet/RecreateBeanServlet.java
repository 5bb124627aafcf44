/*
 * Calls recreate() on a Spring bean, looked up by its configured name, on every GET request and
 * answers with a plain message. HttpServletBean first applies the servlet init parameters to the
 * setters, then calls initServletBean, so beanName must be set as an init parameter before the
 * lookup runs.
 */
package telrivia.web.servlet;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.servlet.HttpServletBean;

import telrivia.aop.Recreateable;

/**
 * Calls the <code>recreate()</code> method on the configured
 * Spring managed bean.
 * 
 * @see Recreateable
 */
public class RecreateBeanServlet extends HttpServletBean {
	
	private String beanName;
	
	private Recreateable bean;
	
	private String message = "recreation triggered";
	
	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	protected ApplicationContext getApplicationContext() {
		return WebApplicationContextUtils.getWebApplicationContext(getServletContext());
	}
	
	protected void initServletBean() {
		// getBean with a required type fails at servlet start-up if no bean has this name or if
		// the bean does not implement Recreateable, so a misconfiguration is reported before any
		// request.
		bean = (Recreateable) getApplicationContext().getBean(beanName, Recreateable.class);
	}

	/**
	 * Each GET triggers a recreation; the message, "recreation triggered" unless configured, is
	 * written only after recreate() returns without throwing.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		bean.recreate();

		response.getWriter().print(message);
	}

}
