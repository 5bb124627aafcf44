/*
 * Collects the filters of an invoice data search as named parameters, each setter handing its
 * value to the inherited putConditionalParam under a fixed key. Exact and Like variants exist for
 * supplier GLN, supplier name, customer GLN, customer name and invoice name, beside the creation
 * day, the supplier list and the status.
 */
package eu.ec.digit.epcs.base.dao.invoice.epcsdb;

import eu.ec.digit.epcs.base.dao.support.DynamicQueryCriteria;

/**
 * Each setter records one named parameter. The names must match those declared in
 * InvoiceDataQuery.
 */
public class InvoiceDataQueryCriteria extends DynamicQueryCriteria {

    /**
     * The exact variant stores the value unchanged under its own key, distinct from
     * supplierGlnLike, so both filters can be set on one criteria object.
     */
    public void setSupplierGln(String supplierGln) {
        putConditionalParam("supplierGln", supplierGln);
    }

    /**
     * The Like setters wrap the value in %, so it matches anywhere.
     */
    public void setSupplierGlnLike(String supplierGlnLike) {
        // For example, "123" is stored as "%123%" under supplierGlnLike.
        putConditionalParam("supplierGlnLike", "%" + supplierGlnLike + "%");
    }

    public void setSupplierName(String supplierName) {
        putConditionalParam("supplierName", supplierName);
    }

    public void setSupplierNameLike(String supplierNameLike) {
        putConditionalParam("supplierNameLike", "%" + supplierNameLike + "%");
    }

    public void setCustomerGln(String customerGln) {
        putConditionalParam("customerGln", customerGln);
    }

    public void setCustomerGlnLike(String customerGlnLike) {
        putConditionalParam("customerGlnLike", "%" + customerGlnLike + "%");
    }

    public void setCustomerName(String customerName) {
        putConditionalParam("customerName", customerName);
    }

    public void setCustomerNameLike(String customerNameLike) {
        putConditionalParam("customerNameLike", "%" + customerNameLike + "%");
    }

    public void setName(String name) {
        putConditionalParam("name", name);
    }

    public void setNameLike(String nameLike) {
        putConditionalParam("nameLike", "%" + nameLike + "%");
    }

    /**
     * A "yyyy-MM-dd" day.
     */
    public void setCreateDate(String createDate) {
        // The string is stored as given; nothing here parses it or checks its format.
        putConditionalParam("createDate", createDate);
    }

    /**
     * The supplier ids joined with ";".
     */
    public void setSupplierList(String supplierList) {
        // The joined string is stored as one parameter and is not split here.
        putConditionalParam("supplierList", supplierList);
    }

    /**
     * The status is kept as the raw string, with no mapping to a domain value.
     */
    public void setStatus(String status) {
        putConditionalParam("status", status);
    }
}
