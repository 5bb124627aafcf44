package eu.ec.digit.epcs.domain.model.invoice;

import eu.ec.digit.epcs.domain.model.BaseObject;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Main object storage.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Invoice-0_1")
public class Invoice  extends BaseObject {

    /**
     * With field access, JAXB reads and writes these fields directly rather than through the
     * accessors, so renaming a field changes its XML element name, and getShortName, which has no
     * field, never reaches the XML.
     */
    private static final long serialVersionUID = 1356624644426140900L;
    // Invoice Type: Final Invoice type
    private DocumentType type;
    // Invoice Name/Title
    private String name;
    // Supplier Information
    private Party supplier;
    // Customer Information
    private Party customer;
    // Invoice and Payment Details
    // Issue Date
    private Date issueDate;

    /**
     * Each date has a String twin, and no setter copies one into the other, so code that changes a
     * Date must also update its String or the two will disagree.
     */
    private String issueDateString;
    // Inovice Period : Start Date
    private Date invoicePeriodStartDate;

    private String invoicePeriodStartDateString;
    // Inovice Period : End Date
    private Date invoicePeriodEndDate;

    private String invoicePeriodEndDateString;
    // Currency
    private Currency currency;
    // Late Payment Interest
    private int latePaymentInterest = 0;
    // Payment
    private boolean Payment = false;    
    // Payment Due Date
    private Date paymentDueDate;

    private String paymentDueDateString;
    // Payment Term
    private String paymentTerm;
    // Payment Reference
    private String paymentReference;
    // Delivery Date
    private Date deliveryDate;
    // Framework Contract/PO ID
    private String frameworkContract;
    // Comments
    private String comments;

    /**
     * There is no initial list, so this is null until set. The setter keeps the caller's own list,
     * so later changes to that list show up here.
     */
    private List<InvoiceLine> invoiceLines;

    private Total totals;

    private LegalMonetaryTotal legalMonetaryTotal;


    /**
     * On a new invoice delete starts false and baseUnitList starts true; a new InvoiceItem starts
     * its baseUnitList at false.
     */
    private boolean delete = false;

    private boolean baseUnitList = true;
    // Invoice Status
    private InvoiceStatus status;

    /**
     * @return the type
     */
    public DocumentType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(DocumentType type) {
        this.type = type;
    }

    /**
     * @return the supplier
     */
    public Party getSupplier() {
        return supplier;
    }

    /**
     * @param supplier the supplier to set
     */
    public void setSupplier(Party supplier) {
        this.supplier = supplier;
    }

    /**
     * @return the customer
     */
    public Party getCustomer() {
        return customer;
    }

    /**
     * @param customer the customer to set
     */
    public void setCustomer(Party customer) {
        this.customer = customer;
    }

    /**
     * @return the currency
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * @param currency the currency to set
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * @return the latePaymentInterest
     */
    public int getLatePaymentInterest() {
        return latePaymentInterest;
    }

    /**
     * @param latePaymentInterest the latePaymentInterest to set
     */
    public void setLatePaymentInterest(int latePaymentInterest) {
        this.latePaymentInterest = latePaymentInterest;
    }

    /**
     * @return the Payment
     */
    public boolean isPayment() {
        return Payment;
    }

    /**
     * @param payment the Payment to set
     */
    public void setPayment(boolean payment) {
        Payment = payment;
    }

    /**
     * @return the paymentReference
     */
    public String getPaymentReference() {
        return paymentReference;
    }

    /**
     * @param paymentReference the paymentReference to set
     */
    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    /**
     * @return the deliveryDate
     */
    public Date getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * @param deliveryDate the deliveryDate to set
     */
    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * @return the frameworkContract
     */
    public String getFrameworkContract() {
        return frameworkContract;
    }

    /**
     * @param frameworkContract the frameworkContract to set
     */
    public void setFrameworkContract(String frameworkContract) {
        this.frameworkContract = frameworkContract;
    }

    /**
     * @return the comments
     */
    public String getComments() {
        return comments;
    }

    /**
     * @param comments the comments to set
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * @return the paymentDueDate
     */
    public Date getPaymentDueDate() {
        return paymentDueDate;
    }

