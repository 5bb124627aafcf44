package ec.schema.xsd.commonaggregatecomponents_0;

import ec.schema.xsd.commonbasiccomponents_0.AdditionalIDType;
import ec.schema.xsd.commonbasiccomponents_0.CustomerIDType;
import ec.schema.xsd.commonbasiccomponents_0.SupplierIDType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AuthorisationHeaderType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AuthorisationHeaderType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="SupplierID" type="{ec:schema:xsd:CommonBasicComponents-0.1}SupplierIDType"/&gt;
 *         &lt;element name="CustomerID" type="{ec:schema:xsd:CommonBasicComponents-0.1}CustomerIDType"/&gt;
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
@XmlType(name = "AuthorisationHeaderType", propOrder = {
    "supplierID",
    "customerID",
    "additionalID"
})
public class AuthorisationHeaderType {

    // propOrder fixes the element sequence as SupplierID, CustomerID, then AdditionalID. Its
    // entries are field names, so renaming a field means updating propOrder as well. Both IDs are
    // marked required, but nothing here checks them: a null is just left out of the output.
    @XmlElement(name = "SupplierID", namespace = "ec:schema:xsd:CommonBasicComponents-0.1", required = true)
    protected SupplierIDType supplierID;
    @XmlElement(name = "CustomerID", namespace = "ec:schema:xsd:CommonBasicComponents-0.1", required = true)
    protected CustomerIDType customerID;
    // Zero or more repetitions. The field stays null until it is first read through the getter.
    @XmlElement(name = "AdditionalID", namespace = "ec:schema:xsd:CommonBasicComponents-0.1")
    protected List<AdditionalIDType> additionalID;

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
        // Because the list is created lazily, the getter never returns null, and callers add items
        // through the returned live list. An empty list marshals as no AdditionalID elements at
        // all.
        if (additionalID == null) {
            additionalID = new ArrayList<AdditionalIDType>();
        }
        return this.additionalID;
    }

}
