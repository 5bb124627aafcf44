/*
 * Reads lookup, party and authorization data from the SPCS database through the JDBC template
 * inherited from BaseDAOImpl. Country, currency, full unit and tax category lists go through
 * getDictionary, which caches each list in a static map and reloads it once it is an hour old. The
 * basic unit list is a fixed static list built by the constructor. Every other lookup runs one
 * named-parameter query per call and maps rows with an inline row mapper. Failures are handled per
 * method: some log and rethrow as RuntimeException, others print the stack trace and return null.
 */
package eu.ec.digit.epcs.base.dao.spcs.epcsdb;

import eu.ec.digit.epcs.base.dao.BaseDAOImpl;
import eu.ec.digit.epcs.base.dao.codemapper.CodeMapperDAO;
import eu.ec.digit.epcs.base.dao.spcs.SpcsDAO;
import eu.ec.digit.epcs.domain.model.BaseObject;
import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.invoice.Country;
import eu.ec.digit.epcs.domain.model.invoice.Currency;
import eu.ec.digit.epcs.domain.model.invoice.Customer;
import eu.ec.digit.epcs.domain.model.invoice.Dictionary;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.invoice.Person;
import eu.ec.digit.epcs.domain.model.invoice.TaxCategory;
import eu.ec.digit.epcs.domain.model.invoice.UnitMeasure;
import eu.ec.digit.epcs.domain.model.type.Action;
import eu.ec.digit.epcs.domain.model.type.Application;
import eu.ec.digit.epcs.domain.model.type.DocumentType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

/**
 * Spring injects the row mappers and code mappers below by qualifier, so they are only usable
 * after injection, not inside the constructor.
 */
public class SpcsDAOImpl extends BaseDAOImpl implements SpcsDAO {

	private final Log log = LogFactory.getLog(SpcsDAOImpl.class);

	@Autowired(required = true)
	@Qualifier("epcs.CountryRowMapper")
	private ParameterizedRowMapper<Country> rowCountryMapper = null;

	@Autowired(required = true)
	@Qualifier("epcs.CustomerRowMapper")
	private ParameterizedRowMapper<Customer> rowCustomerMapper = null;

	@Autowired(required = true)
	@Qualifier("epcs.CurrencyRowMapper")
	private ParameterizedRowMapper<Currency> rowCurrencyMapper = null;

	@Autowired(required = true)
	@Qualifier("epcs.UnitMeasureRowMapper")
	private ParameterizedRowMapper<UnitMeasure> rowUnitMeasureMapper = null;

	@Autowired(required = true)
	@Qualifier("epcs.TaxCategoryRowMapper")
	private ParameterizedRowMapper<TaxCategory> rowTaxCategoryMapper = null;
	
	@Autowired(required = true)
	@Qualifier("epcs.epcsdbCodeMapper")
	private CodeMapperDAO epcsCodeMapper = null;
	
	/**
	 * Translates document type codes read from the authorization tables into DocumentType values,
	 * and supplies the full list of known codes for the user query.
	 */
	@Autowired(required = true)
	@Qualifier("epcs.ePriorCodeMapper")
	private CodeMapperDAO ePriorCodeMapper = null;

	/**
	 * These four keys select both the cache entry and the query branch in getDictionary. Being
	 * final ints set from constants, they are constant variables, which is what lets them serve as
	 * case labels.
	 */
	private final int COUNTRY = 1;

	private final int CURRENCY = 2;

	private final int UNIT_MEASURE = 3;

	private final int TAX_CATEGORY = 4;

	/**
	 * Static, so every instance shares one cache. Keys are the boxed dictionary constants; values
	 * are Dictionary objects holding a list and the time it was loaded.
	 */
	private static Map dictionaries = Collections.synchronizedMap(new HashMap());

	/**
	 * Also static, so it is filled once per class loader, by whichever instance is constructed
	 * first.
	 */
	private static List shortUnitList = null;

	// Refresh every 1 hour...
	private static final long period = 60 * 60 * 1000;

