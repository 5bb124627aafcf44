/*
 * Base for destinations that hold a view name and read required request parameters. It turns the
 * unchecked exceptions thrown by ControllerUtils into the checked DynamicDestinationException,
 * which the controller logs before falling back.
 */
package telrivia.web.servlet.mvc.dynamic;

import javax.servlet.http.HttpServletRequest;

import telrivia.web.servlet.mvc.support.ControllerUtils;

public abstract class AbstractDynamicDestination implements DynamicDestination {
    private String view;

    protected String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    /**
     * A missing parameter (NullPointerException) and an unparsable one such as "12a"
     * (NumberFormatException) both become DynamicDestinationException; the second message quotes
     * the raw value.
     */
    protected final Long getRequiredLongObjectParameter(HttpServletRequest request, String name)
            throws DynamicDestinationException {
        try {
            return ControllerUtils.getRequiredLongObjectParameter(request, name);
        } catch (NullPointerException ex) {
            throw new DynamicDestinationException(name + " must be specified", ex);
        } catch (NumberFormatException ex) {
            throw new DynamicDestinationException(name + " is not a valid long, ["
                    + request.getParameter(name) + "]", ex);
        }
    }

    /**
     * Only a missing parameter is an error; an empty string is returned as it is.
     */
    protected final String getRequiredStringParameter(HttpServletRequest request, String name)
            throws DynamicDestinationException {
        try {
            return ControllerUtils.getRequiredStringParameter(request, name);
        } catch (NullPointerException ex) {
            throw new DynamicDestinationException(name + " must be specified", ex);
        }
    }

}
