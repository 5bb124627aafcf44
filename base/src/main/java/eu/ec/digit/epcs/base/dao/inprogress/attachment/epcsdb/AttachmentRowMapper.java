/*
 * Builds a full Attachment from one row of SELECT_ATTACHMENT_WITH_BINARY. The BINARY blob becomes
 * the content stream. Every other column fills a nested AttachmentDetails and its Invoice, column
 * for column as in AttachmentFindRowMapper. Code columns go through the injected code mapper, and
 * the blob is read by a DefaultLobHandler that each mapper instance creates for itself.
 */
package eu.ec.digit.epcs.base.dao.inprogress.attachment.epcsdb;

import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.type.AttachmentFileType;
import eu.ec.digit.epcs.domain.model.type.AttachmentType;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.lob.DefaultLobHandler;
import org.springframework.jdbc.support.lob.LobHandler;
import org.springframework.stereotype.Component;

/**
 * JDBC Row Mapper which maps the EP_DOC_ATTACHMENTS columns, including the binary content, into an Attachment.
 */

@Component("epcs.attachmentRowMapper")
public class AttachmentRowMapper implements RowMapper
{

   /**
    * The domain object mapper.
    */
   @Autowired(required = true)
   @Qualifier("epcs.epcsdbCodeMapper")
   private CodeMapperDAO toolboxCodeMapper = null;

   /**
    * Handler used to read the BINARY blob column.
    */
   private final LobHandler lobHandler = new DefaultLobHandler();

   /**
    * {@inheritDoc}
    */
   public Attachment mapRow(final ResultSet resultSet, final int rowNum) throws SQLException
   {
      // The details and the Invoice are wired in before any column is read, since every later
      // setter goes through getAttachmentDetails() and getInvoice() and would otherwise hit null.
      Attachment attachment = new Attachment();
      AttachmentDetails attachmentDetails = new AttachmentDetails();
      attachment.setAttachmentDetails(attachmentDetails);
      Invoice invoice = new Invoice();
      attachment.getAttachmentDetails().setInvoice(invoice);

      // The content is kept as a stream obtained from the result set through the LOB handler, not
      // copied into a byte array, and a SQL NULL in BINARY gives null.
      attachment.setContent(lobHandler.getBlobAsBinaryStream(resultSet, "BINARY"));

      attachment.getAttachmentDetails().setId(resultSet.getString("ID"));
      attachment.getAttachmentDetails().setTimestamp(resultSet.getTimestamp("UPDATE_DATE"));
      attachment.getAttachmentDetails().getInvoice().setId(resultSet.getString("DOC_ID"));
      attachment.getAttachmentDetails().setName(resultSet.getString("ATTACHMENT_NAME"));
      attachment.getAttachmentDetails().setFileName(resultSet.getString("FILE_NAME"));
      // FILE_TYPE holds a code that the code mapper turns into a domain value, and the cast throws
      // ClassCastException if that value is not an AttachmentType.
      attachment.getAttachmentDetails().setType((AttachmentType) toolboxCodeMapper.getDomainFromCode(resultSet.getString("FILE_TYPE")));
      // A SQL NULL in SENT or EDITABLE reads as false through getBoolean.
      attachment.getAttachmentDetails().setSent(resultSet.getBoolean("SENT"));
      attachment.getAttachmentDetails().setIssueDate(resultSet.getDate("CREATION_DATE"));
      attachment.getAttachmentDetails().setEditable(resultSet.getBoolean("EDITABLE"));
      attachment.getAttachmentDetails().setFileType((AttachmentFileType) toolboxCodeMapper.getDomainFromCode(resultSet.getString("EXTENSION_TYPE")));
      attachment.getAttachmentDetails().getInvoice().setName(resultSet.getString("NAME"));
      // INVOICE_CREATION_DATE is the invoice's CREATION_DATE, renamed in the query so it does not
      // clash with the attachment's CREATION_DATE set above.
      attachment.getAttachmentDetails().getInvoice().setIssueDate(resultSet.getDate("INVOICE_CREATION_DATE"));
      return attachment;
   }

}
