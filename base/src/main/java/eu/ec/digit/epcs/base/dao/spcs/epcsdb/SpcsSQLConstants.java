package eu.ec.digit.epcs.base.dao.spcs.epcsdb;

/**
 * Constants for stored SQL to obtain SPCS information
 * 
 *
 *
 */
final class SpcsSQLConstants {
	
	/**
	 * SELECT_COUNTRY
	 */
	public static final String SELECT_COUNTRY = "SELECT CODE, VALUE FROM TB_COUNTRY ORDER BY VALUE";

	/**
	 * SELECT_CUSTOMER
	 */
	public static final String SELECT_CUSTOMER = "SELECT "
			+ " c.IDP_NAME IDP_NAME, (SELECT id FROM TB_EPRIOR_ICA i WHERE i.IDP_NAME = c.IDP_NAME AND i.SUP_EAN_CD = :gln LIMIT 1) ID"
			+ " FROM TB_EPRIOR_ICA c WHERE c.SUP_EAN_CD = :gln"
			+ " GROUP BY c.IDP_NAME ORDER BY c.IDP_NAME";

	/**
	 * SELECT_CURRENCY
	 */
	public static final String SELECT_CURRENCY = "SELECT CODE, VALUE FROM TB_CURRENCY ORDER BY VALUE";

	/**
	 * SELECT_UNIT_MEASURE
	 */
	public static final String SELECT_UNIT_MEASURE = "SELECT CODE, VALUE FROM TB_UNIT_MEASURE ORDER BY VALUE";

	/**
	 * SELECT_TAX_CATEGORIES
	 */
	public static final String SELECT_TAX_CATEGORIES = "SELECT CODE, VALUE FROM TB_TAX_CATEGORY ORDER BY VALUE";

	/**
	 * SELECT_LEGAL_ENTITY
	 */
	public static final String SELECT_LEGAL_ENTITY = "SELECT DISTINCT"
			+ " e.LE_NAME || e.LE_SUP_OFFICIAL_NAME_2 || e.LE_SUP_OFFICIAL_NAME_3 || e.LE_SUP_OFFICIAL_NAME_4 as NAME,"
			+ " e.LE_STREET as STREET, e.LE_STREET_2 as ADITIONALLINE1, e.LE_STREET_3 as ADITIONALLINE2,"
			+ " e.LE_POST_CD as POSTALCODE, e.LE_CITY as  CITY, e.LE_COUNTY as DEPARTMENT, e.LE_CTY_ISO2_CD as COUNTRY,"
			+ " i.SUP_LEF_ID as COMPANYID, e.LE_VAT as VAT, e.LE_LEGAL_TYPE_CD as LE_LEGAL_TYPE_CD"
			+ " FROM TB_EPRIOR_ICA i LEFT JOIN TB_LEGAL_ENTITY e ON e.LE_LOC_OBJ_FOREIGN_ID = i.SUP_LEF_ID"
			+ " WHERE i.SUP_EAN_CD = :gln";
	
	/**
	 * SELECT_BANK_ACCOUNT
	 */
	public static final String SELECT_BANK_ACCOUNT = "SELECT b.BA_IBAN_CD IBAN"
			+ " FROM TB_LINK_SUP_VEN l"
			+ " INNER JOIN TB_BANK_ACCOUNT b ON l.SV_BA_VEN_LOC_OBJ_FOREIGN_ID = b.BA_LOC_OBJ_FOREIGN_ID"
			+ " INNER JOIN TB_EPRIOR_ICA e ON l.SV_LE_SUP_LOC_OBJ_FOREIGN_ID = e.SUP_LEF_ID"
			+ " WHERE e.SUP_EAN_CD = :gln"
			+ " GROUP BY b.BA_IBAN_CD ORDER BY 1";

