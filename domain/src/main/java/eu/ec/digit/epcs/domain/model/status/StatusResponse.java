/*
 * Serializable holder for a status answer: referenced documents, an archived flag and a list of
 * related lists, each read and written through plain getters and setters.
 */
package eu.ec.digit.epcs.domain.model.status;

import eu.ec.digit.epcs.domain.model.Document;

import java.io.Serializable;
import java.util.List;

public class StatusResponse implements Serializable{

    private List<Document> referenced;
    private boolean archived;
    /**
     * Each element is a raw List, so the compiler does not check what the inner lists contain.
     */
    private List<List> related;
    
    
    public List<Document> getReferenced() {
        return referenced;
    }

    public void setReferenced(List<Document> referenced) {
        this.referenced = referenced;
    }

    public List<List> getRelated() {
        return related;
    }

    public void setRelated(List<List> related) {
        this.related = related;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

}
