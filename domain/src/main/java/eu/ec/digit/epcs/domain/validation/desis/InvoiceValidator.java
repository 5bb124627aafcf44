/*
 * Checks an Invoice field by field and records every problem in the Spring Errors object instead
 * of stopping at the first one, each error keyed by a property path and a message code. Header
 * fields, supplier, customer, payment and currency are checked first, then each invoice line,
 * where a counter builds indexed paths such as invoiceLines[2].invoiceItem.quantity and the line
 * number goes in as the message argument. Format rules for the id, quantity, price and VAT rate
 * come from RegexInputVerifier, and blank checks use GenericValidator.
 */
package eu.ec.digit.epcs.domain.validation.desis;

import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.InvoiceLine;
import eu.ec.digit.epcs.domain.model.type.PaymentType;
import eu.ec.digit.epcs.domain.validation.DefaultValidator;
import eu.ec.digit.epcs.utils.validation.RegexInputVerifier;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.validator.GenericValidator;
import org.springframework.validation.Errors;

public class InvoiceValidator extends DefaultValidator {
	
	private final Log log = LogFactory.getLog(InvoiceValidator.class);

    @Override
    protected Class getValidatorSupportClass() {
        return Invoice.class;
    }

    @Override
    public void validate(Object obj, Errors errors) {
    	// The cast assumes the caller passes an Invoice; any other type throws ClassCastException.
    	Invoice invoice = (Invoice) obj;
    	
    	// This check and the id format check below run independently, so one name can collect two
    	// errors.
    	if (GenericValidator.isBlankOrNull(invoice.getName())) {
    		errors.rejectValue("name", "invoice.id.empty");
    	}
    	
    	if( !RegexInputVerifier.validateInvoiceId(invoice.getName())){
    		errors.rejectValue("name", "invoice.id.invalidCharacters");
    	}
    	
    	if (invoice.getType() == null) {
    		errors.rejectValue("type", "invoice.type.empty");
    	}
    	
    	// The issue date is compared with the current instant, not currentDate(), so a date later
    	// today is already reported as in the future.
    	if (invoice.getIssueDate() == null) {
    		errors.rejectValue("issueDate", "invoice.issueDate.empty");
    	}else if( invoice.getIssueDate().after(new Date())){
    		errors.rejectValue("issueDate", "invoice.invoiceIssueDate.inTheFuture");
    	}
    	
    	// The period dates must be both present or both absent; when exactly one is missing, the
    	// error goes on the missing field.
    	if (invoice.getInvoicePeriodStartDate() == null && invoice.getInvoicePeriodEndDate()!=null) {
    		errors.rejectValue("invoicePeriodStartDate", "invoice.invoicePeriodStartDate.empty");
    	}
    	
    	if (invoice.getInvoicePeriodStartDate() != null && invoice.getInvoicePeriodEndDate() == null) {
    		errors.rejectValue("invoicePeriodEndDate", "invoice.invoicePeriodEndDate.empty");
    	}
    	
    	// Order is checked only when both dates exist; equal dates pass because after() is strict.
    	if (invoice.getInvoicePeriodStartDate() != null && invoice.getInvoicePeriodEndDate() != null && 
				invoice.getInvoicePeriodStartDate().after(invoice.getInvoicePeriodEndDate())) {
    		errors.rejectValue("invoicePeriodStartDate", "invoice.invoicePeriodStartDate.afterInvoicePeriodEndDate");
		}
    	
    	//supplier
    	if (GenericValidator.isBlankOrNull(invoice.getSupplier().getGln())) {
    		errors.rejectValue("supplier.gln", "invoice.supplier.gln.empty");
		}
    	
    	// Like the GLN check above, these checks call getSupplier() and getContact() without null
    	// checks, so both must be non-null before validate is called.
    	if (GenericValidator.isBlankOrNull(invoice.getSupplier().getName())) {
    		errors.rejectValue("supplier.name", "invoice.supplier.name.empty");
		}
    	
    	if (GenericValidator.isBlankOrNull(invoice.getSupplier().getCompanyId())) {
    		errors.rejectValue("supplier.companyId", "invoice.supplier.companyId.empty");
		}
    	
    	if (GenericValidator.isBlankOrNull(invoice.getSupplier().getContact().getName())) {
    		errors.rejectValue("supplier.contact.name", "invoice.supplier.contact.name.empty");
		}
    	
    	//customer
    	if (GenericValidator.isBlankOrNull(invoice.getCustomer().getGln())) {
    		errors.rejectValue("customer.gln", "invoice.customer.gln.empty");
		}
    	
    	// The customer is dereferenced the same way and must be non-null.
    	if (GenericValidator.isBlankOrNull(invoice.getCustomer().getName())) {
    		errors.rejectValue("customer.name", "invoice.customer.name.empty");
		}
    	
    	//payment
    	if (invoice.getSupplier().getPayment() == null || invoice.getSupplier().getPayment().getType() == null) {
    		errors.rejectValue("supplier.payment.type", "invoice.supplier.payment.type.empty");
    	}else {
			// An IBAN is required only for ACCOUNT payments; CARD and CASH need nothing more.
			if (PaymentType.ACCOUNT.equals(invoice.getSupplier().getPayment().getType())) {
				if (GenericValidator.isBlankOrNull(invoice.getSupplier().getPayment().getIban())) {
					errors.rejectValue("supplier.payment.iban", "invoice.supplier.payment.iban.empty");
				}
			}
		}
    	
    	// A currency whose code is blank counts as missing, the same as a null currency.
    	if (invoice.getCurrency() == null || GenericValidator.isBlankOrNull(invoice.getCurrency().getCode())) {
    		errors.rejectValue("currency", "invoice.currency.empty");
		}
    	
    	//lines
    	if (invoice.getInvoiceLines() == null || invoice.getInvoiceLines().size() == 0) {
    		errors.rejectValue("invoiceLines", "invoice.invoiceLines.empty");
		}else{
			
			// ind follows the iteration order, so the error path names the list position, which
			// can differ from getLineNumber() used as the message argument.
			int ind = 0;
			for (InvoiceLine invoiceLine : invoice.getInvoiceLines()) {
				
				// getInvoiceItem() is used without a null check, so every line must carry an item.
				if( !RegexInputVerifier.validateQuantity(invoiceLine.getInvoiceItem().getQuantity())){
					errors.rejectValue("invoiceLines["+ind+"].invoiceItem.quantity", "invoice.invoiceLines.invoiceLine.quantity.format", new Object[]{invoiceLine.getLineNumber()}, null);
				}
				
				if (invoiceLine.getInvoiceItem().getQuantityUnit() == null || GenericValidator.isBlankOrNull(invoiceLine.getInvoiceItem().getQuantityUnit().getCode())) {
					errors.rejectValue("invoiceLines["+ind+"].invoiceItem.quantityUnit", "invoice.invoiceLines.invoiceLine.quantityUnit.empty", new Object[]{invoiceLine.getLineNumber()}, null);
				}
				
				if (GenericValidator.isBlankOrNull(invoiceLine.getInvoiceItem().getOrderReferenceId())) {
					errors.rejectValue("invoiceLines["+ind+"].invoiceItem.orderReferenceId", "invoice.invoiceLines.invoiceLine.orderReferenceId.empty", new Object[]{invoiceLine.getLineNumber()}, null);
				}

				// The discount amount goes through the same price format check as the unit price
				// below.
				if( !RegexInputVerifier.validatePrice(invoiceLine.getInvoiceItem().getDiscountAmount())){
					errors.rejectValue("invoiceLines["+ind+"].invoiceItem.discountAmount", "invoice.invoiceLines.invoiceLine.invoiceItem.discountAmount.format", new Object[]{invoiceLine.getLineNumber()}, null);
				}
				
				if (invoiceLine.getInvoiceItem().getDiscountCurrency() == null || GenericValidator.isBlankOrNull(invoiceLine.getInvoiceItem().getDiscountCurrency().getCode())) {
					errors.rejectValue("invoiceLines["+ind+"].invoiceItem.discountCurrency", "invoice.invoiceLines.invoiceLine.invoiceItem.discountCurrency.empty", new Object[]{invoiceLine.getLineNumber()}, null);
				}
				
				// exempt ("E") tax category requires an exemption reason
				if (invoiceLine.getInvoiceItem().getTaxCategory() == null || GenericValidator.isBlankOrNull(invoiceLine.getInvoiceItem().getTaxCategory().getCode())) {
					// Unlike the other line errors, this one is recorded on the whole invoiceLines
					// field rather than on an indexed path.
					errors.rejectValue("invoiceLines", "invoice.invoiceLines.invoiceLine.invoiceItem.taxCategory.empty", new Object[]{invoiceLine.getLineNumber()}, null);
				}else if( "E".equals(invoiceLine.getInvoiceItem().getTaxCategory().getCode()) && GenericValidator.isBlankOrNull(invoiceLine.getInvoiceItem().getVatExemptionReason())){
					errors.rejectValue("invoiceLines["+ind+"].invoiceItem.vatExemptionReason", "invoice.invoiceLines.invoiceLine.invoiceItem.vatExemptionReason.empty", new Object[]{invoiceLine.getLineNumber()}, null);
				}

				// exempt ("E") tax category must not carry a positive vat rate
				if( !RegexInputVerifier.validateVatRate(invoiceLine.getInvoiceItem().getVatRate())){
					errors.rejectValue("invoiceLines["+ind+"].invoiceItem.vatRate", "invoice.invoiceLines.invoiceLine.invoiceItem.vatRate.format", new Object[]{invoiceLine.getLineNumber()}, null);
				}else if(invoiceLine.getInvoiceItem().getTaxCategory() != null && "E".equals(invoiceLine.getInvoiceItem().getTaxCategory().getCode()) && invoiceLine.getInvoiceItem().getVatRate().doubleValue() > 0){
					// Reached only when the rate passed the format check and the category code is
					// E; a rate of 5 is rejected here while 0 passes.
					errors.rejectValue("invoiceLines["+ind+"].invoiceItem.vatRate", "invoice.invoiceLines.invoiceLine.invoiceItem.vatRate.0", new Object[]{invoiceLine.getLineNumber()}, null);
				}
				
				// Each line needs a non-blank item name.
				if ((GenericValidator.isBlankOrNull(invoiceLine.getInvoiceItem().getName()))) {
					errors.rejectValue("invoiceLines["+ind+"].invoiceItem.name", "invoice.invoiceLines.invoiceLine.invoiceItem.name.empty", new Object[]{invoiceLine.getLineNumber()}, null);
				}
				
				if( !RegexInputVerifier.validatePrice(invoiceLine.getInvoiceItem().getUnitPrice())){
					errors.rejectValue("invoiceLines["+ind+"].invoiceItem.unitPrice", "invoice.invoiceLines.invoiceLine.invoiceItem.unitPrice.format", new Object[]{invoiceLine.getLineNumber()}, null);
				}
				
				// As with the discount currency, a unit price currency with a blank code counts as
				// missing.
				if (invoiceLine.getInvoiceItem().getUnitPriceCurrency() == null || GenericValidator.isBlankOrNull(invoiceLine.getInvoiceItem().getUnitPriceCurrency().getCode())) {
					errors.rejectValue("invoiceLines["+ind+"].invoiceItem.unitPriceCurrency", "invoice.invoiceLines.invoiceLine.invoiceItem.unitPriceCurrency.empty", new Object[]{invoiceLine.getLineNumber()}, null);
				}
				
				// Incremented last, so every error recorded for a line uses that line's index.
				ind++;
			}
		}
    }
}
