/*
 * Base for controllers that render one configured view name. afterPropertiesSet fails context
 * startup with ApplicationContextException when no view was set, so the missing view is caught at
 * startup rather than on each request.
 */
package telrivia.web.servlet.mvc;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContextException;
import org.springframework.web.servlet.mvc.AbstractController;

public abstract class AbstractViewController extends AbstractController implements
        InitializingBean {
    private String view;

    protected String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void afterPropertiesSet() {
        if(this.view==null){
            throw new ApplicationContextException("view property must be set on " + getClass());
        }
    }
}
