package telrivia.jdbc.core.support;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;

import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

import org.springframework.jdbc.core.support.AbstractSqlTypeValue;

/**
 * A {@link SqlTypeValue} for Oracle arrays.
 * 
 */
public class OracleArraySqlTypeValue extends AbstractSqlTypeValue {

    private final Object elements;

    /**
     * Creates a new instance with the provided elements.
     * 
     * @param elements
     *            An array of elements, passed unchanged to the Oracle <tt>ARRAY</tt>.
     */
    public OracleArraySqlTypeValue(final Object elements) {
        this.elements = elements;
    }

    protected Object createTypeValue(Connection con, int sqlType, String typeName)
            throws SQLException {
        // A descriptor for typeName is created on every call, so typeName must name an array type
        // known to the database behind the connection.
        return new ARRAY(ArrayDescriptor.createDescriptor(typeName, con), con, elements);
    }
    
    @Override
    public String toString() {
        // Object arrays print element by element, e.g. "[a, b]"; anything else, primitive arrays
        // included, prints via its own toString.
        return String.valueOf(elements instanceof Object[] ? Arrays.asList((Object[]) elements) : elements);
    }
}