	/**
	 * SELECT_CUSTOMER_DATA
	 */
	public static final String SELECT_CUSTOMER_DATA = "SELECT DISTINCT"
			+ " o.ORG_STRUCT_CD || ' ' || o.ORG_DESCRIPTION as NAME,"
			+ " l.LE_STREET as STREET, l.LE_STREET_2 as ADITIONALLINE1, l.LE_STREET_3 as ADITIONALLINE2,"
			+ " l.LE_POST_CD as POSTALCODE, l.LE_CITY as CITY,"
			+ " l.LE_COUNTY as DEPARTMENT, l.LE_CTY_ISO2_CD as COUNTRY,"
			+ " e.IDP_NAME IDP_NAME, e.IDP_EAN_CD IDP_EAN_CD"
			+ " FROM TB_EPRIOR_ICA e" 
			+ " LEFT JOIN TB_ORG_RESP_STRUCTURES o ON e.IDP_ORG_CD = o.ORG_IDP_ORG_CD"
			+ " LEFT JOIN TB_MAPPING_ORG_LE m ON o.ORG_STRUCT_KEY_CD = m.OL_ORG_STRUCT_KEY_CD AND o.ORG_STRUCT_TP_CD = m.OL_ORG_STRUCT_TP_CD"
			+ " LEFT JOIN TB_LEGAL_ENTITY l ON l.LE_LOC_OBJ_FOREIGN_ID = m.OL_LE_LOC_OBJ_FOREIGN_ID"
			+ " WHERE e.ID = :id";

	/**
	 * SELECT_SUPPLIERS_LIST
	 */
	public static final String SELECT_SUPPLIERS_LIST = "SELECT ID, SUPPLIER_NAME, SUPPLIER_CODE FROM SP_SUPPLIERS_AUTH";

	/**
	 * SELECT_USERS_LIST
	 */
	public static final String SELECT_USERS_LIST = "SELECT SUA.ID,SUA.USER_FIRSTNAME,SUA.USER_LASTNAME,SUA.USER_EMAIL"
			+ " FROM SP_USERS_AUTH SUA,SP_EMPLOYMENTS_AUTH SEA,SP_SUPPLIERS_AUTH SSA"
			+ " WHERE SSA.SUPPLIER_CODE = :supplier_code AND SSA.ID = SEA.SUPPLIER_ID AND SEA.USER_ID = SUA.ID";
	
	/**
	 * SELECT_SUPPLIERS_DOC_TYPES
	 */
	public static final String SELECT_SUPPLIERS_DOC_TYPES = 
			"SELECT distinct s.supplier_code supplier_code, s.supplier_name supplier_name, ds.doc_code doc_type, da.code action " +
			"FROM SP_USERS_AUTH u " + 
			"INNER JOIN SP_EMPLOYMENTS_AUTH e ON u.ID = e.user_id " + 
			"INNER JOIN SP_SUPPLIERS_AUTH s ON s.id = e.supplier_id " + 
			"INNER JOIN SP_ACCESS_RIGHTS_AUTH ar ON ar.employment_id = e.id " +
			"INNER JOIN SP_ROLES_AUTH r ON r.id = ar.role_id " + 
			"INNER JOIN SP_ROLES_COMPOSITION_AUTH rc ON rc.role_id = r.id " + 
			"INNER JOIN SP_DOC_ACTIONS_AUTH da ON da.id = rc.doc_action_id " +
			"INNER JOIN SP_DOC_TYPES_AUTH dt ON dt.id = rc.doc_type_id " +
			"INNER JOIN SP_DOC_ACTIONS_AUTH a ON a.id = rc.doc_action_id " +
			"INNER JOIN SP_DOC_SCHEMA_AUTH ds ON DS.doc_reference_type_id = dt.id " +
			"WHERE u.ecas_name = :username " +
			"AND r.access_by_fwk = 0 " +
			"AND ar.frm_contract IS NULL " +
			"AND (dt.code = :docTypeCode1 OR dt.code = :docTypeCode2) " +
			"AND SYSDATE BETWEEN ar.start_date AND ar.end_date " + 
			"ORDER BY s.supplier_code, ds.doc_code, da.code";
	
	/**
	 * SELECT_USER
	 */
	public static final String SELECT_USER = "SELECT SUA.ID,SUA.ECAS_NAME,SUA.USER_FIRSTNAME,SUA.USER_LASTNAME,SUA.USER_EMAIL,SUA.USER_PASSWORD"
			+ " FROM SP_USERS_AUTH SUA"
			+ " WHERE SUA.ECAS_NAME=:username AND SUA.USER_PASSWORD = :password";

	/**
	 * Private constructor
	 */
	private SpcsSQLConstants() {
		//empty constructor
	}

}
