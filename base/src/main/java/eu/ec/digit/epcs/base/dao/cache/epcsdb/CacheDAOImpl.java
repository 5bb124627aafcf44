/*
 * Reads and writes the EP_CACHE table of document references. Searches enter through
 * findByCriteria, which hands the filters to one of two methods. findByCriteriaProd turns them
 * into a criteria object run by the injected query factory. findByCriteriaOpenSource turns them
 * into SQL text with named parameters, runs it through the JDBC template and pages the rows in
 * memory. putObjects loads many rows at once by passing Oracle collection arrays to a stored
 * procedure, while insert, update, delete and deleteFolder change single rows or a supplier's
 * folder with named-parameter statements.
 */
package eu.ec.digit.epcs.base.dao.cache.epcsdb;

import eu.ec.digit.epcs.base.dao.BaseDAOImpl;
import eu.ec.digit.epcs.base.dao.cache.CacheDAO;
import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.domain.model.BaseObject;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.authorization.DocTypeActions;
import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;
import eu.ec.digit.epcs.domain.model.query.SubmitQuery;
import eu.ec.digit.epcs.domain.model.type.FolderType;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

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

/**
 * This is the implementation class of the DAO - Cache.
 * 
 *
 */
public class CacheDAOImpl extends BaseDAOImpl implements CacheDAO {

	private final Log log = LogFactory.getLog(CacheDAOImpl.class);

	/**
	 * Names of SQL collection types looked up in the connected database; putObjects builds an
	 * ArrayDescriptor from each, so each name must match a type that exists in that schema.
	 */
	private final static String TB_CACHE_PARTNER_ID = "TB_CACHE_PARTNER_ID";
	private final static String TB_CACHE_ID = "TB_CACHE_ID";
	private final static String TB_CACHE_NUMBER = "TB_CACHE_NUMBER";
	private final static String TB_CACHE_ISSUE_DATE = "TB_CACHE_ISSUE_DATE";

	/**
	 * Used only by findByCriteriaProd, which asks it for the query object that fits a filled
	 * criteria object.
	 */
	@Autowired(required = true)
	private CacheDataQueryFactory cacheDataQueryFactory = null;

	@Autowired(required = true)
	@Qualifier("epcs.ePriorCodeMapper")
	private CodeMapperDAO ePriorCodeMapper = null;

	/**
	 * Maps each row of the open-source SELECT to a QueryResponse, so it depends on the column list
	 * written in findByCriteriaOpenSource.
	 */
	@Autowired(required = true)
	@Qualifier("epcs.cacheRowMapper")
	private ParameterizedRowMapper<QueryResponse> rowQueryResponseMapper = null;
	
