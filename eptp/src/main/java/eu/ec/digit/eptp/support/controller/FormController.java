package eu.ec.digit.eptp.support.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.mvc.SimpleFormController;

import eu.ec.digit.epcs.utils.exception.ValidationException;

/**
 * A form controller whose form view is set by the configuration, and which shows the errors of
 * a refused request on the form.
 */
public abstract class FormController extends SimpleFormController {

    /**
     * The model attribute holding the list of Errors to show.
     */
    public static final String VALIDATION_ERRORS = "validationErrors";

    public String getView() {
        return getFormView();
    }

    public void setView(String view) {
        setFormView(view);
    }

    /**
     * The model that shows the exception's errors (none when they were moved elsewhere).
     */
    protected Map showErrors(HttpServletRequest request, ValidationException e) {
        Map model = new HashMap();
        model.put(VALIDATION_ERRORS, e.getErrors() == null ? new ArrayList() : e.getErrors());
        return model;
    }
}
