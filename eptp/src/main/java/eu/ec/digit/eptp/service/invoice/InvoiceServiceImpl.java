package eu.ec.digit.eptp.service.invoice;

import eu.ec.digit.epcs.domain.model.attachment.Attachment;
import eu.ec.digit.epcs.domain.model.attachment.AttachmentDetails;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.invoice.Country;
import eu.ec.digit.epcs.domain.model.invoice.Currency;
import eu.ec.digit.epcs.domain.model.invoice.Customer;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.InvoiceItem;
import eu.ec.digit.epcs.domain.model.invoice.InvoiceLine;
import eu.ec.digit.epcs.domain.model.invoice.LegalMonetaryTotal;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.domain.model.invoice.SubTotal;
import eu.ec.digit.epcs.domain.model.invoice.TaxCategory;
import eu.ec.digit.epcs.domain.model.invoice.Total;
import eu.ec.digit.epcs.domain.model.invoice.UnitMeasure;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.epcs.domain.model.type.InvoiceStatus;
import eu.ec.digit.epcs.utils.exception.ValidationException;
import eu.ec.digit.epcs.utils.exception.ValidationWarningException;
import eu.ec.digit.epcs.utils.validation.ErrorsTool;
import eu.ec.digit.eptp.domain.WebInvoice;
import eu.ec.digit.eptp.service.document.AttachmentServiceImpl;
import eu.ec.digit.eptp.service.user.UserService;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.validation.Errors;

/**
 * The invoices of the logged-in user, over the core invoice service. The lines are edited on the
 * WebInvoice through its line form; each change recomputes the amounts of the line and the totals
 * of the invoice.
 */
public class InvoiceServiceImpl implements InvoiceService {

	private static final BigDecimal HUNDRED = new BigDecimal("100");

	@Autowired
	@Qualifier("epcs.InvoiceService")
	private eu.ec.digit.epcs.core.service.document.InvoiceService invoiceService;

	@Autowired
	private UserService userService;

	private AuthorizationSignature signature() {
		return userService.getAuthorizationSignature();
	}

	public List<Country> getCountries() {
		return invoiceService.getCountries();
	}

	public List<Customer> getCustomers(String supplierId) {
		return invoiceService.getCustomers(supplierId);
	}

	public List<Currency> getCurrencies() {
		return invoiceService.getCurrencies();
	}

	public List<UnitMeasure> getUnitsMeasure(boolean qualified) {
		return invoiceService.getUnitsMeasure(qualified);
	}

	public List<TaxCategory> getTaxCategories() {
		return invoiceService.getTaxCategories();
	}

	public Party getSupplier(String supplierID) {
		return invoiceService.getSupplier(supplierID);
	}

	public List<String> getBankAccounts(String supplierID) {
		return invoiceService.getBankAccounts(supplierID);
	}

	public Party getCustomer(String customerID) {
		return invoiceService.getCustomer(customerID);
	}

	/**
	 * Stores a new draft, with the default values, and returns it as stored.
	 */
	public Invoice create(Invoice newInvoice) {
		return initiateInvoice(invoiceService.create(signature(), initiateInvoice(newInvoice == null ? new Invoice() : newInvoice)));
	}

	public Invoice read(String id) {
		return initiateInvoice(invoiceService.read(id));
	}

	/**
	 * Saves the invoice and deletes the attachments removed from it.
	 */
	public void update(WebInvoice webInvoice) {
		webInvoice.addAttachmentsToDelete(webInvoice.getWebAttachments());
		invoiceService.update(signature(), webInvoice.getInvoice(), webInvoice.getAttachmentsToDelete());
		webInvoice.getAttachmentsToDelete().clear();
		webInvoice.saveWebAttachments(null);
	}

	public void delete(String id) {
		invoiceService.delete(signature(), id);
	}

	/**
	 * Adds the attachments just uploaded to the invoice's list; the ones removed from the list
	 * are deleted when the invoice is saved.
	 */
	public void saveDocumentAttachments(WebInvoice webInvoice) {
		webInvoice.addAttachmentsToDelete(webInvoice.getWebAttachments());
		webInvoice.saveWebAttachments(webInvoice.getAttachmentDetails());
		webInvoice.setAttachmentDetails(null);
	}

	/**
	 * Saves under the number typed, then sends the invoice and its attachments. With validation, an
	 * invalid invoice is refused; without, it is sent anyway and what validation finds comes back as
	 * a warning.
	 */
	public void submit(WebInvoice webInvoice, boolean checkAutoBilling) {
		webInvoice.getInvoice().setName(webInvoice.getInvoiceNameTemp());
		update(webInvoice);
		Invoice invoice = webInvoice.getInvoice();
		List<Errors> warnings = null;
		if (!checkAutoBilling) {
			try {
				invoiceService.validateInvoice(invoice);
			} catch (ValidationException e) {
				warnings = e.getErrors();
			}
		}
		invoiceService.submit(signature(), invoice, checkAutoBilling, AttachmentServiceImpl.getTypes());
		webInvoice.setInvoice(read(invoice.getId()));
		if (warnings != null) {
			throw new ValidationWarningException(warnings);
		}
	}

