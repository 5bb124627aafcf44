/*
 * Rebuilds a full invoice from one database row by unmarshalling the XML text of CONTENT with a
 * JAXB context made once per mapper, then setting the status from the code mapper's domain value
 * for STATUS.
 */
package eu.ec.digit.epcs.base.dao.invoice.epcsdb;

import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import java.io.StringReader;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.stereotype.Component;

/**
 * Row mapper of a stored invoice: the invoice is unmarshalled from the XML of CONTENT, and its
 * status is the one of the STATUS column.
 */
@Component("epcs.invoiceReadRowMapper")
public class InvoiceReadRowMapper implements ParameterizedRowMapper<Invoice> {

    /**
     * Created once in the constructor and shared by every row; each mapRow call makes its own
     * unmarshaller, since JAXB unmarshallers are not thread-safe.
     */
    private final JAXBContext context;

    @Autowired(required = true)
    @Qualifier("epcs.epcsdbCodeMapper")
    private CodeMapperDAO epcsCodeMapper = null;

    public InvoiceReadRowMapper() {
        try {
            // A failure here stops the mapper from being constructed, with the same message key
            // used for unmarshalling errors.
            this.context = JAXBContext.newInstance(Invoice.class);
        } catch (JAXBException e) {
            throw new EPCSProgrammingException("message.epcs.base.error.programming.023", e);
        }
    }

    public Invoice mapRow(ResultSet rs, int rowNum) throws SQLException {
        Invoice invoice;
        try {
            invoice = (Invoice) context.createUnmarshaller().unmarshal(new StringReader(rs.getString("CONTENT")));
        } catch (JAXBException e) {
            throw new EPCSProgrammingException("message.epcs.base.error.programming.023", e);
        }
        // Runs after unmarshalling, so the STATUS column replaces any status read from the XML;
        // the cast needs the mapper to return an InvoiceStatus for this code.
        invoice.setStatus((InvoiceStatus) epcsCodeMapper.getDomainFromCode(rs.getString("STATUS")));
        return invoice;
    }

}
