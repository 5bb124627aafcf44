/*
 * Stores invoice attachments in the EP_DOC_ATTACHMENTS table through the Spring JDBC templates
 * supplied by BaseDAOImpl. create buffers the uploaded stream in memory, checks its size and
 * inserts the row with its bytes as a BLOB. read and findByCriteria return only rows whose
 * END_DATE is null or in the future, joined to EP_INVOICE. delete never removes a row: it clears
 * the bytes, stamps END_DATE and renames the row, so those active-row queries stop seeing it,
 * while getNextAttachmentSequence and updateById still reach it. read maps rows with rowMapper,
 * which is supplied only through setRowMapper, and findByCriteria maps them with the autowired
 * attachmentRowMapper.
 */
package eu.ec.digit.epcs.base.dao.inprogress.attachment.epcsdb;

import eu.ec.digit.epcs.base.dao.BaseDAOImpl;
import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.base.dao.inprogress.attachment.AttachmentDAO;
import eu.ec.digit.epcs.domain.model.BaseObject;
import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.utils.exception.AttachmentException;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;
import eu.ec.digit.epcs.utils.validation.ErrorsTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.support.AbstractLobCreatingPreparedStatementCallback;
import org.springframework.jdbc.support.lob.LobCreator;
import org.springframework.jdbc.support.lob.LobHandler;
import org.springframework.validation.Errors;

public class AttachmentDAOImpl extends BaseDAOImpl implements AttachmentDAO {

    private final Log log = LogFactory.getLog(AttachmentDAOImpl.class);

    /**
     * Maps a row of read's query, which includes the BINARY column, into a full Attachment; it has
     * no autowiring and starts null until setRowMapper is called.
     */
    private RowMapper rowMapper = null;

    /**
     * Largest accepted attachment in bytes, checked by create only after the whole stream is
     * buffered; 5242880 is 5 × 1024 × 1024.
     */
    private int maxSize = 5242880;

    /**
     * Used by create to write the buffered bytes into the BINARY column.
     */
    @Autowired(required = true)
    @Qualifier("epcs.lobHandler")
    private LobHandler lobHandler = null;

    @Autowired(required = true)
    private AttachmentDataQueryFactory attachmentDataQueryFactory = null;

    /**
     * Translates the attachment's domain type into the code stored in FILE_TYPE during create.
     */
    @Autowired(required = true)
    @Qualifier("epcs.epcsdbCodeMapper")
    private CodeMapperDAO epcsCodeMapper = null;

    /**
     * Maps rows of findByCriteria's query, which selects no BINARY column, into AttachmentDetails.
     */
    @Autowired(required = true)
    @Qualifier("epcs.attachmentFindRowMapper")
    private RowMapper attachmentRowMapper = null;


    /**
     * @return the rowMapper
     */
    public RowMapper getRowMapper() {
        return rowMapper;
    }

    /**
     * @param rowMapper the rowMapper to set
     */
    public void setRowMapper(RowMapper rowMapper) {
        this.rowMapper = rowMapper;
    }

    /**
     * @return the maxSize
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * @param maxSize the maxSize to set
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }


    /**
     * {@inheritDoc}
     */

