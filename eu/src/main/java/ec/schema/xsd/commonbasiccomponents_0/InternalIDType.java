/*
 * Binds the text of one element to value and the schemeID attribute to schemeID. JAXB reads the
 * fields themselves, and the accessors simply get and set them.
 */
package ec.schema.xsd.commonbasiccomponents_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for InternalIDType complex type: a text value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternalIDType", propOrder = {
    "value"
})
public class InternalIDType {

    @XmlValue
    protected String value;
    // If this is null, no schemeID attribute appears in the marshalled element.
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