	/**
	 * The invoices of the criteria's page; the criteria match any part of the values.
	 */
	public List<Invoice> findByCriteria(InvoiceDataCriteria criteria) {
		Invoice example = new Invoice();
		example.setName(criteria.getName());
		example.setStatus(criteria.getStatus());
		if (criteria.getSupplierName() != null) {
			example.setSupplier(new Party());
			example.getSupplier().setName(criteria.getSupplierName());
		}
		if (criteria.getCustomerName() != null) {
			example.setCustomer(new Party());
			example.getCustomer().setName(criteria.getCustomerName());
		}
		if (criteria.getCreateDate() != null) {
			try {
				example.setIssueDate(new SimpleDateFormat("dd/MM/yyyy").parse(criteria.getCreateDate()));
			} catch (ParseException e) {
				// not a date: no date criterion
			}
		}
		return invoiceService.findByCriteria(signature(), example, criteria.getRange().getFirst(), criteria.getRange().getLast(),
			criteria.getSortProperty(), criteria.isSortAscending(), true);
	}

	public Attachment openAttachment(String invoiceId, String attachmentId, boolean sent, String attachmentName) {
		AttachmentDetails details = new AttachmentDetails();
		details.setInvoice(new Invoice());
		details.getInvoice().setId(invoiceId);
		details.setId(attachmentId);
		details.setName(attachmentName);
		details.setSent(Boolean.valueOf(sent));
		return invoiceService.openAttachment(signature(), details);
	}

	public List<AttachmentDetails> findByCriteria(AttachmentDetails ad) {
		return invoiceService.findByCriteria(ad, null, true);
	}

	/**
	 * Adds the line of the line form as the last line.
	 */
	public void saveLine(WebInvoice webInvoice) {
		InvoiceLine line = readLineForm(webInvoice);
		List<InvoiceLine> lines = webInvoice.getInvoice().getInvoiceLines();
		line.setLineNumber(lines.size() + 1);
		lines.add(line);
		resetAddLineForm(webInvoice);
		updateInvoiceTotals(webInvoice);
	}

	/**
	 * Replaces the line that the line form edits.
	 */
	public void saveEditLine(WebInvoice webInvoice) {
		InvoiceLine line = readLineForm(webInvoice);
		List<InvoiceLine> lines = webInvoice.getInvoice().getInvoiceLines();
		for (int i = 0; i < lines.size(); i++) {
			if (lines.get(i).getLineNumber() == line.getLineNumber()) {
				lines.set(i, line);
			}
		}
		resetAddLineForm(webInvoice);
		updateInvoiceTotals(webInvoice);
	}

	/**
	 * Puts a copy of the line at the index into the line form, for editing.
	 */
	public void getInvoiceLine(int index, WebInvoice webInvoice) {
		InvoiceLine line = webInvoice.getInvoice().getInvoiceLines().get(index);
		InvoiceLine copy = new InvoiceLine();
		copy.setLineNumber(line.getLineNumber());
		copy.setInvoiceItem(new InvoiceItem());
		BeanUtils.copyProperties(line.getInvoiceItem(), copy.getInvoiceItem());
		webInvoice.setInvoiceLineForm(copy);
	}

	public void deleteLine(int index, WebInvoice webInvoice) {
		List<InvoiceLine> lines = webInvoice.getInvoice().getInvoiceLines();
		lines.remove(index);
		for (int i = 0; i < lines.size(); i++) {
			lines.get(i).setLineNumber(i + 1);
		}
		updateInvoiceTotals(webInvoice);
	}

	public void resetAddLineForm(WebInvoice webInvoice) {
		InvoiceLine line = new InvoiceLine();
		line.setInvoiceItem(new InvoiceItem());
		line.getInvoiceItem().setQuantityUnit(new UnitMeasure());
		line.getInvoiceItem().setTaxCategory(new TaxCategory());
		line.getInvoiceItem().setUnitPriceCurrency(webInvoice.getInvoice().getCurrency());
		line.getInvoiceItem().setDiscountCurrency(webInvoice.getInvoice().getCurrency());
		webInvoice.setInvoiceLineForm(line);
	}

