/*
 * Reads an XML out parameter as a string through the parent class and parses that string into a
 * DOM Document.
 */
package telrivia.jdbc.core.support;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.SQLException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import telrivia.jdbc.support.NestedSQLException;
import telrivia.jdbc.support.XmlTypeSupport;

/**
 * A {@link SqlReturnType} that produces XML Documents.
 * 
 */
public class XmlDocumentSqlReturnType extends XmlStringSqlReturnType {

    @Override
    public Object getTypeValue(final CallableStatement cs, final int paramIndex, final int sqlType, final String typeName)
            throws SQLException {

        try {

            // Each of the three parse failures below is rethrown as a NestedSQLException that
            // names the parameter index, so callers only have to handle SQLException.
            return XmlTypeSupport.xmlStringToDocument((String) super.getTypeValue(cs, paramIndex, sqlType, typeName));

        } catch (final ParserConfigurationException ex) {
            throw new NestedSQLException("failed to parse xml from param #" + paramIndex, ex);
        } catch (final SAXException ex) {
            throw new NestedSQLException("failed to parse xml from param #" + paramIndex, ex);
        } catch (final IOException ex) {
            throw new NestedSQLException("failed to parse xml from param #" + paramIndex, ex);
        }
    }
}
