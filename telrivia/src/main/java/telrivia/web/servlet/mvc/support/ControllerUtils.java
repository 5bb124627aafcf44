/*
 * Static helpers for controllers: reading typed request parameters, checking bound form fields,
 * reading cookies, trimming lists and taking request attributes. The required-value helpers report
 * absence with a NullPointerException that names the parameter. Parse failures come out as
 * NumberFormatException, which callers such as AbstractDynamicDestination catch and translate.
 */
package telrivia.web.servlet.mvc.support;

import java.beans.PropertyEditor;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.web.util.WebUtils;

public final class ControllerUtils {

    /**
     * Null means the parameter is absent; an empty or non-numeric value such as "" or "1.5" makes
     * Long.valueOf throw NumberFormatException.
     */
    public static Long getRequiredLongObjectParameter(HttpServletRequest request, String name) {
        String value = request.getParameter(name);
        if(value == null){
            throw new NullPointerException(name + " must be specified");
        }
        return Long.valueOf(value);
    }

    /**
     * Values outside int range, such as "3000000000", also throw NumberFormatException.
     */
    public static Integer getRequiredIntegerObjectParameter(HttpServletRequest request, String name) {
        String value = request.getParameter(name);
        if(value == null){
            throw new NullPointerException(name + " must be specified");
        }
        return Integer.valueOf(value);
    }

    /**
     * An absent or whitespace-only value gives null; any other text must parse as a long, or
     * NumberFormatException escapes.
     */
    public static Long getOptionalLongObjectParameter(HttpServletRequest request, String name) {
        String value = request.getParameter(name);

        return (value != null && StringUtils.hasText(value)) ? Long.valueOf(value) : null;
    }

    public static String getRequiredStringParameter(HttpServletRequest request, String name) {
        String value = request.getParameter(name);
        if(value == null){
            throw new NullPointerException(name + " must be specified");
        }
        return value;
    }

    /**
     * The editor converts the text and is left holding the converted value; its exceptions for bad
     * text propagate unchanged.
     */
    public static Object getRequiredParameter(HttpServletRequest request, String name, PropertyEditor propertyEditor) {
        String value = request.getParameter(name);
        if(value == null){
            throw new NullPointerException(name + " must be specified");
        }
        propertyEditor.setAsText(value);
        return propertyEditor.getValue();
    }
    /**
     * A null field value, or one whose string form is empty, counts as unbound; a value of only
     * whitespace passes.
     */
    public static void verifyRequiredPropertyBound(Errors errors, String property){
        Object value = errors.getFieldValue(property);
        if(value == null || !StringUtils.hasLength(value.toString())){
            throw new NullPointerException(property + " must be specified");
        }
    }
    
    public static String getCookieValue(HttpServletRequest request, String name) {
        Cookie cookie = WebUtils.getCookie(request, name);
        return cookie == null ? null : cookie.getValue();
    }

    /**
     * Removes the first occurrence of each element of remove from the list in place and returns
     * that same list. Each slot of remove whose element is found is overwritten with the element
     * taken from the list. A null remove leaves the list unchanged.
     */
    public static List subtract(List all, Object[] remove) {
        List some = all;
        if(remove != null){
            for(int i = 0; i < remove.length; i++) {
                int index = some.indexOf(remove[i]);
                if(index >= 0){
                    remove[i] = some.remove(index);
                }
            }
            return some;
        }
        return some;
    }

    /**
     * Returns the attribute and removes it, so a second call yields null; the finally block runs
     * after the value has been read.
     */
    public static Object removeAttribute(ServletRequest request, String name) {
        try{
            return request.getAttribute(name);
        }finally{
            request.removeAttribute(name);
        }
    }
    private ControllerUtils() {
    }
}
