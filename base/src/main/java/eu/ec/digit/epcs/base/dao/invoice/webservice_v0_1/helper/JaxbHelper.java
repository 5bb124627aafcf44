/*
 * Translates a domain invoice into the web service submit request and reads the acknowledgement of
 * the response. getInvoice builds the UBL invoice from the invoice's name, optional issue date and
 * its two parties, each turned into a PartyType by getParty, and getAckFromResponse then decides
 * whether the submission succeeded. The authorisation header sent beside the request comes from
 * the inherited JaxbHelperBase.
 */
package eu.ec.digit.epcs.base.dao.invoice.webservice_v0_1.helper;

import ec.schema.xsd.ack_0.AckIndicatorType;
import ec.services.wsdl.invoice_0.SubmitInvoiceRequest;
import ec.services.wsdl.invoice_0.SubmitInvoiceResponse;
import eu.ec.digit.epcs.base.dao.query.webservice_v0_1.helper.JaxbHelperBase;
import eu.ec.digit.epcs.domain.model.invoice.Invoice;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.utils.conversion.Converter;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.CustomerPartyType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyNameType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.SupplierPartyType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.EndpointIDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueDateType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.NameType;
import oasis.names.specification.ubl.schema.xsd.invoice_2.InvoiceType;

/**
 * Maps the domain invoice onto the invoice message of the platform.
 */
public class JaxbHelper extends JaxbHelperBase {

	/**
	 * The invoice is identified by its name; each party by its GLN as endpoint, with its name. An
	 * issue date that is not set is left out.
	 */
	public SubmitInvoiceRequest getInvoice(final Invoice invoice) {
		InvoiceType invoiceType = new InvoiceType();
		IDType idType = new IDType();
		// Only the name, the issue date and the two parties are copied; no other invoice field
		// reaches the request.
		idType.setValue(invoice.getName());
		invoiceType.setID(idType);
		if (invoice.getIssueDate() != null) {
			IssueDateType issueDateType = new IssueDateType();
			issueDateType.setValue(Converter.convertToXmlGregorianCalDate(invoice.getIssueDate()));
			invoiceType.setIssueDate(issueDateType);
		}
		// Supplier and customer share the getParty mapping; a null party would throw a
		// NullPointerException inside getParty.
		SupplierPartyType supplierPartyType = new SupplierPartyType();
		supplierPartyType.setParty(getParty(invoice.getSupplier()));
		invoiceType.setAccountingSupplierParty(supplierPartyType);
		CustomerPartyType customerPartyType = new CustomerPartyType();
		customerPartyType.setParty(getParty(invoice.getCustomer()));
		invoiceType.setAccountingCustomerParty(customerPartyType);
		SubmitInvoiceRequest submitInvoiceRequest = new SubmitInvoiceRequest();
		submitInvoiceRequest.setInvoice(invoiceType);
		return submitInvoiceRequest;
	}

	private static PartyType getParty(final Party party) {
		PartyType partyType = new PartyType();
		EndpointIDType endpointIDType = new EndpointIDType();
		// Null GLN or name values are set as they are; no check happens here.
		endpointIDType.setValue(party.getGln());
		partyType.setEndpointID(endpointIDType);
		PartyNameType partyNameType = new PartyNameType();
		NameType nameType = new NameType();
		nameType.setValue(party.getName());
		partyNameType.setName(nameType);
		partyType.setPartyName(partyNameType);
		return partyType;
	}

	/**
	 * Returns only when the platform acknowledged the invoice.
	 */
	public void getAckFromResponse(final SubmitInvoiceResponse responseFromWS) {
		// A null ack, a null indicator or an indicator whose value is false all fall through to
		// the exception below.
		AckIndicatorType ackIndicatorType = responseFromWS.getAck();
		if (ackIndicatorType != null && ackIndicatorType.getAckIndicator() != null
				&& ackIndicatorType.getAckIndicator().isValue()) {
			return;
		}
		// The message takes no arguments, so it does not name the refused invoice.
		throw new EPCSProgrammingException(
				"message.epcs.base.error.programming.005", new Object[] {});
	}
}
