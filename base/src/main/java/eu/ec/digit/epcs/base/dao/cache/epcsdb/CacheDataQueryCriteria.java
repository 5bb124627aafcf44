/*
 * Collects the filter values for a cache lookup as named parameters, under the same keys that
 * CacheDataQuery declares. Each setter stores one value through putConditionalParam. The "Like"
 * variants turn the search text into a contains-pattern for the case-insensitive LIKE fragments.
 */
package eu.ec.digit.epcs.base.dao.cache.epcsdb;

import eu.ec.digit.epcs.base.dao.support.DynamicQueryCriteria;

public class CacheDataQueryCriteria extends DynamicQueryCriteria {


    public void setSupplierId(String supplierId) {
        putConditionalParam("supplierId", supplierId);
    }

    public void setSupplierName(String supplierName) {
        putConditionalParam("supplierName", supplierName);
    }

    /**
     * Wraps the text in percent wildcards, so "acme" is stored as "%acme%" and matches any
     * supplier name containing it.
     */
    public void setSupplierNameLike(String supplierNameLike) {
        putConditionalParam("supplierNameLike", "%" + supplierNameLike + "%");
    }

    public void setCustomerId(String customerId) {
        putConditionalParam("customerId", customerId);
    }

    public void setCustomerIdLike(String customerIdLike) {
        putConditionalParam("customerIdLike", "%" + customerIdLike + "%");
    }

    public void setCustomerName(String customerName) {
        putConditionalParam("customerName", customerName);
    }

    public void setCustomerNameLike(String customerNameLike) {
        putConditionalParam("customerNameLike", "%" + customerNameLike + "%");
    }

    public void setId(String id) {
        putConditionalParam("id", id);
    }

    public void setIdLike(String idLike) {
        putConditionalParam("idLike", "%" + idLike + "%");
    }

    /**
     * Stored under the key documentType, not "type", to match the declared parameter and the
     * :documentType placeholder.
     */
    public void setType(String documentType) {
        putConditionalParam("documentType", documentType);
    }

    public void setIssueDate(String issueDate) {
        putConditionalParam("issueDate", issueDate);
    }

    public void setStatus(String status) {
        putConditionalParam("status", status);
    }

    public void setResponse(String response) {
        putConditionalParam("response", response);
    }

    public void setParentId(String parentId) {
        putConditionalParam("parentId", parentId);
    }

    public void setParentIdLike(String parentIdLike) {
        putConditionalParam("parentIdLike", "%" + parentIdLike + "%");
    }

    /**
     * Stores the fixed text "null" under parentIdNull, a key with no declared parameter in
     * CacheDataQuery. The matching FIND_BY_CRITERIA_PARENT_NULL fragment has no bind variable and
     * tests for IS NULL directly.
     */
    public void setParentIdNull() {
        putConditionalParam("parentIdNull", "null");
    }

    public void setParentType(String parentType) {
        putConditionalParam("parentType", parentType);
    }

    public void setRetrieved(String retrieved) {
        putConditionalParam("retrieved", retrieved);
    }

    /**
     * Pairs with setToDate to form an inclusive ISSUE_DATE range, through the >= and <= fragments.
     */
    public void setFromDate(String fromDate) {
        putConditionalParam("fromDate", fromDate);
    }

    public void setToDate(String toDate) {
        putConditionalParam("toDate", toDate);
    }

    public void setFolder(String folder) {
        putConditionalParam("folder", folder);
    }

    public void setSupplierDocList(String supplierDocList) {
        putConditionalParam("supplierDocList", supplierDocList);
    }
}
