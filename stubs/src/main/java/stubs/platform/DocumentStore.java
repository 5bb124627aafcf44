package stubs.platform;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The documents of the platform stand-in, in memory, in the order they arrived.
 */
class DocumentStore {

    private final Map<String, StoredDocument> documents = new LinkedHashMap<String, StoredDocument>();

    synchronized void put(StoredDocument document) {
        documents.put(document.id, document);
    }

    synchronized StoredDocument get(String id) {
        return documents.get(id);
    }

    synchronized List<StoredDocument> all() {
        return new ArrayList<StoredDocument>(documents.values());
    }

    synchronized List<StoredDocument> relatedTo(String id) {
        List<StoredDocument> related = new ArrayList<StoredDocument>();
        for (StoredDocument document : documents.values()) {
            if (id.equals(document.parentId)) {
                related.add(document);
            }
        }
        return related;
    }

    /**
     * Loads the documents of a data file: each &lt;document&gt; gives its id, type, sender,
     * receiver, issueDate and optionally status, parent, parentType, and a file (a resource next to
     * the data file) with its mime type; its first child element is the document's XML.
     */
    void load(String resource) throws Exception {
        InputStream in = DocumentStore.class.getResourceAsStream(resource);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        NodeList nodes = factory.newDocumentBuilder().parse(in).getDocumentElement().getElementsByTagName("document");
        DatatypeFactory datatypes = DatatypeFactory.newInstance();
        for (int i = 0; i < nodes.getLength(); i++) {
            Element element = (Element) nodes.item(i);
            StoredDocument document = new StoredDocument();
            document.id = element.getAttribute("id");
            document.typeCode = element.getAttribute("type");
            document.sender = element.getAttribute("sender");
            document.receiver = element.getAttribute("receiver");
            XMLGregorianCalendar issueDate = datatypes.newXMLGregorianCalendar(element.getAttribute("issueDate"));
            document.issueDate = issueDate;
            if (element.hasAttribute("status")) {
                document.statusCode = element.getAttribute("status");
            }
            if (element.hasAttribute("parent")) {
                document.parentId = element.getAttribute("parent");
                document.parentTypeCode = element.getAttribute("parentType");
            }
            if (element.hasAttribute("file")) {
                document.file = DocumentStore.class.getResourceAsStream(element.getAttribute("file")).readAllBytes();
                document.mimeType = element.getAttribute("mimeType");
            }
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    document.xml = (Element) child;
                    break;
                }
            }
            put(document);
        }
    }
}
