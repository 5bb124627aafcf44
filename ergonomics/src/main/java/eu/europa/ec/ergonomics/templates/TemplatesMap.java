package eu.europa.ec.ergonomics.templates;

import java.util.HashMap;

/**
 * The custom templates of a tag: template name to the name of the JavaScript render constructor
 * that replaces the default one. Serialised into the model under "templates".
 */
public class TemplatesMap extends HashMap {

    private static final long serialVersionUID = 1L;

}
