/*
 * Binds a simple order response with eight optional children written in the fixed propOrder
 * sequence: ID, IssueDate, IssueTime, AcceptedIndicator, RejectionNote and OrderReference, then
 * the seller and buyer parties. The first five come from the basic-components package and the last
 * three from the aggregate-components package, each child qualified by the namespace its field
 * names. JAXB reads and writes the fields directly; the accessors only store and return
 * references. Without a root annotation, the object is sent inside the JAXBElement made by this
 * package's ObjectFactory.createOrderResponseSimple.
 */
package oasis.names.specification.ubl.schema.xsd.orderresponsesimple_2;

import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.CustomerPartyType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.OrderReferenceType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.SupplierPartyType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.AcceptedIndicatorType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueDateType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueTimeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.RejectionNoteType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrderResponseSimpleType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderResponseSimpleType", propOrder = {
    "id",
    "issueDate",
    "issueTime",
    "acceptedIndicator",
    "rejectionNote",
    "orderReference",
    "sellerSupplierParty",
    "buyerCustomerParty"
})
public class OrderResponseSimpleType {

    // All eight fields start null, and any left null are omitted when marshalling, so a response
    // with only ID and IssueDate set yields just those two children.
    @XmlElement(name = "ID", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected IDType id;
    @XmlElement(name = "IssueDate", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected IssueDateType issueDate;
    // Uses the IssueTimeType bound as xs:time, separate from IssueDate, so date and time travel as
    // two elements.
    @XmlElement(name = "IssueTime", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected IssueTimeType issueTime;
    // The class links AcceptedIndicator and RejectionNote in no way; either, both or neither may
    // be set.
    @XmlElement(name = "AcceptedIndicator", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected AcceptedIndicatorType acceptedIndicator;
    @XmlElement(name = "RejectionNote", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
    protected RejectionNoteType rejectionNote;
    @XmlElement(name = "OrderReference", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2")
    protected OrderReferenceType orderReference;
    // The seller is a SupplierPartyType and the buyer below is a CustomerPartyType, the same party
    // types InvoiceType uses for its accounting parties.
    @XmlElement(name = "SellerSupplierParty", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2")
    protected SupplierPartyType sellerSupplierParty;
    @XmlElement(name = "BuyerCustomerParty", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2")
    protected CustomerPartyType buyerCustomerParty;

    public IDType getID() {
        return id;
    }

    public void setID(IDType value) {
        this.id = value;
    }

    public IssueDateType getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(IssueDateType value) {
        this.issueDate = value;
    }

    public IssueTimeType getIssueTime() {
        return issueTime;
    }

    // Stores the reference given; later changes to that IssueTimeType show through this response.
    public void setIssueTime(IssueTimeType value) {
        this.issueTime = value;
    }

    public AcceptedIndicatorType getAcceptedIndicator() {
        return acceptedIndicator;
    }

    public void setAcceptedIndicator(AcceptedIndicatorType value) {
        this.acceptedIndicator = value;
    }

    public RejectionNoteType getRejectionNote() {
        return rejectionNote;
    }

    public void setRejectionNote(RejectionNoteType value) {
        this.rejectionNote = value;
    }

    public OrderReferenceType getOrderReference() {
        return orderReference;
    }

    public void setOrderReference(OrderReferenceType value) {
        this.orderReference = value;
    }

    public SupplierPartyType getSellerSupplierParty() {
        return sellerSupplierParty;
    }

    public void setSellerSupplierParty(SupplierPartyType value) {
        this.sellerSupplierParty = value;
    }

    public CustomerPartyType getBuyerCustomerParty() {
        return buyerCustomerParty;
    }

    public void setBuyerCustomerParty(CustomerPartyType value) {
        this.buyerCustomerParty = value;
    }

}
