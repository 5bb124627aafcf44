package telrivia.jdbc.core.support;

import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.SqlReturnType;

import telrivia.jdbc.extract.ExtractionContext;

/**
 * 
 * A {@link SqlReturnType} for extracting array-valued out parameters. The {@link #extractElement(ResultSet, int)}
 * method is provided as a hook for working with complex type element arrays such es Oracle's <tt>STRUCT</tt>s.
 * 
 */
public class ArraySqlReturnType implements SqlReturnType {

    private final Map typeMap;
    private final Class arrayType;
    private final boolean exposeTypeMap;

    /**
     * Creates a new instance with the provided <tt>typeMap</tt> and <tt>arrayType</tt>.
     * 
     * @param typeMap
     *            The map from database type to class for complex types or null.
     * @param arrayType
     *            The class to return an array of or null to return <tt>Object[]</tt>.
     */
    public ArraySqlReturnType(final Map typeMap, final Class arrayType) {
        // By default the type map is not exposed in the ExtractionContext.
        this(typeMap, arrayType, false);
    }

    /**
     * Creates a new instance with the provided <tt>typeMap</tt> and <tt>arrayType</tt>.
     * 
     * @param typeMap
     *            The map from database type to class for complex types or null.
     * @param arrayType
     *            The class to return an array of or null to return <tt>Object[]</tt>.
     * @param exposeTypeMap
     *            Set to expose the provided <tt>typeMap</tt> in the {@link ExtractionContext.getCurrentTypeMap()}
     *            during value extraction.
     */
    public ArraySqlReturnType(final Map typeMap, final Class arrayType, final boolean exposeTypeMap) {
        this.typeMap = typeMap;
        this.arrayType = arrayType;
        this.exposeTypeMap = exposeTypeMap;
    }

    /**
     * Creates a new instance with the provided <tt>typeName</tt> and <tt>arrayType</tt>.
     * 
     * @param typeName
     *            The oracle type name.
     * @param arrayType
     *            The class to return an array of or null to return <tt>Object[]</tt>.
     */
    public ArraySqlReturnType(final String typeName, final Class arrayType) {
        // The single-entry map sends the named database type to arrayType, the same class used for
        // the element array.
        this(Collections.singletonMap(typeName, arrayType), arrayType);
    }

    /**
     * Creates a new instance with the provided <tt>arrayType</tt>.
     * 
     * @param arrayType
     *            The class to return an array of or null to return <tt>Object[]</tt>.
     */
    protected ArraySqlReturnType(final Class arrayType) {
        // The cast selects the Map constructor; a bare null would be ambiguous with the String
        // one.
        this((Map) null, arrayType);
    }

    // implementation of the SqlReturnType interface

    public final Object getTypeValue(final CallableStatement cs, final int paramIndex, final int sqlType,
            final String typeName) throws SQLException {

        if (exposeTypeMap) {

            // The previous type map is restored in finally, so nested extractions and exceptions
            // leave the outer context as it was.
            final Map previousTypeMap = ExtractionContext.getCurrentTypeMap();
            try {
                ExtractionContext.setCurrentTypeMap(typeMap);
                return extractArray(cs, paramIndex);
            } finally {
                ExtractionContext.setCurrentTypeMap(previousTypeMap);
            }

        } else {

            return extractArray(cs, paramIndex);
        }
    }

    private Object extractArray(final CallableStatement cs, final int paramIndex) throws SQLException {

        final List list = new LinkedList();
        final Array array = cs.getArray(paramIndex);
        if (array != null) {

            // Without a type map the connection's default type mapping applies to the elements.
            try {
                final ResultSet rsNested = (typeMap == null) ? array.getResultSet() : array.getResultSet(typeMap);
                try {
                    while (rsNested.next()) {
                        // In an array's result set column 1 holds the element index and column 2 its
                        // value.
                        list.add(extractElement(rsNested, 2 /* VALUE */));
                    }
                } finally {
                    rsNested.close();
                }
            } finally {
                array.free();
            }

            if (arrayType != null) {
                // The typed array has exactly list.size() slots; an element that is not an
                // instance of arrayType makes toArray throw ArrayStoreException.
                return list.toArray((Object[]) java.lang.reflect.Array.newInstance(arrayType, list.size()));
            } else {
                return list.toArray();
            }

        } else {

            // A SQL NULL array yields null, not an empty array.
            return null;
        }

    }

    /**
     * This implementation simply extracts the {@link ResultSet} column as an object. Override to provide support for
     * complex types such as Oracle <tt>STRUCT</tt>s.
     */
    protected Object extractElement(final ResultSet rs, final int columnIndex) throws SQLException {
        return rs.getObject(columnIndex);
    }
}
