/*
 * Binds XML to a statement parameter as an Oracle XMLType from an input stream, a string or a DOM
 * Document. Each constructor picks the private helper matching its argument, and setTypeValue
 * forwards to that helper. Spring's AbstractSqlTypeValue then calls the helper's createTypeValue
 * with the statement's connection and binds the XMLType it returns.
 */
package telrivia.jdbc.core.support;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.xdb.XMLType;

import org.springframework.jdbc.core.SqlTypeValue;
import org.springframework.jdbc.core.support.AbstractSqlTypeValue;
import org.w3c.dom.Document;

/**
 * A {@link SqlTypeValue} for Oracle XML types.
 * 
 */
public class XmlSqlTypeValue implements SqlTypeValue {

    /**
     * The helper is fixed by whichever constructor ran, and the three helpers differ only in the
     * kind of XML they hold.
     */
    private final SqlTypeValue delegate;
    
    public XmlSqlTypeValue(final InputStream xml) {
        this.delegate = new InputStreamXmlSqlTypeValue(xml);
    }

    public XmlSqlTypeValue(final String xml) {
        this.delegate = new StringXmlSqlTypeValue(xml);
    }

    public XmlSqlTypeValue(final Document xml) {
        this.delegate = new DocumentXmlSqlTypeValue(xml);
    }
    
    
    /**
     * sqlType and typeName are passed through unchanged. None of the helpers uses them to build
     * the XMLType.
     */
    public void setTypeValue(PreparedStatement ps, int paramIndex, int sqlType, String typeName) throws SQLException {
        delegate.setTypeValue(ps, paramIndex, sqlType, typeName);
    }

    // helpers
        
    private static class InputStreamXmlSqlTypeValue extends AbstractSqlTypeValue {

        private final InputStream xml;
        
        public InputStreamXmlSqlTypeValue(final InputStream xml) {
            this.xml = xml;
        }

        protected Object createTypeValue(final Connection con, final int sqlType, final String typeName) throws SQLException {
            // The stream is handed to XMLType only at bind time, not when this object is
            // constructed.
            return XMLType.createXML(con, xml);
        }
        
    }

    private static class StringXmlSqlTypeValue extends AbstractSqlTypeValue {

        private final String xml;
        
        public StringXmlSqlTypeValue(final String xml) {
            this.xml = xml;
        }

        protected Object createTypeValue(final Connection con, final int sqlType, final String typeName) throws SQLException {
            return XMLType.createXML(con, xml);
        }
        
    }
    
    private static class DocumentXmlSqlTypeValue extends AbstractSqlTypeValue {

        private final Document xml;
        
        public DocumentXmlSqlTypeValue(final Document xml) {
            this.xml = xml;
        }

        protected Object createTypeValue(final Connection con, final int sqlType, final String typeName) throws SQLException {
            // The DOM Document is passed as is, with no conversion to text first.
            return XMLType.createXML(con, xml);
        }
        
    }
}
