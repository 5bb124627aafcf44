package eu.europa.ec.ergonomics.templates;

import java.util.Set;

/**
 * Appends HTML to the render buffer: each HTML line becomes one statement
 * <code>buffer [buffer.length] = '...';</code>.
 */
public class DocumentWriteOperation implements Operation {

    public String start(Set definedVariables) {
        return "buffer [buffer.length] = ";
    }

    public String end(Set definedVariables) {
        return ";";
    }

    /**
     * Joins a JavaScript expression into the string being written.
     */
    public String stopRestart(Set definedVariables) {
        return " + ";
    }

}
