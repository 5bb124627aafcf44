/*
 * Persists invoices in the EP_INVOICE table. Each row holds the whole invoice marshalled to XML by
 * JAXB, plus a few columns copied out for searching. create takes its id from a database sequence,
 * inserts the row and then reads it back. update and updateDate stamp UPDATE_DATE with the
 * database clock from getCurrentDateTime and copy the same stamp onto the caller's invoice. delete
 * only sets END_DATE, and read, update and getTimestamp ignore rows whose END_DATE has passed.
 * findByCriteria picks one of two searches: one fills criteria for a query from
 * invoiceDataQueryFactory, the other builds SQL here and pages in memory. Both searches restrict
 * results to the suppliers in the caller's authorization signature.
 */
package eu.ec.digit.epcs.base.dao.invoice.epcsdb;

import eu.ec.digit.epcs.base.dao.BaseDAOImpl;
import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.base.dao.invoice.InvoiceDbDAO;
import eu.ec.digit.epcs.domain.model.BaseObject;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;
import eu.ec.digit.epcs.utils.exception.EPCSBusinessException;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import java.io.StringWriter;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.support.MutableSortDefinition;
import org.springframework.beans.support.SortDefinition;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

import telrivia.util.Range;
import telrivia.util.RangeArrayList;

public class InvoiceDAOImpl extends BaseDAOImpl implements InvoiceDbDAO {
    /**
     * This logger.
     */
    private final Log log = LogFactory.getLog(InvoiceDAOImpl.class);

    /**
     * Shared day-precision pattern, producing year-month-day with zero-padded fields. The search
     * methods format with a clone of it, because a SimpleDateFormat keeps mutable state while
     * formatting and this static instance is shared by all callers.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * <p/>
     * The marshaller used for converting an Invoice into XML.
     *
     * @see #marshallDocument(Invoice)
     */

    private javax.xml.bind.Marshaller marshaller;


    /**
     * Code mapper to convert domain code and database code
     */
    @Autowired(required = true)
    @Qualifier("epcs.epcsdbCodeMapper")
    private CodeMapperDAO epcsCodeMapper = null;

    /**
     * <p/>
     * The Invoice data factory.
     */
    @Autowired(required = true)
    private InvoiceDataQueryFactory invoiceDataQueryFactory = null;

    /**
     * <p/>
     * The Invoice row mapper
     */
    @Autowired(required = true)
    @Qualifier("epcs.invoiceReadRowMapper")
    private ParameterizedRowMapper<Invoice> rowInvoiceReadMapper = null;

    /**
     * <p/>
     * The Invoice row mapper
     */
    @Autowired(required = true)
    @Qualifier("epcs.invoiceRowMapper")
    private ParameterizedRowMapper<Invoice> rowInvoiceMapper = null;

    /**
     * <p/>
     * Constructs an instance of this class.
     */
    public InvoiceDAOImpl() {
        super();

        try {
            // The context is bound to Invoice only. If it cannot be built, the failure becomes an
            // EPCSProgrammingException, so the DAO cannot be constructed at all.
            JAXBContext context = JAXBContext.newInstance(Invoice.class);

            this.marshaller = context.createMarshaller();


        }

        catch (JAXBException e) {
            throw new EPCSProgrammingException(
                    "message.epcs.base.error.programming.023", e);

        }


    }

