/*
 * Checks the invoice model and its validator: amount getters round to fixed scales, long names are
 * cut to 40 characters, a fully filled invoice validates with no errors while empty or bad fields
 * yield specific field=code pairs, and an invoice survives a JAXB marshal and unmarshal.
 * completeInvoice builds the valid baseline, which the other tests change a few fields at a time.
 * errorCodes runs InvoiceValidator on an invoice and flattens the errors into a set, so each test
 * can compare the exact outcome.
 */
package eu.ec.digit.epcs.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;

import org.junit.Test;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;

import eu.ec.digit.epcs.domain.model.invoice.Currency;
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
import eu.ec.digit.epcs.domain.model.type.PaymentType;
import eu.ec.digit.epcs.domain.validation.desis.InvoiceValidator;

public class InvoiceModelTest {

    /**
     * Returns a new Currency on each call, so the invoice and the item hold separate instances and
     * changing one leaves the others as they are.
     */
    private static Currency euro() {
        Currency currency = new Currency();
        currency.setCode("EUR");
        currency.setValue("Euro");
        return currency;
    }

    /**
     * Builds the baseline that passes validation; each field set here clears one error the
     * validator would otherwise report, so dropping one makes completeInvoicePassesValidation
     * fail.
     */
    private static Invoice completeInvoice() {
        Invoice invoice = new Invoice();
        invoice.setName("INV-2024-001");
        invoice.setType(DocumentType.values()[0]);
        invoice.setStatus(InvoiceStatus.values()[0]);
        // One day (86,400,000 ms) before now, so the issue date is never in the future; the dates
        // test uses one day ahead to trigger the inTheFuture error.
        invoice.setIssueDate(new Date(System.currentTimeMillis() - 86400000L));
        invoice.setCurrency(euro());
        Party supplier = new Party();
        supplier.setGln("5400000000001");
        supplier.setName("Supplier One");
        supplier.setCompanyId("BE0123456789");
        supplier.getContact().setName("Ann Contact");
        supplier.getPayment().setType(PaymentType.ACCOUNT);
        supplier.getPayment().setIban("BE71096123456769");
        invoice.setSupplier(supplier);
        Party customer = new Party();
        customer.setGln("5400000000002");
        customer.setName("Customer One");
        invoice.setCustomer(customer);
        InvoiceItem item = new InvoiceItem();
        item.setName("Chairs");
        item.setQuantity(new BigDecimal("3"));
        item.setUnitPrice(new BigDecimal("2.5"));
        item.setQuantityUnit(new UnitMeasure("H87", "piece"));
        item.setOrderReferenceId("ORD-1");
        item.setDiscountCurrency(euro());
        item.setUnitPriceCurrency(euro());
        TaxCategory category = new TaxCategory();
        category.setCode("S");
        item.setTaxCategory(category);
        item.setVatRate(new BigDecimal("21"));
        InvoiceLine line = new InvoiceLine();
        line.setLineNumber(1);
        line.setInvoiceItem(item);
        // Copied into a mutable ArrayList, since singletonList cannot be changed, so code that
        // adds or removes lines does not throw UnsupportedOperationException.
        invoice.setInvoiceLines(new ArrayList<InvoiceLine>(Collections.singletonList(line)));
        return invoice;
    }

    /**
     * Binds a BeanPropertyBindingResult to the invoice so that rejections carry nested property
     * paths such as invoiceLines[0].invoiceItem.name; each error becomes one "field=code" string.
     */
    private static Set<String> errorCodes(Invoice invoice) {
        Errors errors = new BeanPropertyBindingResult(invoice, "invoice");
        new InvoiceValidator().validate(invoice, errors);
        Set<String> codes = new HashSet<String>();
        // Every error is cast to FieldError, so an object-level error from the validator would end
        // the test with ClassCastException rather than a failed comparison. The set drops order
        // and duplicates.
        for (Object error : errors.getAllErrors()) {
            codes.add(((FieldError) error).getField() + "=" + ((FieldError) error).getCode());
        }
        return codes;
    }

