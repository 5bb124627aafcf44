/*
 * Two-state invoice status with no codes; only the name and ordinal identify a constant.
 */
package eu.ec.digit.epcs.domain.model.type;

public enum InvoiceStatus {
	DRAFT, SENT
}
