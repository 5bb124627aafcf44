/*
 * Builds Spring procedure parameter declarations for Oracle SYS.XMLTYPE values, all using the
 * OPAQUE type code. The unnamed form suits positional binding, and the out form hands the returned
 * value to XmlDocumentSqlReturnType.
 */
package telrivia.jdbc.support;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;

import telrivia.jdbc.core.support.XmlDocumentSqlReturnType;

public abstract class XmlTypeUtils {

  // Oracle OPAQUE type code
  private static final int OPAQUE = 2007;

  public static final SqlParameter newXmlSqlParameter() {
    return new SqlParameter(OPAQUE, "SYS.XMLTYPE");
  }

  public static final SqlParameter newXmlSqlParameter(String name) {
    return new SqlParameter(name, OPAQUE, "SYS.XMLTYPE");
  }

  public static final SqlOutParameter newXmlDocumentSqlOutParameter(String name) {
    return new SqlOutParameter(name, OPAQUE, "SYS.XMLTYPE", new XmlDocumentSqlReturnType());
  }

  // prevent from instantiating

  private XmlTypeUtils() {
  }
}
