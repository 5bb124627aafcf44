/*
 * Declares the named parameters that the criteria-based invoice search can bind, and returns a
 * DynamicQuery's single result for a given criteria object.
 */
package eu.ec.digit.epcs.base.dao.invoice.epcsdb;

import eu.ec.digit.epcs.base.dao.support.DynamicQuery;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;

import java.sql.Types;

import org.springframework.jdbc.core.SqlParameter;

public class InvoiceDataQuery extends DynamicQuery {
    /**
     * Constructor
     */
    public InvoiceDataQuery() {
        super();
        // The names match the criteria setters the DAO search fills, such as supplierGlnLike and
        // supplierList. Every parameter is bound as VARCHAR, including createDate, which arrives
        // as a formatted string.
        this.declareParameter(new SqlParameter("supplierGln", Types.VARCHAR));
        this.declareParameter(new SqlParameter("supplierGlnLike", Types.VARCHAR));
        this.declareParameter(new SqlParameter("supplierName", Types.VARCHAR));
        this.declareParameter(new SqlParameter("supplierNameLike", Types.VARCHAR));
        this.declareParameter(new SqlParameter("customerGln", Types.VARCHAR));
        this.declareParameter(new SqlParameter("customerGlnLike", Types.VARCHAR));
        this.declareParameter(new SqlParameter("customerName", Types.VARCHAR));
        this.declareParameter(new SqlParameter("customerNameLike", Types.VARCHAR));
        this.declareParameter(new SqlParameter("name", Types.VARCHAR));
        this.declareParameter(new SqlParameter("nameLike", Types.VARCHAR));
        this.declareParameter(new SqlParameter("createDate", Types.VARCHAR));
        this.declareParameter(new SqlParameter("supplierList", Types.VARCHAR));
        this.declareParameter(new SqlParameter("status", Types.VARCHAR));
    }

    /**
     * Method to execute the query
     *
     * @param invoiceDataQueryCriteria
     * @return QueryResponse
     */
    @SuppressWarnings("unchecked")
    public QueryResponse find(InvoiceDataQueryCriteria invoiceDataQueryCriteria) {
        // Passes the criteria to the inherited findObject and casts the result, so that query must
        // yield a QueryResponse.
        return (QueryResponse) findObject(invoiceDataQueryCriteria);
    }
}
