/*
 * Converts the text a user typed into an invoice form into typed values on the same invoice:
 * day/month/year dates and decimal amounts. validate handles the header dates first, then walks
 * every invoice line. Each field has its own try block, so one bad value does not stop the others.
 * A field that fails to parse keeps its previous typed value. When addErrorsToList is true, the
 * failure is also added to the invoice's errors list under a field path and message code. One
 * formatter instance is shared by all calls on the same validator.
 */
package eu.ec.digit.eptp.controller.invoice;

import eu.ec.digit.epcs.domain.model.invoice.InvoiceLine;
import eu.ec.digit.epcs.utils.validation.ErrorsTool;
import eu.ec.digit.eptp.domain.WebInvoice;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.validation.Errors;

public class InvoiceFormatFieldsValidator {

	/**
	 * Pattern used for every date field: two-digit day, two-digit month, four-digit year, e.g.
	 * "05/03/2021".
	 */
	String pattern = "dd/MM/yyyy";

	SimpleDateFormat formatter = new SimpleDateFormat(pattern);
	
	public InvoiceFormatFieldsValidator() {
		
	// Strict parsing rejects out-of-range parts, so "32/01/2021" throws ParseException instead of
	// rolling over to 1 February.
	formatter.setLenient(false);
	}

	/**
	 * Converts the string fields in place on webInvoice's invoice and its line items and returns
	 * nothing. With addErrorsToList false, conversions still happen and failures are only printed
	 * to standard error, so the method can be used just to fill the typed values.
	 */
	public void validate(WebInvoice webInvoice, boolean addErrorsToList) {

		// The list is created on first use so the createErrors calls below always have somewhere
		// to append. An existing list is kept, so errors from earlier calls stay in it.
		if (webInvoice.getErrors() == null) {
			List<Errors> listErrors = new ArrayList<Errors>();
			webInvoice.setErrors(listErrors);
		}
		

		/* Checks the format of the date fields... */
		Date issueDate = new Date();
		try {
			// A blank or whitespace-only issue date clears the typed date to null. A non-blank one
			// that fails to parse goes to the catch and leaves the earlier typed date in place.
			if (!webInvoice.getInvoice().getIssueDateString().trim().equals("") ) {
				issueDate = formatter.parse(webInvoice.getInvoice().getIssueDateString());
				webInvoice.getInvoice().setIssueDate(issueDate);
			} else if (webInvoice.getInvoice().getIssueDateString().trim().equals("")) {
				webInvoice.getInvoice().setIssueDate(null);
			}

		} catch (ParseException ex) {
			System.err.println(ex.getMessage());
			if (addErrorsToList) {
				// The error is attached to the typed property name "issueDate", and the message
				// key selects the text; no message arguments are needed.
				ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "issueDate",
						"invoice.issueDate.invalidFormat", null);
			}
		}

