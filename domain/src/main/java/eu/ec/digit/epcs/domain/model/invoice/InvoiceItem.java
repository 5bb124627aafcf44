package eu.ec.digit.epcs.domain.model.invoice;

import eu.ec.digit.epcs.utils.conversion.Converter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Commodity Item Information
 * 
 */
public class InvoiceItem {

    /**
     * A new item starts in preparation with every amount at zero and each String twin at "0", so
     * an untouched item reads as an all-zero line.
     */
    private boolean lineInPreparation = true;
    private String ID;
    // Item Name/Title
    private String name;
    // Item Description
    private String description;
    // Item Quantity
    private BigDecimal quantity = new BigDecimal("0");
    /**
     * Each String twin is a separate field, and no setter here converts between a BigDecimal and
     * its String, so callers must update both to keep them equal.
     */
    private String quantityString = "0";

    /**
     * Starts false, while Invoice.baseUnitList starts true.
     */
    private boolean baseUnitList = false;
    // Item Base Unit
    private UnitMeasure quantityUnit;
    // Item Unit Price
    private BigDecimal unitPrice = new BigDecimal("0");
    private String unitPriceString = "0";
    
    /**
     * The Currency fields are independent, and nothing here checks that unit price, amount,
     * discount, total and base amount share one currency.
     */
    private Currency unitPriceCurrency;
    // Item Amount
    private BigDecimal amount = new BigDecimal("0");
    private String amountString = "0";
    private Currency amountCurrency;
    // Item VAT Rate
    private BigDecimal vatRate = new BigDecimal("0");
    private String vatRateString = "0";
    // Item VAT Amount
    private BigDecimal vatAmount = new BigDecimal("0");
    private String vatAmountString = "0";
    // Tax category
    private TaxCategory taxCategory;
    // Reason for VAT Exemption
    private String vatExemptionReason;
    // Percentage rate to apply to the base amount
    private BigDecimal discountPercentage = new BigDecimal("0");
    /**
     * Percentage, amount and fixed amount are stored independently, and no setter derives one from
     * another, so the caller decides which form applies and keeps the others consistent.
     */
    private String discountPercentageString = "0";
    // Actual amount to substract
    private BigDecimal discountAmount = new BigDecimal("0");
    private String discountAmountString = "0";
    // Fixed amount to apply to the quantity and unit price
    private BigDecimal discountFixedAmount = new BigDecimal("0");
    private String discountFixedAmountString = "0";
    // Currency of the discount
    private Currency discountCurrency;
    // Text reason for the item discount or charge
    private String discountReason;
    // flag defining if the discount (fixed amount) is defined in percent or not
    private boolean discountInPercent = false;
    // Total Amount for Item
    private BigDecimal total = new BigDecimal("0");
    /**
     * Nothing in this class recomputes total, amount or VAT amount; each holds whatever its setter
     * last stored.
     */
    private Currency totalCurrency;
    // Supplier's Item Reference
    private String supplierItemRef;
    // Delivery Date
    private Date deliveryDate;

    private String deliveryDateString;
    // Comments
    private String comments;

    private Total itemTotal;

    private LegalMonetaryTotal legalMonetaryTotal;

    private String orderReferenceId;
    /**
     * Returned by reference like deliveryDate, so mutating the Date a getter gives back changes
     * this item.
     */
    private Date orderReferenceIssueDate;

    private String orderReferenceIssueDateString;

