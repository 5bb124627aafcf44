/*
 * Gives JAXB the one global element of the AttachedDocument-2 namespace. createAttachedDocument
 * wraps an AttachedDocumentType in a JAXBElement named by the constant QName, so a bare value can
 * be marshalled as a root element.
 */
package oasis.names.specification.ubl.schema.xsd.attacheddocument_2;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the oasis.names.specification.ubl.schema.xsd.attacheddocument_2 package.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _AttachedDocument_QNAME = new QName("urn:oasis:names:specification:ubl:schema:xsd:AttachedDocument-2", "AttachedDocument");

    public ObjectFactory() {
    }

    public AttachedDocumentType createAttachedDocumentType() {
        return new AttachedDocumentType();
    }

    @XmlElementDecl(namespace = "urn:oasis:names:specification:ubl:schema:xsd:AttachedDocument-2", name = "AttachedDocument")
    public JAXBElement<AttachedDocumentType> createAttachedDocument(AttachedDocumentType value) {
        // The null scope marks the element as global, matching the @XmlElementDecl above. The
        // QName must agree with that annotation's namespace and name, or marshalled and
        // unmarshalled roots will not line up.
        return new JAXBElement<AttachedDocumentType>(_AttachedDocument_QNAME, AttachedDocumentType.class, null, value);
    }

}
