package telrivia.jdbc.core.support;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.jdbc.OracleCallableStatement;

import org.springframework.jdbc.core.SqlReturnType;

import telrivia.jdbc.support.XmlTypeSupport;

/**
 * A {@link SqlReturnType} that produces XML strings. Useful for retrieving documents as parameter return values.
 * 
 */
public class XmlStringSqlReturnType implements SqlReturnType {

    public Object getTypeValue(final CallableStatement cs, final int paramIndex, final int sqlType, final String typeName)
            throws SQLException {

        // The cast limits this to Oracle's statement class; any other CallableStatement fails with
        // ClassCastException.
        return XmlTypeSupport.opaqueToXmlString(((OracleCallableStatement) cs).getOPAQUE(paramIndex));
    }
}