    @Test
    public void amountsAreReadAtTheirPrecision() {
        InvoiceItem item = new InvoiceItem();
        item.setQuantity(new BigDecimal("3.456"));
        item.setUnitPrice(new BigDecimal("2.5"));
        // Quantity reads at scale 2 and unit price at scale 4. The product is computed from the
        // stored 3.456, not the rounded 3.46: 3.456 × 2.5 = 8.64, read as 8.6400, whereas 3.46 ×
        // 2.5 would give 8.6500.
        assertEquals(new BigDecimal("3.46"), item.getQuantity());
        assertEquals(new BigDecimal("2.5000"), item.getUnitPrice());
        assertEquals(new BigDecimal("8.6400"), item.getQuantityUnitPrice());
        item.setDiscountPercentage(null);
        // A null discount reads as zero at scale 0, and BigDecimal.equals compares scale too, so a
        // zero with decimals would not match.
        assertEquals(new BigDecimal("0"), item.getDiscountPercentage());
        item.setDiscountPercentage(new BigDecimal("12.34565"));
        // 12.34565 reads as 12.3457: a trailing 5 rounds up even when the kept digit is even,
        // which pins half-up style rounding, since half-even would give 12.3456. The 10.00005 to
        // 10.0001 case below checks the same.
        assertEquals(new BigDecimal("12.3457"), item.getDiscountPercentage());

        LegalMonetaryTotal legal = new LegalMonetaryTotal();
        // An unset payable amount reads as 0.0000 rather than null.
        assertEquals(new BigDecimal("0.0000"), legal.getPayableAmount());
        legal.setTaxInclusiveAmount(new BigDecimal("10.00005"));
        assertEquals(new BigDecimal("10.0001"), legal.getTaxInclusiveAmount());
        Total total = new Total();
        total.setVatAmount(new BigDecimal("1.23456"));
        assertEquals(new BigDecimal("1.2346"), total.getVatAmount());
        SubTotal subTotal = new SubTotal();
        subTotal.setTaxAmount(new BigDecimal("0.5"));
        // compareTo ignores scale, so this checks only the tax amount's value, not how many
        // decimals it keeps.
        assertEquals(0, new BigDecimal("0.5").compareTo(subTotal.getTaxAmount()));
    }

    @Test
    public void longNamesAreShortenedWithDots() {
        Invoice invoice = new Invoice();
        // With no name set, the short name is the empty string, not null.
        assertEquals("", invoice.getShortName());
        invoice.setName("0123456789012345678901234567890123456789");
        // A 40-character name comes back unchanged.
        assertEquals(invoice.getName(), invoice.getShortName());
        invoice.setName(invoice.getName() + "X");
        // At 41 characters the name is cut to its first 37 characters plus "...", which gives
        // exactly 40.
        assertEquals("0123456789012345678901234567890123456...", invoice.getShortName());
    }

    @Test
    public void completeInvoicePassesValidation() {
        assertEquals(Collections.emptySet(), errorCodes(completeInvoice()));
    }

    @Test
    public void emptyInvoiceReportsEveryMissingField() {
        Invoice invoice = new Invoice();
        // Empty parties are set so that the expected set holds their nested paths, such as
        // supplier.gln and customer.name.
        invoice.setSupplier(new Party());
        invoice.setCustomer(new Party());
        Set<String> codes = errorCodes(invoice);
        // A missing name yields two codes at once, empty and invalidCharacters. The fresh Party's
        // default Payment has a null type, which gives supplier.payment.type.empty with no IBAN
        // error. The customer gets only gln and name errors, not companyId or contact errors.
        assertEquals(new HashSet<String>(Arrays.asList("name=invoice.id.empty", "name=invoice.id.invalidCharacters",
                "type=invoice.type.empty", "issueDate=invoice.issueDate.empty", "supplier.gln=invoice.supplier.gln.empty",
                "supplier.name=invoice.supplier.name.empty", "supplier.companyId=invoice.supplier.companyId.empty",
                "supplier.contact.name=invoice.supplier.contact.name.empty", "customer.gln=invoice.customer.gln.empty",
                "customer.name=invoice.customer.name.empty", "supplier.payment.type=invoice.supplier.payment.type.empty",
                "currency=invoice.currency.empty", "invoiceLines=invoice.invoiceLines.empty")), codes);
    }

