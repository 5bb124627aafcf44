package eu.ec.digit.eptp.domain;

import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;

/**
 * Fields are package-private and all flags start false. Attachable sets editable and sent from the
 * details. The removed flag is what Attachable and WebInvoice read to drop or delete an entry.
 */
public class WebAttachment {

	AttachmentDetails attachmentDetails;
	boolean removed;
	boolean editable;
	boolean sent;

	/**
	 * @return the attachmentDetails
	 */
	public AttachmentDetails getAttachmentDetails() {
		return attachmentDetails;
	}

	/**
	 * @param attachmentDetails
	 *            the attachmentDetails to set
	 */
	public void setAttachmentDetails(
			final AttachmentDetails attachmentDetails) {
		this.attachmentDetails = attachmentDetails;
	}

	/**
	 * @return the removed
	 */
	public boolean isRemoved() {
		return removed;
	}

	/**
	 * @param removed
	 *            the removed to set
	 */
	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	/**
	 * @return the editable
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * @param editable
	 *            the editable to set
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * @return the sent
	 */
	public boolean isSent() {
		return sent;
	}

	/**
	 * @param sent
	 *            the sent to set
	 */
	public void setSent(boolean sent) {
		this.sent = sent;
	}

}
