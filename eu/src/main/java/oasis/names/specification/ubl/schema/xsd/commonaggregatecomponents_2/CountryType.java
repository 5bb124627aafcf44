/*
 * Wraps one optional IdentificationCode child, so a country travels as a code element inside the
 * aggregate Country element. AddressType holds this type in its country field.
 */
package oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IdentificationCodeType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CountryType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CountryType", propOrder = {
    "identificationCode"
})
public class CountryType {

    // If this field is null, the Country element is written with no child at all.
    @XmlElement(name = "IdentificationCode", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected IdentificationCodeType identificationCode;

    public IdentificationCodeType getIdentificationCode() {
        return identificationCode;
    }

    public void setIdentificationCode(IdentificationCodeType value) {
        this.identificationCode = value;
    }

}
