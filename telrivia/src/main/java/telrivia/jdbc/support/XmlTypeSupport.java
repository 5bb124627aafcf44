/*
 * Turns Oracle XMLType values, received as OPAQUE, into XML text and then into a DOM Document.
 * Null at either step passes through as null, so callers can chain opaqueToXmlString and
 * xmlStringToDocument without checks of their own. Each parse builds a new factory with external
 * entities, external DTD loading and XInclude turned off.
 */
package telrivia.jdbc.support;

import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.sql.OPAQUE;
import oracle.xdb.XMLType;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class XmlTypeSupport {

  public static final String opaqueToXmlString(OPAQUE opaque) throws SQLException {
    return (opaque != null) ? XMLType.createXML(opaque).getStringVal() : null;
  }

  public static final Document xmlStringToDocument(String xml) throws ParserConfigurationException, SAXException,
                                                                      IOException {
    return (xml != null) ? parseXmlString(xml) : null;
  }

  private static final Document parseXmlString(String xml) throws ParserConfigurationException, SAXException,
                                                                   IOException {
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // no external entities or DTDs are resolved
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // setFeature throws ParserConfigurationException if the factory does not support one of these
    // features, so parsing fails rather than going ahead without it.
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    factory.setXIncludeAware(false);
    // Entity references are left as reference nodes in the tree instead of being replaced by their
    // content.
    factory.setExpandEntityReferences(false);
    // The StringReader supplies characters directly, so any encoding declared in the XML is not
    // used for decoding.
    return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }

  // prevent from instantiating

  private XmlTypeSupport() {
  }
}
