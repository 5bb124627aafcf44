package telrivia.jdbc.core.support;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Map;

import org.springframework.jdbc.core.SqlReturnType;

/**
 * 
 * A {@link SqlReturnType} for extracting object types. It essentially maps to <tt>CallableStatement.getObject()</tt>.
 * 
 */
public class ObjectSqlReturnType implements SqlReturnType {

    private final Map typeMap;

    /**
     * Creates a new instance with the provided <tt>typeMap</tt>.
     * 
     * @param typeMap
     *            The map from database type to class for complex types or null.
     */
    public ObjectSqlReturnType(final Map typeMap) {
        this.typeMap = typeMap;
    }

    /**
     * Creates a new instance with the provided values as a <tt>typeMap</tt>.
     * 
     * @param typeName
     *            The oracle type name.
     * @param javaType
     *            The java type
     */
    public ObjectSqlReturnType(final String typeName, final Class javaType) {
        // The single-entry map sends the named database type to javaType.
        this(Collections.singletonMap(typeName, javaType));
    }

    // implementation of the SqlReturnType interface

    public Object getTypeValue(final CallableStatement cs, final int paramIndex, final int sqlType,
            final String typeName) throws SQLException {
        // sqlType and typeName are ignored; only the type map chosen at construction steers the
        // conversion.
        return cs.getObject(paramIndex, typeMap);
    }
}
