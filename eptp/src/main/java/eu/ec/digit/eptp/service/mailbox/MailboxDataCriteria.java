/*
 * Plain bean of mailbox search criteria with no checks of its own. CriteriaBinder sets each
 * property whose name matches a datagrid filter with a non-blank value, then sets sortProperty and
 * sortAscending from the sort column.
 */
package eu.ec.digit.eptp.service.mailbox;

import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.Response;
import eu.ec.digit.epcs.domain.model.type.Status;

import java.util.Date;

import telrivia.util.Range;

/**
 * What the documents of a mailbox folder are searched by: the columns of its datagrid, the page
 * and the sorting.
 */
public class MailboxDataCriteria {

    private Range range;

    private String supplierName;

    private String customerName;

    private String id;

    /**
     * A filter value for this field, status or response is converted by the bean wrapper from a
     * constant's name, such as "COMMERCIAL_INVOICE"; any other text makes the bind throw.
     */
    private DocumentType type;

    /**
     * A Date rather than text, so CriteriaBinder's dd/MM/yyyy editor converts the filter;
     * "31/12/2020" binds, while text that does not parse makes setPropertyValue throw.
     */
    private Date issueDate;

    private Status status;

    private Response response;

    private String parentId;

    private DocumentType parentType;

    /**
     * With MailboxDatagridMapper, a sort on column issueDate stores ISSUE_DATE; an id the enum
     * lacks makes valueOf throw.
     */
    private String sortProperty;

    private boolean sortAscending = true;

    public Range getRange() {
        return range;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public DocumentType getParentType() {
        return parentType;
    }

    public void setParentType(DocumentType parentType) {
        this.parentType = parentType;
    }

    public String getSortProperty() {
        return sortProperty;
    }

    public void setSortProperty(String sortProperty) {
        this.sortProperty = sortProperty;
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    public void setSortAscending(boolean sortAscending) {
        this.sortAscending = sortAscending;
    }
}
