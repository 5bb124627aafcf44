/*
 * Checks login and the simple pages with one shared login. A correct password puts the principal
 * in the session, and a wrong one forwards back to the login page with a failure flag and a reason
 * code. Error pages are reached through dispatch with the standard javax.servlet.error request
 * attributes set by hand, the way a container sets them on an error forward.
 */
package eu.ec.digit.eptp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import eu.ec.digit.epcs.utils.exception.EPCSStaleDataException;
import telrivia.web.filter.security.AuthenticationFilter;

/**
 * Login and the simple pages, through web.xml's filters, the dispatcher and the real configuration.
 */
public class PagesTest {

    private static WebApp app;

    private static HttpSession session;

    @BeforeClass
    public static void start() throws Exception {
        app = WebApp.get();
        // Logged in once for the class, and every get reuses this session.
        session = app.login("jdoe", "secret");
    }

    private MockHttpServletResponse get(String path) throws Exception {
        return app.perform(WebApp.request(session, "GET", path));
    }

    @Test
    public void loginWithTheRightPasswordOpensTheWelcomePage() throws Exception {
        assertNotNull(session.getAttribute(AuthenticationFilter.PRINCIPAL_ATTRIBUTE_NAME));
        assertEquals("/WEB-INF/jsp/welcome.jsp", get("/welcome/welcome.do").getForwardedUrl());
    }

    @Test
    public void loginWithAWrongPasswordShowsTheFormAgainWithItsReason() throws Exception {
        // No session is passed, and the post carries the j_security_check action with a wrong
        // password.
        MockHttpServletRequest request = WebApp.request(null, "POST", "/welcome/welcome.do", "action", "j_security_check",
            "j_username", "jdoe", "j_password", "wrong");
        MockHttpServletResponse response = app.perform(request);
        assertEquals("/WEB-INF/jsp/login.jsp", response.getForwardedUrl());
        assertEquals(Boolean.TRUE, request.getAttribute(AuthenticationFilter.AUTHENTICATION_FAILED_ATTRIBUTE_NAME));
        assertEquals("login.error.credentials", request.getAttribute(AuthenticationFilter.AUTHENTICATION_FAILURE_REASON_ATTRIBUTE_NAME));
        // After the failed login, the request's session holds no principal.
        assertNull(request.getSession().getAttribute(AuthenticationFilter.PRINCIPAL_ATTRIBUTE_NAME));
    }

    @Test
    public void defaultMenu() throws Exception {
        assertEquals("/WEB-INF/jsp/defaultMenu.jsp", get("/welcome/menu.do").getForwardedUrl());
    }

    @Test
    public void aMissingUrlLeadsToThe404PageNamingIt() throws Exception {
        // An unmapped .do path answers 404.
        assertEquals(404, get("/nothing/here.do").getStatus());
        MockHttpServletRequest error = WebApp.request("GET", "/errors/error404.do");
        // The error page copies the original URI from this standard attribute into badUrl.
        error.setAttribute("javax.servlet.error.request_uri", "/eptp/nothing/here.do");
        MockHttpServletResponse response = app.dispatch(error);
        assertEquals("/WEB-INF/jsp/errors/error404.jsp", response.getForwardedUrl());
        assertEquals("/eptp/nothing/here.do", error.getAttribute("badUrl"));
    }

    @Test
    public void anExceptionLeadsToThe500PageWithItsKind() throws Exception {
        MockHttpServletRequest error = WebApp.request("GET", "/error500.do");
        // A stale-data exception maps to the staleException message, any other, such as
        // IllegalStateException, to anotherException. With no exception set, the page still
        // forwards to its JSP.
        error.setAttribute("javax.servlet.error.exception", new EPCSStaleDataException("changed"));
        MockHttpServletResponse response = app.dispatch(error);
        assertEquals("/WEB-INF/jsp/errors/error500.jsp", response.getForwardedUrl());
        assertEquals("error500.error.staleException", error.getAttribute("messageError"));
        error.setAttribute("javax.servlet.error.exception", new IllegalStateException());
        app.dispatch(error);
        assertEquals("error500.error.anotherException", error.getAttribute("messageError"));
        error.removeAttribute("javax.servlet.error.exception");
        assertEquals("/WEB-INF/jsp/errors/error500.jsp", app.dispatch(error).getForwardedUrl());
    }

    @Test
    public void accessDeniedAndEcasErrorPages() throws Exception {
        assertEquals("/WEB-INF/jsp/errors/accessDenied.jsp", get("/errors/accessDenied.do").getForwardedUrl());
        // The ecasError page forwards to its JSP and also sets status 403.
        MockHttpServletResponse ecas = get("/errors/ecasError.do");
        assertEquals(403, ecas.getStatus());
        assertEquals("/WEB-INF/jsp/errors/ecasError.jsp", ecas.getForwardedUrl());
    }
}
