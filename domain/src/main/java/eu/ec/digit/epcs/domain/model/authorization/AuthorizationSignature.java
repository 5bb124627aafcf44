package eu.ec.digit.epcs.domain.model.authorization;

import java.util.List;

/**
 * Who acts: the authorized user's name and the document types and actions allowed to the user per supplier.
 */
public class AuthorizationSignature  {

    private String authorizedUsername;
    private List<SupplierDocType> supplierDocTypes;

    public String getAuthorizedUsername() {
        return authorizedUsername;
    }

    public void setAuthorizedUsername(String authorizedUsername) {
        this.authorizedUsername = authorizedUsername;
    }

    public List<SupplierDocType> getSupplierDocTypes() {
        return supplierDocTypes;
    }

    public void setSupplierDocTypes(List<SupplierDocType> supplierDocTypes) {
        this.supplierDocTypes = supplierDocTypes;
    }
}
