package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the eu.ec.budg.abac.common package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: eu.ec.budg.abac.common
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link CentralDocumentType }
	 * 
	 */
	public CentralDocumentType createCentralDocumentType() {
		// A context built from this package learns its classes through these create methods, so a
		// new bindable class needs one here. ServiceRequestType and ServiceAsyncRequestType are
		// abstract and have none.
		return new CentralDocumentType();
	}

	/**
	 * Create an instance of {@link ExchangeRateType }
	 * 
	 */
	public ExchangeRateType createExchangeRateType() {
		return new ExchangeRateType();
	}

	/**
	 * Create an instance of {@link NumberCriterionType }
	 * 
	 */
	public NumberCriterionType createNumberCriterionType() {
		// Each method returns a new, empty instance whose required fields are null until set.
		return new NumberCriterionType();
	}

	/**
	 * Create an instance of {@link ResponsibleDataType }
	 * 
	 */
	public ResponsibleDataType createResponsibleDataType() {
		return new ResponsibleDataType();
	}

	/**
	 * Create an instance of {@link ServiceAsyncResponseType }
	 * 
	 */
	public ServiceAsyncResponseType createServiceAsyncResponseType() {
		return new ServiceAsyncResponseType();
	}

	/**
	 * Create an instance of {@link RecoveryContextType }
	 * 
	 */
	public RecoveryContextType createRecoveryContextType() {
		return new RecoveryContextType();
	}

	/**
	 * Create an instance of {@link SupportingDocumentType }
	 * 
	 */
	public SupportingDocumentType createSupportingDocumentType() {
		return new SupportingDocumentType();
	}

	/**
	 * Create an instance of {@link SearchResponseType }
	 * 
	 */
	public SearchResponseType createSearchResponseType() {
		return new SearchResponseType();
	}

	/**
	 * Create an instance of {@link ParameterType }
	 * 
	 */
	public ParameterType createParameterType() {
		return new ParameterType();
	}

	/**
	 * Create an instance of {@link GlAccountType }
	 * 
	 */
	public GlAccountType createGlAccountType() {
		return new GlAccountType();
	}

	/**
	 * Create an instance of {@link TextCriterionType }
	 * 
	 */
	public TextCriterionType createTextCriterionType() {
		return new TextCriterionType();
	}

	/**
	 * Create an instance of {@link WorkflowDataType }
	 * 
	 */
	public WorkflowDataType createWorkflowDataType() {
		return new WorkflowDataType();
	}

	/**
	 * Create an instance of {@link AuditDataType }
	 * 
	 */
	public AuditDataType createAuditDataType() {
		return new AuditDataType();
	}

	/**
	 * Create an instance of {@link ServiceAsyncResponseType.Error }
	 * 
	 */
	public ServiceAsyncResponseType.Error createServiceAsyncResponseTypeError() {
		// Nested classes are reached through their outer class. This Error is
		// ServiceAsyncResponseType.Error, not java.lang.Error.
		return new ServiceAsyncResponseType.Error();
	}

	/**
	 * Create an instance of {@link SearchCriteriaType }
	 * 
	 */
	public SearchCriteriaType createSearchCriteriaType() {
		return new SearchCriteriaType();
	}

	/**
	 * Create an instance of {@link ServiceAsyncResponseType.Environment }
	 * 
	 */
	public ServiceAsyncResponseType.Environment createServiceAsyncResponseTypeEnvironment() {
		return new ServiceAsyncResponseType.Environment();
	}

	/**
	 * Create an instance of {@link PostingCriterionType }
	 * 
	 */
	public PostingCriterionType createPostingCriterionType() {
		return new PostingCriterionType();
	}

	/**
	 * Create an instance of {@link DgPolicyAreaType }
	 * 
	 */
	public DgPolicyAreaType createDgPolicyAreaType() {
		return new DgPolicyAreaType();
	}

	/**
	 * Create an instance of {@link CriterionType }
	 * 
	 */
	public CriterionType createCriterionType() {
		return new CriterionType();
	}

	/**
	 * Create an instance of {@link SupportingDocumentType.Detail }
	 * 
	 */
	public SupportingDocumentType.Detail createSupportingDocumentTypeDetail() {
		return new SupportingDocumentType.Detail();
	}

}
