/*
 * Binds an address element to four optional children, always written in the propOrder sequence
 * (street, city, postal zone, country) whatever order the setters were called in. With FIELD
 * access JAXB reads and writes the fields directly, so the accessors serve only application code.
 */
package oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.CityNameType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.PostalZoneType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.StreetNameType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AddressType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddressType", propOrder = {
    "streetName",
    "cityName",
    "postalZone",
    "country"
})
public class AddressType {

    // The first three children are qualified with the CommonBasicComponents-2 namespace, not with
    // this package's own namespace.
    @XmlElement(name = "StreetName", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected StreetNameType streetName;
    @XmlElement(name = "CityName", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected CityNameType cityName;
    @XmlElement(name = "PostalZone", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected PostalZoneType postalZone;
    // Country has no namespace attribute, so it takes the package namespace from package-info. A
    // null field is left out when marshalled.
    @XmlElement(name = "Country")
    protected CountryType country;

    public StreetNameType getStreetName() {
        return streetName;
    }

    public void setStreetName(StreetNameType value) {
        this.streetName = value;
    }

    public CityNameType getCityName() {
        return cityName;
    }

    public void setCityName(CityNameType value) {
        this.cityName = value;
    }

    public PostalZoneType getPostalZone() {
        return postalZone;
    }

    public void setPostalZone(PostalZoneType value) {
        this.postalZone = value;
    }

    public CountryType getCountry() {
        return country;
    }

    public void setCountry(CountryType value) {
        this.country = value;
    }

}
