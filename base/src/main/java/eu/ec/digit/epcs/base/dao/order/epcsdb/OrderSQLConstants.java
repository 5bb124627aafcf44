/*
 * Holds the two SQL statements used by the database order DAO: the signing procedure call and the
 * recent-action lookup.
 */
package eu.ec.digit.epcs.base.dao.order.epcsdb;

final class OrderSQLConstants {

	private OrderSQLConstants(){}
	
	public static final String CALL_PROCEDURE = 
		"CALL ep_order_pkg.sign( :id, :accepted)";
	
	/**
	 * SYSDATE-1/48 subtracts one forty-eighth of a day, so only rows updated in the last 30
	 * minutes match.
	 */
	public static final String SELECT_ORDER = 
		"SELECT 1 true FROM ep_order WHERE id = :id AND UPDATE_DATE > (SYSDATE-1/48)";

}
