/*
 * Offers one no-argument factory method per complex type of the CommonAggregateComponents-2
 * package; each method only calls the constructor and returns a fresh, empty instance. Because the
 * class carries @XmlRegistry, JAXBContext.newInstance finds it when given the package name, and
 * the return types of its methods bring the classes into that context. Unlike the
 * AttachedDocument-2 factory, it declares no @XmlElementDecl methods, so it offers none of these
 * types as a root element.
 */
package oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2 package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB creates the registry through this public no-argument constructor. The class holds no
     * state, so one instance can serve any number of calls.
     */
    public ObjectFactory() {
    }

    /**
     * Every field of the returned object starts null, and callers fill the fields through setters
     * before marshalling.
     */
    public AddressType createAddressType() {
        return new AddressType();
    }

    public AttachmentType createAttachmentType() {
        return new AttachmentType();
    }

    public BillingReferenceLineType createBillingReferenceLineType() {
        return new BillingReferenceLineType();
    }

    public BillingReferenceType createBillingReferenceType() {
        return new BillingReferenceType();
    }

    public ContactType createContactType() {
        return new ContactType();
    }

    public CountryType createCountryType() {
        return new CountryType();
    }

    public CustomerPartyType createCustomerPartyType() {
        return new CustomerPartyType();
    }

    public DocumentReferenceType createDocumentReferenceType() {
        return new DocumentReferenceType();
    }

    public DocumentResponseType createDocumentResponseType() {
        return new DocumentResponseType();
    }

    public OrderReferenceType createOrderReferenceType() {
        return new OrderReferenceType();
    }

    public PartyIdentificationType createPartyIdentificationType() {
        return new PartyIdentificationType();
    }

    public PartyLegalEntityType createPartyLegalEntityType() {
        return new PartyLegalEntityType();
    }

    public PartyNameType createPartyNameType() {
        return new PartyNameType();
    }

    public PartyTaxSchemeType createPartyTaxSchemeType() {
        return new PartyTaxSchemeType();
    }

    public PartyType createPartyType() {
        return new PartyType();
    }

    public PeriodType createPeriodType() {
        return new PeriodType();
    }

    public PersonType createPersonType() {
        return new PersonType();
    }

    public ResponseType createResponseType() {
        return new ResponseType();
    }

    public SignatureType createSignatureType() {
        return new SignatureType();
    }

    public SupplierPartyType createSupplierPartyType() {
        return new SupplierPartyType();
    }

    public TaxSchemeType createTaxSchemeType() {
        return new TaxSchemeType();
    }

}
