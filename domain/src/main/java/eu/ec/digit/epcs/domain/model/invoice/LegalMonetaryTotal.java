package eu.ec.digit.epcs.domain.model.invoice;

import eu.ec.digit.epcs.utils.conversion.Converter;

import java.math.BigDecimal;

/**
 * Represents the legal monetary totals of a document
 */
public class LegalMonetaryTotal {

	/**
	 * Every amount starts at zero rather than null, so a total that is never set still reads back
	 * as zero. Each amount has its own currency field, which starts null.
	 */
	private BigDecimal lineExtensionAmount = new BigDecimal("0");
	/**
	 * Nothing ties the currency fields to one another, so the amounts of one total may carry
	 * different currencies or none at all.
	 */
	private Currency lineExtensionAmountCurrency;

	/* Total amount excluding taxes */
	private BigDecimal taxExclusiveAmount = new BigDecimal("0");
	private Currency taxExclusiveAmountCurrency;

	/* Total amount including taxes */
	private BigDecimal taxInclusiveAmount = new BigDecimal("0");
	private Currency taxInclusiveAmountCurrency;

	/* Sum of allowances on doc. level */
	private BigDecimal allowanceTotalAmount = new BigDecimal("0");
	private Currency allowanceTotalAmountCurrency;

	/* Sum of charges on document level */
	private BigDecimal chargeTotalAmount = new BigDecimal("0");
	private Currency chargeTotalAmountCurrency;

	/* Sum of prepaid amounts */
	private BigDecimal prepaidAmount = new BigDecimal("0");
	private Currency prepaidAmountCurrency;

	/* Net amount payable */
	private BigDecimal payableAmount = new BigDecimal("0");
	private Currency payableAmountCurrency;

	/**
	 * This amount follows the same rules as the others: zero by default, stored as given, and
	 * passed through Converter.precision4 when read.
	 */
	private BigDecimal allowanceChargeBaseAmount = new BigDecimal("0");
	private Currency allowanceChargeBaseAmountCurrency;

	/**
	 * @return the lineExtensionAmount
	 */
	public BigDecimal getLineExtensionAmount() {
		// Getters return the stored amount after passing it through Converter.precision4, never
		// the field itself. Setters keep the argument exactly as given, so conversion happens only
		// on read.
		return Converter.precision4(this.lineExtensionAmount);
	}

	/**
	 * @param lineExtensionAmount the lineExtensionAmount to set
	 */
	public void setLineExtensionAmount(BigDecimal lineExtensionAmount) {
		// A null argument is stored as is and replaces the zero default. This setter makes no
		// check, and the value goes through Converter.precision4 on the next read.
		this.lineExtensionAmount = lineExtensionAmount;
	}

	/**
	 * @return the lineExtensionAmountCurrency
	 */
	public Currency getLineExtensionAmountCurrency() {
		return lineExtensionAmountCurrency;
	}

	/**
	 * @param lineExtensionAmountCurrency the lineExtensionAmountCurrency to set
	 */
	public void setLineExtensionAmountCurrency(Currency lineExtensionAmountCurrency) {
		// Setting a currency leaves the amount beside it untouched. The two are set separately,
		// and either can be changed without the other.
		this.lineExtensionAmountCurrency = lineExtensionAmountCurrency;
	}

	/**
	 * @return the taxExclusiveAmount
	 */
	public BigDecimal getTaxExclusiveAmount() {
		return Converter.precision4(this.taxExclusiveAmount);
	}

	/**
	 * @param taxExclusiveAmount the taxExclusiveAmount to set
	 */
	public void setTaxExclusiveAmount(BigDecimal taxExclusiveAmount) {
		this.taxExclusiveAmount = taxExclusiveAmount;
	}

	/**
	 * @return the taxExclusiveAmountCurrency
	 */
	public Currency getTaxExclusiveAmountCurrency() {
		return taxExclusiveAmountCurrency;
	}

	/**
	 * @param taxExclusiveAmountCurrency the taxExclusiveAmountCurrency to set
	 */
	public void setTaxExclusiveAmountCurrency(Currency taxExclusiveAmountCurrency) {
		this.taxExclusiveAmountCurrency = taxExclusiveAmountCurrency;
	}

	/**
	 * @return the taxInclusiveAmount
	 */
	public BigDecimal getTaxInclusiveAmount() {
		// The tax-inclusive amount is not derived from the tax-exclusive amount or from any other
		// total. Each total holds whatever its setter last stored.
		return Converter.precision4(this.taxInclusiveAmount);
	}

	/**
	 * @param taxInclusiveAmount the taxInclusiveAmount to set
	 */
	public void setTaxInclusiveAmount(BigDecimal taxInclusiveAmount) {
		this.taxInclusiveAmount = taxInclusiveAmount;
	}

	/**
	 * @return the taxInclusiveAmountCurrency
	 */
	public Currency getTaxInclusiveAmountCurrency() {
		return taxInclusiveAmountCurrency;
	}

