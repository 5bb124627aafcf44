/*
 * Keeps a document's attachments as WebAttachment wrappers around AttachmentDetails, each with
 * editable, sent and removed flags for the web form. setWebAttachments rebuilds the whole list,
 * saveWebAttachments prunes entries flagged removed and appends new ones, and
 * getWebAttachmentDetails unwraps the list back to AttachmentDetails. The list is null until one
 * of the two setters has run.
 */
package eu.ec.digit.eptp.domain;

import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Attachable {

	private List<WebAttachment> webAttachments;

	public List<WebAttachment> getWebAttachments() {
		return webAttachments;
	}

	/**
	 * Builds a fresh list, dropping earlier wrappers and their removed flags; null input gives an
	 * empty list, not null.
	 */
	public void setWebAttachments(final List<AttachmentDetails> attachmentList) {
		List<WebAttachment> attachments = new ArrayList<WebAttachment>();

		List<AttachmentDetails> finalAttachmentList = attachmentList;
		if (finalAttachmentList == null) {
			finalAttachmentList = new ArrayList<AttachmentDetails>();
		}
		for (AttachmentDetails attachmentDetails : finalAttachmentList) {
			WebAttachment webAttachment = new WebAttachment();
			webAttachment.setAttachmentDetails(attachmentDetails);
			// Missing flags get defaults: a null editable counts as editable, a null sent as not
			// sent.
			webAttachment
					.setEditable(attachmentDetails.isEditable() == null ? true
							: attachmentDetails.isEditable().booleanValue());
			webAttachment
					.setSent(attachmentDetails.isSent() == null ? false
							: attachmentDetails.isSent().booleanValue());
			attachments.add(webAttachment);
		}
		this.webAttachments = attachments;
	}

	/**
	 * Drops the attachments marked as removed and appends the given ones.
	 */
	public void saveWebAttachments(final List<AttachmentDetails> attachmentList)

	{
		if (webAttachments != null) {
			Iterator<WebAttachment> iterator = webAttachments.iterator();
			// Pruning goes through the iterator because removing from the list inside a for-each
			// loop would throw ConcurrentModificationException.
			while (iterator.hasNext()) {
				WebAttachment webAttachment = iterator.next();

				if (webAttachment.isRemoved()) {
					iterator.remove();
				}
			}
			if (attachmentList != null) {
				for (AttachmentDetails attachmentDetails : attachmentList) {
					WebAttachment webAttachment = new WebAttachment();
					webAttachment.setAttachmentDetails(attachmentDetails);
					webAttachment
							.setEditable(attachmentDetails.isEditable() == null ? true
									: attachmentDetails.isEditable()
											.booleanValue());
					webAttachment
							.setSent(attachmentDetails.isSent() == null ? false
									: attachmentDetails.isSent()
											.booleanValue());
					webAttachments.add(webAttachment);
				}
			}
		} else {
			this.setWebAttachments(attachmentList);
		}
	}

	public List<AttachmentDetails> getWebAttachmentDetails() {
		// A new list on each call, empty when nothing is set, so the result itself is never null.
		List<AttachmentDetails> attachmentList = new ArrayList<AttachmentDetails>();
		if (this.webAttachments != null) {
			for (WebAttachment attachment : webAttachments) {
				attachmentList.add(attachment.getAttachmentDetails());
			}
		}
		return attachmentList;
	}

}
