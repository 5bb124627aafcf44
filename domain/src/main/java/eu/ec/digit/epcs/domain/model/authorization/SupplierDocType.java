/*
 * Describes a user's rights for one supplier: the supplier's id and name, a single document type
 * and action, and a list of DocTypeActions entries that callers fill through its getter. The
 * single type/action pair and the list are independent; no code here derives one from the other or
 * checks that they agree.
 */
package eu.ec.digit.epcs.domain.model.authorization;

import eu.ec.digit.epcs.domain.model.type.Action;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One right of a user: an action on a document type for a supplier.
 */
public class SupplierDocType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String supplierId;
    private String supplierName;
    private DocumentType docType;
    private Action action;

    /**
     * The document types of this supplier with the actions allowed on each.
     */
    private final List<DocTypeActions> docTypeList = new ArrayList<DocTypeActions>();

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

    public DocumentType getDocType() {
        return docType;
    }

    public void setDocType(DocumentType docType) {
        this.docType = docType;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * Returns the live final list; with no setter, entries are added or removed on this list
     * directly, and it is never null.
     */
    public List<DocTypeActions> getDocTypeList() {
        return docTypeList;
    }
}
