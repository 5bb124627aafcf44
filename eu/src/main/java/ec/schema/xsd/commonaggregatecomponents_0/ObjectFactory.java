/*
 * Registers the classes of the CommonAggregateComponents-0.1 package with JAXB, so a JAXBContext
 * built from the package can find them. Each create method builds one new, unconnected object of
 * one bound class and does nothing else. The factory holds no state, so one instance can serve any
 * number of calls in any order. A class reached only through this registry would no longer be
 * known to the context if its method were removed.
 */
package ec.schema.xsd.commonaggregatecomponents_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the ec.schema.xsd.commonaggregatecomponents_0 package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The factory has no fields, so there is nothing to set up.
     */
    public ObjectFactory() {
    }

    /**
     * Each call returns a separate new object. Nothing is cached or shared between calls.
     */
    public AuthorisationHeaderType createAuthorisationHeaderType() {
        return new AuthorisationHeaderType();
    }

    public BrandNameCriterion createBrandNameCriterion() {
        return new BrandNameCriterion();
    }

    public DocumentContentType createDocumentContentType() {
        return new DocumentContentType();
    }

    public DocumentReceiverParty createDocumentReceiverParty() {
        return new DocumentReceiverParty();
    }

    public DocumentReferenceRequestType createDocumentReferenceRequestType() {
        return new DocumentReferenceRequestType();
    }

    public DocumentReferenceResponseParentDocsType createDocumentReferenceResponseParentDocsType() {
        return new DocumentReferenceResponseParentDocsType();
    }

    public DocumentReferenceResponseRelatedDocsType createDocumentReferenceResponseRelatedDocsType() {
        return new DocumentReferenceResponseRelatedDocsType();
    }

    public DocumentReferenceResponseType createDocumentReferenceResponseType() {
        return new DocumentReferenceResponseType();
    }

    public DocumentReferenceRestrictionType createDocumentReferenceRestrictionType() {
        return new DocumentReferenceRestrictionType();
    }

    public DocumentSenderParty createDocumentSenderParty() {
        return new DocumentSenderParty();
    }

    public ECDocumentReceivedDataType createECDocumentReceivedDataType() {
        return new ECDocumentReceivedDataType();
    }

    public ItemClassificationCodeCriterion createItemClassificationCodeCriterion() {
        return new ItemClassificationCodeCriterion();
    }

    public ModelNameCriterion createModelNameCriterion() {
        return new ModelNameCriterion();
    }

    public NameCriterion createNameCriterion() {
        return new NameCriterion();
    }

    public OriginatorDocumentOpenerPartyType createOriginatorDocumentOpenerPartyType() {
        return new OriginatorDocumentOpenerPartyType();
    }

    /**
     * ProcessingWarningType declares no fields of its own, so the object returned here carries no
     * content.
     */
    public ProcessingWarningType createProcessingWarningType() {
        return new ProcessingWarningType();
    }

}
