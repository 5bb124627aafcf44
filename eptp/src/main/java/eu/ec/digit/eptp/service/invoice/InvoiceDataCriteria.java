/*
 * Plain bean of invoice search criteria with accessors only; InvoiceServiceImpl.findByCriteria
 * copies name and status onto an example invoice, adds supplier and customer parties only for
 * non-null names, and passes the range's first and last as the page.
 */
package eu.ec.digit.eptp.service.invoice;

import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;

import telrivia.util.Range;

/**
 * What the invoices in preparation are searched by: the columns of their datagrid, the status,
 * the page and the sorting.
 */
public class InvoiceDataCriteria {

    /**
     * Must be set before a search, because findByCriteria reads its first and last without a null
     * check.
     */
    private Range range;

    private InvoiceStatus status;

    private String supplierName;

    /**
     * When null, the example's customer stays unset, so customers are not filtered on;
     * supplierName works the same way.
     */
    private String customerName;

    private String name;

    /** A day as dd/MM/yyyy. */
    private String createDate;

    /**
     * Holds a query name from the ColumnMapper, not a column id; CriteriaBinder sets it only when
     * the datagrid has a sort column.
     */
    private String sortProperty;

    /**
     * Stays true when no sort column is bound.
     */
    private boolean sortAscending = true;

    public Range getRange() {
        return range;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    public InvoiceStatus getStatus() {
        return status;
    }

    public void setStatus(InvoiceStatus status) {
        this.status = status;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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
