/*
 * Status constants, each bound to an integer code from 1 to 6, with a static map filled at class
 * initialisation so a stored code can be turned back into its constant.
 */
package eu.ec.digit.epcs.domain.model.type;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum Status {
	 ACCEPTED(1),	
	 NON_EXISTING(2),	
	 PROCESSED(3),	
	 RECEIVED(4),
	 REJECTED(5),	
	 SENT(6);	
	    
		private int code;
	    
		private Status(int c) {code = c;}
	    
		public int getCode() {return code;}

		private static final Map<Integer, Status> lookup = new HashMap<Integer, Status>();

		static {
			for (Status s : EnumSet.allOf(Status.class))
				     lookup.put(s.getCode(), s);
		}

		/**
		 * Returns null for a code with no constant, such as 7, so callers must handle a missing
		 * result.
		 */
		public static Status get(int code) {

			return lookup.get(code); 
		}

	}