	/**
	 * The line of the line form with its values read from its text fields and its amounts
	 * computed; a text that isn't a number or a dd/MM/yyyy date is refused.
	 */
	private InvoiceLine readLineForm(WebInvoice webInvoice) {
		InvoiceLine line = webInvoice.getInvoiceLineForm();
		InvoiceItem item = line.getInvoiceItem();
		List<Errors> errors = new ArrayList<Errors>();
		item.setQuantity(number(errors, webInvoice, "quantity", item.getQuantityString()));
		item.setUnitPrice(number(errors, webInvoice, "unitPrice", item.getUnitPriceString()));
		item.setVatRate(number(errors, webInvoice, "vatRate", item.getVatRateString()));
		item.setDiscountPercentage(number(errors, webInvoice, "discountPercentage", item.getDiscountPercentageString()));
		item.setDiscountFixedAmount(number(errors, webInvoice, "discountFixedAmount", item.getDiscountFixedAmountString()));
		item.setDeliveryDate(date(errors, webInvoice, "deliveryDate", item.getDeliveryDateString()));
		item.setOrderReferenceIssueDate(date(errors, webInvoice, "orderReferenceIssueDate", item.getOrderReferenceIssueDateString()));
		if (!errors.isEmpty()) {
			throw new ValidationException(errors);
		}
		item.setUnitPriceCurrency(webInvoice.getInvoice().getCurrency());
		item.setDiscountCurrency(webInvoice.getInvoice().getCurrency());
		item.setLineInPreparation(false);
		computeLine(item);
		return line;
	}

	private static BigDecimal number(List<Errors> errors, WebInvoice webInvoice, String field, String text) {
		if (text == null || text.trim().length() == 0) {
			return new BigDecimal("0");
		}
		try {
			return new BigDecimal(text.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			ErrorsTool.createErrors(errors, webInvoice, "invoiceLineForm.invoiceItem." + field,
				"invoiceLineForm.invoiceItem." + field + ".invalidFormat", null);
			return null;
		}
	}

	private static Date date(List<Errors> errors, WebInvoice webInvoice, String field, String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		format.setLenient(false);
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			ErrorsTool.createErrors(errors, webInvoice, "invoiceLineForm.invoiceItem." + field,
				"invoiceLineForm.invoiceItem." + field + ".invalidFormat", null);
			return null;
		}
	}

	/**
	 * Base amount = quantity x unit price; the discount is a percentage of it or a fixed amount;
	 * amount = base - discount; VAT = amount x rate / 100; total = amount + VAT.
	 */
	private static void computeLine(InvoiceItem item) {
		BigDecimal base = item.getQuantity().multiply(item.getUnitPrice());
		BigDecimal discount = item.isDiscountInPercent() ? base.multiply(item.getDiscountPercentage()).divide(HUNDRED)
			: item.getDiscountFixedAmount();
		BigDecimal amount = base.subtract(discount);
		BigDecimal vat = amount.multiply(item.getVatRate()).divide(HUNDRED);
		item.setBaseAmount(base);
		item.setDiscountAmount(discount);
		item.setAmount(amount);
		item.setVatAmount(vat);
		item.setTotal(amount.add(vat));
		item.setBaseAmountString(item.getBaseAmount().toPlainString());
		item.setDiscountAmountString(item.getDiscountAmount().toPlainString());
		item.setAmountString(item.getAmount().toPlainString());
		item.setVatAmountString(item.getVatAmount().toPlainString());
	}

	/**
	 * The totals of the lines: amount without VAT, VAT (also per tax category and rate), amount
	 * with VAT, discounts, and the amount payable.
	 */
	public void updateInvoiceTotals(WebInvoice webInvoice) {
		Invoice invoice = webInvoice.getInvoice();
		BigDecimal amount = new BigDecimal("0");
		BigDecimal vat = new BigDecimal("0");
		BigDecimal discounts = new BigDecimal("0");
		Map<String, SubTotal> subTotals = new LinkedHashMap<String, SubTotal>();
		for (InvoiceLine line : invoice.getInvoiceLines()) {
			InvoiceItem item = line.getInvoiceItem();
			amount = amount.add(item.getAmount());
			vat = vat.add(item.getVatAmount());
			discounts = discounts.add(item.getDiscountAmount());
			String key = (item.getTaxCategory() == null ? "" : item.getTaxCategory().getCode()) + "/" + item.getVatRate();
			SubTotal subTotal = subTotals.get(key);
			if (subTotal == null) {
				subTotal = new SubTotal();
				subTotal.setTaxCategory(item.getTaxCategory());
				subTotal.setVatRate(item.getVatRate());
				subTotal.setVatExemptionReason(item.getVatExemptionReason());
				subTotal.setTaxableAmount(new BigDecimal("0"));
				subTotal.setTaxAmount(new BigDecimal("0"));
				subTotal.setTaxableAmountCurrency(invoice.getCurrency());
				subTotal.setTaxAmountCurrency(invoice.getCurrency());
				subTotals.put(key, subTotal);
			}
			subTotal.setTaxableAmount(subTotal.getTaxableAmount().add(item.getAmount()));
			subTotal.setTaxAmount(subTotal.getTaxAmount().add(item.getVatAmount()));
		}
		Total totals = invoice.getTotals();
		totals.setAmountExclVAT(amount);
		totals.setVatAmount(vat);
		totals.setAmount(amount.add(vat));
		totals.setAmountCurrency(invoice.getCurrency());
		totals.setAmountExclVATCurrency(invoice.getCurrency());
		totals.setVatAmountCurrency(invoice.getCurrency());
		totals.setSubTotal(new ArrayList<SubTotal>(subTotals.values()));
		LegalMonetaryTotal legal = invoice.getLegalMonetaryTotal();
		legal.setLineExtensionAmount(amount);
		legal.setTaxExclusiveAmount(amount);
		legal.setTaxInclusiveAmount(amount.add(vat));
		legal.setAllowanceTotalAmount(discounts);
		legal.setPayableAmount(amount.add(vat).subtract(legal.getPrepaidAmount()));
	}

