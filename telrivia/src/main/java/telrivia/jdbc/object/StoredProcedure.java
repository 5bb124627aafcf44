/*
 * Runs the Spring stored procedure between two overridable hooks that by default log the input and
 * output maps at debug level.
 */
package telrivia.jdbc.object;

import java.util.Map;

public class StoredProcedure extends org.springframework.jdbc.object.StoredProcedure {

	public final Map execute(Map in) {
		beforeExecute(in);
		Map out = super.execute(in);
		afterExecute(out);
		return out;
	}

	protected void beforeExecute(Map in) {
		logger.debug("in = " + in);
	}

	protected void afterExecute(Map out) {
		logger.debug("out = " + out);
	}

}
