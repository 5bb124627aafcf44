package eu.ec.digit.epcs.core.support;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.authorization.DocTypeActions;
import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.type.Action;

/**
 * Rights on the documents received from the document exchange platform.
 */
public final class CacheTool {

    private CacheTool() {
    }

    /**
     * Whether the signature may sign (answer) the document: it may update documents of that type
     * for the document's supplier.
     */
    public static boolean signRights(AuthorizationSignature authorizationSignature, Document document) {
        for (SupplierDocType supplierDocType : authorizationSignature.getSupplierDocTypes()) {
            if (supplierDocType.getSupplierId().equals(document.getSupplierId())) {
                for (DocTypeActions docTypeActions : supplierDocType.getDocTypeList()) {
                    if (docTypeActions.getDocType() == document.getType() && docTypeActions.getActions().contains(Action.UPDATE)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
