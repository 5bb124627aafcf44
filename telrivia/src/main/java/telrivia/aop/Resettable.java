/*
 * Contract for resetting an object and reporting the time of its last reset.
 */
package telrivia.aop;

import java.util.Date;

public interface Resettable {	

	public Date getLastResetDate();
	
	public void reset();
	
}
