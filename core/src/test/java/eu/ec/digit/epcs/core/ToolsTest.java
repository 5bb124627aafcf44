/*
 * Unit tests of the rights helpers. They cover InvoiceTool's decisions over a flat list of
 * supplier and action entries, and CacheTool.signRights over a signature's per-type action lists.
 * The rights are built in memory, so no context or server is needed.
 */
package eu.ec.digit.epcs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import eu.ec.digit.epcs.core.support.CacheTool;
import eu.ec.digit.epcs.core.support.InvoiceTool;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.type.Action;
import eu.ec.digit.epcs.domain.model.type.DocumentType;

/**
 * The rights decisions, for each action.
 */
public class ToolsTest {

    private static SupplierDocType right(String supplier, Action action) {
        SupplierDocType right = new SupplierDocType();
        right.setSupplierId(supplier);
        right.setDocType(DocumentType.COMMERCIAL_INVOICE);
        right.setAction(action);
        return right;
    }

    @Test
    public void invoiceRightsFollowTheActions() {
        // A has READ and a duplicated UPDATE, B only READ, C SEND and DELETE, and D UPDATE; nobody
        // holds CREATE yet.
        List<SupplierDocType> rights = new ArrayList<SupplierDocType>(Arrays.asList(right("A", Action.READ), right("A", Action.UPDATE),
            right("A", Action.UPDATE), right("B", Action.READ), right("C", Action.SEND), right("C", Action.DELETE), right("D", Action.UPDATE)));
        // A's duplicate UPDATE counts once and the order follows the list, giving A then D.
        List<SupplierDocType> suppliers = InvoiceTool.getUpadteSuppliers(rights);
        assertEquals(2, suppliers.size());
        assertEquals("A", suppliers.get(0).getSupplierId());
        assertEquals("D", suppliers.get(1).getSupplierId());
        assertTrue(InvoiceTool.updateRight(rights, "A"));
        assertFalse(InvoiceTool.updateRight(rights, "B"));
        // SEND and DELETE do not count as update rights.
        assertFalse(InvoiceTool.updateRight(rights, "C"));
        assertFalse(InvoiceTool.readOnly(rights, "D"));
        assertTrue(InvoiceTool.readOnly(rights, "B"));
        // A supplier absent from the list has no update right, so its invoices are read-only.
        assertTrue(InvoiceTool.readOnly(rights, "unknown"));
        // CREATE is searched across all suppliers, so adding it for B, which otherwise only reads,
        // is enough.
        assertFalse(InvoiceTool.createRight(rights));
        rights.add(right("B", Action.CREATE));
        assertTrue(InvoiceTool.createRight(rights));
    }

    @Test
    public void anOrderIsSignedWithTheUpdateRightOnOrdersOfItsSupplier() {
        AuthorizationSignature signature = CoreServicesTest.signature(DocumentType.ORDER);
        Document order = new Document();
        order.setSupplierId("5400000000001");
        order.setType(DocumentType.ORDER);
        // The single ORDER entry holds one action at a time, and only UPDATE grants signing.
        for (Action action : Action.values()) {
            signature.getSupplierDocTypes().get(0).getDocTypeList().get(0).getActions().clear();
            signature.getSupplierDocTypes().get(0).getDocTypeList().get(0).getActions().add(action);
            assertEquals(action.toString(), action == Action.UPDATE, CacheTool.signRights(signature, order));
        }
        // A different document type, and then a different supplier GLN, each deny signing even
        // though UPDATE is still held.
        order.setType(DocumentType.COMMERCIAL_INVOICE);
        assertFalse(CacheTool.signRights(signature, order));
        order.setType(DocumentType.ORDER);
        order.setSupplierId("5400000000002");
        assertFalse(CacheTool.signRights(signature, order));
    }
}
