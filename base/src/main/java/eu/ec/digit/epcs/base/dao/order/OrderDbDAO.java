package eu.ec.digit.epcs.base.dao.order;

/**
 * Local record of order sign/refuse actions. It is used to tell whether an order was answered
 * recently.
 */
public interface OrderDbDAO {

	/**
	 * Save the order response action. 
	 * signed if value is true, 
	 * refused otherwise
	 * @param id
	 * @param value
	 */
	public void saveAction (String id, boolean value);
	
	/**
	 * Return false if the order in parameter was signed/refused
	 * within the last 30 minutes.
	 * Return true otherwise.
	 * @param id
	 * @return
	 */
	public boolean isExist (String id);

}