	/**
	 * SimpleDateFormat keeps mutable state and is not thread-safe, so both search methods clone
	 * this shared instance per call and never format with it directly.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * {@inheritDoc}
	 */
	public List<QueryResponse> findByCriteria(AuthorizationSignature authorizationSignature, QueryParameters queryParameters, QueryResponse queryResponse, int rowMin, int rowMax, String sortProperty, boolean sortAscending, boolean like, boolean parentNull, boolean openSource) {

		if (log.isDebugEnabled()) {
			log.debug("entering into findByCriteria method");
		}
	
	    // Both branches take the same filters. The flag decides only whether they become a
	    // criteria object for the query factory or SQL text built in this class, and the
	    // open-source branch also pages the rows in memory.
	    if(openSource)
	    	return findByCriteriaOpenSource(authorizationSignature, queryParameters, queryResponse, rowMin, rowMax, sortProperty, sortAscending, like, parentNull);
	    else 
	    	return findByCriteriaProd(authorizationSignature, queryParameters, queryResponse, rowMin, rowMax, sortProperty, sortAscending, like, parentNull);
	}
	
/**
	 * {@inheritDoc}
	 */
	public List<QueryResponse> findByCriteriaProd(AuthorizationSignature authorizationSignature, QueryParameters queryParameters, QueryResponse queryResponse, int rowMin, int rowMax, String sortProperty, boolean sortAscending, boolean like, boolean parentNull) {

		if (log.isDebugEnabled()) {
			log.debug("entering into findByCriteria method");
		}
		SimpleDateFormat dateFormat = (SimpleDateFormat) CacheDAOImpl.dateFormat.clone();
		// Create criteria to filter the cache by column
		CacheDataQueryCriteria criteria = new CacheDataQueryCriteria();
		// A negative bound on either side means no paging, so every matching row is returned. In
		// the open-source path the same pair is read as inclusive zero-based positions.
		if ((rowMin >= 0) && (rowMax >= 0)) {
			criteria.setRange(Range.fromBoundaries(rowMin, rowMax));
		}
		MutableSortDefinition sortDef = new MutableSortDefinition();		
		// Without a sort column the newest issue dates come first, the same default as the
		// open-source path. The ignore-case flag is set in both branches.
		if (sortProperty == null){
			sortDef.setProperty("ISSUE_DATE");
			sortDef.setIgnoreCase(true);
			sortDef.setAscending(false);
		} else {
			sortDef.setProperty(sortProperty);
			sortDef.setIgnoreCase(true);
			sortDef.setAscending(sortAscending);
		}
		
		// only documents without a parent
		if(parentNull)
			criteria.setParentIdNull();
		
		// A null probe, or a null field inside it, adds no filter; each non-null reference or
		// parent field narrows the search by one condition.
		if (queryResponse != null) {
			if (queryResponse.getReference() != null) {
				if (queryResponse.getReference().getSupplierId() != null) {
					if (log.isDebugEnabled()) {
						log.debug("SupplierId: " + queryResponse.getReference().getSupplierId());
					}
					criteria.setSupplierId(queryResponse.getReference().getSupplierId());
				}
				if (queryResponse.getReference().getSupplierName() != null) {
					if (log.isDebugEnabled()) {
						log.debug("SupplierName: " + queryResponse.getReference().getSupplierName());
					}
					// With like set, supplier name, customer id and name, document id and parent
					// id go to the Like setters. Supplier id, type, issue date, status, response
					// and parent type always use the exact setters.
					if(like)
						criteria.setSupplierNameLike(queryResponse.getReference().getSupplierName());
					else
						criteria.setSupplierName(queryResponse.getReference().getSupplierName());
				}
 				if (queryResponse.getReference().getCustomerId() != null){
					if (log.isDebugEnabled()) {
						log.debug("CustomerId: " + queryResponse.getReference().getCustomerId());
					}
					if(like)
						criteria.setCustomerIdLike(queryResponse.getReference().getCustomerId());
					else
						criteria.setCustomerId(queryResponse.getReference().getCustomerId());
				}
 				if (queryResponse.getReference().getCustomerName() != null) {
					if (log.isDebugEnabled()) {
						log.debug("CustomerName: " + queryResponse.getReference().getCustomerName());
					}
					if(like)
						criteria.setCustomerNameLike(queryResponse.getReference().getCustomerName());
					else
						criteria.setCustomerName(queryResponse.getReference().getCustomerName());
				}
				if (queryResponse.getReference().getId() != null){
					if (log.isDebugEnabled()) {
						log.debug("Id: " + queryResponse.getReference().getId());
					}
					if(like)
						criteria.setIdLike(queryResponse.getReference().getId());
					else
						criteria.setId(queryResponse.getReference().getId());
				}
				if (queryResponse.getReference().getType() != null) {
					if (log.isDebugEnabled()) {
						log.debug("Type: " + queryResponse.getReference().getType());
					}
					// Enumerated values are passed as the string form of their code, e.g. a code
					// of 5 becomes "5".
					criteria.setType("" + queryResponse.getReference().getType().getCode());
				}
				if (queryResponse.getReference().getIssueDate() != null) {
					if (log.isDebugEnabled()) {
						log.debug("IssueDate: " + dateFormat.format(queryResponse.getReference().getIssueDate()));
					}
					// The issue date and the from and to dates are reduced to yyyy-MM-dd text, so
					// any time of day is dropped before filtering.
					criteria.setIssueDate(dateFormat.format(queryResponse.getReference().getIssueDate()));
				}
				if (queryResponse.getReference().getStatus() != null) {
					if (log.isDebugEnabled()) {
						log.debug("Status: " + queryResponse.getReference().getStatus());
					}
					criteria.setStatus("" + queryResponse.getReference().getStatus().getCode());
				}
				if (queryResponse.getReference().getResponse() != null) {
					if (log.isDebugEnabled()) {
						log.debug("Response: " + queryResponse.getReference().getResponse());
					}
					criteria.setResponse("" + queryResponse.getReference().getResponse().getCode());
				}
			}
			if (queryResponse.getParent() != null) {
				if (queryResponse.getParent().getId() != null){
					if (log.isDebugEnabled()) {
						log.debug("ParentId: " + queryResponse.getParent().getId());
					}
					if(like)
						criteria.setParentIdLike(queryResponse.getParent().getId());
					else
						criteria.setParentId(queryResponse.getParent().getId());
				}
				if (queryResponse.getParent().getType() != null) {
					if (log.isDebugEnabled()) {
						log.debug("Type: " + queryResponse.getParent().getType());
					}
					criteria.setParentType("" + queryResponse.getParent().getType().getCode());
				}
			}
		}
		// queryParameters may be null; then no date, retrieved or folder filter is set.
		if (queryParameters != null) {
			if (queryParameters.getFromDate() != null){
				if (log.isDebugEnabled()) {
					log.debug("FromDate: " + dateFormat.format(queryParameters.getFromDate()));
				}
				criteria.setFromDate(dateFormat.format(queryParameters.getFromDate()));
			}
			if (queryParameters.getToDate() != null){
				if (log.isDebugEnabled()) {
					log.debug("ToDate: " + dateFormat.format(queryParameters.getToDate()));
				}
				criteria.setToDate(dateFormat.format(queryParameters.getToDate()));
			}
			if (queryParameters.getRetrieved() != null){
				if (log.isDebugEnabled()) {
					log.debug("Retrieved: " + queryParameters.getRetrieved());
				}
				// Boolean flags become "1" for true and "0" for false, the encoding used for the
				// retrieved indicator throughout this class.
				criteria.setRetrieved(queryParameters.getRetrieved() ? "1" : "0");
			}
			if (queryParameters.getFolder() != null) {
				if (log.isDebugEnabled()) {
					log.debug("Folder: " + queryParameters.getFolder());
				}
				// INBOX maps to "0" and every other folder value to "1"; putObjects sends the same
				// mapping as an int.
				criteria.setFolder(FolderType.INBOX.equals(queryParameters.getFolder()) ? "0" : "1");
			}
		}
		// Flattens the caller's authorizations into supplierId,docTypeCode pairs joined by ';'. A
		// ';' follows each pair unless it is the last doc type of the last supplier. For example,
		// supplier S1 with types A and B and supplier S2 with type C give "S1,A;S1,B;S2,C".
		// authorizationSignature itself is required; only its supplier list may be null.
		StringBuffer supplierDocList = new StringBuffer();	
		int indexExt = 0 ;
		if(authorizationSignature.getSupplierDocTypes() != null){
			for (SupplierDocType supplierDocType : authorizationSignature.getSupplierDocTypes()){
				indexExt++;
				int indexInt = 0 ;
				for (DocTypeActions documentType : supplierDocType.getDocTypeList()) {
					indexInt++;
					supplierDocList.append(supplierDocType.getSupplierId()+','+documentType.getDocType().getCode());
					if(indexExt < authorizationSignature.getSupplierDocTypes().size() || indexInt < supplierDocType.getDocTypeList().size())
						supplierDocList.append(";");
				}
			}	
		}
		// With no authorized pairs, the list filter is left unset rather than set to an empty
		// string.
		if(supplierDocList.length() != 0)
			criteria.setSupplierDocList(supplierDocList.toString());
		
		criteria.setSortDefinitions(new SortDefinition[] { sortDef });
		// The factory picks the query object from the filled criteria, and the same criteria are
		// then passed to it for execution. Every filter, the range and the sort must therefore be
		// set before this call.
		List<QueryResponse> queryResponseList = cacheDataQueryFactory.getMDQuery(criteria).execute(criteria);
	        
		if (log.isDebugEnabled()) {
			log.debug("exiting from findByCriteria method");
		}
		if (log.isTraceEnabled()) {
			log.trace("exiting from findByCriteria method");
		}
		return queryResponseList;
	}