    /**
     * @param paymentDueDate the paymentDueDate to set
     */
    public void setPaymentDueDate(Date paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    /**
     * @return the paymentTerm
     */
    public String getPaymentTerm() {
        return paymentTerm;
    }

    /**
     * @param paymentTerm the paymentTerm to set
     */
    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public InvoiceStatus getStatus() {
        return status;
    }

    public void setStatus(InvoiceStatus status) {
        this.status = status;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the invoiceLines
     */
    public List<InvoiceLine> getInvoiceLines() {
        // Returns the live list or null, never a copy, so adding or removing lines through it
        // changes this invoice.
        return invoiceLines;
    }

    /**
     * @param invoiceLines the invoiceLines to set
     */
    public void setInvoiceLines(List<InvoiceLine> invoiceLines) {
        this.invoiceLines = invoiceLines;
    }

    /**
     * @return the issueDate
     */
    public Date getIssueDate() {
        // Returns the stored Date itself, so mutating it changes this invoice; the other Date
        // getters here behave the same way.
        return issueDate;
    }

    /**
     * @param issueDate the issueDate to set
     */
    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * @return the invoicePeriodStartDate
     */
    public Date getInvoicePeriodStartDate() {
        return invoicePeriodStartDate;
    }

    /**
     * @param invoicePeriodStartDate the invoicePeriodStartDate to set
     */
    public void setInvoicePeriodStartDate(Date invoicePeriodStartDate) {
        this.invoicePeriodStartDate = invoicePeriodStartDate;
    }

    /**
     * @return the invoicePeriodEndDate
     */
    public Date getInvoicePeriodEndDate() {
        return invoicePeriodEndDate;
    }

    /**
     * @param invoicePeriodEndDate the invoicePeriodEndDate to set
     */
    public void setInvoicePeriodEndDate(Date invoicePeriodEndDate) {
        this.invoicePeriodEndDate = invoicePeriodEndDate;
    }

    /**
     * @return the totals
     */
    public Total getTotals() {
        return totals;
    }

    /**
     * @param totals the totals to set
     */
    public void setTotals(Total totals) {
        this.totals = totals;
    }

    /**
     * @return the legalMonetaryTotal
     */
    public LegalMonetaryTotal getLegalMonetaryTotal() {
        return legalMonetaryTotal;
    }

    /**
     * @param legalMonetaryTotal the legalMonetaryTotal to set
     */
    public void setLegalMonetaryTotal(LegalMonetaryTotal legalMonetaryTotal) {
        this.legalMonetaryTotal = legalMonetaryTotal;
    }

    /**
     * @return the delete
     */
    public boolean isDelete() {
        return delete;
    }

    /**
     * @param delete the delete to set
     */
    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /**
     * @return the issueDateString
     */
    public String getIssueDateString() {
        return issueDateString;
    }

    /**
     * @param issueDateString the issueDateString to set
     */
    public void setIssueDateString(String issueDateString) {
        this.issueDateString = issueDateString;
    }

    /**
     * @return the invoicePeriodStartDateString
     */
    public String getInvoicePeriodStartDateString() {
        return invoicePeriodStartDateString;
    }

    /**
     * @param invoicePeriodStartDateString the invoicePeriodStartDateString to set
     */
    public void setInvoicePeriodStartDateString(String invoicePeriodStartDateString) {
        this.invoicePeriodStartDateString = invoicePeriodStartDateString;
    }

    /**
     * @return the invoicePeriodEndDateString
     */
    public String getInvoicePeriodEndDateString() {
        return invoicePeriodEndDateString;
    }

    /**
     * @param invoicePeriodEndDateString the invoicePeriodEndDateString to set
     */
    public void setInvoicePeriodEndDateString(String invoicePeriodEndDateString) {
        this.invoicePeriodEndDateString = invoicePeriodEndDateString;
    }

    /**
     * @return the paymentDueDateString
     */
    public String getPaymentDueDateString() {
        return paymentDueDateString;
    }

    /**
     * @param paymentDueDateString the paymentDueDateString to set
     */
    public void setPaymentDueDateString(String paymentDueDateString) {
        this.paymentDueDateString = paymentDueDateString;
    }

    /**
     * @return the shortName
     */
    public String getShortName() {
        // The result is never null and never longer than 40 characters; a null name gives the
        // empty string.
        String shortName = "";
        // Cutting at 37 leaves room for the three dots. For example, a 45-character name becomes
        // its first 37 characters plus "...", 40 in all, while a name of exactly 40 characters is
        // kept whole.
        if (name != null && name.length() > 40) {
            shortName = name.substring(0, 37) + "...";
        } else {
            if (name != null) {
                shortName = name;
            }
        }
        return shortName;
    }

    /**
     * @return the baseUnitList
     */
    public boolean isBaseUnitList() {
        return baseUnitList;
    }

    /**
     * @param baseUnitList the baseUnitList to set
     */
    public void setBaseUnitList(boolean baseUnitList) {
        this.baseUnitList = baseUnitList;
    }
}
