package eu.ec.digit.eptp.domain;

import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.InvoiceLine;

import java.util.ArrayList;
import java.util.List;

import org.springframework.validation.Errors;

/**
 * Only errors starts as a non-null list; the other lists stay null until set. The
 * attachmentDetails list is kept apart from the inherited web attachment list. Neither list
 * updates the other.
 */
public class WebInvoice extends Attachable {
	private Invoice invoice;
	private String invoiceNameTemp;
	/**
	 * The field name starts with a capital letter, but its accessors are getInvoiceLineForm and
	 * setInvoiceLineForm.
	 */
	private InvoiceLine InvoiceLineForm;
	private boolean open = false;
	private List<String> warningErrors;

	private List<Errors> errors = new ArrayList<Errors>();

	private List<AttachmentDetails> attachmentsToDelete = new ArrayList<AttachmentDetails>();
	private List<AttachmentDetails> attachmentDetails;

	/**
	 * @return the invoice
	 */
	public Invoice getInvoice() {
		return invoice;
	}

	/**
	 * @param invoice
	 *            the invoice to set
	 */
	public void setInvoice(Invoice invoice) {
		this.invoice = invoice;
	}

	/**
	 * @return the attachmentsToDelete
	 */
	public List<AttachmentDetails> getAttachmentsToDelete() {
		return attachmentsToDelete;
	}

	/**
	 * @param attachmentsToDelete
	 *            the attachmentsToDelete to set
	 */
	public void setAttachmentsToDelete(
			List<AttachmentDetails> attachmentsToDelete) {
		this.attachmentsToDelete = attachmentsToDelete;
	}

	/**
	 * @return the attachmentDetails
	 */
	public List<AttachmentDetails> getAttachmentDetails() {
		return attachmentDetails;
	}

	/**
	 * @param attachmentDetails
	 *            the attachmentDetails to set
	 */
	public void setAttachmentDetails(List<AttachmentDetails> attachmentDetails) {
		this.attachmentDetails = attachmentDetails;
	}

	/**
	 * @return the invoiceLineForm
	 */
	public InvoiceLine getInvoiceLineForm() {
		return InvoiceLineForm;
	}

	/**
	 * @param invoiceLineForm
	 *            the invoiceLineForm to set
	 */
	public void setInvoiceLineForm(InvoiceLine invoiceLineForm) {
		this.InvoiceLineForm = invoiceLineForm;
	}

	/**
	 * Adds the details of every attachment marked as removed to the
	 * attachments to delete.
	 */
	public void addAttachmentsToDelete(List<WebAttachment> webAttachments) {
		if (webAttachments != null) {
			for (WebAttachment webAttachment : webAttachments) {
				if (webAttachment.isRemoved()) {
					attachmentsToDelete.add(webAttachment.getAttachmentDetails());
				}
			}
		}
	}

	/**
	 * @return the invoiceNameTemp
	 */
	public String getInvoiceNameTemp() {
		return invoiceNameTemp;
	}

	/**
	 * @param invoiceNameTemp
	 *            the invoiceNameTemp to set
	 */
	public void setInvoiceNameTemp(String invoiceNameTemp) {
		this.invoiceNameTemp = invoiceNameTemp;
	}

	/**
	 * @return the open
	 */
	public boolean isOpen() {
		return open;
	}

	/**
	 * @param open
	 *            the open to set
	 */
	public void setOpen(boolean open) {
		this.open = open;
	}

	/**
	 * @return the warningErrors
	 */
	public List<String> getWarningErrors() {
		return warningErrors;
	}

	/**
	 * @param warningErrors
	 *            the warningErrors to set
	 */
	public void setWarningErrors(List<String> warningErrors) {
		this.warningErrors = warningErrors;
	}

	/**
	 * @return the errors
	 */
	public List<Errors> getErrors() {
		return errors;
	}

	/**
	 * @param errors
	 *            the errors to set
	 */
	public void setErrors(List<Errors> errors) {
		this.errors = errors;
	}

}
