/*
 * Registers this package with JAXB: a JAXBContext built from the package name reads this
 * @XmlRegistry class to find the bound classes. Each create method just calls a no-argument
 * constructor, so every call yields a new, separate object, and the factory keeps no state of its
 * own. Callers fill the returned objects through their setters before marshalling.
 */
package oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2 package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB needs a public no-argument constructor to instantiate the registry; it does nothing
     * else.
     */
    public ObjectFactory() {
    }

    public AcceptedIndicatorType createAcceptedIndicatorType() {
        return new AcceptedIndicatorType();
    }

    public BrandNameType createBrandNameType() {
        return new BrandNameType();
    }

    public CityNameType createCityNameType() {
        return new CityNameType();
    }

    public CompanyIDType createCompanyIDType() {
        return new CompanyIDType();
    }

    public DocumentStatusCodeType createDocumentStatusCodeType() {
        return new DocumentStatusCodeType();
    }

    public DocumentTypeCodeType createDocumentTypeCodeType() {
        return new DocumentTypeCodeType();
    }

    public DocumentTypeType createDocumentTypeType() {
        return new DocumentTypeType();
    }

    public EmbeddedDocumentBinaryObjectType createEmbeddedDocumentBinaryObjectType() {
        return new EmbeddedDocumentBinaryObjectType();
    }

    public EndDateType createEndDateType() {
        return new EndDateType();
    }

    public EndpointIDType createEndpointIDType() {
        return new EndpointIDType();
    }

    public IDType createIDType() {
        return new IDType();
    }

    public IdentificationCodeType createIdentificationCodeType() {
        return new IdentificationCodeType();
    }

    public IssueDateType createIssueDateType() {
        return new IssueDateType();
    }

    /**
     * Returns an IssueTimeType whose time is still null; set it before use, as nothing here fills
     * in a default.
     */
    public IssueTimeType createIssueTimeType() {
        return new IssueTimeType();
    }

    public ItemClassificationCodeType createItemClassificationCodeType() {
        return new ItemClassificationCodeType();
    }

    /**
     * Returns a ModelNameType with value and languageID unset; the factory does not pick a
     * language.
     */
    public ModelNameType createModelNameType() {
        return new ModelNameType();
    }

    /**
     * Each call returns a fresh NameType with value and languageID both null, so two calls never
     * share state.
     */
    public NameType createNameType() {
        return new NameType();
    }

    public ParentDocumentIDType createParentDocumentIDType() {
        return new ParentDocumentIDType();
    }

    public ParentDocumentTypeCodeType createParentDocumentTypeCodeType() {
        return new ParentDocumentTypeCodeType();
    }

    public PostalZoneType createPostalZoneType() {
        return new PostalZoneType();
    }

    public ReceivedDateType createReceivedDateType() {
        return new ReceivedDateType();
    }

    public RejectionNoteType createRejectionNoteType() {
        return new RejectionNoteType();
    }

    public ResponseCodeType createResponseCodeType() {
        return new ResponseCodeType();
    }

    public StartDateType createStartDateType() {
        return new StartDateType();
    }

    public StreetNameType createStreetNameType() {
        return new StreetNameType();
    }

    public WebsiteURIType createWebsiteURIType() {
        return new WebsiteURIType();
    }

}