    public void create(Attachment attachment) {

        // The id is drawn before any check, so an attachment rejected as empty or too large still
        // advances the sequence.
        final Long seqidAttachment = getSimpleJdbcTemplate().queryForLong("call next value for EP_DOC_ATTACHMENTS_ID_SEQ");

        if (log.isDebugEnabled()) {

            log.debug("create method:  seqidAttachment :" + seqidAttachment);
        }

        // Receives the validation error built by ErrorsTool when a size check fails.
        List<Errors> errors = new ArrayList<Errors>();

        if (log.isTraceEnabled()) {

            log.trace("entering into create method");
        }

        // used to avoid too many call to attachment.getAttachmentDetail()  method
        final AttachmentDetails attDetails = attachment.getAttachmentDetails();


        if (log.isDebugEnabled()) {

            log.debug("create method:  maxSize(bytes) :" + maxSize);
        }

        if (log.isTraceEnabled()) {

            log.trace("entering into create method");
        }

        try {

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            byte[] data = new byte[16384];

            int nRead;

            // Reads the stream in 16384-byte chunks until read returns -1. For example, a
            // 20000-byte stream arrives as 16384 and then 3616 bytes, giving buffer.size() 20000.
            // The whole content is held in memory before the size limit is checked.
            while ((nRead = attachment.getContent().read(data, 0, data.length)) != -1) {

                buffer.write(data, 0, nRead);
            }

            buffer.flush();

            if (log.isDebugEnabled()) {

                log.debug("create method: " + " attachment size(bytes) :" + buffer.size());
            }

            // Size rules: content of more than maxSize bytes, or of exactly zero bytes, is
            // rejected with an AttachmentException keyed to the file name, and nothing is
            // inserted. A size equal to maxSize is accepted.
            if (buffer.size() > maxSize) {

                throw new AttachmentException(
                        ErrorsTool.createErrors(errors, attachment, "attachmentDetails", "attachment.content.size.max", new Object[]{attDetails.getFileName()}));
            }

            if (buffer.size() == 0) {

                throw new AttachmentException(
                        ErrorsTool.createErrors(errors, attachment, "attachmentDetails", "attachment.content.size.empty", new Object[]{attDetails.getFileName()}));
            }

            // SENT and EDITABLE are fixed to 0 and 1, both dates take the database's sysdate, and
            // END_DATE starts null, so the new row counts as active for read and findByCriteria.
            getSimpleJdbcTemplate().getJdbcOperations().execute(
                    "INSERT INTO EP_DOC_ATTACHMENTS (ID, DOC_ID, ATTACHMENT_NAME, FILE_NAME, FILE_TYPE, SENT, CREATION_DATE,UPDATE_DATE,BINARY,END_DATE,EDITABLE,EXTENSION_TYPE) VALUES (?, ?, ?, ?, ?, ?, sysdate, sysdate, ?,null,?,?)",
                    new AbstractLobCreatingPreparedStatementCallback(lobHandler) {

                        protected void setValues(PreparedStatement ps, LobCreator lobCreator) throws SQLException {

                            if (log.isDebugEnabled()) {

                                log.debug("create method:  seqidAttachment :" + seqidAttachment);
                            }
                            if (log.isDebugEnabled()) {

                                log.debug("create method:  doc_id :" + attDetails.getInvoice().getId());
                            }
                            if (log.isDebugEnabled()) {

                                log.debug("create method:  attachment_name :" + attDetails.getName());
                            }
                            if (log.isDebugEnabled()) {

                                log.debug("create method:  file_name :" + attDetails.getFileName());
                            }
                            if (log.isDebugEnabled()) {

                                log.debug("create method:  sent :" + attDetails.isSent());
                            }
                            if (log.isDebugEnabled()) {

                                log.debug("create method:  extension_type :" + attDetails.getFileType());
                            }

                            ps.setLong(1, seqidAttachment);
                            // The invoice id is a String parsed into a Long here, so a non-numeric
                            // id throws NumberFormatException.
                            ps.setLong(2, new Long(attachment.getAttachmentDetails().getInvoice().getId()));
                            ps.setString(3, attDetails.getName());
                            ps.setString(4, attDetails.getFileName());
                            // A null domain type stores a null FILE_TYPE instead of calling the
                            // code mapper.
                            ps.setString(5, (attDetails.getType() != null ?
                                                epcsCodeMapper.getCodeFromDomain(attDetails.getType()) : null));
                            ps.setLong(6, new Long("0"));
                            lobCreator.setBlobAsBytes(ps, 7, buffer.toByteArray());
                            ps.setLong(8, new Long("1"));
                            // getFileType() must not be null here; its toString() form is what
                            // EXTENSION_TYPE receives.
                            ps.setString(9, attDetails.getFileType().toString());
                        }
                    });

            buffer.close();

        } catch (IOException e) {

            // Read failures on the content stream are wrapped, with the attachment's name as the
            // message parameter.
            throw new EPCSProgrammingException(
                    "message.ercs.base.error.programming.014",
                    e,
                    new Object[]{attDetails.getName()});

        } finally {

            // The stream is closed whatever happened, including after an AttachmentException. If
            // close itself fails, the exception thrown here replaces any exception already
            // propagating from the try block.
            try {
                attachment.getContent().close();

            } catch (IOException e) {

                throw new EPCSProgrammingException(
                        "message.ercs.base.error.programming.014",
                        e,
                        new Object[]{attachment.getAttachmentDetails().getName()});
            }
        }

        if (log.isTraceEnabled()) {

            log.trace("exiting from create method");
        }
    }


