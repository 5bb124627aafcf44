/*
 * Holds the SQL text for the cache table EP_CACHE: a stored-procedure call that fills it,
 * single-row insert, update and delete statements keyed by id and a retrieved indicator, and
 * lookup fragments. The lookup fragments are appended to FIND_BY_CRITERIA_BASE to build a dynamic
 * search. Each filter fragment starts with AND and ends with a space. Because of this, any subset
 * can follow the base's "WHERE 1 = 1" in any order. For example, base plus the supplier id and
 * status fragments gives "... WHERE 1 = 1 AND SUPPLIER_ID = :supplierId AND STATUS = :status ".
 */
package eu.ec.digit.epcs.base.dao.cache.epcsdb;

/**
 * The Class CacheSQLConstants.
 *
 */
final class CacheSQLConstants {

	/**
	 * A JDBC escape call to ep_cache_pkg.put with fifteen positional parameters, which are bound
	 * by index and not by name.
	 */
	public static final String CACHE_PUT_TABLES = "{call ep_cache_pkg.put(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";

	/**
	 * New rows always get folder 0, and both timestamps are set to the database sysdate at insert
	 * time.
	 */
	public static final String INSERT_CACHE = "insert into EP_CACHE(supplier_id, supplier_name, customer_id, id, doc_type, issue_date, status, response, parent_id, parent_type, retrieved, folder, create_date,update_date) values (:supplier_id,:supplier_name,:customer_id,:id,:doc_type,:issue_date,:status,:response,:parent_id,:parent_type,:retrievedInd,0,sysdate,sysdate)";

	/**
	 * Only status, response and the update timestamp change. The row is matched on the id together
	 * with the retrieved indicator.
	 */
	public static final String UPDATE_CACHE = "UPDATE EP_CACHE SET STATUS = :status, RESPONSE = :response, UPDATE_DATE = sysdate WHERE ID = :id AND RETRIEVED = :retrievedInd";

	public static final String DELETE_CACHE = "DELETE FROM EP_CACHE WHERE ID = :id AND RETRIEVED = :retrievedInd";

	public static final String SET_SCHEMA = "SET SCHEMA EPCS";

	/**
	 * DISTINCT removes duplicate rows that the join could produce. UPDATE_DATE is aliased so that
	 * CacheRowMapper can read it by that name.
	 */
	public static final String FIND_BY_CRITERIA_BASE = "SELECT DISTINCT c.SUPPLIER_ID, c.SUPPLIER_NAME, c.CUSTOMER_ID, c.ID, c.DOC_TYPE, c.ISSUE_DATE, c.STATUS, c.RESPONSE, c.PARENT_ID, c.PARENT_TYPE, c.RETRIEVED, e.IDP_NAME, c.UPDATE_DATE UPDATE_DATE FROM EP_CACHE c LEFT JOIN TB_EPRIOR_ICA e ON c.CUSTOMER_ID = e.IDP_EAN_CD WHERE 1 = 1 ";

	public static final String FIND_BY_CRITERIA_SUPPLIER_ID = "AND SUPPLIER_ID = :supplierId ";

	public static final String FIND_BY_CRITERIA_SUPPLIER_NAME = "AND SUPPLIER_NAME = :supplierName ";

	/**
	 * Both sides are upper-cased, so the match ignores case. The criteria supply the value already
	 * wrapped in % wildcards.
	 */
	public static final String FIND_BY_CRITERIA_SUPPLIER_NAME_LIKE = "AND upper(SUPPLIER_NAME) LIKE upper(:supplierNameLike) ";

	public static final String FIND_BY_CRITERIA_CUSTOMER_ID = "AND CUSTOMER_ID = :customerId ";

	public static final String FIND_BY_CRITERIA_CUSTOMER_ID_LIKE = "AND upper(CUSTOMER_ID) LIKE upper(:customerIdLike) ";

	public static final String FIND_BY_CRITERIA_ID = "AND ID = :id ";

	public static final String FIND_BY_CRITERIA_ID_LIKE = "AND upper(ID) LIKE upper(:idLike) ";

	public static final String FIND_BY_CRITERIA_DOCUMENT_TYPE = "AND DOC_TYPE = :documentType ";

	/**
	 * The value is bound as text and converted to DATE in SQL, matching the VARCHAR declaration in
	 * CacheDataQuery.
	 */
	public static final String FIND_BY_CRITERIA_ISSUE_DATE = "AND ISSUE_DATE = convert(:issueDate,DATE) ";

	public static final String FIND_BY_CRITERIA_FROM_DATE = "AND ISSUE_DATE >= convert(:fromDate,DATE) ";

	public static final String FIND_BY_CRITERIA_TO_DATE = "AND ISSUE_DATE <= convert(:toDate,DATE) ";

	public static final String FIND_BY_CRITERIA_STATUS = "AND STATUS = :status ";

	public static final String FIND_BY_CRITERIA_RESPONSE = "AND RESPONSE = :response ";

	public static final String FIND_BY_CRITERIA_PARENT_ID = "AND PARENT_ID = :parentId ";

	public static final String FIND_BY_CRITERIA_PARENT_ID_LIKE = "AND upper(PARENT_ID) LIKE upper(:parentIdLike) ";

	public static final String FIND_BY_CRITERIA_PARENT_TYPE = "AND PARENT_TYPE = :parentType ";

	public static final String FIND_BY_CRITERIA_RETRIEVED = "AND RETRIEVED = :retrieved ";

	public static final String FIND_BY_CRITERIA_FOLDER = "AND FOLDER = :folder ";

	/**
	 * Opens three parentheses and closes two. The outer group stays open, so whoever builds the
	 * query has to append the closing parenthesis.
	 */
	public static final String FIND_BY_CRITERIA_SUPPLIER_LIST = " AND (((SUPPLIER_ID = :supplierList)) ";

	public static final String FIND_BY_CRITERIA_SUPPLIER_LIST_OR = " SUPPLIER_ID = :supplierList";

	public static final String FIND_BY_CRITERIA_PARENT_TYPE_LIST_OR = " AND PARENT_TYPE = :parentTypeList";

	/**
	 * Has spaces on both sides, so the column name can be concatenated directly after it.
	 */
	public static final String FIND_BY_CRITERIA_ORDER_BY = " ORDER BY ";

	/**
	 * Uses the e alias because IDP_NAME belongs to the joined TB_EPRIOR_ICA table, not to
	 * EP_CACHE.
	 */
	public static final String FIND_BY_CRITERIA_CUSTOMER_NAME = "AND e.IDP_NAME = :customerName ";

	public static final String FIND_BY_CRITERIA_CUSTOMER_NAME_LIKE = "AND upper(e.IDP_NAME) LIKE upper(:customerNameLike) ";

	public static final String FIND_BY_CRITERIA_PARENT_NULL = "AND c.PARENT_ID IS NULL ";

	/**
	 * Prevents instantiation of this constants holder.
	 */
	private CacheSQLConstants() {
	}
}
