package telrivia.ui.freemarker;

import freemarker.ext.servlet.HttpRequestHashModel;
import freemarker.template.ObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.mock.web.MockHttpServletResponse;

import telrivia.web.servlet.support.RequestUtils;

/**
 * Utilty class for working with FreeMarker.
 *
 * @see freemarker.template.Configuration
 */
public abstract class FreeMarkerTemplateUtils {


    private FreeMarkerTemplateUtils() {
        super();
    }
    /**
     * Process the specified FreeMarker template with the given model and return
     * the result as a String.
     *
     * @param template the template to process
     * @param model the model object, typically a Map that contains the model data
     * @return the result as a String
     * @throws IOException if thrown by FreeMarker
     * @throws TemplateException if thrown by FreeMarker
     */
    public static final String processTemplateIntoString(Template template, Object model)
    throws IOException, TemplateException{
        // Delegates unchanged to Spring's version; no HTTP variables are added to the model.
        return org.springframework.ui.freemarker.FreeMarkerTemplateUtils
                .processTemplateIntoString(template, model);
    }

    /**
     * Process the specified FreeMarker template with the given model and return
     * the result as a String. In contrast to the previous method,
     * this method will add HTTP-specific variables to the Map so they are available
     * from within the template.
     *
     * @param env the HTTP environment providing the servlet context model and taglibs
     * @param template the template to process
     * @param model the model object, typically a Map that contains the model data
     * @param request the current HTTP request
     * @return the result as a String
     * @throws IOException if thrown by FreeMarker
     * @throws TemplateException if thrown by FreeMarker
     */
    public static final String processTemplateIntoString(FreeMarkerHttpEnvironment env, Template template, Map model, HttpServletRequest request)
    throws IOException, TemplateException{
        // The mock response is only an in-memory buffer for the output; the encoding is set before
        // getWriter is first called so the writer and getContentAsString both use UTF-8.
        MockHttpServletResponse response = new MockHttpServletResponse();
        response.setCharacterEncoding("UTF-8");

        // fake a model suitable for rendering JSP code
        RequestUtils.exposeModelAsRequestAttributes(model, request);
        // The caller's model is modified in place, so it must be a mutable Map, and any existing
        // Application, JspTaglibs or Request entries are replaced.
        model.put("Application", env.getServletContextHashModel());
        model.put("JspTaglibs", env.getTaglibFactory());
        // The request model needs a response object; the buffering mock serves for that.
        model.put("Request", new HttpRequestHashModel(request, response, ObjectWrapper.DEFAULT_WRAPPER));

        template.process(model, response.getWriter());

        return response.getContentAsString();
    }

}
