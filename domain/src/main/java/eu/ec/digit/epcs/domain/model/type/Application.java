/*
 * Three application areas as constants, with no per-constant data.
 */
package eu.ec.digit.epcs.domain.model.type;

public enum Application {

	INVOICING,
	ORDERING,
	FULFILMENT
	
}
