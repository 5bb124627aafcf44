/*
 * Records an order's sign or refuse action in the database and checks whether such an action
 * happened recently, using the SimpleJdbcTemplate from the base DAO with the SQL in
 * OrderSQLConstants. saveAction calls a stored procedure with the order id and a numeric flag.
 * isExist looks for the order row updated within the last thirty minutes and reports the opposite
 * of whether it found one.
 */
package eu.ec.digit.epcs.base.dao.order.epcsdb;

import eu.ec.digit.epcs.base.dao.BaseDAOImpl;
import eu.ec.digit.epcs.base.dao.order.OrderDbDAO;
import eu.ec.digit.epcs.domain.model.BaseObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class OrderDAOImpl extends BaseDAOImpl implements OrderDbDAO {
	
	private final Log log = LogFactory.getLog(OrderDAOImpl.class);
	

	@Override
	public void saveAction(String id, boolean accepted) {
		if (log.isTraceEnabled()) log.trace("Save sign information: "+ id);

		// The boolean is passed as a number: true becomes 1 and false becomes 0.
		this.getSimpleJdbcTemplate().update(OrderSQLConstants.CALL_PROCEDURE, new MapSqlParameterSource("id", id).addValue("accepted", accepted?1:0));
		
		if (log.isTraceEnabled()) log.trace("Sign information saved.");
	}
	
	@Override
	public boolean isExist (String id) {
		if (log.isTraceEnabled()) log.trace("Check if user signed/refused order: "+ id);

		ParameterizedRowMapper<String> mapper = new ParameterizedRowMapper<String>() {
	        @Override
	        public String mapRow (ResultSet rs, int rowNum) throws SQLException {
	            return rs.getString("TRUE");
	        }
	    };
		
	    List<String> idList = this.getSimpleJdbcTemplate().query(OrderSQLConstants.SELECT_ORDER, mapper, Collections.singletonMap("id", id));
	    
	    // Returns false only when the query yields exactly one row whose value is "1"; no row, or
	    // more than one row, gives true.
	    if (idList.size() == 1 && "1".equals(idList.get(0))) {
			return false;
	    }
    	return true;

	}

	@Override
	public Timestamp getTimestamp(BaseObject baseObject) {
		return null;
	}
}
