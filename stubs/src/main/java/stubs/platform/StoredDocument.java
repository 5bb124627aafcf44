package stubs.platform;

import javax.xml.datatype.XMLGregorianCalendar;

import org.w3c.dom.Element;

/**
 * A document held by the platform stand-in: who sent it to whom, its state, and its content (the
 * XML of the document, or the file of a related document).
 */
class StoredDocument {

    String id;

    String typeCode;

    String sender;

    String receiver;

    XMLGregorianCalendar issueDate;

    /** Document status code: 1 received, 2 processed, 3 rejected, 4 sent, 5 accepted. */
    String statusCode = "1";

    /** Response code of the receiver: 1 approved, 2 rejected. */
    String responseCode;

    String note;

    boolean retrieved;

    String parentId;

    String parentTypeCode;

    Element xml;

    byte[] file;

    String mimeType;

    /** The customer of the supplier that the document belongs to. */
    String customerOf(String supplier) {
        return supplier.equals(receiver) ? sender : receiver;
    }
}
