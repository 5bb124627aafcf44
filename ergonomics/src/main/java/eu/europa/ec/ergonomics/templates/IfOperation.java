/*
 * Turns a template #if directive into a JavaScript if block whose condition is the test text,
 * copied verbatim.
 */
package eu.europa.ec.ergonomics.templates;

import java.util.Set;

/**
 * <code>#if test then</code>.
 */
public class IfOperation implements Operation {

    /**
     * Inserted as written into the generated code, so it must be a valid JavaScript expression.
     */
    protected final String test;

    public IfOperation(String test) {
        this.test = test;
    }

    public String start(Set definedVariables) {
        return "if (" + test + ") {";
    }

    public String end(Set definedVariables) {
        return "}\n";
    }

}