    @Test
    public void datesNamesPaymentAndLinesAreChecked() {
        Invoice invoice = completeInvoice();
        // The space makes the name fail only the character check.
        invoice.setName("INV 001");
        invoice.setIssueDate(new Date(System.currentTimeMillis() + 86400000L));
        // A start 2000 ms after the epoch lies after the end at 1000 ms, which gives the
        // afterInvoicePeriodEndDate error.
        invoice.setInvoicePeriodStartDate(new Date(2000));
        invoice.setInvoicePeriodEndDate(new Date(1000));
        // A blank IBAN, under the ACCOUNT payment type set in completeInvoice, counts as empty.
        invoice.getSupplier().getPayment().setIban(" ");
        InvoiceItem item = invoice.getInvoiceLines().get(0).getInvoiceItem();
        // Tax category "E" makes the validator require an exemption reason and reject the baseline
        // rate of 21 with the vatRate.0 code.
        item.getTaxCategory().setCode("E");
        // A unit price with five decimals yields no error, while the seven-digit quantity below
        // yields the quantity format error.
        item.setUnitPrice(new BigDecimal("1.23456"));
        item.setQuantity(new BigDecimal("1234567"));
        item.setUnitPriceCurrency(null);
        item.setName(null);
        assertEquals(new HashSet<String>(Arrays.asList("name=invoice.id.invalidCharacters",
                "issueDate=invoice.invoiceIssueDate.inTheFuture",
                "invoicePeriodStartDate=invoice.invoicePeriodStartDate.afterInvoicePeriodEndDate",
                "supplier.payment.iban=invoice.supplier.payment.iban.empty",
                "invoiceLines[0].invoiceItem.vatExemptionReason=invoice.invoiceLines.invoiceLine.invoiceItem.vatExemptionReason.empty",
                "invoiceLines[0].invoiceItem.vatRate=invoice.invoiceLines.invoiceLine.invoiceItem.vatRate.0",
                "invoiceLines[0].invoiceItem.name=invoice.invoiceLines.invoiceLine.invoiceItem.name.empty",
                "invoiceLines[0].invoiceItem.quantity=invoice.invoiceLines.invoiceLine.quantity.format",
                "invoiceLines[0].invoiceItem.unitPriceCurrency=invoice.invoiceLines.invoiceLine.invoiceItem.unitPriceCurrency.empty")),
                errorCodes(invoice));

        invoice = completeInvoice();
        // With CASH payment a null IBAN gives no error, and an end date without a start date
        // reports only the missing start.
        invoice.getSupplier().getPayment().setType(PaymentType.CASH);
        invoice.getSupplier().getPayment().setIban(null);
        invoice.setInvoicePeriodEndDate(new Date());
        assertEquals(Collections.singleton("invoicePeriodStartDate=invoice.invoicePeriodStartDate.empty"), errorCodes(invoice));
    }

    @Test
    public void invoiceSurvivesTheXmlRoundTrip() throws Exception {
        Invoice invoice = completeInvoice();
        invoice.setId("42");
        // The test expects the timestamp to be left out of the XML and to read back as null, while
        // the id survives the round trip.
        invoice.setTimestamp(new Timestamp(5000));
        JAXBContext context = JAXBContext.newInstance(Invoice.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(invoice, xml);
        assertFalse(xml.toString().contains("timestamp"));

        Invoice read = (Invoice) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
        assertEquals("INV-2024-001", read.getName());
        assertEquals("42", read.getId());
        assertNull(read.getTimestamp());
        assertEquals(invoice.getIssueDate(), read.getIssueDate());
        assertEquals("EUR", read.getCurrency().getCode());
        assertEquals("Ann Contact", read.getSupplier().getContact().getName());
        assertEquals(PaymentType.ACCOUNT, read.getSupplier().getPayment().getType());
        assertEquals("Customer One", read.getCustomer().getName());
        List<InvoiceLine> lines = read.getInvoiceLines();
        assertEquals(1, lines.size());
        InvoiceItem item = lines.get(0).getInvoiceItem();
        // The quantity of 3 reads back at scale 2 as 3.00.
        assertEquals(new BigDecimal("3.00"), item.getQuantity());
        assertEquals("H87", item.getQuantityUnit().getCode());
        assertEquals("S", item.getTaxCategory().getCode());
        // A line read from XML reports isLineInPreparation as true, although completeInvoice never
        // sets that flag.
        assertTrue(item.isLineInPreparation());
    }
}
