/*
 * Five code constants with no per-constant data; name() returns each exactly as declared.
 */
package eu.ec.digit.epcs.domain.model.type;

public enum LegalCd {
	
	PULB, NA, PRLB, NAPE, TECH

}
