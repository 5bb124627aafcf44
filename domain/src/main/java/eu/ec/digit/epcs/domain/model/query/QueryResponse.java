package eu.ec.digit.epcs.domain.model.query;

import eu.ec.digit.epcs.domain.model.Document;

/**
 * A document found by a query, with the document it relates to.
 */
public class QueryResponse  {

    private Document reference;
    private Document parent;

    public Document getReference() {
        return reference;
    }

    public void setReference(Document reference) {
        this.reference = reference;
    }

    public Document getParent() {
        return parent;
    }

    public void setParent(Document parent) {
        this.parent = parent;
    }
}
