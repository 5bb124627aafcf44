/*
 * Maps the CityName element: its text is the city and languageID is an optional attribute.
 * AddressType holds it second, after the street name.
 */
package oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for CityNameType complex type: a text value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CityNameType", propOrder = {
    "value"
})
public class CityNameType {

    // Bound as the element's text, so this type has no child elements.
    @XmlValue
    protected String value;
    // A null languageID leaves the attribute off the element entirely.
    @XmlAttribute(name = "languageID")
    protected String languageID;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLanguageID() {
        return languageID;
    }

    public void setLanguageID(String value) {
        this.languageID = value;
    }

}
