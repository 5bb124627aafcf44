/*
 * When enabled, builds a plain-text report of a failed request and mails it through the configured
 * MailSender. resolveException copies the template message, uses the exception class name as
 * subject and fills the text through createText. The private helpers all append to one shared
 * StringBuffer, each section starting on a new line. Because it always returns null, Spring goes
 * on with its other resolvers or default handling.
 */
package telrivia.web.servlet.handler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.Principal;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

/**
 * Sends an email in case of an <code>Exception</code>. The email contains the
 * <code>Exception</code> message, class name and stack trace. Additional lines
 * contain the request parameters (name and values), headers (names and values)
 * and request infos.
 */
public class MailHandlerExceptionResolver implements HandlerExceptionResolver {
    
    private MailSender mailSender = null;

    private SimpleMailMessage mailMessageTemplate = null;

    /**
     * Off by default: until it is set true no mail is sent, and mailSender and mailMessageTemplate
     * may stay unset.
     */
    private boolean enabled = false;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMailMessageTemplate(SimpleMailMessage mailMessageTemplate) {
        this.mailMessageTemplate = mailMessageTemplate;
    }

    public void setMailSender(MailSender mailSender) {
        this.mailSender = mailSender;
    }

    public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response, Object handler,
            Exception ex) {
        if (enabled) {
            // The copy constructor keeps the shared template unchanged, so the subject and text
            // set here never leak into the next exception's mail; the template must not be null.
            SimpleMailMessage message = new SimpleMailMessage(mailMessageTemplate);
            message.setSubject(ex.getClass().getName());
            message.setText(createText(request, handler, ex));
            mailSender.send(message);
        }
        // Null means no view was chosen here, so the exception is still handled elsewhere.
        return null;
    }

    /**
     * Sections come out in this fixed order: user, handler, request with headers and parameters,
     * exception with stack trace.
     */
    private String createText(HttpServletRequest request, Object handler, Exception ex) {
        StringBuffer buffer = new StringBuffer();

        addUser(buffer, request);
        addHandler(buffer, handler);
        addRequest(buffer, request);
        addException(buffer, ex);

        return buffer.toString();
    }

    /**
     * Always a bare "\n", whatever the platform line separator.
     */
    private void newLine(StringBuffer buffer) {
        buffer.append("\n");
    }

    private void tab(StringBuffer buffer) {
        buffer.append("\t");
    }

    private void newLineAndTab(StringBuffer buffer) {
        newLine(buffer);
        tab(buffer);
    }

    /**
     * Request values that are null, such as a missing query string or path info, are appended as
     * the text "null"; the content length is appended as a number, -1 when it is unknown.
     */
    private void addRequest(StringBuffer buffer, HttpServletRequest request) {
        newLine(buffer);
        buffer.append("Request");

        newLine(buffer);
        buffer.append("Request-URL : ");
        buffer.append(request.getRequestURL());

        newLine(buffer);
        buffer.append("Scheme : ");
        buffer.append(request.getScheme());

        newLine(buffer);
        buffer.append("Server-name : ");
        buffer.append(request.getServerName());

        newLine(buffer);
        buffer.append("Server-port : ");
        buffer.append(request.getServerPort());

        newLine(buffer);
        buffer.append("Request-URI : ");
        buffer.append(request.getRequestURI());

        newLine(buffer);
        buffer.append("Context-path : ");
        buffer.append(request.getContextPath());

        newLine(buffer);
        buffer.append("Servlet-path : ");
        buffer.append(request.getServletPath());

        newLine(buffer);
        buffer.append("Query-string : ");
        buffer.append(request.getQueryString());

        newLine(buffer);
        buffer.append("Protocol : ");
        buffer.append(request.getProtocol());

        newLine(buffer);
        buffer.append("Method : ");
        buffer.append(request.getMethod());

        newLine(buffer);
        buffer.append("Character-encoding : ");
        buffer.append(request.getCharacterEncoding());

        newLine(buffer);
        buffer.append("Content-length : ");
        buffer.append(request.getContentLength());

        newLine(buffer);
        buffer.append("Content-type : ");
        buffer.append(request.getContentType());

        newLine(buffer);
        buffer.append("Locale : ");
        buffer.append(request.getLocale());

        newLine(buffer);
        buffer.append("Path-info : ");
        buffer.append(request.getPathInfo());

        newLine(buffer);
        buffer.append("Path-translated : ");
        buffer.append(request.getPathTranslated());

        newLine(buffer);
        buffer.append("Remote-address : ");
        buffer.append(request.getRemoteAddr());

        newLine(buffer);
        buffer.append("Remote-host : ");
        buffer.append(request.getRemoteHost());

        newLine(buffer);
        buffer.append("Remote-user : ");
        buffer.append(request.getRemoteUser());

        // Headers, then parameters, are listed after the single-valued request fields and before
        // the closing newline of the section.
        addRequestHeaders(buffer, request);
        addRequestParameters(buffer, request);
        newLine(buffer);
    }

    private void addHandler(StringBuffer buffer, Object handler) {
        newLine(buffer);
        buffer.append("Handler");

        newLine(buffer);
        buffer.append("Class : ");
        // A null handler is written as "null" instead of failing on getClass().
        if (handler != null) {
            buffer.append(handler.getClass().getName());
        }
        else {
            buffer.append("null");
        }
        newLine(buffer);
    }

    /**
     * A null exception message is appended as "null"; the full stack trace, including causes, is
     * captured by printing into a StringWriter.
     */
    private void addException(StringBuffer buffer, Exception ex) {
        newLine(buffer);
        buffer.append("Exception");

        newLine(buffer);
        buffer.append("Message : ");
        buffer.append(ex.getMessage());

        newLine(buffer);
        buffer.append("Class : ");
        buffer.append(ex.getClass().getName());

        newLine(buffer);
        buffer.append("StackTrace : ");
        newLine(buffer);

        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        buffer.append(sw.getBuffer());

        newLine(buffer);
    }

    /**
     * Each parameter goes on its own tab-indented line, with all its values formatted by
     * addStringArray.
     */
    private void addRequestParameters(StringBuffer buffer, HttpServletRequest request) {
        newLine(buffer);
        buffer.append("Parameters");
        Enumeration names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            newLineAndTab(buffer);
            buffer.append(name);
            buffer.append(" : ");
            addStringArray(buffer, request.getParameterValues(name));
        }
    }

    /**
     * Formats values as a bracketed list: {"a", "b"} gives "[a, b]", an empty array gives "[]" and
     * null gives "null".
     */
    private void addStringArray(StringBuffer buffer, String[] array) {
        if (array != null) {
            buffer.append("[");
            for (int i = 0; i < array.length; i++) {
                buffer.append(array[i]);
                if (i < array.length - 1) {
                    buffer.append(", ");
                }
            }
            buffer.append("]");
        }
        else {
            buffer.append("null");
        }
    }

    /**
     * getHeader returns only the first value of a header, so a repeated header shows only its
     * first value.
     */
    private void addRequestHeaders(StringBuffer buffer, HttpServletRequest request) {
        newLine(buffer);
        buffer.append("Headers");
        Enumeration names = request.getHeaderNames();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            newLineAndTab(buffer);
            buffer.append(name);
            buffer.append(" : ");
            buffer.append(request.getHeader(name));
        }
    }

    /**
     * Without an authenticated principal the line reads "User : null".
     */
    private void addUser(StringBuffer buffer, HttpServletRequest request) {
        newLine(buffer);
        buffer.append("User : ");
        Principal principal = request.getUserPrincipal();
        if (principal != null) {
            buffer.append(principal.getName());
        }
        else {
            buffer.append("null");
        }
        newLine(buffer);
    }
}
