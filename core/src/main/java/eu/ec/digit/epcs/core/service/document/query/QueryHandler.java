package eu.ec.digit.epcs.core.service.document.query;

import eu.ec.digit.epcs.base.dao.cache.CacheDAO;
import eu.ec.digit.epcs.base.dao.query.QueryDAO;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;
import eu.ec.digit.epcs.domain.model.type.FolderType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * The documents of a folder: asked from the document exchange platform, kept in the cache table,
 * and read back from it a page at a time.
 */
@Service("epcs.QueryHandler")
public class QueryHandler {

    @Autowired(required = true)
    @Qualifier("epcs.queryDAO")
    private QueryDAO queryDAO;

    @Autowired(required = true)
    @Qualifier("epcs.cacheDAO")
    private CacheDAO cacheDAO;

    /**
     * Replaces in the cache what the platform holds for the folder of the parameters, for their
     * supplier or, without one, for each supplier of the signature. The cache keeps the folder as
     * 0 for the inbox and 1 otherwise.
     */
    public void refresh(AuthorizationSignature authorizationSignature, QueryParameters queryParameters) {
        if (queryParameters.getRetrieved() == null) {
            queryParameters.setRetrieved(Boolean.FALSE);
        }
        int retrieved = queryParameters.getRetrieved().booleanValue() ? 1 : 0;
        int folder = FolderType.INBOX.equals(queryParameters.getFolder()) ? 0 : 1;
        if (queryParameters.getSupplierId() != null) {
            refresh(queryParameters, retrieved, folder);
            return;
        }
        for (SupplierDocType supplier : authorizationSignature.getSupplierDocTypes()) {
            queryParameters.setSupplierId(supplier.getSupplierId());
            queryParameters.setSupplierName(supplier.getSupplierName());
            refresh(queryParameters, retrieved, folder);
        }
        queryParameters.setSupplierId(null);
        queryParameters.setSupplierName(null);
    }

    private void refresh(QueryParameters queryParameters, int retrieved, int folder) {
        List<QueryResponse> documents = queryDAO.getDocuments(queryParameters);
        cacheDAO.deleteFolder(queryParameters.getSupplierId(), retrieved, folder);
        for (QueryResponse queryResponse : documents) {
            if (queryResponse.getReference().getType() != null) {
                cacheDAO.insert(queryResponse, retrieved, folder);
            }
        }
    }

    public List<QueryResponse> find(AuthorizationSignature authorizationSignature, QueryParameters queryParameters,
            QueryResponse responseParameters, int rowStart, int rowEnd, String sortProperty, boolean sortAscending,
            boolean optionalCriteria) {
        return cacheDAO.findByCriteria(authorizationSignature, queryParameters, responseParameters, rowStart, rowEnd,
            sortProperty, sortAscending, optionalCriteria, false, true);
    }
}
