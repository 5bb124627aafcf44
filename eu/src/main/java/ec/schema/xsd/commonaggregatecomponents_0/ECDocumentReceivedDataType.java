package ec.schema.xsd.commonaggregatecomponents_0;

import ec.schema.xsd.commonbasiccomponents_0.AccountPayableIDType;
import ec.schema.xsd.commonbasiccomponents_0.AdditionalIDType;
import ec.schema.xsd.commonbasiccomponents_0.CustomerIDType;
import ec.schema.xsd.commonbasiccomponents_0.DepartmentIDType;
import ec.schema.xsd.commonbasiccomponents_0.InternalIDType;
import ec.schema.xsd.commonbasiccomponents_0.MimeCodeType;
import ec.schema.xsd.commonbasiccomponents_0.RegistrationDateType;
import ec.schema.xsd.commonbasiccomponents_0.SupplierIDType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.ReceivedDateType;

/**
 * <p>Java class for ECDocumentReceivedDataType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ECDocumentReceivedDataType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="InternalID" type="{ec:schema:xsd:CommonBasicComponents-0.1}InternalIDType"/&gt;
 *         &lt;element name="SupplierID" type="{ec:schema:xsd:CommonBasicComponents-0.1}SupplierIDType"/&gt;
 *         &lt;element name="CustomerID" type="{ec:schema:xsd:CommonBasicComponents-0.1}CustomerIDType"/&gt;
 *         &lt;element name="ID" type="{urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2}IDType"/&gt;
 *         &lt;element name="ReceivedDate" type="{urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2}ReceivedDateType"/&gt;
 *         &lt;element name="RegistrationDate" type="{ec:schema:xsd:CommonBasicComponents-0.1}RegistrationDateType"/&gt;
 *         &lt;element name="AccountPayableID" type="{ec:schema:xsd:CommonBasicComponents-0.1}AccountPayableIDType"/&gt;
 *         &lt;element name="DepartmentID" type="{ec:schema:xsd:CommonBasicComponents-0.1}DepartmentIDType"/&gt;
 *         &lt;element name="ProcessingWarning" type="{ec:schema:xsd:CommonAggregateComponents-0.1}ProcessingWarningType" minOccurs="0"/&gt;
 *         &lt;element name="MimeCode" type="{ec:schema:xsd:CommonBasicComponents-0.1}MimeCodeType" minOccurs="0"/&gt;
 *         &lt;element name="AdditionalID" type="{ec:schema:xsd:CommonBasicComponents-0.1}AdditionalIDType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECDocumentReceivedDataType", propOrder = {
    "internalID",
    "supplierID",
    "customerID",
    "id",
    "receivedDate",
    "registrationDate",
    "accountPayableID",
    "departmentID",
    "processingWarning",
    "mimeCode",
    "additionalID"
})
public class ECDocumentReceivedDataType {

    // propOrder fixes this output sequence, and its entries are field names. Renaming a field,
    // including id, therefore needs a matching change there. The first eight elements are marked
    // required, but the class does not check them: any left null is omitted when marshalled.
    @XmlElement(name = "InternalID", namespace = "ec:schema:xsd:CommonBasicComponents-0.1", required = true)
    protected InternalIDType internalID;
    @XmlElement(name = "SupplierID", namespace = "ec:schema:xsd:CommonBasicComponents-0.1", required = true)
    protected SupplierIDType supplierID;
    @XmlElement(name = "CustomerID", namespace = "ec:schema:xsd:CommonBasicComponents-0.1", required = true)
    protected CustomerIDType customerID;
    // The accessors are getID and setID, while the field and the propOrder entry are id. With
    // field access, JAXB binds the field, not those method names.
    @XmlElement(name = "ID", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2", required = true)
    protected IDType id;
    // This comes from the UBL basic namespace, unlike RegistrationDate below, which is an EC basic
    // type.
    @XmlElement(name = "ReceivedDate", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2", required = true)
    protected ReceivedDateType receivedDate;
    @XmlElement(name = "RegistrationDate", namespace = "ec:schema:xsd:CommonBasicComponents-0.1", required = true)
    protected RegistrationDateType registrationDate;
    // These required EC identifiers come after the two dates and before the optional elements, as
    // propOrder demands.
    @XmlElement(name = "AccountPayableID", namespace = "ec:schema:xsd:CommonBasicComponents-0.1", required = true)
    protected AccountPayableIDType accountPayableID;
    @XmlElement(name = "DepartmentID", namespace = "ec:schema:xsd:CommonBasicComponents-0.1", required = true)
    protected DepartmentIDType departmentID;
    // Optional. Unlike every other element here, it declares no namespace, so its qualification
    // comes from the package-level XmlSchema setting rather than a fixed URI. Moving this class to
    // another package could change the element's namespace.
    @XmlElement(name = "ProcessingWarning")
    protected ProcessingWarningType processingWarning;
    // Optional; a null value omits the element.
    @XmlElement(name = "MimeCode", namespace = "ec:schema:xsd:CommonBasicComponents-0.1")
    protected MimeCodeType mimeCode;
    // Zero or more repetitions. The field is left null until it is read through getAdditionalID.
    @XmlElement(name = "AdditionalID", namespace = "ec:schema:xsd:CommonBasicComponents-0.1")
    protected List<AdditionalIDType> additionalID;

    /**
     * Gets the value of the internalID property.
     * 
     * @return
     *     possible object is
     *     {@link InternalIDType }
     *     
     */
    public InternalIDType getInternalID() {
        return internalID;
    }

    /**
     * Sets the value of the internalID property.
     * 
     * @param value
     *     allowed object is
     *     {@link InternalIDType }
     *     
     */
    public void setInternalID(InternalIDType value) {
        this.internalID = value;
    }

    /**
     * Gets the value of the supplierID property.
     * 
     * @return
     *     possible object is
     *     {@link SupplierIDType }
     *     
     */
    public SupplierIDType getSupplierID() {
        return supplierID;
    }

    /**
     * Sets the value of the supplierID property.
     * 
     * @param value
     *     allowed object is
     *     {@link SupplierIDType }
     *     
     */
    public void setSupplierID(SupplierIDType value) {
        this.supplierID = value;
    }

    /**
     * Gets the value of the customerID property.
     * 
     * @return
     *     possible object is
     *     {@link CustomerIDType }
     *     
     */
    public CustomerIDType getCustomerID() {
        return customerID;
    }

    /**
     * Sets the value of the customerID property.
     * 
     * @param value
     *     allowed object is
     *     {@link CustomerIDType }
     *     
     */
    public void setCustomerID(CustomerIDType value) {
        this.customerID = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link IDType }
     *     
     */
    public IDType getID() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link IDType }
     *     
     */
    public void setID(IDType value) {
        this.id = value;
    }

    /**
     * Gets the value of the receivedDate property.
     * 
     * @return
     *     possible object is
     *     {@link ReceivedDateType }
     *     
     */
    public ReceivedDateType getReceivedDate() {
        return receivedDate;
    }

    /**
     * Sets the value of the receivedDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReceivedDateType }
     *     
     */
    public void setReceivedDate(ReceivedDateType value) {
        this.receivedDate = value;
    }

    /**
     * Gets the value of the registrationDate property.
     * 
     * @return
     *     possible object is
     *     {@link RegistrationDateType }
     *     
     */
    public RegistrationDateType getRegistrationDate() {
        return registrationDate;
    }

    /**
     * Sets the value of the registrationDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegistrationDateType }
     *     
     */
    public void setRegistrationDate(RegistrationDateType value) {
        this.registrationDate = value;
    }

    /**
     * Gets the value of the accountPayableID property.
     * 
     * @return
     *     possible object is
     *     {@link AccountPayableIDType }
     *     
     */
    public AccountPayableIDType getAccountPayableID() {
        return accountPayableID;
    }

    /**
     * Sets the value of the accountPayableID property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccountPayableIDType }
     *     
     */
    public void setAccountPayableID(AccountPayableIDType value) {
        this.accountPayableID = value;
    }

    /**
     * Gets the value of the departmentID property.
     * 
     * @return
     *     possible object is
     *     {@link DepartmentIDType }
     *     
     */
    public DepartmentIDType getDepartmentID() {
        return departmentID;
    }

    /**
     * Sets the value of the departmentID property.
     * 
     * @param value
     *     allowed object is
     *     {@link DepartmentIDType }
     *     
     */
    public void setDepartmentID(DepartmentIDType value) {
        this.departmentID = value;
    }

    /**
     * Gets the value of the processingWarning property.
     * 
     * @return
     *     possible object is
     *     {@link ProcessingWarningType }
     *     
     */
    public ProcessingWarningType getProcessingWarning() {
        return processingWarning;
    }

    /**
     * Sets the value of the processingWarning property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProcessingWarningType }
     *     
     */
    public void setProcessingWarning(ProcessingWarningType value) {
        this.processingWarning = value;
    }

    /**
     * Gets the value of the mimeCode property.
     * 
     * @return
     *     possible object is
     *     {@link MimeCodeType }
     *     
     */
    public MimeCodeType getMimeCode() {
        return mimeCode;
    }

    /**
     * Sets the value of the mimeCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link MimeCodeType }
     *     
     */
    public void setMimeCode(MimeCodeType value) {
        this.mimeCode = value;
    }

    /**
     * Gets the value of the additionalID property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the additionalID property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAdditionalID().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AdditionalIDType }
     * 
     * 
     */
    public List<AdditionalIDType> getAdditionalID() {
        // The getter creates the list on first use, so it never returns null and callers add items
        // through the returned live list. An empty list writes no AdditionalID elements.
        if (additionalID == null) {
            additionalID = new ArrayList<AdditionalIDType>();
        }
        return this.additionalID;
    }

}
