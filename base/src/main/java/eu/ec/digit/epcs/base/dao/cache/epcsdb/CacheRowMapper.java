/*
 * Turns one row of the cache lookup, which joins EP_CACHE with TB_EPRIOR_ICA, into a
 * QueryResponse. The reference document carries the cached document's fields. A parent document is
 * attached only when the row names one.
 */
package eu.ec.digit.epcs.base.dao.cache.epcsdb;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.Response;
import eu.ec.digit.epcs.domain.model.type.Status;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.stereotype.Component;

@Component("epcs.cacheRowMapper")
public class CacheRowMapper implements ParameterizedRowMapper {

    /**
     * Builds a new QueryResponse for every row and sets the reference before filling its fields,
     * so the caller gets back a fully populated object.
     */
    @Override
    public QueryResponse mapRow(ResultSet rs, int rowNum) throws SQLException {

        QueryResponse queryResponse = new QueryResponse();

        Document reference = new Document();
        queryResponse.setReference(reference);
        reference.setSupplierId(rs.getString("SUPPLIER_ID"));
        reference.setSupplierName(rs.getString("SUPPLIER_NAME"));
        reference.setCustomerId(rs.getString("CUSTOMER_ID"));
        // IDP_NAME comes from the LEFT JOIN, so it is null when no TB_EPRIOR_ICA row matches the
        // customer id.
        reference.setCustomerName(rs.getString("IDP_NAME"));
        reference.setId(rs.getString("ID"));
        reference.setType(DocumentType.get(rs.getInt("DOC_TYPE")));
        reference.setIssueDate(rs.getTimestamp("ISSUE_DATE"));
        reference.setUpdateDate(rs.getTimestamp("UPDATE_DATE"));
        reference.setStatus(Status.get(rs.getInt("STATUS")));
        // RESPONSE is read as a string so that SQL NULL can be told apart. getInt would return 0
        // for NULL. A null value leaves the response unset, while "2" goes through parseInt to
        // Response.get(2).
        String response = rs.getString("RESPONSE");
        if (response != null) {
            reference.setResponse(Response.get(Integer.parseInt(response)));
        }
        reference.setRetrieved(rs.getBoolean("RETRIEVED"));

        // A null PARENT_ID leaves the QueryResponse parent unset, instead of attaching an empty
        // Document.
        if (rs.getString("PARENT_ID") != null) {
            Document parent = new Document();
            queryResponse.setParent(parent);
            parent.setId(rs.getString("PARENT_ID"));
            parent.setType(DocumentType.get(rs.getInt("PARENT_TYPE")));
        }

        return queryResponse;
    }

}
