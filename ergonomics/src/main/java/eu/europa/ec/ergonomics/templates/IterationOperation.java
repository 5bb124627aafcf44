package eu.europa.ec.ergonomics.templates;

import java.util.Set;

/**
 * <code>#iterate over items using var</code>: a loop over an array, with var set to each element.
 * Nested loops get their own index variable.
 */
public class IterationOperation implements Operation {

    private final String items;

    private final String var;

    public IterationOperation(String items, String var) {
        this.items = items;
        this.var = var;
    }

    public String start(Set definedVariables) {
        int n = 0;
        while (definedVariables.contains("_i" + n)) {
            n++;
        }
        String index = "_i" + n;
        definedVariables.add(index);
        definedVariables.add(var);
        return "if (" + items + ") for (var " + index + " = 0; " + index + " < " + items + ".length; " + index + "++) {\n"
            + "var " + var + " = " + items + "[" + index + "];\n";
    }

    public String end(Set definedVariables) {
        return "}\n";
    }

}