    /**
     * {@inheritDoc}
     */
    public void delete(Invoice invoice, String attachmentName) {

        if (log.isTraceEnabled()) {

            log.trace("entering into delete method");
        }

        Map sqlParameters = new HashMap();

        String docID = invoice.getId();

        if (log.isDebugEnabled()) {

            log.debug("delete method: docid: " + docID);
        }
        sqlParameters.put("docid", invoice.getId());

        if (log.isDebugEnabled()) {

            log.debug("delete method: attachment_name: " + attachmentName);
        }
        sqlParameters.put("attachment_name", attachmentName);

        SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

        // This is a soft delete: the row is kept, its bytes are dropped, END_DATE is set to now
        // and its name gets a suffix, so 'scan' becomes 'scan_D' and lookups by the original name
        // no longer find it. No END_DATE condition is applied. When nothing matches, the update
        // changes no rows and raises no error.
        getSimpleJdbcTemplate().update(
                "UPDATE EP_DOC_ATTACHMENTS SET BINARY = null, END_DATE = sysdate, UPDATE_DATE = SYSDATE," +
                        " ATTACHMENT_NAME = ATTACHMENT_NAME || '_D' WHERE DOC_ID = :docid and ATTACHMENT_NAME = :attachment_name",
                namedParameters);

        if (log.isTraceEnabled()) {

            log.trace("Attachment end date updated.");
        }
        if (log.isTraceEnabled()) {

            log.trace("exiting from delete method");
        }
    }


    /**
     * {@inheritDoc}
     */
    public Attachment read(Invoice invoice, final String attachmentName) {

        if (log.isTraceEnabled()) {

            log.trace("entering into read method");
        }

        Attachment attachment = null;

        final String docID = invoice.getId();

        if (log.isDebugEnabled()) {

            log.debug("read method: docid: " + docID);
        }

        if (log.isDebugEnabled()) {

            log.debug("read method: attachment_name: " + attachmentName);
        }

        // Only active rows of the given document match, meaning END_DATE is null or later than
        // sysdate. Spring's queryForObject throws when zero or several rows match, so a missing or
        // deleted attachment surfaces as an exception rather than null.
        attachment = (Attachment) this.getSimpleJdbcTemplate().getJdbcOperations().queryForObject(
                "SELECT a.ID, a.DOC_ID, a.ATTACHMENT_NAME, a.FILE_NAME, a.FILE_TYPE, a.SENT, a.UPDATE_DATE, a.BINARY, a.CREATION_DATE, a.EDITABLE,a.EXTENSION_TYPE, h.NAME,  h.CREATION_DATE INVOICE_CREATION_DATE FROM EP_DOC_ATTACHMENTS a, EP_INVOICE h " +
                        "WHERE (a.END_DATE IS NULL or a.END_DATE > sysdate) and a.DOC_ID=h.ID and a.DOC_ID=h.ID and " +
                        "a.DOC_ID = ? and a.ATTACHMENT_NAME = ? ",
                new Object[]{docID, attachmentName},
                rowMapper);

        if (log.isTraceEnabled()) {

            log.trace("exiting from read method");
        }


        return attachment;
    }

    /**
     * {@inheritDoc}
     */
    public void updateByName(AttachmentDetails attachmentDetails) {

        if (log.isTraceEnabled()) {

            log.trace("entering into updateByName method");
        }

        Map sqlParameters = new HashMap();

        if (log.isDebugEnabled()) {

            log.debug("Document attachment_name: " + attachmentDetails.getName());
        }
        sqlParameters.put("attachment_name", attachmentDetails.getName());

        if (log.isDebugEnabled()) {

            log.debug("Document file_name: " + attachmentDetails.getFileName());
        }
        sqlParameters.put("file_name", attachmentDetails.getFileName());

        if (log.isDebugEnabled()) {

            log.debug("Document sent: " + attachmentDetails.isSent());
        }
        sqlParameters.put("sent", attachmentDetails.isSent());

        if (log.isDebugEnabled()) {

            log.debug("Document editable: " + attachmentDetails.isEditable());
        }
        sqlParameters.put("editable", attachmentDetails.isEditable());

        if (log.isDebugEnabled()) {

            log.debug("Document extensionType: " + attachmentDetails.getFileType());
        }
        sqlParameters.put("extension_type", attachmentDetails.getFileType());
        // Only FILE_NAME and SENT are written, plus UPDATE_DATE. DOC_ID comes from the attached
        // invoice, so getInvoice() must not be null.
        sqlParameters.put("docid", attachmentDetails.getInvoice().getId());

        SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

        // The row is found by ATTACHMENT_NAME within its invoice's DOC_ID, among the rows that
        // are not deleted.
        getSimpleJdbcTemplate().update("UPDATE EP_DOC_ATTACHMENTS SET FILE_NAME = :file_name, " +
                "SENT=:sent, " +
                "UPDATE_DATE = SYSDATE WHERE DOC_ID = :docid and ATTACHMENT_NAME = :attachment_name " +
                "and (END_DATE IS NULL or END_DATE > sysdate)",
                namedParameters);


        if (log.isTraceEnabled()) {

            log.trace("exiting from updateByName method");
        }
    }

