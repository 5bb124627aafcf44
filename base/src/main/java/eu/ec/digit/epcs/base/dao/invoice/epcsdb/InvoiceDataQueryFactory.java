/*
 * Gets the query for a set of invoice criteria from the inherited dynamic SQL factory, typed as an
 * invoice data query.
 */
package eu.ec.digit.epcs.base.dao.invoice.epcsdb;

import telrivia.jdbc.object.dynamic.DynamicSqlQueryFactory;

public class InvoiceDataQueryFactory extends DynamicSqlQueryFactory {

    public InvoiceDataQuery getMDQuery(InvoiceDataQueryCriteria invoiceDataQueryCriteria) {
        // The cast throws ClassCastException if the inherited lookup returns a query of another
        // type for these criteria.
        return (InvoiceDataQuery) getQuery(invoiceDataQueryCriteria);
    }
}
