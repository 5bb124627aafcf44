/*
 * Pairs one document type with the list of actions allowed on it; the list starts empty, so a new
 * instance reports no allowed action until actions are added.
 */
package eu.ec.digit.epcs.domain.model.authorization;

import eu.ec.digit.epcs.domain.model.type.Action;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A document type with the actions allowed on it.
 */
public class DocTypeActions implements Serializable {

    private static final long serialVersionUID = 1L;

    private DocumentType docType;
    /**
     * Starts as an empty list so getActions never returns null on a fresh instance, though
     * setActions can replace it with null or with a list the caller still holds.
     */
    private List<Action> actions = new ArrayList<Action>();

    public DocumentType getDocType() {
        return docType;
    }

    public void setDocType(DocumentType docType) {
        this.docType = docType;
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }
}
