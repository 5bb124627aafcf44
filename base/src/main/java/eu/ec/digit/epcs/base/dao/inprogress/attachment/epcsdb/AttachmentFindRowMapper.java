/*
 * Maps one row of the attachment and invoice join selected by SELECT_ATTACHMENT_BASE into an
 * AttachmentDetails, without reading any binary content. Plain columns are copied directly, the
 * FILE_TYPE and EXTENSION_TYPE codes become domain types through the injected code mapper, and the
 * invoice columns fill a nested Invoice.
 */
package eu.ec.digit.epcs.base.dao.inprogress.attachment.epcsdb;

import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

/**
 * JDBC Row Mapper which maps the EP_DOC_ATTACHMENTS columns into an AttachmentDetails, without the binary content.
 */

@Component("epcs.attachmentFindRowMapper")
public class AttachmentFindRowMapper implements RowMapper
{

   /**
    * The domain object mapper.
    */
   @Autowired(required = true)
   @Qualifier("epcs.epcsdbCodeMapper")
   private CodeMapperDAO toolboxCodeMapper = null;

   /**
    * {@inheritDoc}
    */
   public AttachmentDetails mapRow(final ResultSet resultSet, final int rowNum) throws SQLException
   {
      // The Invoice is attached before any column is read, because the DOC_ID, NAME and
      // INVOICE_CREATION_DATE setters reach it through getInvoice().
      AttachmentDetails attachment = new AttachmentDetails();
      Invoice invoice = new Invoice();
      attachment.setInvoice(invoice);

      attachment.setId(resultSet.getString("ID"));
      attachment.setTimestamp(resultSet.getTimestamp("UPDATE_DATE"));
      attachment.getInvoice().setId(resultSet.getString("DOC_ID"));
      attachment.setName(resultSet.getString("ATTACHMENT_NAME"));
      attachment.setFileName(resultSet.getString("FILE_NAME"));
      // The code mapper turns the stored FILE_TYPE code into a domain value, and the cast throws
      // ClassCastException if that value is not an AttachmentType.
      attachment.setType((AttachmentType) toolboxCodeMapper.getDomainFromCode(resultSet
         .getString("FILE_TYPE")));
      // JDBC getBoolean yields false for SQL NULL, so a null SENT or EDITABLE maps to false.
      attachment.setSent(resultSet.getBoolean("SENT"));
      attachment.setIssueDate(resultSet.getDate("CREATION_DATE"));
      attachment.setEditable(resultSet.getBoolean("EDITABLE"));
      attachment.setFileType((AttachmentFileType) toolboxCodeMapper.getDomainFromCode(resultSet.getString("EXTENSION_TYPE")));
      attachment.getInvoice().setName(resultSet.getString("NAME"));
      // The query renames the invoice's creation date to INVOICE_CREATION_DATE so it does not
      // clash with the attachment's own CREATION_DATE.
      attachment.getInvoice().setIssueDate(resultSet.getDate("INVOICE_CREATION_DATE"));
      return attachment;
   }

}
