/*
 * Builds a light invoice for list views from the columns of one row: name, supplier and customer
 * parties, a status resolved through the code mapper, and the creation date. No XML is
 * unmarshalled, so any invoice field not listed here stays unset.
 */
package eu.ec.digit.epcs.base.dao.invoice.epcsdb;

import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.stereotype.Component;

/**
 * Row mapper of an invoice in a list: its name, supplier, customer, status and creation date (the
 * date its search criterion compares), without reading the content.
 */
@Component("epcs.invoiceRowMapper")
public class InvoiceRowMapper implements ParameterizedRowMapper<Invoice> {

    @Autowired(required = true)
    @Qualifier("epcs.epcsdbCodeMapper")
    private CodeMapperDAO epcsCodeMapper = null;

    public Invoice mapRow(ResultSet rs, int rowNum) throws SQLException {
        Invoice invoice = new Invoice();
        invoice.setName(rs.getString("NAME"));
        Party supplier = new Party();
        supplier.setGln(rs.getString("SUPPLIER_GLN"));
        supplier.setName(rs.getString("SUPPLIER_NAME"));
        invoice.setSupplier(supplier);
        Party customer = new Party();
        // Only the customer party gets an id; its GLN and name come from the IDP_EAN_CD and
        // IDP_NAME columns.
        customer.setId(rs.getString("CUSTOMER_ID"));
        customer.setGln(rs.getString("IDP_EAN_CD"));
        customer.setName(rs.getString("IDP_NAME"));
        invoice.setCustomer(customer);
        invoice.setStatus((InvoiceStatus) epcsCodeMapper.getDomainFromCode(rs.getString("STATUS")));
        // The CREATION_DATE timestamp is stored as the invoice's issue date, keeping its time of
        // day.
        invoice.setIssueDate(rs.getTimestamp("CREATION_DATE"));
        return invoice;
    }

}
