package eu.europa.ec.ergonomics.templates;

import java.util.Set;

/**
 * A block of the generated render function, opened by a template directive and closed by its
 * #end. Both methods return the JavaScript to write; definedVariables holds the names already
 * declared in the function.
 */
public interface Operation {

    String start(Set definedVariables);

    String end(Set definedVariables);

}
