package eu.ec.digit.eptp.support.controller;

import org.springframework.web.servlet.mvc.Controller;

/**
 * A controller that shows one view, set by the configuration.
 */
public abstract class ViewController implements Controller {

    private String view;

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }
}
