/*
 * Turns a #increment directive into a JavaScript for loop that counts var upward by one from from
 * to to; the <= test includes both ends.
 */
package eu.europa.ec.ergonomics.templates;

import java.util.Set;

/**
 * <code>#increment var from start to end</code>: a numeric loop, both ends included.
 */
public class IncrementOperation implements Operation {

    private final String var;

    private final String from;

    private final String to;

    public IncrementOperation(String var, String from, String to) {
        this.var = var;
        this.from = from;
        this.to = to;
    }

    public String start(Set definedVariables) {
        // Records var as declared so that later operations can see it in definedVariables.
        definedVariables.add(var);
        return "for (var " + var + " = " + from + "; " + var + " <= " + to + "; " + var + "++) {";
    }

    public String end(Set definedVariables) {
        return "}\n";
    }

}