	/**
	 * The null check keeps later instances from rebuilding the list. Entries keep their insertion
	 * order because callers receive the list in exactly this order.
	 */
	public SpcsDAOImpl() {
		if (shortUnitList == null) {
			shortUnitList = new ArrayList<UnitMeasure>();
			shortUnitList
					.add(new UnitMeasure("H87", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;piece (default)"));
			shortUnitList.add(new UnitMeasure("*1", "Time"));
			shortUnitList.add(new UnitMeasure("HUR", "hour"));
			shortUnitList.add(new UnitMeasure("DAY", "day"));
			shortUnitList.add(new UnitMeasure("MON", "month"));
			shortUnitList.add(new UnitMeasure("YEAR", "year"));
			shortUnitList.add(new UnitMeasure("*2", "European measure"));
			shortUnitList.add(new UnitMeasure("LTR", "litre"));
			shortUnitList.add(new UnitMeasure("MTR", "metre"));
			shortUnitList.add(new UnitMeasure("KGM", "kilogram"));
			shortUnitList.add(new UnitMeasure("TNE", "tonne (metric ton)"));
			shortUnitList.add(new UnitMeasure("MTK", "square metre"));
			shortUnitList.add(new UnitMeasure("MTQ", "cubic metre"));
			shortUnitList.add(new UnitMeasure("*2", "UK measure"));
			shortUnitList.add(new UnitMeasure("QTI", "quart (UK)"));
			shortUnitList.add(new UnitMeasure("GLI", "gallon (UK)"));
			shortUnitList.add(new UnitMeasure("LBR", "pound"));
			shortUnitList.add(new UnitMeasure("YRD", "yard"));
			shortUnitList.add(new UnitMeasure("FOT", "foot"));
			shortUnitList.add(new UnitMeasure("YDK", "square yard"));
			shortUnitList.add(new UnitMeasure("YDQ", "cubic yard"));
			shortUnitList.add(new UnitMeasure("*2", "Grouping"));
			shortUnitList.add(new UnitMeasure("BG", "bag"));
			shortUnitList.add(new UnitMeasure("BK", "basket"));
			shortUnitList.add(new UnitMeasure("BX", "box"));
			shortUnitList.add(new UnitMeasure("CT", "carton"));
			shortUnitList.add(new UnitMeasure("DZN", "dozen"));
			shortUnitList.add(new UnitMeasure("PK", "pack"));
			shortUnitList.add(new UnitMeasure("SET", "set"));
			// The last two entries close the short list; "+" is labelled as leading to more units,
			// mirroring the "-" entry that getDictionary puts at the top of the full list.
			shortUnitList.add(new UnitMeasure("*3", null));
			shortUnitList.add(new UnitMeasure("+", "... more units of measure"));
		}
	}

	@SuppressWarnings("unchecked")
	public List<Country> getCountries() {

		if (log.isTraceEnabled())
			log.trace("Get countries");

		return getDictionary(COUNTRY);
	}

	/**
	 * The :gln parameter is used twice, once in the outer query and once in the subquery. GROUP BY
	 * yields one row per IDP_NAME, and the subquery's LIMIT 1 picks a single ICA id for that name
	 * and supplier.
	 */
	@SuppressWarnings("unchecked")
	public List<Customer> getCustomers(String gln) {

		if (log.isTraceEnabled())
			log.trace("Get customers");

		Map<String, Object> sqlParameters = new HashMap<String, Object>();
		sqlParameters.put("gln", gln);

		SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

		return getSpcsSimpleJdbcTemplate()
				.query("SELECT  c.IDP_NAME IDP_NAME, (SELECT id FROM TB_EPRIOR_ICA i WHERE i.IDP_NAME = c.IDP_NAME AND i.SUP_EAN_CD = :gln LIMIT 1) ID"
						  + " FROM TB_EPRIOR_ICA c WHERE c.SUP_EAN_CD = :gln"
						  + " GROUP BY c.IDP_NAME ORDER BY c.IDP_NAME", rowCustomerMapper, namedParameters);
	}

	@SuppressWarnings("unchecked")
	public List<Currency> getCurrencies() {

		if (log.isTraceEnabled())
			log.trace("Get currencies");

		return getDictionary(CURRENCY);
	}

	@SuppressWarnings("unchecked")
	public List<UnitMeasure> getUnitsMeasure(boolean basic) {

		if (log.isTraceEnabled())
			log.trace("Get Units Measure");

		// With basic set, callers get the shared static list itself rather than a copy, so any
		// change a caller makes to it is seen by every later caller.
		if (basic)
			return shortUnitList;
		else
			return getDictionary(UNIT_MEASURE);
	}

	@SuppressWarnings("unchecked")
	public List<TaxCategory> getTaxCategories() {

		if (log.isTraceEnabled())
			log.trace("Get Units Measure");

		return getDictionary(TAX_CATEGORY);
	}

	/**
	 * Looks up the supplier's legal entity through the ICA rows matching the given GLN. Returns
	 * null unless the query yields exactly one row.
	 */
	public Party getSupplier(String gln) {

		if (log.isTraceEnabled())
			log.trace("Get Supplier");

		Map sqlParameters = new HashMap();
		if (log.isDebugEnabled())
			log.debug("Gln: " + gln);
		sqlParameters.put("gln", gln);

		SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

		ParameterizedRowMapper<Party> mapper = new ParameterizedRowMapper<Party>() {
			public Party mapRow(ResultSet rs, int rowNum) throws SQLException {

				Party party = new Party();
				party.setName(rs.getString("NAME"));
				party.setStreet(rs.getString("STREET"));
				party.setAdditionalLine1(rs.getString("ADITIONALLINE1"));
				party.setAdditionalLine2(rs.getString("ADITIONALLINE2"));
				party.setPostalCode(rs.getString("POSTALCODE"));
				party.setCity(rs.getString("CITY"));
				party.setDepartment(rs.getString("DEPARTMENT"));

				Country country = new Country();
				country.setCode(rs.getString("COUNTRY"));
				party.setCountry(country);

				party.setCompanyId(rs.getString("COMPANYID"));

				party.setVat(rs.getString("VAT"));
				
				party.setLegalTypeJson(rs.getString("LE_LEGAL_TYPE_CD"));				

				return party;
			}
		};

		// NAME joins the four official-name columns with ||. The LEFT JOIN keeps ICA rows that
		// have no matching legal entity, with the entity columns null in that case.
		List<Party> parties =
		getSpcsSimpleJdbcTemplate()
				.query(
						 "SELECT DISTINCT e.LE_NAME || e.LE_SUP_OFFICIAL_NAME_2 || e.LE_SUP_OFFICIAL_NAME_3 || e.LE_SUP_OFFICIAL_NAME_4 as NAME, e.LE_STREET as STREET, e.LE_STREET_2 as ADITIONALLINE1, e.LE_STREET_3 as ADITIONALLINE2, e.LE_POST_CD as POSTALCODE, e.LE_CITY as  CITY, e.LE_COUNTY as DEPARTMENT, e.LE_CTY_ISO2_CD as COUNTRY, i.SUP_LEF_ID as COMPANYID, e.LE_VAT as VAT, e.LE_LEGAL_TYPE_CD as LE_LEGAL_TYPE_CD FROM TB_EPRIOR_ICA i LEFT JOIN TB_LEGAL_ENTITY e ON e.LE_LOC_OBJ_FOREIGN_ID = i.SUP_LEF_ID WHERE i.SUP_EAN_CD = :gln", mapper, namedParameters);

		if (log.isTraceEnabled())
			log.trace("Supplier retrieved from the database.");

		// DISTINCT collapses identical rows. If one GLN's ICA rows point to two different legal
		// entities, two rows remain and the result is null, the same as when nothing matches.
		if (parties.size() == 1)
			return parties.get(0);
		else
			return null;
	}

	/**
	 * Collects the IBANs of bank accounts linked to the supplier whose ICA rows carry this GLN.
	 * GROUP BY removes duplicates, and ORDER BY 1 sorts by the IBAN itself.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getBankAccounts(String gln) {

		if (log.isTraceEnabled())
			log.trace("Get bank accounts");

		Map sqlParameters = new HashMap();
		if (log.isDebugEnabled())
			log.debug("Gln: " + gln);
		sqlParameters.put("gln", gln);

		SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

		ParameterizedRowMapper<String> mapper = new ParameterizedRowMapper<String>() {
			public String mapRow(ResultSet rs, int rowNum) throws SQLException {

				String iban = rs.getString("IBAN");

				return iban;
			}
		};

		return getSpcsSimpleJdbcTemplate()
				.query("SELECT b.BA_IBAN_CD IBAN FROM TB_LINK_SUP_VEN l INNER JOIN TB_BANK_ACCOUNT b ON l.SV_BA_VEN_LOC_OBJ_FOREIGN_ID = b.BA_LOC_OBJ_FOREIGN_ID INNER JOIN TB_EPRIOR_ICA e ON l.SV_LE_SUP_LOC_OBJ_FOREIGN_ID = e.SUP_LEF_ID WHERE e.SUP_EAN_CD = :gln GROUP BY b.BA_IBAN_CD ORDER BY 1",
						mapper, namedParameters);
	}

	/**
	 * Finds the customer by ICA id. A chain of LEFT JOINs leads from the ICA row to the
	 * organisational structure, then the organisation-to-legal-entity mapping, then the legal
	 * entity.
	 */
	public Party getCustomer(String id) {

		if (log.isTraceEnabled())
			log.trace("Get Customer");

		Map sqlParameters = new HashMap();
		if (log.isDebugEnabled())
			log.debug("Id: " + id);
		sqlParameters.put("id", id);

		SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

		ParameterizedRowMapper<Party> mapper = new ParameterizedRowMapper<Party>() {
			public Party mapRow(ResultSet rs, int rowNum) throws SQLException {

				Party party = new Party();
				party.setName(rs.getString("NAME"));
				party.setStreet(rs.getString("STREET"));
				party.setAdditionalLine1(rs.getString("ADITIONALLINE1"));
				party.setAdditionalLine2(rs.getString("ADITIONALLINE2"));
				party.setPostalCode(rs.getString("POSTALCODE"));
				party.setCity(rs.getString("CITY"));
				party.setDepartment(rs.getString("DEPARTMENT"));

				Country country = new Country();
				country.setCode(rs.getString("COUNTRY"));
				party.setCountry(country);

				// Here the company id holds the ICA IDP_NAME, and the GLN holds the IDP EAN code,
				// not a legal entity identifier.
				party.setCompanyId(rs.getString("IDP_NAME"));
				party.setGln(rs.getString("IDP_EAN_CD"));

				return party;
			}
		};

		// NAME is the structure code and description separated by one space. Any column from a
		// table the LEFT JOINs found no match in comes back null.
		List<Party> parties = getSpcsSimpleJdbcTemplate()
				.query(
						"SELECT DISTINCT o.ORG_STRUCT_CD || ' ' || o.ORG_DESCRIPTION as NAME, l.LE_STREET as STREET, l.LE_STREET_2 as ADITIONALLINE1, l.LE_STREET_3 as ADITIONALLINE2, l.LE_POST_CD as POSTALCODE, l.LE_CITY as CITY, l.LE_COUNTY as DEPARTMENT, l.LE_CTY_ISO2_CD as COUNTRY, e.IDP_NAME IDP_NAME, e.IDP_EAN_CD IDP_EAN_CD FROM TB_EPRIOR_ICA e LEFT JOIN TB_ORG_RESP_STRUCTURES o ON e.IDP_ORG_CD = o.ORG_IDP_ORG_CD LEFT JOIN TB_MAPPING_ORG_LE m ON o.ORG_STRUCT_KEY_CD = m.OL_ORG_STRUCT_KEY_CD AND o.ORG_STRUCT_TP_CD = m.OL_ORG_STRUCT_TP_CD LEFT JOIN TB_LEGAL_ENTITY l ON l.LE_LOC_OBJ_FOREIGN_ID = m.OL_LE_LOC_OBJ_FOREIGN_ID WHERE e.ID = :id",
						mapper, namedParameters);

		if (log.isTraceEnabled())
			log.trace("Customer retrieved from the database.");

		// As in getSupplier, zero or several distinct rows both give null.
		if (parties.size() == 1)
			return parties.get(0);
		else
			return null;

	}

	@Override
	public Timestamp getTimestamp(BaseObject baseObject) {

		return null;
	}

	/**
	 * Returns the cached list for the key while it is fresh; otherwise it queries the table,
	 * stores a new Dictionary and returns its list.
	 */
	@SuppressWarnings("unchecked")
	private List getDictionary(int key) {

		Dictionary result = (Dictionary) dictionaries.get(key);

		if (result != null) {

			// period is 3,600,000 ms. A list loaded at time t is served from the cache up to t +
			// 3,599,999 ms; from t + 3,600,000 ms on, the check fails and the code below reloads
			// it.
			if (System.currentTimeMillis() - result.getRefreshDate() < period) {

				return result.getObjectList();
			}
		}

		// ... if info has to be refreshed, time has been reached, key is not
		// present
		Dictionary dictionary = new Dictionary();
		// The load time is taken before the query runs, so the hour of freshness is counted from
		// the start of the reload.
		dictionary.setRefreshDate(System.currentTimeMillis());

		// An unknown key reaches the default branch and still stores a Dictionary, with no list
		// assigned.
		switch (key) {

		case COUNTRY:

			dictionary.setObjectList(getSpcsSimpleJdbcTemplate().query(
					"SELECT CODE, VALUE FROM TB_COUNTRY ORDER BY VALUE", rowCountryMapper));

			break;
		case CURRENCY:

			dictionary
					.setObjectList(getSpcsSimpleJdbcTemplate().query(
							"SELECT CODE, VALUE FROM TB_CURRENCY ORDER BY VALUE", rowCurrencyMapper));

			break;
		case UNIT_MEASURE:
			List<UnitMeasure> unitsMeasure = getSpcsSimpleJdbcTemplate()
					.query("SELECT CODE, VALUE FROM TB_UNIT_MEASURE ORDER BY VALUE",
							rowUnitMeasureMapper);
			// The "-" entry goes at index 0, so the full list starts with it and the database
			// units follow in VALUE order. It is added once per reload, before caching.
			unitsMeasure.add(0, new UnitMeasure("-", "... less units of measure"));
			dictionary.setObjectList(unitsMeasure);

			break;
		case TAX_CATEGORY:

			dictionary.setObjectList(getSpcsSimpleJdbcTemplate().query(
					"SELECT CODE, VALUE FROM TB_TAX_CATEGORY ORDER BY VALUE", rowTaxCategoryMapper));

			break;
		default:

			break;
		}

		// Replaces any stale entry under the same key.
		dictionaries.put(key, dictionary);

		return dictionary.getObjectList();
	}

	/**
	 * Takes no filter. The empty parameter map only satisfies the query signature. Each Party gets
	 * the supplier's code stored as its GLN.
	 */
	public List<Party> getSuppliersList() {
		Map sqlParameters = new HashMap();

		if (log.isDebugEnabled()) {
			log.debug("get suppliers List");
		}

		SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

		ParameterizedRowMapper<Party> mapper = new ParameterizedRowMapper<Party>() {
			public Party mapRow(ResultSet rs, int rowNum) throws SQLException {

				Party party = new Party();
				party.setId(rs.getString("ID"));
				party.setName(rs.getString("SUPPLIER_NAME"));
				party.setGln(rs.getString("SUPPLIER_CODE"));

				return party;
			}
		};

		// Returns every row of SP_SUPPLIERS_AUTH, in whatever order the database yields.
		List<Party> parties = getSpcsSimpleJdbcTemplate().query("SELECT ID, SUPPLIER_NAME, SUPPLIER_CODE FROM SP_SUPPLIERS_AUTH",
				mapper, namedParameters);

		if (log.isTraceEnabled())
			log.trace("suppliers list retrieved from the database.");

		return parties;


	}

	/**
	 * Joins users to suppliers through employments and returns each user employed by the supplier
	 * with this code.
	 */
	public List<Person> getUsersList(String supplierCode) {

		Map sqlParameters = new HashMap();

		if (log.isDebugEnabled()) {
			log.debug("get users List");
		}
		try {

			sqlParameters.put("supplier_code", supplierCode);

			SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

			ParameterizedRowMapper<Person> mapper = new ParameterizedRowMapper<Person>() {
				public Person mapRow(ResultSet rs, int rowNum) throws SQLException {

					Person person = new Person();
					person.setName(rs.getString("USER_FIRSTNAME"));
					// Name becomes first name, a space, then last name. For example, a first name
					// "Ann" and last name "Lee" give "Ann Lee".
					person.setName(person.getName() + " " + rs.getString("USER_LASTNAME"));
					person.setEmail(rs.getString("USER_EMAIL"));

					return person;
				}
			};

			List<Person> persons = getSpcsSimpleJdbcTemplate().query(
					"SELECT SUA.ID,SUA.USER_FIRSTNAME,SUA.USER_LASTNAME,SUA.USER_EMAIL FROM SP_USERS_AUTH SUA,SP_EMPLOYMENTS_AUTH SEA,SP_SUPPLIERS_AUTH SSA WHERE SSA.SUPPLIER_CODE = :supplier_code AND SSA.ID = SEA.SUPPLIER_ID AND SEA.USER_ID = SUA.ID",
					mapper, namedParameters);

			if (log.isTraceEnabled())
				log.trace("users list retrieved from the database.");

			return persons;
		} catch (Exception e) {
			// Any failure, including one from the mapper, is logged and rethrown unchecked, so
			// callers never get null from this method.
			log.error("Error retrieving users list", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the supplier, document type and action triples the user may act on for the given
	 * application. Only roles with access_by_fwk = 0 and no framework contract count, and only
	 * while SYSDATE lies within the access right's start and end dates.
	 */
	public List<SupplierDocType> getSuppliersDocTypes(String username, String application) {

		Map sqlParameters = new HashMap();

		if (log.isDebugEnabled()) {
			log.debug("getSuppliersDocTypes");
		}
		try {

			sqlParameters.put("username", username);
			// The application is matched case-insensitively against the enum constant's string
			// form. If it matches neither constant, neither doc type parameter is set.
			if (("" + Application.ORDERING).equalsIgnoreCase(application)) {
				sqlParameters.put("docTypeCode1", "220");
				// In SQL, comparing a column with NULL is never true, so for ordering only
				// docTypeCode1 can match.
				sqlParameters.put("docTypeCode2", null);
			} else if (("" + Application.INVOICING).equalsIgnoreCase(application)) {
				sqlParameters.put("docTypeCode1", "380");
				sqlParameters.put("docTypeCode2", "81");// credit note
			}

			SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

			ParameterizedRowMapper<SupplierDocType> mapper = new ParameterizedRowMapper<SupplierDocType>() {
				public SupplierDocType mapRow(ResultSet rs, int rowNum) throws SQLException {

					SupplierDocType retrievedSuppliersDocType = new SupplierDocType();
					retrievedSuppliersDocType.setSupplierId(rs.getString("SUPPLIER_CODE"));
					retrievedSuppliersDocType.setSupplierName(rs.getString("SUPPLIER_NAME"));
					// DOC_TYPE is the document schema code, turned into a DocumentType by the
					// ePrior code mapper.
					retrievedSuppliersDocType.setDocType((DocumentType) ePriorCodeMapper.getDomainFromCode(rs.getString("DOC_TYPE")));
					// Action.valueOf requires the stored code to equal an Action constant name
					// exactly. Any other value throws, which the catch below turns into a null
					// result.
					retrievedSuppliersDocType.setAction(Action.valueOf(rs.getString("ACTION")));

					return retrievedSuppliersDocType;
				}
			};

			// DISTINCT removes repeated triples that arise when several roles or access rights
			// grant the same action. Rows are sorted by supplier code, then document code, then
			// action.
			List<SupplierDocType> supplierDocTypes = getSpcsSimpleJdbcTemplate().query(
					"SELECT distinct "
							+ "s.supplier_code supplier_code, s.supplier_name supplier_name, ds.doc_code doc_type, da.code action "
							+ "FROM SP_USERS_AUTH u INNER JOIN SP_EMPLOYMENTS_AUTH e ON u.ID = e.user_id "
							+ "INNER JOIN SP_SUPPLIERS_AUTH s ON s.id = e.supplier_id "
							+ "INNER JOIN SP_ACCESS_RIGHTS_AUTH ar ON ar.employment_id = e.id "
							+ "INNER JOIN SP_ROLES_AUTH r ON r.id = ar.role_id "
							+ "INNER JOIN SP_ROLES_COMPOSITION_AUTH rc ON rc.role_id = r.id "
							+ "INNER JOIN SP_DOC_ACTIONS_AUTH da ON da.id = rc.doc_action_id "
							+ "INNER JOIN SP_DOC_TYPES_AUTH dt ON dt.id = rc.doc_type_id "
							+ "INNER JOIN SP_DOC_ACTIONS_AUTH a ON a.id = rc.doc_action_id "
							+ "INNER JOIN SP_DOC_SCHEMA_AUTH ds ON DS.doc_reference_type_id = dt.id "
							+ "WHERE u.ecas_name = :username AND r.access_by_fwk = 0 AND ar.frm_contract IS NULL AND (dt.code = :docTypeCode1 OR dt.code = :docTypeCode2) AND SYSDATE BETWEEN ar.start_date AND ar.end_date "
							+ "ORDER BY s.supplier_code, ds.doc_code, da.code", mapper, namedParameters);

			if (log.isTraceEnabled())
				log.trace("supplierDocTypes retrieved from the database.");

			return supplierDocTypes;
		} catch (Exception e) {
			// Unlike getUsersList, errors here produce null rather than an empty list or an
			// exception, so callers must check for null.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Selects users whose ECAS name and stored USER_PASSWORD both equal the arguments. The
	 * returned list is empty when nothing matches and null on any error.
	 */
	public List<Person> getUser(String username, String password) {

		Map sqlParameters = new HashMap();

		if (log.isDebugEnabled()) {
			log.debug("get user List");
		}
		try {

			sqlParameters.put("username", username);
			sqlParameters.put("password", password);

			SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

			ParameterizedRowMapper<Person> mapper = new ParameterizedRowMapper<Person>() {
				public Person mapRow(ResultSet rs, int rowNum) throws SQLException {

					Person person = new Person();
					// Person.name holds the ECAS login name here, while first and last names go to
					// their own fields.
					person.setName(rs.getString("ECAS_NAME"));
					person.setLastname(rs.getString("USER_LASTNAME"));
					person.setFirstname(rs.getString("USER_FIRSTNAME"));
					person.setPassword(rs.getString("USER_PASSWORD"));
					return person;
				}
			};

			List<Person> persons = getSpcsSimpleJdbcTemplate()
					.query("SELECT SUA.ID,SUA.ECAS_NAME,SUA.USER_FIRSTNAME,SUA.USER_LASTNAME,SUA.USER_EMAIL,SUA.USER_PASSWORD FROM SP_USERS_AUTH SUA WHERE SUA.ECAS_NAME=:username AND SUA.USER_PASSWORD = :password",
							mapper, namedParameters);

			if (log.isTraceEnabled())
				log.trace("user list retrieved from the database.");

			return persons;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same user query as the one-argument overload, with an extra condition on the given document
	 * type code.
	 */
	@Override
	public List<Person> getUsersList(String supplierCode, String documentTypeCode) {

		Map sqlParameters = new HashMap();

		StringBuffer sqlString = new StringBuffer();
		sqlString.append("SELECT SUA.ID,SUA.USER_FIRSTNAME,SUA.USER_LASTNAME,SUA.USER_EMAIL FROM SP_USERS_AUTH SUA,SP_EMPLOYMENTS_AUTH SEA,SP_SUPPLIERS_AUTH SSA WHERE SSA.SUPPLIER_CODE = :supplier_code AND SSA.ID = SEA.SUPPLIER_ID AND SEA.USER_ID = SUA.ID");
		// The codes come from the ePrior code mapper on every call and are written into the SQL as
		// quoted literals, while the caller's code stays a bound parameter.
		List allDocTypeCodes = ePriorCodeMapper.getAllDocTypeCodes();
		// This condition tests only the bound parameter, not any column. For example, with known
		// codes X and Y it reads " AND :doc_code IN ('X','Y')": every user of the supplier is
		// returned when the code is X or Y, and none otherwise.
		sqlString.append(" AND :doc_code IN (");
		// Commas go between items only, so codes [X, Y] give 'X','Y'. An empty code list yields "
		// IN ()".
		for (int i=0;i<allDocTypeCodes.size();i++){
			sqlString.append("'");
			sqlString.append(allDocTypeCodes.get(i));
			sqlString.append("'");
			if (i<allDocTypeCodes.size()-1)
				sqlString.append(",");
		}
		sqlString.append(")");

		if (log.isDebugEnabled()) {
			log.debug("get users List");
		}
		try {
			sqlParameters.put("supplier_code", supplierCode);
			sqlParameters.put("doc_code", documentTypeCode);

			SqlParameterSource namedParameters = new MapSqlParameterSource(sqlParameters);

			ParameterizedRowMapper<Person> mapper = new ParameterizedRowMapper<Person>() {
				public Person mapRow(ResultSet rs, int rowNum) throws SQLException {

					Person person = new Person();
					person.setName(rs.getString("USER_FIRSTNAME"));
					person.setName(person.getName() + " " + rs.getString("USER_LASTNAME"));
					person.setEmail(rs.getString("USER_EMAIL"));

					return person;
				}
			};

			// The SQL built above runs here inside the try, so a query failure is logged and
			// rethrown as a RuntimeException like the others in this method.
			List<Person> persons = getSpcsSimpleJdbcTemplate().query(sqlString.toString(), mapper, namedParameters);

			if (log.isTraceEnabled())
				log.trace("users list retrieved from the database.");

			return persons;
		} catch (Exception e) {
			log.error("Error retrieving users list", e);
			throw new RuntimeException(e);
		}
	}
}
