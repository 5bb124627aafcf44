package eu.ec.digit.eptp.domain;

import java.util.List;

import telrivia.util.RangeList;

/**
 * The errors list is null until it is set. sendInvoice starts false. The accessors hand back the
 * stored references as they are.
 */
public class WebDocument {
	
	private RangeList documentList;

	private List<String> errors;

	boolean sendInvoice = false;

	/**
	 * @return the errors
	 */
	public List<String> getErrors() {
		return errors;
	}

	/**
	 * @param errors
	 *            the errors to set
	 */
	public void setErrors(List<String> errors) {
		this.errors = errors;
	}

	/**
	 * @return the documentList
	 */
	public RangeList getDocumentList() {
		return documentList;
	}

	/**
	 * @param documentList
	 *            the documentList to set
	 */
	public void setDocumentList(RangeList documentList) {
		this.documentList = documentList;
	}

	public boolean isSendInvoice() {
		return sendInvoice;
	}

	public void setSendInvoice(boolean sendInvoice) {
		this.sendInvoice = sendInvoice;
	}

}
