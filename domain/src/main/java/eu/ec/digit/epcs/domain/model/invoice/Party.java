/*
 * Holds one invoice party: identifiers (id, GLN, company id, VAT number), name and department, a
 * postal address with a Country object, a JSON text field, and a nested contact Person and
 * Payment. Contact and payment are created with the party, so calls such as
 * supplier.getContact().setName(...) work on a fresh instance without a null check, as the invoice
 * test relies on. Their setters accept null, after which those chained calls would throw
 * NullPointerException. No field is validated here; the invoice validator reports missing fields
 * by path, such as supplier.gln.
 */
package eu.ec.digit.epcs.domain.model.invoice;

import java.io.Serializable;

/**
 * A supplier or customer of an invoice.
 */
public class Party implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String gln;
    private String name;
    private String companyId;
    private String street;
    private String additionalLine1;
    private String additionalLine2;
    private String postalCode;
    private String city;
    private Country country;
    private String vat;
    private String department;
    /**
     * Stored as raw text; nothing in this class parses it or checks that it is JSON.
     */
    private String legalTypeJson;
    /**
     * Created eagerly, so a new party starts with an empty contact; the empty-invoice test still
     * gets a contact name error because the Person's name is null, not because the contact is
     * missing.
     */
    private Person contact = new Person();
    /**
     * Also created eagerly: an empty Payment has a null type, which the validator reports as
     * supplier.payment.type.empty.
     */
    private Payment payment = new Payment();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGln() {
        return gln;
    }

    public void setGln(String gln) {
        this.gln = gln;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAdditionalLine1() {
        return additionalLine1;
    }

    public void setAdditionalLine1(String additionalLine1) {
        this.additionalLine1 = additionalLine1;
    }

    public String getAdditionalLine2() {
        return additionalLine2;
    }

    public void setAdditionalLine2(String additionalLine2) {
        this.additionalLine2 = additionalLine2;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getLegalTypeJson() {
        return legalTypeJson;
    }

    public void setLegalTypeJson(String legalTypeJson) {
        this.legalTypeJson = legalTypeJson;
    }

    public Person getContact() {
        return contact;
    }

    public void setContact(Person contact) {
        this.contact = contact;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }
}
