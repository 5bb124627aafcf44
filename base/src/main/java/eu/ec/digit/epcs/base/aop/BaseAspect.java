/*
 * Two AspectJ advices add shared handling to the DAO layer. After a mapRow(ResultSet, int) on a
 * Spring RowMapper in the dao packages returns, a BaseObject result gets its id and timestamp from
 * the "id" and "time_stamp" columns of the row just mapped. Before an update* call on a BaseDAO
 * whose second of exactly two arguments is a BaseObject, the stored timestamp is read through the
 * target DAO's getTimestamp and logged beside the object's own.
 */
package eu.ec.digit.epcs.base.aop;

import eu.ec.digit.epcs.base.dao.BaseDAO;
import eu.ec.digit.epcs.domain.model.BaseObject;

import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class BaseAspect {

	private final Log log = LogFactory.getLog(BaseAspect.class);
	
	public BaseAspect() {
	}
	
	/**
	 * Map BaseObject from ResultSet BaseObject && mapRow
	 */
	@AfterReturning(
			pointcut = "target(org.springframework.jdbc.core.RowMapper) && execution(* eu.ec.digit.epcs.base.dao..*.mapRow(java.sql.ResultSet, int)) and args(resultSet, rowNumber)",

			returning = "object")
	public void mapBaseObject(Object object, java.sql.ResultSet resultSet, int rowNumber) throws SQLException {
		
		// TimestampRowMapper also matches the pointcut, but its result is a Timestamp, so this
		// check lets only BaseObject results through.
		if  (object instanceof BaseObject ){
			BaseObject baseObject=(BaseObject)object;
			if (log.isDebugEnabled()) {
				log.debug("Map BaseObject:"+baseObject);
			}
			// The result set is still on the row mapRow read, so both columns come from the same
			// record; a missing column raises SQLException to the mapRow caller.
			baseObject.setId(resultSet.getString("id"));
			baseObject.setTimestamp(resultSet.getTimestamp("time_stamp"));		
		}
	}

	/**
	 * Before an update, reads the stored timestamp of the object from the target DAO and logs it
	 */
	@Before("target(eu.ec.digit.epcs.base.dao.BaseDAO) && execution(* eu.ec.digit.epcs.base.dao..*.update*(..))  and args(*,baseObject)")
	public void checkForStaleObject(JoinPoint methodInvocation,  BaseObject baseObject){
		if (log.isDebugEnabled()) {
			log.debug("checkForStaleObject:"+methodInvocation+" BaseObject timestamp:"+baseObject.getTimestamp());
		}
		
		// The target() clause ensures the DAO implements BaseDAO; the timestamp read here is only
		// logged and the update goes on regardless.
		java.sql.Timestamp  timestamp = ((BaseDAO)methodInvocation.getTarget()).getTimestamp(baseObject);
		
		if (log.isDebugEnabled()) {
			log.debug("Target timestamp:"+timestamp);
		}
	}

	@SuppressWarnings("unused")
	private static String getClassName(final JoinPoint methodInvocation) {

		final Object target = methodInvocation.getThis();
		String result = null;

		if (null == target) {
			result = "null";
		} else {
			result = target.getClass().getName();
		}

		return result;
	}

}