    /**
     * {@inheritDoc}
     */
    public List<AttachmentDetails> findByCriteria(
            final AttachmentDetails attachmentDetails,
            final String sortProperty,
            final boolean sortAscending)
    {

        if (log.isDebugEnabled()) {

            log.debug("entering into openFindByCriteria method");
        }

        Map sqlParameters = new HashMap();

		// The query starts with the active-row filter and the invoice join. Each non-null field of
		// attachmentDetails below appends one AND condition and its named parameter, and a null
		// attachmentDetails returns every active attachment.
		String baseQuery ="SELECT a.ID, a.DOC_ID, a.ATTACHMENT_NAME, a.FILE_NAME, a.FILE_TYPE, a.SENT, a.UPDATE_DATE, a.CREATION_DATE, a.UPDATE_DATE AS TIME_STAMP,a.EDITABLE,a.EXTENSION_TYPE, ivc.NAME, ivc.CREATION_DATE INVOICE_CREATION_DATE " +
               "FROM EP_DOC_ATTACHMENTS a, EP_INVOICE ivc " +
               " WHERE (a.END_DATE IS NULL or a.END_DATE > sysdate) and a.DOC_ID=ivc.ID ";

        AttachmentDataQueryCriteria criteria = new AttachmentDataQueryCriteria();

        if(attachmentDetails!=null) {

            if (attachmentDetails.getName() != null) {

                if (log.isDebugEnabled()) {

                    log.debug("AttachmentName: " + attachmentDetails.getName());
                }

                baseQuery +=  " and a.ATTACHMENT_NAME = :attachmentName";
                sqlParameters.put("attachmentName", attachmentDetails.getName());

            }

            if (attachmentDetails.getFileName() != null) {

                if (log.isDebugEnabled()) {

                    log.debug("FileName: " + attachmentDetails.getFileName());
                }

                baseQuery +=  " and a.FILE_NAME = :fileName";
                sqlParameters.put("fileName", attachmentDetails.getFileName());



            }

            // sent and editable are Booleans where null means no filter; true and false are bound
            // as the strings 1 and 0. For example, name 'scan' with sent true appends ' and
            // a.ATTACHMENT_NAME = :attachmentName and a.SENT = :sent', with the parameters scan
            // and 1.
            if (attachmentDetails.isSent() != null) {

				baseQuery +=  " and a.SENT = :sent";
				sqlParameters.put("sent", (attachmentDetails.isSent() ? "1" : "0"));

            }

            if (attachmentDetails.getFileType() != null) {

                if (log.isDebugEnabled()) {

                    log.debug("ExtensionType: " + attachmentDetails.getFileType());
                }

                baseQuery +=  " and a.EXTENSION_TYPE = :extensionType";
                sqlParameters.put("extensionType", attachmentDetails.getFileType());

            }

            // Filters on the document only when both the invoice and its id are present.
            if (attachmentDetails.getInvoice() != null && attachmentDetails.getInvoice().getId() != null) {

                if (log.isDebugEnabled()) {

                    log.debug("docId: " + attachmentDetails.getInvoice().getId());
                }

                baseQuery +=  " AND a.DOC_ID = :docId";
                sqlParameters.put("docId", attachmentDetails.getInvoice().getId());

            }

            if (attachmentDetails.isEditable() != null) {

                if (log.isDebugEnabled()) {

                    log.debug("Editable: " + attachmentDetails.isEditable());
                }

                baseQuery +=  " AND a.EDITABLE = :editable";
                sqlParameters.put("editable", (attachmentDetails.isEditable() ? "1" : "0"));

            }

        }

        SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

        // Each row becomes an AttachmentDetails through attachmentRowMapper; when no row matches,
        // the list is empty.
        final List<AttachmentDetails> attachmentDataList =
                (List<AttachmentDetails>) this.getSimpleJdbcTemplate().getNamedParameterJdbcOperations().query(baseQuery, namedParameters, attachmentRowMapper);


        if (log.isDebugEnabled()) {

            log.debug("exiting from findByCriteria method");
        }

        return attachmentDataList;

    }

