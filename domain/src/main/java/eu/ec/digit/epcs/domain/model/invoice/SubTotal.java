package eu.ec.digit.epcs.domain.model.invoice;

import eu.ec.digit.epcs.utils.conversion.Converter;

import java.math.BigDecimal;

/**
 * This class includes subtotals that match tax category of invoiceline items
 */
public class SubTotal {

	private BigDecimal taxableAmount = new BigDecimal("0");
	private Currency taxableAmountCurrency;

	private BigDecimal taxAmount = new BigDecimal("0");
	private Currency taxAmountCurrency;

	/**
	 * The tax category and exemption reason have no default and start null. A subtotal may
	 * therefore have neither.
	 */
	private TaxCategory taxCategory;
	/**
	 * The rate defaults to zero like the amounts. Its getter, however, goes through
	 * Converter.precision2 rather than the precision4 used for every amount.
	 */
	private BigDecimal vatRate = new BigDecimal("0");
	private String vatExemptionReason;

	/**
	 * @return the taxableAmount
	 */
	public BigDecimal getTaxableAmount() {
		return Converter.precision4(this.taxableAmount);
	}

	/**
	 * @param taxableAmount the taxableAmount to set
	 */
	public void setTaxableAmount(BigDecimal taxableAmount) {
		this.taxableAmount = taxableAmount;
	}

	/**
	 * @return the taxableAmountCurrency
	 */
	public Currency getTaxableAmountCurrency() {
		return taxableAmountCurrency;
	}

	/**
	 * @param taxableAmountCurrency the taxableAmountCurrency to set
	 */
	public void setTaxableAmountCurrency(Currency taxableAmountCurrency) {
		this.taxableAmountCurrency = taxableAmountCurrency;
	}

	/**
	 * @return the taxAmount
	 */
	public BigDecimal getTaxAmount() {
		// The tax amount is stored as set. Nothing here computes it from the taxable amount and
		// the rate.
		return Converter.precision4(this.taxAmount);
	}

	/**
	 * @param taxAmount the taxAmount to set
	 */
	public void setTaxAmount(BigDecimal taxAmount) {
		this.taxAmount = taxAmount;
	}

	/**
	 * @return the taxAmountCurrency
	 */
	public Currency getTaxAmountCurrency() {
		return taxAmountCurrency;
	}

	/**
	 * @param taxAmountCurrency the taxAmountCurrency to set
	 */
	public void setTaxAmountCurrency(Currency taxAmountCurrency) {
		this.taxAmountCurrency = taxAmountCurrency;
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
	 * @return the vatRate
	 */
	public BigDecimal getVatRate() {
		return Converter.precision2(this.vatRate);
	}

	/**
	 * @param vatRate the vatRate to set
	 */
	public void setVatRate(BigDecimal vatRate) {
		this.vatRate = vatRate;
	}

	/**
	 * @return the vatExemptionReason
	 */
	public String getVatExemptionReason() {
		return this.vatExemptionReason;
	}

	/**
	 * @param vatExemptionReason the vatExemptionReason to set
	 */
	public void setVatExemptionReason(String vatExemptionReason) {
		this.vatExemptionReason = vatExemptionReason;
	}

}
