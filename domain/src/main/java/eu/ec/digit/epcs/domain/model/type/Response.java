/*
 * Outcome constants, each bound to an integer code from 1 to 7, with a static map filled at class
 * initialisation that resolves a code back to its constant.
 */
package eu.ec.digit.epcs.domain.model.type;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum Response {
	 APPROVED(1),	
	 RULE_VIOLATED(2),	
	 CANCELLED(3),	
	 DUPLICATED(4),
	 REJECTED(5),	
	 INCOMPATIBLE_STATE(6),	
	 NOT_FOUND(7);
    
	private int code;
    
	private Response(int c) {code = c;}
    
	public int getCode() {return code;}

	private static final Map<Integer, Response> lookup = new HashMap<Integer, Response>();

	static {
		for (Response s : EnumSet.allOf(Response.class))
			     lookup.put(s.getCode(), s);
	}

	/**
	 * Returns null for any code outside 1 to 7, such as 0 or 8, instead of throwing.
	 */
	public static Response get(int code) {

		return lookup.get(code); 
	}

}
