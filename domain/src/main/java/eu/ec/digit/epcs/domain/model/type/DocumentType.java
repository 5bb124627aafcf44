/*
 * Document kinds, each bound to a distinct integer code from 1 to 25, with a static map built once
 * at class initialisation that turns a code back into its constant.
 */
package eu.ec.digit.epcs.domain.model.type;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum DocumentType {

	ACKNOWLEDGEMENT(1),
	ORDER_ACKNOWLEDGEMENT(2),
	ADHOC_CUSTOMER(3),
	ADHOC_SUPPLIER(4),
	COMMERCIAL_INVOICE(5),
	CREDIT(6),
	INQUIRY(7),
	NOTIFICATION(8),
	OFFER(9),
	ORDER(10),
	PRICE(11),
	PROPOSAL(12),
	PROPOSAL_REQUEST(13),
	ORDER_CHANGE(14),
	ORDER_RESPONSE(15),
	QUERY(16),
	OFFER_REQUEST(17),
	RELATED_DOCUMENT(18),
	REQUEST(19),
	RESPONSE_QUERY(20),
	REGISTRATION_RESPONSE(21),
	STATUS_INFORMATION(22),
	WILLINGNESS(23),
	COST_CLAIM(24),
	GOOD_RECEIPT(25);

	private int code;

	private DocumentType(int c) {
		code = c;
	}

	public int getCode() {
		return code;
	}

	private static final Map<Integer, DocumentType> lookup = new HashMap<Integer, DocumentType>();

	static {
		// Runs after every constant exists; if two constants ever shared a code, the later one
		// would replace the earlier in the map.
		for (DocumentType s : EnumSet.allOf(DocumentType.class)) {
			lookup.put(s.getCode(), s);
		}
	}

	/**
	 * Returns null for a code with no constant, such as 0 or 26, rather than throwing.
	 */
	public static DocumentType get(int code) {
		return lookup.get(code);
	}

}
