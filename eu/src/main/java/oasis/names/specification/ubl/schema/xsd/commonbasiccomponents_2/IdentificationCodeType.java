/*
 * Maps a code as element text with an optional listID attribute; CountryType holds it as its only
 * child.
 */
package oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for IdentificationCodeType complex type: a text value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdentificationCodeType", propOrder = {
    "value"
})
public class IdentificationCodeType {

    // @XmlValue binds this string as the text of the IdentificationCode element.
    @XmlValue
    protected String value;
    // The listID attribute is unqualified and is not written when null.
    @XmlAttribute(name = "listID")
    protected String listID;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getListID() {
        return listID;
    }

    public void setListID(String value) {
        this.listID = value;
    }

}
