package eu.europa.ec.ergonomics.templates;

import java.util.Set;

/**
 * <code>#else</code>, the last branch of an if.
 */
public class ElseOperation implements Operation {

    public String start(Set definedVariables) {
        return "else {";
    }

    public String end(Set definedVariables) {
        return "}\n";
    }

}
