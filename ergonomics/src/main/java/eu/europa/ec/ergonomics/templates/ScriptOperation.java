package eu.europa.ec.ergonomics.templates;

import java.util.Set;

/**
 * A <code>&lt;script type="text/javascript"&gt;</code> block of the template: its lines are copied
 * into the render function as they are.
 */
public class ScriptOperation implements Operation {

    public String start(Set definedVariables) {
        return "";
    }

    public String end(Set definedVariables) {
        return "";
    }

}
