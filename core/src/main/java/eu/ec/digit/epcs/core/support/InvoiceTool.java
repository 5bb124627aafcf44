package eu.ec.digit.epcs.core.support;

import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.type.Action;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rights on the invoices, from the user's rights on the invoicing document types: one entry per
 * supplier, document type and action.
 */
public final class InvoiceTool {

    private InvoiceTool() {
    }

    /**
     * The suppliers whose invoices the user may update, one entry each, in the order of the rights.
     */
    public static List<SupplierDocType> getUpadteSuppliers(List<SupplierDocType> supplierDocTypes) {
        List<SupplierDocType> suppliers = new ArrayList<SupplierDocType>();
        Set<String> seen = new HashSet<String>();
        for (SupplierDocType supplierDocType : supplierDocTypes) {
            if (supplierDocType.getAction() == Action.UPDATE && seen.add(supplierDocType.getSupplierId())) {
                suppliers.add(supplierDocType);
            }
        }
        return suppliers;
    }

    /**
     * An invoice of a supplier whose invoices the user may not update is shown read-only.
     */
    public static boolean readOnly(List<SupplierDocType> supplierDocTypes, String supplierGln) {
        return !updateRight(supplierDocTypes, supplierGln);
    }

    public static boolean updateRight(List<SupplierDocType> supplierDocTypes, String supplierGln) {
        return hasRight(supplierDocTypes, supplierGln, Action.UPDATE);
    }

    /**
     * Whether the user may create invoices for at least one supplier.
     */
    public static boolean createRight(List<SupplierDocType> supplierDocTypes) {
        return hasRight(supplierDocTypes, null, Action.CREATE);
    }

    private static boolean hasRight(List<SupplierDocType> supplierDocTypes, String supplierGln, Action action) {
        for (SupplierDocType supplierDocType : supplierDocTypes) {
            if (supplierDocType.getAction() == action && (supplierGln == null || supplierGln.equals(supplierDocType.getSupplierId()))) {
                return true;
            }
        }
        return false;
    }
}
