/*
 * Converts between Java values and JDBC values, whether read from ResultSet columns by name or
 * from SQLInput and SQLOutput object streams. The conversions cover Y/N flags and booleans,
 * nullable numbers, CLOBs to strings, SQL arrays to Java arrays, and Oracle-specific object and
 * array writes. Flag readers trim before comparing. The two-argument array conversion, and
 * readArray through it, take their type map from ExtractionContext.
 */
package telrivia.jdbc.support;

import java.sql.Array;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.jdbc.driver.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.OracleSQLOutput;

import telrivia.jdbc.extract.ExtractionContext;

public abstract class DaoUtils {

  public static final String Y = "Y";
  public static final String N = "N";

  // BOOLEAN FLAG-RELATED UTIL

  public static final Boolean flagToBooleanObject(String flag) {
    // Three-way mapping: "Y" gives TRUE and "N" gives FALSE; anything else, including null or a
    // lowercase "y", gives null.
    return Y.equals(flag) ? Boolean.TRUE : N.equals(flag) ? Boolean.FALSE : null;
  }

  public static final boolean flagToBoolean(String flag) {
    // Any value other than exactly "Y", null included, counts as false here.
    return Y.equals(flag);
  }

  public static final String booleanToFlag(boolean bool) {
    return bool ? Y : N;
  }

  public static final String booleanToFlag(Boolean bool) {
    // A null Boolean maps to null rather than "N", so a missing value stays NULL when written.
    return Boolean.TRUE.equals(bool) ? Y : Boolean.FALSE.equals(bool) ? N : null;
  }

  // LONG-RELATED UTIL

  public static final Long readLongObject(SQLInput stream) throws SQLException {
    // readLong yields 0 for SQL NULL, so wasNull must be checked right after this read, before the
    // next attribute is read, to tell a stored 0 from NULL.
    final long longValue = stream.readLong();
    return (stream.wasNull()) ? null : new Long(longValue);
  }

  public static final void writeLong(SQLOutput stream, Long value) throws SQLException {
    if (value == null) {
      // A null Long is written as a null object because writeLong takes a primitive and cannot
      // carry NULL.
      stream.writeObject(null);
    } else {
      stream.writeLong(value.longValue());
    }
  }

  public static final Long extractLongObject(ResultSet rs, String name) throws SQLException {
    final long longValue = rs.getLong(name);
    return (rs.wasNull()) ? null : new Long(longValue);
  }

  // INTEGER-RELATED UTIL

  public static final Integer readIntegerObject(SQLInput stream) throws SQLException {
    final int intValue = stream.readInt();
    return (stream.wasNull()) ? null : new Integer(intValue);
  }

  public static final Integer extractIntegerObject(ResultSet rs, String name) throws SQLException {
    final int intValue = rs.getInt(name);
    return (rs.wasNull()) ? null : new Integer(intValue);
  }

  public static final void writeInteger(SQLOutput stream, Integer value) throws SQLException {
    if (value == null) {
      stream.writeObject(null);
    } else {
      stream.writeInt(value.intValue());
    }
  }

  // FLAG-RELATED UTIL

  public static final void writeFlag(SQLOutput stream, Boolean flag) throws SQLException {
    stream.writeString(booleanToFlag(flag));
  }

  public static final void writeFlag(SQLOutput stream, boolean flag) throws SQLException {
    stream.writeString(booleanToFlag(flag));
  }

  public static final Boolean readFlagAsBooleanObject(SQLInput stream) throws SQLException {
    // Trimming lets padded values such as "Y " still map to TRUE.
    return flagToBooleanObject(trim(stream.readString()));
  }

  private static String trim(String s) {
    return s == null ? null : s.trim();
  }

  public static final Boolean extractFlagAsBooleanObject(ResultSet rs, String name) throws SQLException {
    return flagToBooleanObject(trim(rs.getString(name)));
  }

  public static final boolean readFlagAsBoolean(SQLInput stream) throws SQLException {
    return flagToBoolean(trim(stream.readString()));
  }

  public static final boolean extractFlagAsBoolean(ResultSet rs, String name) throws SQLException {
    return flagToBoolean(trim(rs.getString(name)));
  }

  // CLOB-RELATED UTIL