    /**
     * @param docID
     * @return
     */
    public int getNextAttachmentSequence(final String docID) {

        if (log.isTraceEnabled()) {

            log.trace("entering into getNextAttachmentSequence method");
        }

        Map sqlParameters = new HashMap();

        if (log.isDebugEnabled()) {

            log.debug("source attachment name: " + docID);
        }
        sqlParameters.put("doc_id", docID);


        SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

        // Counts every row of the document and returns that count plus one, including soft-deleted
        // rows because no END_DATE filter is applied. For example, two active and one deleted
        // attachment give 4, and a document without attachments gives 1.
        int seqidAttachment = getSimpleJdbcTemplate().queryForInt("SELECT COUNT (*) FROM EP_DOC_ATTACHMENTS " +
                "WHERE DOC_ID = :doc_id"
                ,namedParameters);

        if (log.isTraceEnabled()) {

            log.trace("exiting from getNextAttachmentSequence method");
        }

        return seqidAttachment + 1;
    }

    /**
     * Get the timeStamp of an EP_DOC_ATTACHMENTS entity.
     * @param baseObject
     * @return
     */
    @Override
    public Timestamp getTimestamp(BaseObject baseObject) {

        Map<String, String> namedParameters = new HashMap<String, String>();
        // Returns the UPDATE_DATE of the row with the given id, aliased time_stamp and mapped by
        // the base class's timestamp row mapper. No END_DATE filter is applied, and queryForObject
        // throws when no row has that id.
        namedParameters.put("id", baseObject.getId());

        return  this.getSimpleJdbcTemplate().queryForObject("SELECT UPDATE_DATE time_stamp FROM EP_DOC_ATTACHMENTS where ID = :id",
                                                      getTimestampRowMapper(),
                                                      namedParameters);

    }


    /**
     * Update an attachment metadata identified by its id
     *
     * @param attachmentDetails the attachment metadata
     */
    public void updateById(AttachmentDetails attachmentDetails) {

        if (log.isTraceEnabled()) {

            log.trace("entering into updateByName method");
        }

        Map sqlParameters = new HashMap();

        if (log.isDebugEnabled()) {

            log.debug("Document attachment_id: " + attachmentDetails.getId());
        }
        sqlParameters.put("attachment_id", attachmentDetails.getId());

        if (log.isDebugEnabled()) {

            log.debug("Document attachment_name: " + attachmentDetails.getName());
        }
        sqlParameters.put("attachment_name", attachmentDetails.getName());

        if (log.isDebugEnabled()) {

            log.debug("Document file_name: " + attachmentDetails.getFileName());
        }
        sqlParameters.put("file_name", attachmentDetails.getFileName());

        if (log.isDebugEnabled()) {

            log.debug("Document sent: " + attachmentDetails.isSent());
        }
        sqlParameters.put("sent", attachmentDetails.isSent());

        if (log.isDebugEnabled()) {

            log.debug("Document editable: " + attachmentDetails.isEditable());
        }
        sqlParameters.put("editable", attachmentDetails.isEditable());

        if (log.isDebugEnabled()) {

            log.debug("Document extensionType: " + attachmentDetails.getFileType());
        }
        sqlParameters.put("extension_type", attachmentDetails.getFileType());

        SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

        // Unlike updateByName, this locates the row only by ID with no END_DATE filter, so a
        // soft-deleted row can be updated too. It also rewrites ATTACHMENT_NAME itself, along with
        // FILE_NAME and SENT.
        getSimpleJdbcTemplate().update("UPDATE EP_DOC_ATTACHMENTS SET ATTACHMENT_NAME = :attachment_name, " +
                "FILE_NAME = :file_name, " +
                "SENT=:sent, " +
                "UPDATE_DATE = SYSDATE WHERE ID = :attachment_id ",
                namedParameters);


        if (log.isTraceEnabled()) {

            log.trace("exiting from updateByName method");
        }

    }

}