    /**
     * Create a Invoice in the DB
     *
     * @param authorizationSignature
     * @param invoice
     * @return Invoice
     */
    public Invoice create(AuthorizationSignature authorizationSignature, Invoice invoice) {
        if (log.isDebugEnabled()) {
            log.debug("insert invoice: " + invoice);
        }

        assert invoice != null;

        // The id is taken from the sequence before the insert, so one value serves as ID, inside
        // NAME (42 gives INVOICE_42) and as the key for the read that ends this method.
        Long seqid = getJdbcTemplate().queryForLong("call next value for EP_INVOICE_ID_SEQ");

        invoice.setId(seqid.toString());

        // The stamp comes from the database clock rather than the JVM's. It is set on the invoice
        // before the content is marshalled below.
        final Timestamp updateDate = new Timestamp(getCurrentDateTime().getTime());

        invoice.setTimestamp(updateDate);

        Map<String, Object> sqlParameters = new HashMap<String, Object>();
        sqlParameters.put("seqid", seqid.toString());
        sqlParameters.put("name", "INVOICE_" + seqid.toString());
        sqlParameters.put("supplierGln", invoice.getSupplier().getGln());
        sqlParameters.put("customerId", invoice.getCustomer().getId());
        sqlParameters.put("contentXML", marshallDocument(invoice));
        // Only DRAFT maps to "D". Any other status, including a null one, is stored as "S", since
        // DRAFT.equals(null) is false.
        sqlParameters.put("status", (InvoiceStatus.DRAFT.equals(invoice.getStatus()) ? "D" : "S"));
        sqlParameters.put("createdBy", authorizationSignature.getAuthorizedUsername());
        sqlParameters.put("updateDate", invoice.getTimestamp());
        SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

        // CREATION_DATE is taken from the database's SYSDATE, UPDATED_BY starts NULL and END_DATE
        // is left unset, so the new row counts as live for every later query.
        getSimpleJdbcTemplate().update("INSERT INTO EP_INVOICE "
                + "(ID, NAME, SUPPLIER_GLN, CUSTOMER_ID, CONTENT, STATUS, CREATION_DATE, CREATED_BY, UPDATE_DATE, UPDATED_BY) "
                + "VALUES "
                + "(:seqid, :name, :supplierGln, :customerId, :contentXML, :status, SYSDATE, :createdBy, :updateDate, NULL)",
                namedParameters);

        if (log.isTraceEnabled()) {
            log.trace("exit insert Invoice");
        }
        // Returns a fresh copy built by the read mapper from the stored row rather than the
        // invoice passed in.
        return read(seqid.toString());
    }

    /**
     * Read a invoice from the DB
     *
     * @param id
     * @return Invoice
     */
    public Invoice read(String id) {
        if (log.isTraceEnabled()) {
            log.trace("Read Invoice document");
        }


        Map sqlParameters = new HashMap();

        if (log.isDebugEnabled()) {
            log.debug("Invoice Id: " + id);
        }

        sqlParameters.put("id", id);

        SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);


        // queryForObject needs exactly one row. An unknown id, or one whose END_DATE has passed,
        // makes Spring throw instead of returning null. UPDATE_DATE is aliased TIME_STAMP for the
        // read mapper.
        Invoice invoice = getSimpleJdbcTemplate().queryForObject(
                "SELECT ID,NAME, UPDATE_DATE AS TIME_STAMP, CONTENT, STATUS FROM EP_INVOICE WHERE ID = :id AND (END_DATE IS NULL OR END_DATE > SYSDATE)",
                rowInvoiceReadMapper, namedParameters);

        if (log.isTraceEnabled()) {
            log.trace("Invoice document retrieved from the database.");
        }


        if (log.isTraceEnabled()) {
            log.trace("Invoiced document unmarshalled.");
        }

