/*
 * Streams one configured Resource to the client with a fixed content type, without rendering a
 * view. afterPropertiesSet requires both the resource and the content type at startup.
 * Implementing LastModified lets the dispatcher answer conditional requests.
 */
package telrivia.web.servlet.mvc;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContextException;
import org.springframework.core.io.Resource;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.servlet.mvc.LastModified;

public class PhysicalResourceController
        extends AbstractController
        implements LastModified,
        InitializingBean {

    private Resource resource;
    private String contentType;

    public void setResource(Resource resource) {
        this.resource = resource;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void afterPropertiesSet() {
        if(resource==null){
            throw new ApplicationContextException("resource must be specified");
        }
        if(contentType==null){
            throw new ApplicationContextException("contentType must be specified");
        }
    }

    /**
     * Reports the context startup time instead of the resource's own timestamp, so a changed
     * resource is only seen as modified after a restart.
     */
    public long getLastModified(HttpServletRequest request) {
        return getApplicationContext().getStartupDate();
    }

    protected ModelAndView handleRequestInternal(HttpServletRequest request,
            HttpServletResponse response) throws IOException {

        response.setContentType(contentType);
        // FileCopyUtils.copy closes both streams when it finishes. Returning null tells the
        // dispatcher the response is already complete.
        FileCopyUtils.copy(resource.getInputStream(),response.getOutputStream());
        return null;
    }

}
