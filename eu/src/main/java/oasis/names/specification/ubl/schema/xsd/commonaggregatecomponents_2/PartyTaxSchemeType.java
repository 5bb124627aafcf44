/*
 * Pairs a CompanyID with its TaxScheme. propOrder puts the basic CompanyID first and the aggregate
 * TaxScheme second, whatever order the fields are set in.
 */
package oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.CompanyIDType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PartyTaxSchemeType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartyTaxSchemeType", propOrder = {
    "companyID",
    "taxScheme"
})
public class PartyTaxSchemeType {

    // Qualified with CommonBasicComponents-2; the CompanyIDType value brings its own optional
    // schemeID attribute.
    @XmlElement(name = "CompanyID", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected CompanyIDType companyID;
    // With no namespace given, TaxScheme takes this package's namespace from package-info.
    @XmlElement(name = "TaxScheme")
    protected TaxSchemeType taxScheme;

    public CompanyIDType getCompanyID() {
        return companyID;
    }

    public void setCompanyID(CompanyIDType value) {
        this.companyID = value;
    }

    public TaxSchemeType getTaxScheme() {
        return taxScheme;
    }

    public void setTaxScheme(TaxSchemeType value) {
        this.taxScheme = value;
    }

}