        return invoice;
    }

    /**
     * Update a invoice
     *
     * @param authorizationSignature
     * @param invoice
     */
    public void update(AuthorizationSignature authorizationSignature, Invoice invoice) {

        if (log.isTraceEnabled()) {
            log.trace("Update Invoice document: " + invoice);
        }

        assert invoice != null;


        Map sqlParameters = new HashMap();

        if (log.isDebugEnabled()) {
            log.debug("Invoice id: " + invoice.getId());
        }

        // Fetched from the database before the write so that the row and the caller's invoice get
        // the same value.
        final Timestamp updateDate = new Timestamp(getCurrentDateTime().getTime());

        sqlParameters.put("id", invoice.getId());
        sqlParameters.put("name", invoice.getName());
        sqlParameters.put("supplier_gln", invoice.getSupplier().getGln());

        // A null or blank customer id is stored as "0". For example, "  " trims to "" and becomes
        // "0". create has no such substitution.
        if (invoice.getCustomer().getId() == null || invoice.getCustomer().getId().trim().equals("")) {
            sqlParameters.put("customer_id", "0");
        } else {
            sqlParameters.put("customer_id", invoice.getCustomer().getId());
        }


        sqlParameters.put("updatedBy", authorizationSignature.getAuthorizedUsername());
        sqlParameters.put("contentXML", marshallDocument(invoice));
        sqlParameters.put("updateDate", updateDate);
        sqlParameters.put("status", (InvoiceStatus.DRAFT.equals(invoice.getStatus()) ? "D" : "S"));

        SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

        // Only live rows can match. The count of changed rows is not checked, so an ended or
        // unknown id changes nothing and still gets the new timestamp set below.
        getSimpleJdbcTemplate().update(
                "UPDATE EP_INVOICE SET NAME=:name, SUPPLIER_GLN=:supplier_gln, CUSTOMER_ID=:customer_id, CONTENT = (:contentXML), STATUS = :status, UPDATE_DATE = :updateDate, UPDATED_BY = :updatedBy WHERE ID = :id and (END_DATE is null or END_DATE > sysdate)",
                namedParameters);

        // Set only after the write, so the caller's copy matches the UPDATE_DATE that getTimestamp
        // will now return.
        invoice.setTimestamp(updateDate);

        if (log.isTraceEnabled()) {
            log.trace("Invoice document updated.");

        }
    }

    /**
     * Refresh the update date of a invoice
     *
     * @param authorizationSignature
     * @param invoice
     */
    public void updateDate(AuthorizationSignature authorizationSignature, Invoice invoice) {

        if (log.isTraceEnabled()) {
            log.trace("Update Invoice document: " + invoice);
        }

        assert invoice != null;


        Map sqlParameters = new HashMap();

        if (log.isDebugEnabled()) {
            log.debug("Invoice id: " + invoice.getId());
        }

        final Timestamp updateDate = new Timestamp(getCurrentDateTime().getTime());

        sqlParameters.put("id", invoice.getId());
        sqlParameters.put("updatedBy", authorizationSignature.getAuthorizedUsername());
        sqlParameters.put("updateDate", updateDate);

        SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

        getSimpleJdbcTemplate().update(
                "UPDATE EP_INVOICE SET UPDATE_DATE = :updateDate, UPDATED_BY = :updatedBy WHERE ID = :id and (END_DATE is null or END_DATE > sysdate)",
                namedParameters);

        invoice.setTimestamp(updateDate);

        if (log.isTraceEnabled()) {
            log.trace("Invoice document updated.");

        }
    }

    /**
     * Delete a invoice
     *
     * @param authorizationSignature
     * @param id
     */
    public void delete(AuthorizationSignature authorizationSignature, String id) {

        if (log.isTraceEnabled()) {
            log.trace("Delete Invoice document");
        }

        // Only null is rejected here. An empty or unknown id reaches the UPDATE and simply matches
        // no row.
        if (id == null) {
            throw new EPCSBusinessException(
                    "message.epcs.base.error.business.002", new Object[]{id});

        }


        Map sqlParameters = new HashMap();

        if (log.isDebugEnabled()) {
            log.debug("Document id: " + id);
        }

        sqlParameters.put("id", id);
        sqlParameters.put("updatedBy", authorizationSignature.getAuthorizedUsername());

        SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

        // Soft delete: the row stays but gets END_DATE now and a null NAME, which hides it from
        // read, update and getTimestamp. Repeating the call on an ended row changes nothing,
        // because the WHERE clause no longer matches it.
        getSimpleJdbcTemplate().update(
                "UPDATE EP_INVOICE SET UPDATE_DATE = SYSDATE, END_DATE = SYSDATE, UPDATED_BY = :updatedBy, NAME = null where ID = :id and (END_DATE is null or END_DATE > sysdate)",
                namedParameters);


        if (log.isTraceEnabled()) {
            log.trace("Invoiced document deleted");

        }
    }

    @Override
    public Timestamp getTimestamp(BaseObject baseObject) {
        if (log.isDebugEnabled()) {
            log.debug("get invoice timestamp");
        }
        assert baseObject != null;

        // A single named parameter is enough for the lookup, so an immutable one-entry map is
        // used.
        Map<String, String> namedParameters = Collections.singletonMap("id", baseObject.getId());

        // Like read, this needs exactly one live row for the id. A missing or ended one makes
        // Spring throw rather than return null.
        Timestamp timestamp = getSimpleJdbcTemplate().queryForObject(
                "select UPDATE_DATE as time_stamp from EP_INVOICE where ID = :id and (END_DATE IS NULL OR END_DATE > SYSDATE)",
                getTimestampRowMapper(), namedParameters);

        if (log.isDebugEnabled()) {
            log.debug("get invoice timestamp - id:" + baseObject.getId() + " timestamp: " + timestamp);
        }

        return timestamp;
    }

    /**
     * Asks the database for current_timestamp through the one-row dual table. create, update and
     * updateDate all take their stamps from here, so the stamps follow the database server's
     * clock.
     */
    public Date getCurrentDateTime() {

        ParameterizedRowMapper<Date> mapper = new ParameterizedRowMapper<Date>() {

            public Date mapRow(ResultSet rs, int rowNum) throws SQLException {

                Timestamp timeStamp = rs.getTimestamp("CURRENT_DATE_TIME");
                // The java.sql.Timestamp is turned into a plain Date through its millisecond
                // value, so any finer fraction is dropped.
                return new Date(timeStamp.getTime());
            }
        };

        Date currentDateTime = getSimpleJdbcTemplate().queryForObject(
                "select current_timestamp CURRENT_DATE_TIME from dual", mapper);
        if (log.isDebugEnabled()) {
            log.debug("getCurrentDateTime: " + currentDateTime);
        }

        return currentDateTime;
    }

    /**
     * <p/>
     * Marshalls the specified Invoice bean into XML to be stored as the invoice content.
     *
     * @param invoice The Invoice bean to marshall.
     * @return The string of marshalled XML.
     * @throws EPCSProgrammingException upon marshalling error.
     */
    private String marshallDocument(Invoice invoice) {

        if (log.isTraceEnabled()) {
            log.trace("Marshalling InProgress document.");

        }

        if (log.isDebugEnabled()) {
            log.debug("invoice:" + invoice.toString());
        }


        // The XML is collected in memory and returned as one string for the CONTENT column.
        Writer resultString = new StringWriter();

        try {

            // Locks the shared marshaller so that concurrent create or update calls cannot
            // interleave inside one Marshaller.
            synchronized (this.marshaller) {
                this.marshaller.marshal(invoice, resultString);
            }

        } catch (PropertyException propEx) {
            throw new EPCSProgrammingException(
                    "message.epcs.base.error.programming.023", propEx);

        } catch (JAXBException jaxbEx) {
            jaxbEx.printStackTrace();
            throw new EPCSProgrammingException(
                    "message.epcs.base.error.programming.023", jaxbEx);

        } catch (Exception ex) {
            ex.printStackTrace();
            throw new EPCSProgrammingException(
                    "message.epcs.base.error.programming.023", ex);

        }

        return resultString.toString();
    }

    /**
     * Translates the example invoice into InvoiceDataQueryCriteria and leaves building and running
     * the SQL to the query chosen by invoiceDataQueryFactory.
     */
    public List<Invoice> findByCriteriaProd(AuthorizationSignature authorizationSignature,
                                            final Invoice invoice
            , int rowMin
            , int rowMax
            , String sortProperty
            , boolean sortAscending
            , boolean like) {

        if (log.isDebugEnabled()) {
            log.debug("entering into findByCriteria method");
        }

        InvoiceDataQueryCriteria criteria = new InvoiceDataQueryCriteria();

        // A range is set only when both bounds are zero or more. A negative bound leaves the
        // criteria without a range.
        if ((rowMin >= 0) && (rowMax >= 0)) {
            criteria.setRange(Range.fromBoundaries(rowMin, rowMax));
        }

        MutableSortDefinition sortDef = new MutableSortDefinition();


        // With no sort property, results are newest first by CREATION_DATE. Case is ignored in
        // both branches.
        if (sortProperty == null) {
            sortDef.setProperty("CREATION_DATE");
            sortDef.setIgnoreCase(true);
            sortDef.setAscending(false);
        } else {
            sortDef.setProperty(sortProperty);
            sortDef.setIgnoreCase(true);
            sortDef.setAscending(sortAscending);
        }

        // A null example invoice adds no filters, so only the supplier list below narrows the
        // search.
        if (invoice != null) {

            if (invoice.getSupplier() != null) {
                if (invoice.getSupplier().getGln() != null) {
                    if (log.isDebugEnabled()) {
                        log.debug("Supplier Gln: " + invoice.getSupplier().getGln());
                    }
                    // like chooses the *Like setter instead of the exact-match one. The same
                    // choice is repeated for each field below.
                    if (like) {
                        criteria.setSupplierGlnLike(invoice.getSupplier().getGln());
                    } else {
                        criteria.setSupplierGln(invoice.getSupplier().getGln());
                    }
                }
            }
            if (invoice.getSupplier() != null) {
                if (invoice.getSupplier().getName() != null) {
                    if (log.isDebugEnabled()) {
                        log.debug("Supplier Name: " + invoice.getSupplier().getName());
                    }
                    if (like) {
                        criteria.setSupplierNameLike(invoice.getSupplier().getName());
                    } else {
                        criteria.setSupplierName(invoice.getSupplier().getName());
                    }
                }
            }

            if (invoice.getCustomer() != null) {
                if (invoice.getCustomer().getGln() != null) {
                    if (log.isDebugEnabled()) {
                        log.debug("Customer Gln: " + invoice.getCustomer().getGln());
                    }
                    if (like) {
                        criteria.setCustomerGlnLike(invoice.getCustomer().getGln());
                    } else {
                        criteria.setCustomerGln(invoice.getCustomer().getGln());
                    }
                }
            }

            if (invoice.getCustomer() != null) {
                if (invoice.getCustomer().getName() != null) {
                    if (log.isDebugEnabled()) {
                        log.debug("Customer Name: " + invoice.getCustomer().getName());
                    }
                    if (like) {
                        criteria.setCustomerNameLike(invoice.getCustomer().getName());
                    } else {
                        criteria.setCustomerName(invoice.getCustomer().getName());
                    }
                }
            }

            if (invoice.getName() != null) {
                StringBuffer name = new StringBuffer();
                if (invoice.getName() != null) {
                    name.append(invoice.getName());
                }

                if (log.isDebugEnabled()) {
                    log.debug("name: " + name);
                }

                if (like) {
                    criteria.setNameLike(name.toString());
                } else {
                    criteria.setName(name.toString());
                }
            }
            if (invoice.getIssueDate() != null) {
                // Formats a clone of the shared pattern, giving the day as year-month-day. It is
                // handed over as a string, and the time of day is dropped.
                String issueDate = ((SimpleDateFormat) dateFormat.clone()).format(invoice.getIssueDate());
                if (log.isDebugEnabled()) {
                    log.debug("IssueDate: " + issueDate);
                }
                criteria.setCreateDate(issueDate);
            }

            if (invoice.getStatus() != null) {
                if (log.isDebugEnabled()) {
                    log.debug("status: " + invoice.getStatus());
                }
                // The domain status is turned into its database code through the code mapper
                // before it reaches the query.
                criteria.setStatus(epcsCodeMapper.getCodeFromDomain(invoice.getStatus()));
            }
        }

        StringBuffer supplierList = new StringBuffer();
        int indexExt = 0;

        // Joins the caller's supplier ids with ";" and adds a separator only while items remain.
        // For example, ids A, B and C give "A;B;C", and an empty set gives "".
        for (SupplierDocType supplierDocType : authorizationSignature.getSupplierDocTypes()) {
            indexExt++;
            supplierList.append(supplierDocType.getSupplierId());
            if (indexExt < authorizationSignature.getSupplierDocTypes().size()) {
                supplierList.append(";");
            }
        }

        criteria.setSupplierList(supplierList.toString());

        criteria.setSortDefinitions(new SortDefinition[]{sortDef});

        // The factory picks a query object for these criteria, and execute runs it with the same
        // criteria.
        List<Invoice> invoiceList = invoiceDataQueryFactory.getMDQuery(criteria).execute(criteria);

        if (log.isDebugEnabled()) {
            log.debug("exiting from findByCriteria method");
        }

        return invoiceList;

    }

    /**
     * Builds the SQL here, appending one AND condition per filled field of the example invoice. It
     * runs the query, then cuts the requested rows from the full result in memory.
     */
    public List<Invoice> findByCriteriaOpenSource(AuthorizationSignature authorizationSignature,
                                                  final Invoice invoice
            , int rowMin
            , int rowMax
            , String sortProperty
            , boolean sortAscending
            , boolean like) {

        if (log.isDebugEnabled()) {
            log.debug("entering into findByCriteria method");
        }

        // VARS
        String baseQuery;
        Map sqlParameters = new HashMap();
        if (log.isDebugEnabled()) {
            log.debug("Invoice id: " + (invoice != null ? invoice.getId() : null));
        }

        // The left joins keep invoices that have no matching customer or supplier row, leaving
        // those names null. Only rows with a null END_DATE qualify here, while read also accepts
        // an END_DATE still in the future.
        baseQuery = "SELECT i.ID ID, i.NAME NAME, i.SUPPLIER_GLN SUPPLIER_GLN, s.SUPPLIER_NAME SUPPLIER_NAME, i.CUSTOMER_ID CUSTOMER_ID, c.IDP_EAN_CD IDP_EAN_CD, c.IDP_NAME IDP_NAME," +
                "i.STATUS, i.CREATION_DATE CREATION_DATE, i.UPDATE_DATE AS TIME_STAMP FROM EP_INVOICE i " +
                "LEFT JOIN TB_EPRIOR_ICA c ON i.customer_id = c.id " +
                "LEFT JOIN SP_SUPPLIERS_AUTH s ON i.SUPPLIER_GLN = s.SUPPLIER_CODE " +
                "WHERE i.END_DATE IS NULL ";

        // Tests condition in SQLQuery
        if (invoice != null) {
            // Filters on the joined supplier name. The parameter keys keep the supplierGln names,
            // and the log line prints the GLN.
            if (invoice.getSupplier() != null) {
                if (invoice.getSupplier().getName() != null) {
                    if (log.isDebugEnabled()) {
                        log.debug("Supplier Gln: " + invoice.getSupplier().getGln());
                    }
                    if (like) {
                        // The value is wrapped in % on both sides and both sides are upper-cased,
                        // so "abc" matches "XABCY".
                        sqlParameters.put("supplierGlnLike", "%" + invoice.getSupplier().getName() + "%");
                        baseQuery += "AND upper(s.SUPPLIER_NAME) LIKE upper(:supplierGlnLike) ";
                    } else {
                        sqlParameters.put("supplierGln", invoice.getSupplier().getName());
                        baseQuery += "AND s.SUPPLIER_NAME = :supplierGln ";
                    }
                }
            }

            // Filters on the joined customer name, under parameter keys named customerGln.
            if (invoice.getCustomer() != null) {
                if (invoice.getCustomer().getName() != null) {
                    if (log.isDebugEnabled()) {
                        log.debug("Customer Gln: " + invoice.getCustomer().getGln());
                    }
                    if (like) {
                        sqlParameters.put("customerGlnLike", "%" + invoice.getCustomer().getName() + "%");
                        baseQuery += "AND upper(c.IDP_NAME) LIKE upper(:customerGlnLike) ";
                    } else {
                        sqlParameters.put("customerGln", invoice.getCustomer().getName());
                        baseQuery += "AND c.IDP_NAME = :customerGln ";
                    }
                }
            }


            if (invoice.getName() != null) {
                StringBuffer name = new StringBuffer();
                if (invoice.getName() != null) {
                    name.append(invoice.getName());
                }

                if (log.isDebugEnabled()) {
                    log.debug("name: " + name);
                }

                if (like) {
                    // Same pattern as for the names above: the value is wrapped in % and compared
                    // without regard to case.
                    sqlParameters.put("nameLike", "%" + invoice.getName() + "%");
                    baseQuery += "AND upper(i.NAME) LIKE upper(:nameLike) ";
                } else {
                    sqlParameters.put("name", invoice.getName());
                    baseQuery += "AND i.NAME = :name ";
                }
            }
            if (invoice.getIssueDate() != null) {
                String issueDate = ((SimpleDateFormat) dateFormat.clone()).format(invoice.getIssueDate());
                if (log.isDebugEnabled()) {
                    log.debug("IssueDate: " + issueDate);
                }
                sqlParameters.put("createDate", issueDate);
                // Passes the formatted day as a string and converts it to DATE in SQL for an
                // equality test on CREATION_DATE.
                baseQuery += "AND i.CREATION_DATE = convert(:createDate, DATE) ";
            }

            if (invoice.getStatus() != null) {
                if (log.isDebugEnabled()) {
                    log.debug("status: " + invoice.getStatus());
                }
                // The status is stored as a database code, so it is converted through the code
                // mapper first.
                sqlParameters.put("status", epcsCodeMapper.getCodeFromDomain(invoice.getStatus()));
                baseQuery += "AND i.STATUS = :status ";
            }
        }

        StringBuffer supplierList = new StringBuffer();
        int indexExt = 0;

        // The supplier alternatives are grouped so they do not bypass the other conditions
        for (SupplierDocType supplierDocType : authorizationSignature.getSupplierDocTypes()) {
            // The first supplier opens the group with parameter supplierList, and each later one
            // adds an OR with a numbered key. For example, three suppliers bind supplierList,
            // supplierList1 and supplierList2. With no supplier types, no supplier condition is
            // added.
            if (indexExt == 0) {
                baseQuery += " AND (i.SUPPLIER_GLN = :supplierList ";
                sqlParameters.put("supplierList", supplierDocType.getSupplierId());
            } else {
                baseQuery += " OR i.SUPPLIER_GLN = :supplierList" + indexExt;
                sqlParameters.put("supplierList" + indexExt, supplierDocType.getSupplierId());
            }
            indexExt++;
        }
        // Closes the parenthesis only when the loop opened one.
        if (indexExt > 0) {
            baseQuery += ") ";
        }

        // The sort property is concatenated into the query, so only plain column names are accepted
        if (sortProperty == null || !sortProperty.matches("[A-Za-z0-9_.]+")) {
            // A null sort property, or one that is not a plain column name, falls back to
            // CREATION_DATE descending, and sortAscending is ignored.
            baseQuery += (" ORDER BY ");
            baseQuery += (" CREATION_DATE");
            baseQuery += " DESC";
        } else {
            baseQuery += (" ORDER BY " + sortProperty);
            if (sortAscending) {
                baseQuery += (" ASC");
            } else {
                baseQuery += (" DESC");
            }
        }

        // Exit Method
        if (log.isDebugEnabled()) {
            log.debug("exiting from findByCriteria method");
        }


        SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

        // Fetches every matching row, so paging below costs a full read of the result set.
        List<Invoice> invoiceList = getSimpleJdbcTemplate().query(
                baseQuery, rowInvoiceMapper, namedParameters);

        // Rows filter
        RangeArrayList resultList = new RangeArrayList();

        List<Invoice> invoiceListTmp = null;

        // The total counts all matches before paging, so callers can size a pager.
        resultList.setTotal(invoiceList.size());

        // Both bounds are inclusive indexes from zero. For example, rowMin 10 and rowMax 19 keep
        // ten rows, and a negative bound keeps everything.
        if ((rowMin >= 0) && (rowMax >= 0)) {
            int idx = 0;


            for (Invoice currentInvoice : invoiceList) {
                if ((idx >= rowMin) && idx <= rowMax) {
                    resultList.add(currentInvoice);
                }
                idx++;
            }
        } else {
            for (Invoice currentInvoice : invoiceList) {
                resultList.add(currentInvoice);
            }
        }
        return resultList;
    }

    public List<Invoice> findByCriteria(AuthorizationSignature authorizationSignature,
                                        final Invoice invoice, int rowMin, int rowMax, String sortProperty,
                                        boolean sortAscending, boolean like, boolean openSource) {

        // openSource selects the SQL built in this class. Otherwise the factory query is used.
        // Both take the same arguments unchanged.
        if (openSource) {
            return findByCriteriaOpenSource(authorizationSignature, invoice, rowMin, rowMax, sortProperty, sortAscending, like);
        } else {
            return findByCriteriaProd(authorizationSignature, invoice, rowMin, rowMax, sortProperty, sortAscending, like);
        }

    }

}
