/*
 * Registry for the CommonBasicComponents-0.1 classes. Each method returns a new, unfilled instance
 * of one value holder, and the factory keeps no state between calls. The two boolean indicators
 * start differently: the AckIndicator and RetrieveIndicator types hold a primitive that starts as
 * false, while RetrievedDocumentsIndicatorType holds a Boolean that starts as null.
 */
package ec.schema.xsd.commonbasiccomponents_0;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the ec.schema.xsd.commonbasiccomponents_0 package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public AccountPayableIDType createAccountPayableIDType() {
        return new AccountPayableIDType();
    }

    /**
     * The new object's value is the primitive false until it is set.
     */
    public AckIndicatorType createAckIndicatorType() {
        return new AckIndicatorType();
    }

    public AdditionalIDType createAdditionalIDType() {
        return new AdditionalIDType();
    }

    public CustomerIDType createCustomerIDType() {
        return new CustomerIDType();
    }

    public DepartmentIDType createDepartmentIDType() {
        return new DepartmentIDType();
    }

    public InternalIDType createInternalIDType() {
        return new InternalIDType();
    }

    public MimeCodeType createMimeCodeType() {
        return new MimeCodeType();
    }

    /**
     * The returned object's date is null until a calendar is assigned.
     */
    public RegistrationDateType createRegistrationDateType() {
        return new RegistrationDateType();
    }

    public RetrieveIndicatorType createRetrieveIndicatorType() {
        return new RetrieveIndicatorType();
    }

    /**
     * The new object's value is a null Boolean, not false.
     */
    public RetrievedDocumentsIndicatorType createRetrievedDocumentsIndicatorType() {
        return new RetrievedDocumentsIndicatorType();
    }

    public SupplierIDType createSupplierIDType() {
        return new SupplierIDType();
    }

}