    private String sellerItemIdentification;
    // Base amount of the line
    private BigDecimal baseAmount = new BigDecimal("0");
    private String baseAmountString = "0";
    private Currency baseAmountCurrency;
    /**
     * @return the lineInPreparation
     */
    public boolean isLineInPreparation() {
        return lineInPreparation;
    }
    /**
     * @param lineInPreparation the lineInPreparation to set
     */
    public void setLineInPreparation(boolean lineInPreparation) {
        this.lineInPreparation = lineInPreparation;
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
     * @return the description
     */
    public String getDescription() {
        return description;
    }
    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * @return the quantity
     */
    public BigDecimal getQuantity() {
        // The stored value passes through Converter.precision2, so what comes back need not equal
        // what was set. Quantity and VAT rate go through precision2, while the money amounts go
        // through precision4.
        return Converter.precision2(quantity);
    }
    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }
    /**
     * @return the unitPrice
     */
    public BigDecimal getUnitPrice() {
        return Converter.precision4(unitPrice);
    }
    /**
     * @param unitPrice the unitPrice to set
     */
    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }
    /**
     * @return the amount
     */
    public BigDecimal getAmount() {
        return Converter.precision4(amount);
    }
    /**
     * @param amount the amount to set
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
    /**
     * @return the vatRate
     */
    public BigDecimal getVatRate() {
        return Converter.precision2(vatRate);
    }
    /**
     * @param vatRate the vatRate to set
     */
    public void setVatRate(BigDecimal vatRate) {
        this.vatRate = vatRate;
    }
    /**
     * @return the vatAmount
     */
    public BigDecimal getVatAmount() {
        return Converter.precision4(vatAmount);
    }
    /**
     * @param vatAmount the vatAmount to set
     */
    public void setVatAmount(BigDecimal vatAmount) {
        this.vatAmount = vatAmount;
    }
    /**
     * @return the discountPercentage
     */
    public BigDecimal getDiscountPercentage() {
        if (this.discountPercentage != null) {
            // Rounds to 4 decimals, half up. For example, 12.34565 becomes 12.3457 and 7.5 becomes
            // 7.5000.
            return this.discountPercentage.setScale(4,BigDecimal.ROUND_HALF_UP);
        } else {
            // A null field gives zero at scale 0, not 0.0000. new BigDecimal("0").equals(new
            // BigDecimal("0.0000")) is false, so test for zero with compareTo.
            return (new BigDecimal("0"));
        }
    }
    /**
     * @param discountPercentage the discountPercentage to set
     */
    public void setDiscountPercentage(BigDecimal discountPercentage) {
        this.discountPercentage = discountPercentage;
    }
    /**
     * @return the discountReason
     */
    public String getDiscountReason() {
        return discountReason;
    }
    /**
     * @param discountReason the discountReason to set
     */
    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }
    /**
     * @return the discountInPercent
     */
    public boolean isDiscountInPercent() {
        return discountInPercent;
    }
    /**
     * @param discountInPercent the discountInPercent to set
     */
    public void setDiscountInPercent(boolean discountInPercent) {
        this.discountInPercent = discountInPercent;
    }
    /**
     * @return the total
     */
    public BigDecimal getTotal() {
        return Converter.precision4(total);
    }
    /**
     * @param total the total to set
     */
    public void setTotal(BigDecimal total) {
        this.total = total;
    }
    /**
     * @return the supplierItemRef
     */
    public String getSupplierItemRef() {
        return supplierItemRef;
    }
    /**
     * @param supplierItemRef the supplierItemRef to set
     */
    public void setSupplierItemRef(String supplierItemRef) {
        this.supplierItemRef = supplierItemRef;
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
     * @return the vatExemptionReason
     */
    public String getVatExemptionReason() {
        return vatExemptionReason;
    }
    /**
     * @param vatExemptionReason the vatExemptionReason to set
     */
    public void setVatExemptionReason(String vatExemptionReason) {
        this.vatExemptionReason = vatExemptionReason;
    }
    /**
     * @return the taxCategory
     */
    public TaxCategory getTaxCategory() {
        return taxCategory;
    }
    /**
     * @param taxCategory the taxCategory to set
     */
    public void setTaxCategory(TaxCategory taxCategory) {
        this.taxCategory = taxCategory;
    }
    /**
     * @return the discountAmount
     */
    public BigDecimal getDiscountAmount() {
        return Converter.precision4(discountAmount);
    }
    /**
     * @param discountAmount the discountAmount to set
     */
    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }
    /**
     * @return the iD
     */
    public String getID() {
        return ID;
    }
    /**
     * @param id the iD to set
     */
    public void setID(String id) {
        ID = id;
    }
    /**
     * @return the unitPriceCurrency
     */
    public Currency getUnitPriceCurrency() {
        return unitPriceCurrency;
    }
    /**
     * @param unitPriceCurrency the unitPriceCurrency to set
     */
    public void setUnitPriceCurrency(Currency unitPriceCurrency) {
        this.unitPriceCurrency = unitPriceCurrency;
    }
    /**
     * @return the amountCurrency
     */
    public Currency getAmountCurrency() {
        return amountCurrency;
    }
    /**
     * @param amountCurrency the amountCurrency to set
     */
    public void setAmountCurrency(Currency amountCurrency) {
        this.amountCurrency = amountCurrency;
    }
    /**
     * @return the discountCurrency
     */
    public Currency getDiscountCurrency() {
        return discountCurrency;
    }
    /**
     * @param discountCurrency the discountCurrency to set
     */
    public void setDiscountCurrency(Currency discountCurrency) {
        this.discountCurrency = discountCurrency;
    }
    /**
     * @return the totalCurrency
     */
    public Currency getTotalCurrency() {
        return totalCurrency;
    }
    /**
     * @param totalCurrency the totalCurrency to set
     */
    public void setTotalCurrency(Currency totalCurrency) {
        this.totalCurrency = totalCurrency;
    }
    /**
     * @return the itemTotal
     */
    public Total getItemTotal() {
        return itemTotal;
    }
    /**
     * @param itemTotal the itemTotal to set
     */
    public void setItemTotal(Total itemTotal) {
        this.itemTotal = itemTotal;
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
     * @return the quantityUnit
     */
    public UnitMeasure getQuantityUnit() {
        return quantityUnit;
    }
    /**
     * @param quantityUnit the quantityUnit to set
     */
    public void setQuantityUnit(UnitMeasure quantityUnit) {
        this.quantityUnit = quantityUnit;
    }
    /**
     * @return the orderReferenceId
     */
    public String getOrderReferenceId() {
        return orderReferenceId;
    }
    /**
     * @param orderReferenceId the orderReferenceId to set
     */
    public void setOrderReferenceId(String orderReferenceId) {
        this.orderReferenceId = orderReferenceId;
    }
    /**
     * @return the orderReferenceIssueDate
     */
    public Date getOrderReferenceIssueDate() {
        return orderReferenceIssueDate;
    }
    /**
     * @param orderReferenceIssueDate the orderReferenceIssueDate to set
     */
    public void setOrderReferenceIssueDate(Date orderReferenceIssueDate) {
        this.orderReferenceIssueDate = orderReferenceIssueDate;
    }
    /**
     * @return the sellerItemIdentification
     */
    public String getSellerItemIdentification() {
        return sellerItemIdentification;
    }
    /**
     * @param sellerItemIdentification the sellerItemIdentification to set
     */
    public void setSellerItemIdentification(String sellerItemIdentification) {
        this.sellerItemIdentification = sellerItemIdentification;
    }
    /**
     * @return the baseAmount
     */
    public BigDecimal getBaseAmount() {
        return Converter.precision4(baseAmount);
    }
    /**
     * @param baseAmount the baseAmount to set
     */
    public void setBaseAmount(BigDecimal baseAmount) {
        this.baseAmount = baseAmount;
    }
    /**
     * @return the baseAmountCurrency
     */
    public Currency getBaseAmountCurrency() {
        return baseAmountCurrency;
    }
    /**
     * @param baseAmountCurrency the baseAmountCurrency to set
     */
    public void setBaseAmountCurrency(Currency baseAmountCurrency) {
        this.baseAmountCurrency = baseAmountCurrency;
    }
    /**
     * @return the discountFixedAmount
     */
    public BigDecimal getDiscountFixedAmount() {
        return Converter.precision4(discountFixedAmount);
    }
    /**
     * @param discountFixedAmount the discountFixedAmount to set
     */
    public void setDiscountFixedAmount(BigDecimal discountFixedAmount) {
        this.discountFixedAmount = discountFixedAmount;
    }
    /**
     * @return the quantityUnitPrice
     */
    public BigDecimal getQuantityUnitPrice() {
        // Multiplies the raw fields, not getQuantity() and getUnitPrice(), so only the product
        // passes through precision4, and the result may differ from multiplying the two getter
        // values. For example, quantity 3 and unit price 2.5 give 7.5 before conversion. It throws
        // NullPointerException if either field was set to null.
        return Converter.precision4(this.quantity.multiply(this.unitPrice));
    }
    /**
     * @return the quantityString
     */
    public String getQuantityString() {
        return quantityString;
    }
    /**
     * @param quantityString the quantityString to set
     */
    public void setQuantityString(String quantityString) {
        this.quantityString = quantityString;
    }
    /**
     * @return the amountString
     */
    public String getAmountString() {
        return amountString;
    }
    /**
     * @param amountString the amountString to set
     */
    public void setAmountString(String amountString) {
        this.amountString = amountString;
    }
    /**
     * @return the unitPriceString
     */
    public String getUnitPriceString() {
        return unitPriceString;
    }
    /**
     * @param unitPriceString the unitPriceString to set
     */
    public void setUnitPriceString(String unitPriceString) {
        this.unitPriceString = unitPriceString;
    }
    /**
     * @return the vatRateString
     */
    public String getVatRateString() {
        return vatRateString;
    }
    /**
     * @param vatRateString the vatRateString to set
     */
    public void setVatRateString(String vatRateString) {
        this.vatRateString = vatRateString;
    }
    /**
     * @return the vatAmountString
     */
    public String getVatAmountString() {
        return vatAmountString;
    }
    /**
     * @param vatAmountString the vatAmountString to set
     */
    public void setVatAmountString(String vatAmountString) {
        this.vatAmountString = vatAmountString;
    }
    /**
     * @return the discountPercentageString
     */
    public String getDiscountPercentageString() {
        return discountPercentageString;
    }
    /**
     * @param discountPercentageString the discountPercentageString to set
     */
    public void setDiscountPercentageString(String discountPercentageString) {
        this.discountPercentageString = discountPercentageString;
    }
    /**
     * @return the discountAmountString
     */
    public String getDiscountAmountString() {
        return discountAmountString;
    }
    /**
     * @param discountAmountString the discountAmountString to set
     */
    public void setDiscountAmountString(String discountAmountString) {
        this.discountAmountString = discountAmountString;
    }
    /**
     * @return the discountFixedAmountString
     */
    public String getDiscountFixedAmountString() {
        return discountFixedAmountString;
    }
    /**
     * @param discountFixedAmountString the discountFixedAmountString to set
     */
    public void setDiscountFixedAmountString(String discountFixedAmountString) {
        this.discountFixedAmountString = discountFixedAmountString;
    }
    /**
     * @return the deliveryDateString
     */
    public String getDeliveryDateString() {
        return deliveryDateString;
    }
    /**
     * @param deliveryDateString the deliveryDateString to set
     */
    public void setDeliveryDateString(String deliveryDateString) {
        this.deliveryDateString = deliveryDateString;
    }
    /**
     * @return the orderReferenceIssueDateString
     */
    public String getOrderReferenceIssueDateString() {
        return orderReferenceIssueDateString;
    }
    /**
     * @param orderReferenceIssueDateString the orderReferenceIssueDateString to set
     */
    public void setOrderReferenceIssueDateString(String orderReferenceIssueDateString) {
        this.orderReferenceIssueDateString = orderReferenceIssueDateString;
    }
    /**
     * @return the baseAmountString
     */
    public String getBaseAmountString() {
        return baseAmountString;
    }
    /**
     * @param baseAmountString the baseAmountString to set
     */
    public void setBaseAmountString(String baseAmountString) {
        this.baseAmountString = baseAmountString;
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