  public static final String readClob(SQLInput stream) throws SQLException {
    final Clob clob = stream.readClob();
    // CLOB positions are one-based, so reading from 1 for the full length returns the whole
    // content.
    return (clob == null ? null : clob.getSubString(1L, (int) clob.length()));
  }

  // ARRAY-RELATED UTIL

  public static final Object readArray(SQLInput stream, Class arrayComponentType) throws SQLException {
    return sqlArrayToJavaArray(stream.readArray(), arrayComponentType);
  }

  public static final Object[] extractArray(ResultSet rs, String name, Map typeMap, Class arrayType)
    throws SQLException {
    final Array array = rs.getArray(name);
    // A SQL NULL array gives null rather than an empty Java array.
    if (array == null) return null;

    final List list = new LinkedList();
    ResultSet nrs;
    if (typeMap == null) nrs = array.getResultSet();
    else nrs = array.getResultSet(typeMap);

    while (nrs.next()) list.add(nrs.getObject(2));
    // With a component type the result is a typed array, for example String.class gives String[]
    // sized to the element count; with null it is a plain Object[].
    return (arrayType == null ? list.toArray() : list.toArray((Object[]) java.lang.reflect.Array.newInstance(arrayType, list.size())));
  }

  public static interface SqlArrayElementExtractor {
    /**
     * Used whenever a null extractor is passed; it reads the column with a plain getObject.
     */
    static final SqlArrayElementExtractor DEFAULT = new SqlArrayElementExtractor() {
      public Object extractElement(ResultSet rs, int columnIndex) throws SQLException {
        return rs.getObject(columnIndex);
      }
    };

    Object extractElement(ResultSet rs, int columnIndex) throws SQLException;
  }

  public static final Object sqlArrayToJavaArray(Array array, Map typeMap, Class arrayComponentType,
                                                 SqlArrayElementExtractor extractor) throws SQLException {
    if (array == null) return null;

    final List list = new LinkedList();
    ResultSet rs;
    if (typeMap == null) rs = array.getResultSet();
    else rs = array.getResultSet(typeMap);

    while (rs.next()) list.add((extractor != null ? extractor : SqlArrayElementExtractor.DEFAULT).extractElement(rs, 2));
    return (arrayComponentType == null ? list.toArray() : list.toArray((Object[]) java.lang.reflect.Array.newInstance(arrayComponentType, list.size())));
  }

  public static final Object sqlArrayToJavaArray(Array array, Class arrayComponentType) throws SQLException {
    // The type map comes from the current ExtractionContext; if it yields null, the array is read
    // with getResultSet and no type map.
    return sqlArrayToJavaArray(array, ExtractionContext.getCurrentTypeMap(), arrayComponentType, null);
  }

  // VARIOUS WRITE-RELATED UTIL

  public static final void writeAnyObject(SQLOutput stream, Object x) throws SQLException {
    // The checks run in order: null first, then SQLData, which any SQLOutput accepts, and only
    // then the Oracle writeObject(Object) for other values; any other value on a non-Oracle stream
    // throws.
    if (x == null) stream.writeObject(null);
    else if (x instanceof SQLData) stream.writeObject((SQLData) x);
    else if (stream instanceof OracleSQLOutput) ((OracleSQLOutput) stream).writeObject(x);
    else throw new UnsupportedOperationException("cannot write [" + x.getClass().getName() + "] to [" + stream.getClass().getName() + "]");
  }

  public static final void writeArray(SQLOutput stream, SQLData[] array, String typeName) throws SQLException {
    if (stream instanceof OracleSQLOutput) {
      // The array descriptor is built on the connection behind the STRUCT being written, so
      // typeName must name a collection type visible on that connection.
      final OracleConnection connection = ((OracleSQLOutput) stream).getSTRUCT().getConnection();
      final ArrayDescriptor desc = ArrayDescriptor.createDescriptor(typeName, connection);
      final ARRAY oracleArray = new ARRAY(desc, connection, array);
      stream.writeArray(oracleArray);
    } else {
      // Only Oracle streams are supported, because building the ARRAY needs their connection.
      throw new UnsupportedOperationException("cannot write [" + array.getClass().getName() + "] to [" + stream.getClass().getName() + "]");
    }
  }

  // PREVENT FROM INSTANTIATING

  private DaoUtils() {
  }
}
