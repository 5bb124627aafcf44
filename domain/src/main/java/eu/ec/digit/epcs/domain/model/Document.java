/*
 * Carries one document's listing data: its id, the supplier and customer ids and names, type,
 * issue date, status, response, retrieval flag and last update time. Each field has a plain getter
 * and setter, and no value is checked or derived. The class extends nothing and keeps its own id
 * field. Because it is Serializable, every field is part of its serialized form.
 */
package eu.ec.digit.epcs.domain.model;

import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.Response;
import eu.ec.digit.epcs.domain.model.type.Status;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

/**
 * A document held by the document exchange platform: its reference, parties and state.
 */
public class Document implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * The supplier and the customer are each stored twice, as an id and a display name set
     * independently; nothing here keeps a name in step with its id.
     */
    private String supplierId;
    private String supplierName;
    private String customerId;
    private String customerName;
    private DocumentType type;
    private Date issueDate;
    private Status status;
    private Response response;
    /**
     * A Boolean rather than a boolean, so it can be null as well as true or false; code that reads
     * it must handle null before unboxing.
     */
    private Boolean retrieved;
    /**
     * A java.sql.Timestamp, unlike the java.util.Date issue date, so it keeps sub-millisecond
     * precision; no code here relates the two date fields.
     */
    private Timestamp updateDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public DocumentType getType() {
        return type;
    }

    public void setType(DocumentType type) {
        this.type = type;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public Boolean getRetrieved() {
        return retrieved;
    }

    public void setRetrieved(Boolean retrieved) {
        this.retrieved = retrieved;
    }

    public Timestamp getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Timestamp updateDate) {
        this.updateDate = updateDate;
    }
}