		Date invoicePeriodStartDate = new Date();
		try {
			if (!webInvoice.getInvoice().getInvoicePeriodStartDateString().trim().equals("")) {
				invoicePeriodStartDate = formatter.parse(webInvoice.getInvoice().getInvoicePeriodStartDateString());
				
				 
				webInvoice.getInvoice().setInvoicePeriodStartDate(invoicePeriodStartDate);
			} else if (webInvoice.getInvoice().getInvoicePeriodStartDateString().trim().equals("")) {
				webInvoice.getInvoice().setInvoicePeriodStartDate(null);
			}
		} catch (ParseException ex) {
			System.err.println(ex.getMessage());
			if (addErrorsToList) {
				ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "invoicePeriodStartDate",
						"invoice.invoicePeriodStartDate.invalidFormat", null);
			}
		}

		Date invoicePeriodEndDate = new Date();
		try {
			if (!webInvoice.getInvoice().getInvoicePeriodEndDateString().trim().equals("")) {
				invoicePeriodEndDate = formatter.parse(webInvoice.getInvoice().getInvoicePeriodEndDateString());
				webInvoice.getInvoice().setInvoicePeriodEndDate(invoicePeriodEndDate);
			} else if (webInvoice.getInvoice().getInvoicePeriodEndDateString().trim().equals("")) {
				webInvoice.getInvoice().setInvoicePeriodEndDate(null);
			}
		} catch (ParseException ex) {
			System.err.println(ex.getMessage());
			if (addErrorsToList) {
				ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "invoicePeriodEndDate",
						"invoice.invoicePeriodEndDate.invalidFormat", null);
			}
		}

		Date paymentDuedate = new Date();
		try {
			// The due date is parsed only for a payment invoice. For a non-payment invoice with
			// non-blank text, neither branch runs and the typed date is left as it was. Blank text
			// clears it whatever the payment flag.
			if (webInvoice.getInvoice().isPayment() && !webInvoice.getInvoice().getPaymentDueDateString().trim().equals("")) {
				paymentDuedate = formatter.parse(webInvoice.getInvoice().getPaymentDueDateString());
				webInvoice.getInvoice().setPaymentDueDate(paymentDuedate);
			}  else if (webInvoice.getInvoice().getPaymentDueDateString().trim().equals("")) {
				webInvoice.getInvoice().setPaymentDueDate(null);
			}
		} catch (ParseException ex) {
			System.err.println(ex.getMessage());
			if (addErrorsToList) {
				ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "paymentDueDate",
						"invoice.paymentDueDate.invalidFormat", null);
			}
		}

		/* Checks the format of some fields from the invoice lines... */
		int ind = 0;
		// ind tracks the line's zero-based position in the list and is used only to build error
		// field paths.
		for (InvoiceLine currentInvoiceLine : webInvoice.getInvoice().getInvoiceLines()) {

			if (currentInvoiceLine.getLineNumber() == webInvoice.getInvoiceLineForm().getLineNumber()) {
			}

			try {
				// For numeric fields, blank text leaves the existing typed value unchanged,
				// whereas blank dates are cleared. The BigDecimal constructor throws
				// NumberFormatException for text such as "1,5" or "abc", and catching Exception
				// covers that; "12.50" becomes 12.50.
				if (!currentInvoiceLine.getInvoiceItem().getQuantityString().trim().equals("")) {
					currentInvoiceLine.getInvoiceItem().setQuantity(new BigDecimal(currentInvoiceLine.getInvoiceItem().getQuantityString()));
				}

			} catch (Exception ex) {
				System.err.println(ex.getMessage());
				if (addErrorsToList) {
					// The path uses the list position, while the message argument is the line's
					// own number. For example, the third line with lineNumber 7 gives
					// "invoiceLines[2].invoiceItem.quantity" with argument 7.
					ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "invoiceLines[" + ind + "].invoiceItem.quantity",
							"invoiceLineForm.invoiceItem.quantity.invalidFormat", new Object[] { currentInvoiceLine.getLineNumber() });
				}
			}

			Date deliveryDate = new Date();
			try {
				// The delivery date text is null-checked, so a line without one is skipped. Blank
				// text clears both the string and the typed date, leaving the string null rather
				// than blank afterwards.
				if (currentInvoiceLine.getInvoiceItem().getDeliveryDateString()!=null && !currentInvoiceLine.getInvoiceItem().getDeliveryDateString().trim().equals("")) {
					deliveryDate = formatter.parse(currentInvoiceLine.getInvoiceItem().getDeliveryDateString());
					currentInvoiceLine.getInvoiceItem().setDeliveryDate(deliveryDate);
				}  else if ( (currentInvoiceLine.getInvoiceItem().getDeliveryDateString()!=null) && (currentInvoiceLine.getInvoiceItem().getDeliveryDateString().trim().equals("")) ) {
					currentInvoiceLine.getInvoiceItem().setDeliveryDateString(null);
					currentInvoiceLine.getInvoiceItem().setDeliveryDate(null);
				}
			}
			catch (ParseException ex) {
				System.err.println(ex.getMessage());
				if (addErrorsToList) {
					ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "invoiceLines[" + ind + "].invoiceItem.deliveryDate",
							"invoiceLineForm.invoiceItem.deliveryDate.invalidFormat", new Object[] { currentInvoiceLine.getLineNumber() });
				}
			}

			try {
				if (!currentInvoiceLine.getInvoiceItem().getDiscountFixedAmountString().trim().equals("")) {
					currentInvoiceLine.getInvoiceItem().setDiscountFixedAmount(
							new BigDecimal(currentInvoiceLine.getInvoiceItem().getDiscountFixedAmountString()));
				}

			} catch (Exception ex) {
				System.err.println(ex.getMessage());
				if (addErrorsToList) {
					ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "invoiceLines[" + ind + "].invoiceItem.discountFixedAmount",
							"invoiceLineForm.invoiceItem.discountFixedAmount.invalidFormat", new Object[] { currentInvoiceLine.getLineNumber() });
				}
			}

			try {
				if (!currentInvoiceLine.getInvoiceItem().getDiscountPercentageString().trim().equals("")) {
					currentInvoiceLine.getInvoiceItem().setDiscountPercentage(
							new BigDecimal(currentInvoiceLine.getInvoiceItem().getDiscountPercentageString()));
				}

			} catch (Exception ex) {
				System.err.println(ex.getMessage());
				if (addErrorsToList) {
					ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "invoiceLines[" + ind + "].invoiceItem.discountPercentage",
							"invoiceLineForm.invoiceItem.discountPercentage.invalidFormat", new Object[] { currentInvoiceLine.getLineNumber() });
				}
			}

			Date orderReferenceIssueDate = new Date();
			try {
				// Same rule as the delivery date: null text is skipped, and blank text nulls both
				// the string and the typed value.
				if (currentInvoiceLine.getInvoiceItem().getOrderReferenceIssueDateString()!=null && !currentInvoiceLine.getInvoiceItem().getOrderReferenceIssueDateString().trim().equals("")) {
					orderReferenceIssueDate = formatter.parse(currentInvoiceLine.getInvoiceItem().getOrderReferenceIssueDateString());
					currentInvoiceLine.getInvoiceItem().setOrderReferenceIssueDate(orderReferenceIssueDate);
				} else if ( (currentInvoiceLine.getInvoiceItem().getOrderReferenceIssueDateString()!=null) && (currentInvoiceLine.getInvoiceItem().getOrderReferenceIssueDateString().trim().equals("")) ) {
					currentInvoiceLine.getInvoiceItem().setOrderReferenceIssueDateString(null);
					currentInvoiceLine.getInvoiceItem().setOrderReferenceIssueDate(null);
				}
			} catch (ParseException ex) {
				System.err.println(ex.getMessage());
				if (addErrorsToList) {
					ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "invoiceLines[" + ind + "].invoiceItem.orderReferenceIssueDate",
							"invoiceLineForm.invoiceItem.orderReferenceIssueDate.invalidFormat",
							new Object[] { currentInvoiceLine.getLineNumber() });
				}
			}

			try {
				if (!currentInvoiceLine.getInvoiceItem().getUnitPriceString().trim().equals("")) {
					currentInvoiceLine.getInvoiceItem().setUnitPrice(new BigDecimal(currentInvoiceLine.getInvoiceItem().getUnitPriceString()));

				}

			} catch (Exception ex) {
				System.err.println(ex.getMessage());
				if (addErrorsToList) {
					ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "invoiceLines[" + ind + "].invoiceItem.unitPrice",
							"invoiceLineForm.invoiceItem.unitPrice.invalidFormat", new Object[] { currentInvoiceLine.getLineNumber() });
				}
			}

			try {
				if (!currentInvoiceLine.getInvoiceItem().getVatRateString().trim().equals("")) {
					// The VAT rate is stored exactly as typed, with no range check, so "21" stays
					// 21 rather than becoming 0.21.
					currentInvoiceLine.getInvoiceItem().setVatRate(new BigDecimal(currentInvoiceLine.getInvoiceItem().getVatRateString()));

				}

			} catch (Exception ex) {
				System.err.println(ex.getMessage());
				if (addErrorsToList) {
					ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "invoiceLines[" + ind + "].invoiceItem.vatRate",
							"invoiceLineForm.invoiceItem.vatRate.invalidFormat", new Object[] { currentInvoiceLine.getLineNumber() });
				}
			}

			try {
				if (!currentInvoiceLine.getInvoiceItem().getVatAmountString().trim().equals("")) {
					currentInvoiceLine.getInvoiceItem().setVatAmount(new BigDecimal(currentInvoiceLine.getInvoiceItem().getVatAmountString()));

				}

			} catch (Exception ex) {
				System.err.println(ex.getMessage());
				if (addErrorsToList) {
					ErrorsTool.createErrors(webInvoice.getErrors(), webInvoice.getInvoice(), "invoiceLines[" + ind + "].invoiceItem.vatAmount",
							"invoiceLineForm.invoiceItem.vatAmount.invalidFormat", new Object[] { currentInvoiceLine.getLineNumber() });
				}
			}

			// ind is incremented only after all fields of the line are checked, so every error
			// from one line shares the same index.
			ind++;
		}
	}
}
