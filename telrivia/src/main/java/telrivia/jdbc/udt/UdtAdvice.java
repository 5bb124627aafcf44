/*
 * Spring after-returning advice that merges a configured type map into each Connection returned by
 * the advised method. afterPropertiesSet rejects a missing map at startup. The advice must wrap
 * only methods that return a Connection, since the return value is cast to one.
 */
package telrivia.jdbc.udt;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.aop.AfterReturningAdvice;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContextException;

public class UdtAdvice implements AfterReturningAdvice, InitializingBean {

  protected final Logger logger = Logger.getLogger(getClass());

  private Map customTypeMap;

  public void setCustomTypeMap(Map customTypeMap) {
    this.customTypeMap = customTypeMap;
  }

  public void afterPropertiesSet() {
    if (customTypeMap == null)
      throw new ApplicationContextException("customTypeMap property must be set on " + getClass());
  }

  public void afterReturning(Object returnValue, Method method, Object[] args, Object target) throws Throwable {
    applyCustomTypeMapping((Connection) returnValue);
  }

  private void applyCustomTypeMapping(Connection conn) {
    logger.info("applying custom type mapping [" + customTypeMap + "] on connection");
    try {
      // Existing entries on the connection are kept and are overridden only by keys that are also
      // in the custom map.
      final Map typeMap = conn.getTypeMap();
      typeMap.putAll(customTypeMap);
      // The merged map is set back explicitly, so the merge takes effect even if getTypeMap
      // returned a copy.
      conn.setTypeMap(typeMap);
    } catch (SQLException ex) {
      // The SQLException is kept as the cause of the unchecked UdtException.
      throw new UdtException("error applying custom type mapping [" + customTypeMap + "] on connection", ex);
    }
  }
}
