package eu.ec.digit.epcs.base.dao.inprogress.attachment.epcsdb;

/**
 * The AttachmentSQLConstants. This class contains all SQL constant for Attachment management. SQL constants are kept
 * here in order to find easily both SQL and programmatic code and in order to keep DAO Classes code clear and easy to
 * read.
 */
final class AttachmentSQLConstants
{

   /**
    * Selects the UPDATE_DATE of an attachment as column "time_stamp".
    */
   public static final String SELECT_ATTACHMENT_TIMESTAMP = "SELECT UPDATE_DATE time_stamp "
      + "FROM EP_DOC_ATTACHMENTS where ID = :id";

   /**
    * default constructor.
    */
   private AttachmentSQLConstants()
   {
      // The constructor is private so this class, which only holds SQL text, is never
      // instantiated.
      super();
   }

   /**
    * The Sequence number for Attachments.
    */
   public static final String NEXTVAL_ATTACHMENTS = "call next value for EP_DOC_ATTACHMENTS_ID_SEQ";

   /**
    * The INSERT_ATTACHMENT constant
    */
   public static final String INSERT_ATTACHMENT = "INSERT INTO EP_DOC_ATTACHMENTS (ID, DOC_ID, ATTACHMENT_NAME, FILE_NAME, "
      + "FILE_TYPE, SENT, CREATION_DATE,UPDATE_DATE,BINARY,END_DATE,EDITABLE,EXTENSION_TYPE) VALUES "
      + "(?, ?, ?, ?, ?, ?, sysdate, sysdate, ?,null,?,?)";

   /**
    * The DELETE statement.
    */
   public static final String DELETE_ATTACHMENT = "UPDATE EP_DOC_ATTACHMENTS SET"
      + " BINARY = null, END_DATE = sysdate, UPDATE_DATE = SYSDATE, ATTACHMENT_NAME = ATTACHMENT_NAME || '_D' "
      + "WHERE DOC_ID = :docid and ATTACHMENT_NAME = :attachment_name";

   /**
    * The SELECT_ATTACHMENT_WITH_BINARY constant.
    */
   public static final String SELECT_ATTACHMENT_WITH_BINARY = "SELECT a.ID, a.DOC_ID, a.ATTACHMENT_NAME, a.FILE_NAME, "
      + "a.FILE_TYPE, a.SENT, a.UPDATE_DATE, a.BINARY, a.CREATION_DATE, a.EDITABLE,"
      + "a.EXTENSION_TYPE, h.NAME,  h.CREATION_DATE INVOICE_CREATION_DATE "
      + "FROM EP_DOC_ATTACHMENTS a, EP_INVOICE h "
      + "WHERE (a.END_DATE IS NULL or a.END_DATE > sysdate) and a.DOC_ID=h.ID and a.DOC_ID=h.ID and a.DOC_ID = ? "
      + "and a.ATTACHMENT_NAME = ? ";

   /**
    * The UPDATE_ATTACHMENT constant, used to update an EP_DOC_ATTACHMENT entry.
    */
   public static final String UPDATE_ATTACHMENT = "UPDATE EP_DOC_ATTACHMENTS SET FILE_NAME = :file_name, SENT=:sent, "
      + "UPDATE_DATE = SYSDATE WHERE DOC_ID = :docid and ATTACHMENT_NAME = :attachment_name "
      + "and (END_DATE IS NULL or END_DATE > sysdate)";

   /**
    * The UPDATE_ATTACHMENT_BY_ID constant, used to update an EP_DOC_ATTACHMENT entry.
    */
   public static final String UPDATE_ATTACHMENT_BY_ID = "UPDATE EP_DOC_ATTACHMENTS SET ATTACHMENT_NAME = :attachment_name, "
      + "FILE_NAME = :file_name, SENT=:sent, "
      + "UPDATE_DATE = SYSDATE WHERE ID = :attachment_id ";

   /**
    * The NEXTSEQ_ATTACHMENT constant
    */
   public static final String NEXTSEQ_ATTACHMENT = "SELECT COUNT (*) "
      + "FROM EP_DOC_ATTACHMENTS WHERE DOC_ID = :doc_id";

   /**
    * The SELECT_ATTACHMENT_BASE constant
    */
   public static final String SELECT_ATTACHMENT_BASE = "SELECT a.ID, a.DOC_ID, a.ATTACHMENT_NAME, a.FILE_NAME, "
      + "a.FILE_TYPE, a.SENT, a.UPDATE_DATE, a.CREATION_DATE, a.UPDATE_DATE AS TIME_STAMP,a.EDITABLE,"
      + "a.EXTENSION_TYPE, ivc.NAME, ivc.CREATION_DATE INVOICE_CREATION_DATE"
      + " FROM EP_DOC_ATTACHMENTS a, EP_INVOICE ivc "
      + " WHERE (a.END_DATE IS NULL or a.END_DATE > sysdate) and a.DOC_ID=ivc.ID ";

   /**
    * The fragments below are appended to SELECT_ATTACHMENT_BASE, whose WHERE clause already has
    * conditions, so each one starts with AND. The base ends with a space but the fragments carry
    * none, so a space must go between two fragments, or text such as ":docIdand" results.
    */
   public static final String SELECT_ATTACHMENT_DOC_ID = "AND a.DOC_ID = :docId";

   /**
    * A deleted row gets END_DATE set and '_D' appended to ATTACHMENT_NAME, so "Annex1" becomes
    * "Annex1_D" and no longer matches here.
    */
   public static final String SELECT_ATTACHMENT_NAME = "and a.ATTACHMENT_NAME = :attachmentName";

   public static final String SELECT_ATTACHMENT_FILENAME = "and a.FILE_NAME = :fileName";

   public static final String SELECT_ATTACHMENT_SENT = "and a.SENT = :sent";

   public static final String SELECT_ATTACHMENT_EDITABLE = "and a.EDITABLE = :editable";

   /**
    * EXTENSION_TYPE stores the code that the mappers turn into an AttachmentFileType, so bind the
    * code, not the domain object.
    */
   public static final String SELECT_ATTACHMENT_EXTENSION_TYPE = "and a.EXTENSION_TYPE = :extensionType";

}
