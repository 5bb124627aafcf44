/*
 * Serializable holder of one document's id, type, customer and supplier ids and a retrieved flag,
 * set and read only through plain accessors that check nothing.
 */
package eu.ec.digit.eptp.domain;

import eu.ec.digit.epcs.domain.model.type.DocumentType;

import java.io.Serializable;

/**
 * The document a mailbox row opens or downloads, kept in the session for the next request.
 */
public class RedirectParam implements Serializable {

    /**
     * Fixed, so a serialized copy still reads back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private DocumentType type;

    private String customerId;

    private String supplierId;

    /**
     * Boxed, so it stays null until set; callers of getRetrieved that unbox it must handle that.
     */
    private Boolean retrieved;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DocumentType getType() {
        return type;
    }

    public void setType(DocumentType type) {
        this.type = type;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public Boolean getRetrieved() {
        return retrieved;
    }

    public void setRetrieved(Boolean retrieved) {
        this.retrieved = retrieved;
    }
}