	/**
	 * The form of an invoice: of the stored invoice with this id (opened), or of a new draft.
	 */
	public WebInvoice initiateWebInvoice(WebInvoice newInvoice, String id) {
		WebInvoice webInvoice = newInvoice == null ? new WebInvoice() : newInvoice;
		if (id != null) {
			webInvoice.setInvoice(read(id));
			webInvoice.setOpen(true);
		} else {
			webInvoice.setInvoice(create(null));
		}
		return initiateWebInvoice(webInvoice);
	}

	/**
	 * A new draft with the content of an existing invoice, except its name.
	 */
	public WebInvoice createNewOccurrence(WebInvoice webInvoice, String ref) {
		WebInvoice occurrence = webInvoice == null ? new WebInvoice() : webInvoice;
		occurrence.setInvoice(initiateInvoice(invoiceService.createNewOccurence(signature(), invoiceService.read(ref))));
		return initiateWebInvoice(occurrence);
	}

	/**
	 * What an invoice needs to be edited: a commercial invoice, a draft unless sent, both parties,
	 * the currency and countries the form binds, the lines and totals, and text for its dates.
	 */
	public Invoice initiateInvoice(Invoice invoice) {
		if (invoice.getType() == null) {
			invoice.setType(DocumentType.COMMERCIAL_INVOICE);
		}
		if (invoice.getStatus() == null) {
			invoice.setStatus(InvoiceStatus.DRAFT);
		}
		if (invoice.getSupplier() == null) {
			invoice.setSupplier(new Party());
		}
		if (invoice.getCustomer() == null) {
			invoice.setCustomer(new Party());
		}
		if (invoice.getCurrency() == null) {
			invoice.setCurrency(new Currency());
		}
		if (invoice.getSupplier().getCountry() == null) {
			invoice.getSupplier().setCountry(new Country());
		}
		if (invoice.getCustomer().getCountry() == null) {
			invoice.getCustomer().setCountry(new Country());
		}
		if (invoice.getInvoiceLines() == null) {
			invoice.setInvoiceLines(new ArrayList<InvoiceLine>());
		}
		if (invoice.getTotals() == null) {
			invoice.setTotals(new Total());
		}
		if (invoice.getLegalMonetaryTotal() == null) {
			invoice.setLegalMonetaryTotal(new LegalMonetaryTotal());
		}
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		invoice.setIssueDateString(invoice.getIssueDate() == null ? "" : format.format(invoice.getIssueDate()));
		invoice.setInvoicePeriodStartDateString(invoice.getInvoicePeriodStartDate() == null ? "" : format.format(invoice.getInvoicePeriodStartDate()));
		invoice.setInvoicePeriodEndDateString(invoice.getInvoicePeriodEndDate() == null ? "" : format.format(invoice.getInvoicePeriodEndDate()));
		invoice.setPaymentDueDateString(invoice.getPaymentDueDate() == null ? "" : format.format(invoice.getPaymentDueDate()));
		return invoice;
	}

	/**
	 * The form around the invoice: its name being edited, an empty line form, no errors yet, and
	 * the stored attachments.
	 */
	public WebInvoice initiateWebInvoice(WebInvoice webInvoice) {
		webInvoice.setInvoiceNameTemp(webInvoice.getInvoice().getName());
		resetAddLineForm(webInvoice);
		webInvoice.setErrors(new ArrayList<Errors>());
		webInvoice.setWarningErrors(new ArrayList<String>());
		AttachmentDetails criteria = new AttachmentDetails();
		criteria.setInvoice(webInvoice.getInvoice());
		webInvoice.setWebAttachments(findByCriteria(criteria));
		return webInvoice;
	}
}