	/**
	 * @param taxInclusiveAmountCurrency the taxInclusiveAmountCurrency to set
	 */
	public void setTaxInclusiveAmountCurrency(Currency taxInclusiveAmountCurrency) {
		this.taxInclusiveAmountCurrency = taxInclusiveAmountCurrency;
	}

	/**
	 * @return the allowanceTotalAmount
	 */
	public BigDecimal getAllowanceTotalAmount() {
		return Converter.precision4(this.allowanceTotalAmount);
	}

	/**
	 * @param allowanceTotalAmount the allowanceTotalAmount to set
	 */
	public void setAllowanceTotalAmount(BigDecimal allowanceTotalAmount) {
		this.allowanceTotalAmount = allowanceTotalAmount;
	}

	/**
	 * @return the allowanceTotalAmountCurrency
	 */
	public Currency getAllowanceTotalAmountCurrency() {
		return allowanceTotalAmountCurrency;
	}

	/**
	 * @param allowanceTotalAmountCurrency the allowanceTotalAmountCurrency to set
	 */
	public void setAllowanceTotalAmountCurrency(Currency allowanceTotalAmountCurrency) {
		this.allowanceTotalAmountCurrency = allowanceTotalAmountCurrency;
	}

	/**
	 * @return the chargeTotalAmount
	 */
	public BigDecimal getChargeTotalAmount() {
		return Converter.precision4(this.chargeTotalAmount);
	}

	/**
	 * @param chargeTotalAmount the chargeTotalAmount to set
	 */
	public void setChargeTotalAmount(BigDecimal chargeTotalAmount) {
		this.chargeTotalAmount = chargeTotalAmount;
	}

	/**
	 * @return the chargeTotalAmountCurrency
	 */
	public Currency getChargeTotalAmountCurrency() {
		return chargeTotalAmountCurrency;
	}

	/**
	 * @param chargeTotalAmountCurrency the chargeTotalAmountCurrency to set
	 */
	public void setChargeTotalAmountCurrency(Currency chargeTotalAmountCurrency) {
		this.chargeTotalAmountCurrency = chargeTotalAmountCurrency;
	}

	/**
	 * @return the prepaidAmount
	 */
	public BigDecimal getPrepaidAmount() {
		return Converter.precision4(this.prepaidAmount);
	}

	/**
	 * @param prepaidAmount the prepaidAmount to set
	 */
	public void setPrepaidAmount(BigDecimal prepaidAmount) {
		this.prepaidAmount = prepaidAmount;
	}

	/**
	 * @return the prepaidAmountCurrency
	 */
	public Currency getPrepaidAmountCurrency() {
		return prepaidAmountCurrency;
	}

	/**
	 * @param prepaidAmountCurrency the prepaidAmountCurrency to set
	 */
	public void setPrepaidAmountCurrency(Currency prepaidAmountCurrency) {
		this.prepaidAmountCurrency = prepaidAmountCurrency;
	}

	/**
	 * @return the payableAmount
	 */
	public BigDecimal getPayableAmount() {
		// The payable amount is stored as set. It is not computed from the tax-inclusive, prepaid,
		// allowance or charge totals, so callers must keep them consistent themselves.
		return Converter.precision4(this.payableAmount);
	}

	/**
	 * @param payableAmount the payableAmount to set
	 */
	public void setPayableAmount(BigDecimal payableAmount) {
		this.payableAmount = payableAmount;
	}

	/**
	 * @return the payableAmountCurrency
	 */
	public Currency getPayableAmountCurrency() {
		return payableAmountCurrency;
	}

	/**
	 * @param payableAmountCurrency the payableAmountCurrency to set
	 */
	public void setPayableAmountCurrency(Currency payableAmountCurrency) {
		this.payableAmountCurrency = payableAmountCurrency;
	}

	/**
	 * @return the allowanceChargeBaseAmount
	 */
	public BigDecimal getAllowanceChargeBaseAmount() {
		return Converter.precision4(this.allowanceChargeBaseAmount);
	}

	/**
	 * @param allowanceChargeBaseAmount the allowanceChargeBaseAmount to set
	 */
	public void setAllowanceChargeBaseAmount(BigDecimal allowanceChargeBaseAmount) {
		this.allowanceChargeBaseAmount = allowanceChargeBaseAmount;
	}

	/**
	 * @return the allowanceChargeBaseAmountCurrency
	 */
	public Currency getAllowanceChargeBaseAmountCurrency() {
		return allowanceChargeBaseAmountCurrency;
	}

	/**
	 * @param allowanceChargeBaseAmountCurrency the allowanceChargeBaseAmountCurrency
	 *                                          to set
	 */
	public void setAllowanceChargeBaseAmountCurrency(Currency allowanceChargeBaseAmountCurrency) {
		this.allowanceChargeBaseAmountCurrency = allowanceChargeBaseAmountCurrency;
	}

}
