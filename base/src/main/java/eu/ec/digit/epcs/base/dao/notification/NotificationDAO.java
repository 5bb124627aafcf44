package eu.ec.digit.epcs.base.dao.notification;

/**
 * Manages the notifications to send to users or internal elements.
 */
public interface NotificationDAO {
	
	/**
	 * Send an email message.
	 * @param from
	 * @param subject
	 * @param content
	 */
	public void sendEmail (final String from, final String subject, final String content);
}