	/**
	 * Open source - MySQL
	 * {@inheritDoc}
	 */
	public List<QueryResponse> findByCriteriaOpenSource(AuthorizationSignature authorizationSignature, QueryParameters queryParameters, QueryResponse queryResponse, int rowMin, int rowMax, String sortProperty, boolean sortAscending, boolean like, boolean parentNull) {

		if (log.isDebugEnabled()) {
			log.debug("entering into findByCriteria method");
		}
		SimpleDateFormat dateFormat = (SimpleDateFormat) CacheDAOImpl.dateFormat.clone();
		Map<String, Object> sqlParameters = new HashMap<String, Object>();
		// The query is built as text, while each value is bound through sqlParameters under a
		// matching :name placeholder rather than appended. WHERE 1 = 1 lets every later condition
		// start with AND.
		StringBuffer baseQuery = new StringBuffer();
		baseQuery.append("SELECT DISTINCT c.SUPPLIER_ID, c.SUPPLIER_NAME, c.CUSTOMER_ID, c.ID, c.DOC_TYPE, c.ISSUE_DATE, ");
		baseQuery.append("c.STATUS, c.RESPONSE, c.PARENT_ID, c.PARENT_TYPE, c.RETRIEVED, ");
		// The customer name is not stored in EP_CACHE; it comes from IDP_NAME of the joined
		// TB_EPRIOR_ICA row whose IDP_EAN_CD equals the customer id. The left join keeps cache
		// rows without such a match, with a null name.
		baseQuery.append("e.IDP_NAME, c.UPDATE_DATE UPDATE_DATE FROM EP_CACHE c LEFT JOIN TB_EPRIOR_ICA e ON c.CUSTOMER_ID = e.IDP_EAN_CD ");
		baseQuery.append("WHERE 1 = 1 ");
		// only documents without a parent
		if(parentNull)
		    baseQuery.append("AND c.PARENT_ID IS NULL ");
		
		if (queryResponse != null) {
			if (queryResponse.getReference() != null) {
				if (queryResponse.getReference().getSupplierId() != null) {
					if (log.isDebugEnabled()) {
						log.debug("SupplierId: " + queryResponse.getReference().getSupplierId());
					}
					sqlParameters.put("supplierId", queryResponse.getReference().getSupplierId());
					baseQuery.append("AND SUPPLIER_ID = :supplierId ");
				}
				if (queryResponse.getReference().getSupplierName() != null) {
					if (log.isDebugEnabled()) {
						log.debug("SupplierName: " + queryResponse.getReference().getSupplierName());
					}
					if(like){
						// Like filters wrap the value in % on both sides and upper-case both
						// sides, giving a case-insensitive substring match: "acme" matches "ACME
						// Ltd".
						sqlParameters.put("supplierNameLike", "%"+queryResponse.getReference().getSupplierName()+"%");
						baseQuery.append("AND upper(SUPPLIER_NAME) LIKE upper(:supplierNameLike) ");
					} else {
						sqlParameters.put("supplierName", queryResponse.getReference().getSupplierName());
						baseQuery.append("AND SUPPLIER_NAME = :supplierName ");
					}
				}
 				if (queryResponse.getReference().getCustomerId() != null){
					if (log.isDebugEnabled()) {
						log.debug("CustomerId: " + queryResponse.getReference().getCustomerId());
					}
					if(like){
						sqlParameters.put("customerIdLike", "%"+queryResponse.getReference().getCustomerId()+"%");
						baseQuery.append("AND upper(CUSTOMER_ID) LIKE upper(:customerIdLike) ");
					} else {						
						sqlParameters.put("customerId", queryResponse.getReference().getCustomerId());
						baseQuery.append("AND CUSTOMER_ID = :customerId ");
					}
				}
 				if (queryResponse.getReference().getCustomerName() != null) {
					if (log.isDebugEnabled()) {
						log.debug("CustomerName: " + queryResponse.getReference().getCustomerName());
					}
					if(like){
						sqlParameters.put("customerNameLike", "%"+queryResponse.getReference().getCustomerName()+"%");
						baseQuery.append("AND upper(e.IDP_NAME) LIKE upper(:customerNameLike) ");
					} else {
						sqlParameters.put("customerName", queryResponse.getReference().getCustomerName());
						baseQuery.append("AND e.IDP_NAME = :customerName ");
					}
				}
				if (queryResponse.getReference().getId() != null){
					if (log.isDebugEnabled()) {
						log.debug("Id: " + queryResponse.getReference().getId());
					}
					if(like){
						sqlParameters.put("idLike", "%"+queryResponse.getReference().getId()+"%");
						baseQuery.append("AND upper(ID) LIKE upper(:idLike) ");
					} else {
						sqlParameters.put("id", queryResponse.getReference().getId());
						baseQuery.append("AND ID = :id ");
					}
				}
				if (queryResponse.getReference().getType() != null) {
					if (log.isDebugEnabled()) {
						log.debug("Type: " + queryResponse.getReference().getType());
					}
					sqlParameters.put("documentType", queryResponse.getReference().getType().getCode());
					baseQuery.append("AND DOC_TYPE = :documentType ");
				}
				if (queryResponse.getReference().getIssueDate() != null) {
					if (log.isDebugEnabled()) {
						log.debug("IssueDate: " + dateFormat.format(queryResponse.getReference().getIssueDate()));
					}
					sqlParameters.put("issueDate", dateFormat.format(queryResponse.getReference().getIssueDate()));
					// convert(:issueDate,DATE) turns the yyyy-MM-dd text back into a date, so the
					// comparison is on the calendar day.
					baseQuery.append("AND ISSUE_DATE = convert(:issueDate,DATE) ");
				}
				if (queryResponse.getReference().getStatus() != null) {
					if (log.isDebugEnabled()) {
						log.debug("Status: " + queryResponse.getReference().getStatus());
					}
					sqlParameters.put("status", queryResponse.getReference().getStatus().getCode());
					baseQuery.append("AND STATUS = :status ");
				}
				if (queryResponse.getReference().getResponse() != null) {
					if (log.isDebugEnabled()) {
						log.debug("Response: " + queryResponse.getReference().getResponse());
					}
					sqlParameters.put("response", queryResponse.getReference().getResponse().getCode());
					baseQuery.append("AND RESPONSE = :response ");
				}
			}
			if (queryResponse.getParent() != null) {
				if (queryResponse.getParent().getId() != null){
					if (log.isDebugEnabled()) {
						log.debug("ParentId: " + queryResponse.getParent().getId());
					}
					if(like){
						sqlParameters.put("parentIdLike", "%"+queryResponse.getParent().getId()+"%");
						baseQuery.append("AND upper(PARENT_ID) LIKE upper(:parentIdLike) ");
					} else {
						sqlParameters.put("parentId", queryResponse.getParent().getId());
						baseQuery.append("AND PARENT_ID = :parentId ");
					}
				}
				if (queryResponse.getParent().getType() != null) {
					if (log.isDebugEnabled()) {
						log.debug("Type: " + queryResponse.getParent().getType());
					}
					sqlParameters.put("parentType", queryResponse.getParent().getType().getCode());
					baseQuery.append("AND PARENT_TYPE = :parentType ");
				}
			}
		}
		if (queryParameters != null) {
			if (queryParameters.getFromDate() != null){
				if (log.isDebugEnabled()) {
					log.debug("fromDate: " + dateFormat.format(queryParameters.getFromDate()));
				}
				sqlParameters.put("fromDate", dateFormat.format(queryParameters.getFromDate()));
				// The from and to bounds are both inclusive, so equal dates select a single day.
				baseQuery.append("AND ISSUE_DATE >= convert(:fromDate,DATE) ");
			}
			if (queryParameters.getToDate() != null){
				if (log.isDebugEnabled()) {
					log.debug("ToDate: " + dateFormat.format(queryParameters.getToDate()));
				}
				sqlParameters.put("toDate", dateFormat.format(queryParameters.getToDate()));
				baseQuery.append("AND ISSUE_DATE <= convert(:toDate,DATE) ");
			}
			if (queryParameters.getRetrieved() != null){
				if (log.isDebugEnabled()) {
					log.debug("Retrieved: " + queryParameters.getRetrieved());
				}
				sqlParameters.put("retrieved", queryParameters.getRetrieved() ? "1" : "0");
				baseQuery.append("AND RETRIEVED = :retrieved ");
			}
			if (queryParameters.getFolder() != null) {
				if (log.isDebugEnabled()) {
					log.debug("Folder: " + queryParameters.getFolder());
				}
				sqlParameters.put("folder", FolderType.INBOX.equals(queryParameters.getFolder()) ? "0" : "1");
				baseQuery.append("AND FOLDER = :folder ");
			}
		}
		// Builds one parenthesised OR group over the authorized pairs. The first pair opens the
		// group and binds :supplierList. Each later pair adds an OR (...) whose parameters are
		// suffixed by supplier and doc type positions, both counted from zero. For example, the
		// second doc type of the first supplier uses :supplierList_0_1 and :parentTypeList_0_1.
		StringBuffer supplierDocList = new StringBuffer();	
		int indexExt = 0 ;
		if(authorizationSignature.getSupplierDocTypes() != null){
			for (SupplierDocType supplierDocType : authorizationSignature.getSupplierDocTypes()){
				int indexInt = 0 ;
				for (DocTypeActions documentType : supplierDocType.getDocTypeList()) {
					// The presence of the supplierList key marks the group as already open; no
					// other filter uses that key.
					if(!sqlParameters.containsKey("supplierList")){
						sqlParameters.put("supplierList", supplierDocType.getSupplierId());
						sqlParameters.put("parentTypeList", documentType.getDocType().getCode());
						baseQuery.append(" AND (((SUPPLIER_ID = :supplierList)) ");
					} else {
						sqlParameters.put("supplierList"+'_'+indexExt+'_'+indexInt, supplierDocType.getSupplierId());
						sqlParameters.put("parentTypeList"+'_'+indexExt+'_'+indexInt, documentType.getDocType().getCode());
						baseQuery.append(" OR (");
						baseQuery.append(" SUPPLIER_ID = :supplierList");
						baseQuery.append("_"); 
						baseQuery.append(indexExt);
						baseQuery.append("_");
						baseQuery.append(indexInt);
						baseQuery.append(" AND PARENT_TYPE = :parentTypeList");
						baseQuery.append("_");
						baseQuery.append(indexExt);
						baseQuery.append("_");
						baseQuery.append(indexInt);
						baseQuery.append(" ) ");
					}
					indexInt++;
				}
				indexExt++;
			}
			// Closes the group only if it was opened, so an empty authorization list, or suppliers
			// with no doc types, add no condition at all.
			if (sqlParameters.containsKey("supplierList"))
				baseQuery.append(" ) ");
		}		
		// the sort column is written into the SQL, so only plain column names are accepted
		if (sortProperty == null || !sortProperty.matches("[A-Za-z0-9_.]+")) {
			// The fallback for a null or rejected column is the same newest-first order as the
			// other path. For example, "c.ISSUE_DATE" passes the check, while any value with a
			// space, quote or semicolon ends up here.
			baseQuery.append(" ORDER BY ISSUE_DATE DESC ");
		} else {
			baseQuery.append(" ORDER BY ");
			baseQuery.append(sortProperty);
			if(sortAscending)
				baseQuery.append(" ASC ");
			else
				baseQuery.append(" DESC ");
		}

		SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);
		// Every matching row is fetched; paging is done below, in memory.
		List<QueryResponse> queryResponseList = getSimpleJdbcTemplate().query(baseQuery.toString(), rowQueryResponseMapper, namedParameters);
		RangeArrayList resultList = new RangeArrayList(); 
		List<QueryResponse> listQueryResponseRange = null;
		// The total is the full count before paging, so a caller can size its pager even when only
		// one page comes back.
		resultList.setTotal(queryResponseList.size());
		// rowMin and rowMax are inclusive zero-based positions: 10 and 19 return the eleventh to
		// twentieth rows, ten in all. A rowMax past the end just returns fewer rows, and rowMin
		// above rowMax returns none.
		if ((rowMin >= 0) && (rowMax >= 0)) {
			int idx = 0;
			for (QueryResponse currentQueryResponse : queryResponseList) {
				if((idx >= rowMin) && (idx <= rowMax))
					resultList.add(currentQueryResponse);
				idx++;
			}
		} else {
		    // Without a valid range, all rows are copied so that both branches return a
		    // RangeArrayList with its total set.
		    for (QueryResponse currentQueryResponse : queryResponseList) {
				resultList.add(currentQueryResponse);
		    }
		}
		if (log.isDebugEnabled()) {
			log.debug("exiting from findByCriteria method");
		}
		if (log.isTraceEnabled()) {
			log.trace("exiting from findByCriteria method");
		}
		return resultList;
	}

	/**
	 * {@inheritDoc}
	 */
	public void putObjects(QueryParameters queryParameters, SubmitQuery tabObj) {
		if (log.isTraceEnabled()) {
			log.trace("entering into putObjects method");
		}

		Connection conn = null;
		PreparedStatement preparedStatement = null;
		// All of these values must be present, or the call does nothing, raises no error and logs
		// no exit trace. queryParameters is dereferenced here, so it must not be null.
		if (tabObj != null && tabObj.getSupplierId() != null && tabObj.getSupplierName() != null && tabObj.getArrObjCustomerId() != null && tabObj.getArrObjId() != null && tabObj.getArrObjDocType() != null && tabObj.getArrObjIssueDate() != null && tabObj.getArrObjStatus() != null && queryParameters.getFolder() != null) {
			try{
				// The connection comes straight from the data source rather than through the
				// template, so the finally block below must close it. Auto-commit makes the
				// procedure's writes take effect on execute.
				conn = getJdbcTemplate().getDataSource().getConnection();
				conn.setAutoCommit(true);	
				// Each descriptor reads its named collection type from the database. The number
				// descriptor is reused for doc types, statuses, responses and parent types, and
				// the id descriptor for both ids and parent ids.
				ArrayDescriptor arrayDescriptorPartnerId = ArrayDescriptor.createDescriptor(TB_CACHE_PARTNER_ID, conn.getMetaData().getConnection());
				ArrayDescriptor arrayDescriptorId = ArrayDescriptor.createDescriptor(TB_CACHE_ID, conn.getMetaData().getConnection());
				ArrayDescriptor arrayDescriptorNumber = ArrayDescriptor.createDescriptor(TB_CACHE_NUMBER, conn.getMetaData().getConnection());
				ArrayDescriptor arrayDescriptorIssueDate = ArrayDescriptor.createDescriptor(TB_CACHE_ISSUE_DATE, conn.getMetaData().getConnection());
				
				ARRAY arrCustomerId = new ARRAY(arrayDescriptorPartnerId, conn.getMetaData().getConnection(), tabObj.getArrObjCustomerId());
				ARRAY arrId = new ARRAY(arrayDescriptorId, conn.getMetaData().getConnection(), tabObj.getArrObjId());
				ARRAY arrDocType = new ARRAY(arrayDescriptorNumber, conn.getMetaData().getConnection(), tabObj.getArrObjDocType());
				ARRAY arrIssueDate = new ARRAY(arrayDescriptorIssueDate, conn.getMetaData().getConnection(), tabObj.getArrObjIssueDate());
				ARRAY arrStatus = new ARRAY(arrayDescriptorNumber, conn.getMetaData().getConnection(), tabObj.getArrObjStatus());
				ARRAY arrResponse = new ARRAY(arrayDescriptorNumber, conn.getMetaData().getConnection(), tabObj.getArrObjResponse());
				ARRAY arrParentId = new ARRAY(arrayDescriptorId, conn.getMetaData().getConnection(), tabObj.getArrObjParentId());
				ARRAY arrParentType = new ARRAY(arrayDescriptorNumber, conn.getMetaData().getConnection(), tabObj.getArrObjParentType());				
	
				// Positional parameters must follow the procedure's order: supplier id and name,
				// eight arrays, retrieved flag, from and to dates, period year and folder, fifteen
				// in all.
				preparedStatement = conn.prepareStatement("{call " + "ep_cache_pkg.put" + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" + "}");
				preparedStatement.setString(1, tabObj.getSupplierId());	
				preparedStatement.setString(2, tabObj.getSupplierName());
				preparedStatement.setArray (3, arrCustomerId);
				preparedStatement.setArray (4, arrId);
				preparedStatement.setArray (5, arrDocType);
				preparedStatement.setArray (6, arrIssueDate);
				preparedStatement.setArray (7, arrStatus);
				preparedStatement.setArray (8, arrResponse);
				preparedStatement.setArray (9, arrParentId);
				preparedStatement.setArray (10, arrParentType);
				preparedStatement.setInt   (11, tabObj.getRetrieved());
				preparedStatement.setDate  (12, queryParameters.getFromDate());
				preparedStatement.setDate  (13, queryParameters.getToDate());
				preparedStatement.setInt   (14, queryParameters.getPeriodYear());	
				// INBOX is sent as 0 and any other folder as 1, the same mapping the search
				// methods use as text.
				preparedStatement.setInt   (15, FolderType.INBOX.equals(queryParameters.getFolder()) ? 0 : 1);	
			
				preparedStatement.execute();
			} catch (SQLException e) {
				throw new EPCSProgrammingException("message.epcs.base.error.programming.014", e);
			} finally {	
				// The nested try/finally closes the connection even when closing the statement
				// throws; a close failure is wrapped the same way.
				try	{
					try	{
						if (preparedStatement != null){
							preparedStatement.close();
						}
					} finally {
						if (conn != null){
							conn.close();
						}
					}
				} catch (SQLException e) {
					throw new EPCSProgrammingException("message.epcs.base.error.programming.014", e);
				}
			}
		
			if (log.isTraceEnabled()) {
				log.trace("exiting from putObjects method");
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void insert(QueryResponse queryResponse, int retrieved, int folder){
		// getReference(), its type, issue date and status, and getParent() must be non-null
		// because they are dereferenced below. The ids and names are bound as given and may be
		// null.
		if (log.isDebugEnabled()) {
			log.debug("insert cache: "+queryResponse.getReference().getId());
		}

		Map<String, Object> sqlParameters = new HashMap<String, Object>();
		sqlParameters.put("supplier_id", queryResponse.getReference().getSupplierId());
		sqlParameters.put("supplier_name", queryResponse.getReference().getSupplierName());
		sqlParameters.put("customer_id", queryResponse.getReference().getCustomerId());
		sqlParameters.put("id", queryResponse.getReference().getId());
		sqlParameters.put("doc_type", queryResponse.getReference().getType().getCode());
		
		//Create timestamp from the date
        Timestamp issueDate = new Timestamp(queryResponse.getReference().getIssueDate().getTime());
		// The Timestamp keeps the issue date's time of day, unlike the yyyy-MM-dd text the search
		// paths filter on.
		sqlParameters.put("issue_date", issueDate);
		sqlParameters.put("status", queryResponse.getReference().getStatus().getCode());
		
        // Optional codes are still put, as an explicit null, so that the :response and
        // :parent_type placeholders have a value to bind.
        if(queryResponse.getReference().getResponse() != null)
            sqlParameters.put("response", queryResponse.getReference().getResponse().getCode());
        else
            sqlParameters.put("response", null);
		sqlParameters.put("parent_id", queryResponse.getParent().getId());
		
        if (queryResponse.getParent().getType() != null) 
            sqlParameters.put("parent_type", queryResponse.getParent().getType().getCode());
        else
            sqlParameters.put("parent_type", null);

		// Retrieved and folder arrive as ints; elsewhere in this class the folder is 0 for INBOX
		// and 1 otherwise.
		sqlParameters.put("retrievedInd", retrieved);
		sqlParameters.put("folderind", folder);

		SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);
		// create_date and update_date both come from the database clock, not the application
		// server. The folder column takes the folder given.
		getSimpleJdbcTemplate().update("insert into EP_CACHE(supplier_id, supplier_name, customer_id, id, doc_type, issue_date, status, response, parent_id, parent_type, retrieved, folder, create_date,update_date) values (:supplier_id,:supplier_name,:customer_id,:id,:doc_type,:issue_date,:status,:response,:parent_id,:parent_type,:retrievedInd,:folderind,sysdate,sysdate)", namedParameters);
	
		if (log.isTraceEnabled()) {
			log.trace("exit insert cache");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void update(QueryResponse queryResponse, int retrieved) {
        // Only the row with this id and this retrieved flag changes, so the same id stored under
        // the other retrieved value is left as it was. Status, response and update date are the
        // only columns written, and a missing row updates nothing without an error.
        if (log.isDebugEnabled()) {
		    log.debug("update cache: "+queryResponse.getReference().getId());
	    }
	
		Map<String, Object> sqlParameters = new HashMap<String, Object>();
		sqlParameters.put("id", queryResponse.getReference().getId());
		sqlParameters.put("status", queryResponse.getReference().getStatus().getCode());
		if(queryResponse.getReference().getResponse() != null)
			sqlParameters.put("response", queryResponse.getReference().getResponse().getCode());
		else
			sqlParameters.put("response", null);
		sqlParameters.put("retrievedInd", retrieved);

		SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);
		// UPDATE_DATE comes from the database clock, like the timestamps written by insert.
		getSimpleJdbcTemplate().update("UPDATE EP_CACHE SET STATUS = :status, RESPONSE = :response, UPDATE_DATE = sysdate WHERE ID = :id AND RETRIEVED = :retrievedInd", namedParameters);
	    
		if (log.isTraceEnabled()) {
			log.trace("exit update cache");
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void delete(QueryResponse queryResponse, int retrieved) {
        // Removes rows by id within one retrieved value only. The affected row count is ignored,
        // so deleting an absent id is silent.
        if (log.isDebugEnabled()) {
		    log.debug("delete cache: "+queryResponse.getReference().getId());
	    }
	
		Map<String, Object> sqlParameters = new HashMap<String, Object>();
		sqlParameters.put("id", queryResponse.getReference().getId());
		sqlParameters.put("retrievedInd", retrieved);

		SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);
		getSimpleJdbcTemplate().update("DELETE FROM EP_CACHE WHERE ID = :id AND RETRIEVED = :retrievedInd", namedParameters);
	    
		if (log.isTraceEnabled()) {
			log.trace("exit delete cache");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void deleteFolder(String supplierId, int retrieved, int folder) {
		// Clears every row of one supplier that has the given retrieved flag and folder. For
		// example, retrieved 1 and folder 0 empty that supplier's retrieved inbox rows and leave
		// its other folders and retrieved states intact.
		Map<String, Object> sqlParameters = new HashMap<String, Object>();
		sqlParameters.put("supplierId", supplierId);
		sqlParameters.put("retrievedInd", retrieved);
		sqlParameters.put("folder", folder);
		getSimpleJdbcTemplate().update("DELETE FROM EP_CACHE WHERE SUPPLIER_ID = :supplierId AND RETRIEVED = :retrievedInd AND FOLDER = :folder", new MapSqlParameterSource(sqlParameters));
	}

	@Override
	public Timestamp getTimestamp(BaseObject baseObject) {
		return null;
	}

}
