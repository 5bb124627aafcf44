package eu.europa.ec.ergonomics.templates;

import java.util.Set;
import java.util.Stack;

/**
 * The operations open at the current line of a template, innermost on top.
 */
public class OperationStack extends Stack {

    /**
     * Ends every open operation, innermost first.
     */
    public String endAllOperations(Set definedVariables) {
        StringBuffer buffer = new StringBuffer();
        while (!empty()) {
            buffer.append(((Operation) pop()).end(definedVariables));
        }
        return buffer.toString();
    }

    /**
     * Opens a new statement of the enclosing document write, if the top operation is one.
     */
    public String startWritingAgain(Set definedVariables) {
        if (!empty() && peek() instanceof DocumentWriteOperation) {
            return ((DocumentWriteOperation) peek()).start(definedVariables) + "''";
        }
        return "";
    }

    /**
     * Ends the statement of the running document write, if the top operation is one; the write
     * stays open so that startWritingAgain can resume it.
     */
    public String endDocumentWrite(Set definedVariables) {
        if (!empty() && peek() instanceof DocumentWriteOperation) {
            return ((DocumentWriteOperation) peek()).end(definedVariables);
        }
        return "";
    }

    /**
     * Ends the operations opened since the nearest if or else-if, and that branch itself.
     */
    public String endUntilPreviousIfOrElseIf(Set definedVariables) {
        StringBuffer buffer = new StringBuffer();
        while (!empty()) {
            Operation operation = (Operation) pop();
            buffer.append(operation.end(definedVariables));
            if (operation instanceof IfOperation) {
                break;
            }
        }
        return buffer.toString();
    }

    public boolean hasAncestor(Class operationClass) {
        for (int i = 0; i < size(); i++) {
            if (operationClass.isInstance(get(i))) {
                return true;
            }
        }
        return false;
    }

}
