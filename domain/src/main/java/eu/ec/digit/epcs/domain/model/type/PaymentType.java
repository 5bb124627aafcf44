/*
 * Payment kinds; InvoiceValidator asks for an IBAN only when the supplier payment type is ACCOUNT.
 */
package eu.ec.digit.epcs.domain.model.type;

public enum PaymentType {
	
	CARD, CASH, ACCOUNT

}
