/*
 * Collects the filters for a document query: folder, a from/to date range, a period year, the
 * retrieval flag and the supplier id and name. The dates are java.sql.Date, and unlike the model
 * classes this one is not Serializable. The mailbox controller sets only the folder, leaving the
 * other fields null and periodYear 0.
 */
package eu.ec.digit.epcs.domain.model.query;

import eu.ec.digit.epcs.domain.model.type.FolderType;
import java.sql.Date;

/**
 * What to ask the platform for: the folder, the period and the supplier.
 */
public class QueryParameters  {

    private FolderType folder;
    private Date fromDate;
    private Date toDate;
    /**
     * A primitive int, so an unset year reads as 0 rather than null; code reading it cannot tell
     * an unset year from an explicit 0.
     */
    private int periodYear;
    /**
     * A Boolean, so null is a third state distinct from true and false.
     */
    private Boolean retrieved;
    private String supplierId;
    private String supplierName;

    public FolderType getFolder() {
        return folder;
    }

    public void setFolder(FolderType folder) {
        this.folder = folder;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public int getPeriodYear() {
        return periodYear;
    }

    public void setPeriodYear(int periodYear) {
        this.periodYear = periodYear;
    }

    public Boolean getRetrieved() {
        return retrieved;
    }

    public void setRetrieved(Boolean retrieved) {
        this.retrieved = retrieved;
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
}
