package eu.europa.ec.ergonomics.templates;

import java.util.Set;

/**
 * <code>#else if test then</code>, following an if or else-if branch.
 */
public class ElseIfOperation extends IfOperation {

    public ElseIfOperation(String test) {
        super(test);
    }

    public String start(Set definedVariables) {
        return "else if (" + test + ") {";
    }

}
