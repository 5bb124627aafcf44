/*
 * Fixed set of operation kinds; ordinals follow the declaration order.
 */
package eu.ec.digit.epcs.domain.model.type;

public enum Action {
	 READ, CREATE, SEND, DELETE, UPDATE
}
