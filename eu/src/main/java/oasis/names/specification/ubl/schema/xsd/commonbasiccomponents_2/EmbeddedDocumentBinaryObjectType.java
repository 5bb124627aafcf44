/*
 * Maps an element whose text is binary content in base64, with an optional mimeCode attribute on
 * the same element.
 */
package oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for EmbeddedDocumentBinaryObjectType complex type: a document in base64 with its MIME type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmbeddedDocumentBinaryObjectType", propOrder = {
    "value"
})
public class EmbeddedDocumentBinaryObjectType {

    // JAXB maps byte[] to xs:base64Binary, encoding on marshal and decoding on unmarshal. This
    // array therefore holds the raw bytes, not base64 text.
    @XmlValue
    protected byte[] value;
    @XmlAttribute(name = "mimeCode")
    protected String mimeCode;

    // Returns the stored array itself, so any change the caller makes to it shows in the next
    // marshal.
    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public String getMimeCode() {
        return mimeCode;
    }

    public void setMimeCode(String value) {
        this.mimeCode = value;
    }

}
