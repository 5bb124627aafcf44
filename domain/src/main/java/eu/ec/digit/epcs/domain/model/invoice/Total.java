package eu.ec.digit.epcs.domain.model.invoice;

import eu.ec.digit.epcs.utils.conversion.Converter;

import java.math.BigDecimal;
import java.util.List;

public class Total {

	/**
	 * amount, amountExclVAT and vatAmount are set independently. Nothing keeps amount equal to the
	 * sum of the other two.
	 */
	private BigDecimal amount = new BigDecimal("0");
	private Currency amountCurrency;

	private BigDecimal amountExclVAT = new BigDecimal("0");;
	private Currency amountExclVATCurrency;
	private BigDecimal vatAmount = new BigDecimal("0");;
	private Currency vatAmountCurrency;
	/**
	 * The list starts null, not empty, so getSubTotal returns null until setSubTotal is called.
	 */
	private List<SubTotal> subTotal;

	public Total() {
	}

	/**
	 * @return the amount
	 */
	public BigDecimal getAmount() {
		return Converter.precision4(this.amount);
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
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
	 * @return the subTotal
	 */
	public List<SubTotal> getSubTotal() {
		// Returns the stored list itself, so changes made through the result change this total.
		return subTotal;
	}

	/**
	 * @param subTotal the subTotal to set
	 */
	public void setSubTotal(List<SubTotal> subTotal) {
		// Stores the caller's list reference without copying it, so later changes to that list
		// show up here.
		this.subTotal = subTotal;
	}

	/**
	 * @return the amountExclVAT
	 */
	public BigDecimal getAmountExclVAT() {
		return Converter.precision4(this.amountExclVAT);
	}

	/**
	 * @param amountExclVAT the amountExclVAT to set
	 */
	public void setAmountExclVAT(BigDecimal amountExclVAT) {
		this.amountExclVAT = amountExclVAT;
	}

	/**
	 * @return the amountExclVATCurrency
	 */
	public Currency getAmountExclVATCurrency() {
		return amountExclVATCurrency;
	}

	/**
	 * @param amountExclVATCurrency the amountExclVATCurrency to set
	 */
	public void setAmountExclVATCurrency(Currency amountExclVATCurrency) {
		this.amountExclVATCurrency = amountExclVATCurrency;
	}

	/**
	 * @return the vatAmount
	 */
	public BigDecimal getVatAmount() {
		return Converter.precision4(this.vatAmount);
	}

	/**
	 * @param vatAmount the vatAmount to set
	 */
	public void setVatAmount(BigDecimal vatAmount) {
		this.vatAmount = vatAmount;
	}

	/**
	 * @return the vatAmountCurrency
	 */
	public Currency getVatAmountCurrency() {
		return vatAmountCurrency;
	}

	/**
	 * @param vatAmountCurrency the vatAmountCurrency to set
	 */
	public void setVatAmountCurrency(Currency vatAmountCurrency) {
		this.vatAmountCurrency = vatAmountCurrency;
	}

}
