/*
 * Switches the request's locale when a configured request parameter is present. It converts the
 * parameter's RFC language tag through LocaleUtils and stores the result in the LocaleResolver
 * bound to the request. The request always goes on to the handler. Only an absent parameter (null)
 * leaves the locale as it is; an empty value is still passed to the conversion.
 */
package telrivia.web.servlet.i18n;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

import telrivia.i18n.LocaleUtils;

public class LocaleChangeInterceptor extends HandlerInterceptorAdapter {
    /**
     * Name of the request parameter that is read; defaults to "locale".
     */
    private String paramName = "locale";

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        String newLocale = request.getParameter(paramName);
        if (newLocale != null) {
            LocaleResolver localeResolver = RequestContextUtils.getLocaleResolver(request);
            localeResolver.setLocale(request, response, LocaleUtils.fromRfcLanguageTag(newLocale));
        }
        return true;
    }
}
