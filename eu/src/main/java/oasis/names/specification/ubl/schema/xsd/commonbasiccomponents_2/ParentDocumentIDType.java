/*
 * Carries an identifier as element text with an optional schemeID attribute, for example text 42
 * with schemeID="abc". JAXB reads and writes the fields directly, and the accessors add no logic.
 */
package oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for ParentDocumentIDType complex type: a text value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParentDocumentIDType", propOrder = {
    "value"
})
public class ParentDocumentIDType {

    @XmlValue
    protected String value;
    // Left out of the XML when null, leaving the identifier with no scheme.
    @XmlAttribute(name = "schemeID")
    protected String schemeID;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSchemeID() {
        return schemeID;
    }

    public void setSchemeID(String value) {
        this.schemeID = value;
    }

}
