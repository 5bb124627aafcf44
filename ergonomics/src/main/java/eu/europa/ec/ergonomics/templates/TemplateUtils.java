package eu.europa.ec.ergonomics.templates;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import net.sf.json.JSONObject;

import eu.europa.ec.ergonomics.taglib.support.ConfigurableTag;
import eu.europa.ec.ergonomics.taglib.support.RequestUtils;

/**
 * Helpers shared by the tags that render through a template.
 */
public class TemplateUtils {

    /**
     * The script written into the page for a tag: the page runtime renders the JSON model with the
     * render function its "ergo_id" names, at the place of the script.
     */
    public static String tagTemplateCall(String json) {
        return "<script type=\"text/javascript\">ergonomics_renderComponents(null, " + json + ");</script>";
    }

    /**
     * Adds what every template may use: the context path, the requested URL (set by the request
     * filter) and, when the model has none, the "ergo_id" of the tag's default template:
     * "ergonomics_" + the tag's package + "_" + its name.
     */
    public static void fillModelWithStandardValues(Tag tag, PageContext pageContext, Map model) {
        HttpServletRequest request = RequestUtils.getRequest(pageContext.getRequest());
        model.put("contextPath", request.getContextPath());
        model.put("requestUrl", request.getAttribute("requestUrl"));
        if (!model.containsKey("ergo_id") && tag instanceof ConfigurableTag) {
            String packageName = tag.getClass().getPackage().getName();
            model.put("ergo_id", "ergonomics_" + packageName.substring(packageName.lastIndexOf('.') + 1) + "_"
                + ((ConfigurableTag) tag).getTagname());
        }
    }

    /**
     * Wraps ready-made HTML as a model that the page runtime writes out unchanged.
     */
    public static String htmlContentsToJson(String html) {
        JSONObject json = new JSONObject();
        json.put("html", html);
        return json.toString();
    }

}
