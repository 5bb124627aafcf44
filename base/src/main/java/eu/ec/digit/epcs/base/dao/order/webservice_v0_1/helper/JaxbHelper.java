/*
 * Turns an order document and the supplier's decision into the UBL OrderResponseSimple request
 * sent to the order response service, and validates the service's acknowledgement. getOrder fills
 * the response id, issue date and time, accepted flag, rejection note, order reference, supplier
 * party and customer party. The web service DAO calls it before submitting and calls
 * getAckFromResponse on the reply. The authorisation header method it also uses is inherited from
 * JaxbHelperBase.
 */
package eu.ec.digit.epcs.base.dao.order.webservice_v0_1.helper;

import ec.schema.xsd.ack_0.AckIndicatorType;
import ec.services.wsdl.orderresponse_0.SubmitOrderResponseSimpleRequest;
import ec.services.wsdl.orderresponse_0.SubmitOrderResponseSimpleResponse;

import eu.ec.digit.epcs.base.dao.query.webservice_v0_1.helper.JaxbHelperBase;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.invoice.Party;
import eu.ec.digit.epcs.utils.conversion.Converter;
import eu.ec.digit.epcs.utils.exception.EPCSProgrammingException;

import java.util.Date;

import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.AddressType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.CountryType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.CustomerPartyType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.OrderReferenceType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyNameType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyTaxSchemeType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.PartyType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.SupplierPartyType;
import oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2.TaxSchemeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.AcceptedIndicatorType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.CityNameType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.CompanyIDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IdentificationCodeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueDateType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.IssueTimeType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.NameType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.PostalZoneType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.RejectionNoteType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.StreetNameType;
import oasis.names.specification.ubl.schema.xsd.orderresponsesimple_2.OrderResponseSimpleType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JaxbHelper  extends JaxbHelperBase {

	/**
	 * These suffixes are appended to the document id to form the response id, so the response id
	 * differs according to the decision.
	 */
	private static final String SIGNED = "-signed";

	private static final String REFUSED = "-refused";

	private final Log log = LogFactory.getLog(JaxbHelper.class);

	/**
	 * Builds the SubmitOrderResponseSimpleRequest object answering
	 * the given order document.
	 * 
	 * @param document
	 * @param party 
	 * @param accepted 
	 * @param note 
	 * @return The SubmitOrderResponseSimpleRequest object.
	 */
	public SubmitOrderResponseSimpleRequest getOrder(
			final Document document,
			final Party party,
			final boolean accepted,
			final String note) {

		if (log.isDebugEnabled()) {
			log.debug(new StringBuffer(
					"Get the SubmitOrderResponseSimpleRequest object to submit order document: ")
					.append("Id:").append(document.getId()).append(" DocumentType:").append(document.getType()));
		}

		/* Define the order response */
		OrderResponseSimpleType orderResponse = new OrderResponseSimpleType();

		/* Fill the ID (Identification) */
		IDType documentIdType = new IDType();
		// For example, document id ORD-7 gives ORD-7-signed when accepted and ORD-7-refused when
		// refused, while the order reference below keeps the bare ORD-7.
		documentIdType.setValue(document.getId() + (accepted?SIGNED:REFUSED));
		orderResponse.setID(documentIdType);

		/* Fill the Issue Date */
		Date issueDate = new Date();
		// A single Date instance feeds both the issue date and the issue time, so the two fields
		// describe the same instant.
		IssueDateType issueDateType = new IssueDateType();
		issueDateType
				.setValue(Converter.convertToXmlGregorianCalDate(issueDate));
		orderResponse.setIssueDate(issueDateType);

		/* Fill the Issue Time */
		IssueTimeType issueTimeType = new IssueTimeType();
		issueTimeType.setValue(Converter.convertToXmlGregorianCalTime(issueDate));
		orderResponse.setIssueTime(issueTimeType);
		
		/* Fill the Accepted Indicator */
		AcceptedIndicatorType acceptedIndicatorType = new AcceptedIndicatorType();
		acceptedIndicatorType.setValue(accepted);
		orderResponse.setAcceptedIndicator(acceptedIndicatorType);

		/* Fill the rejection note */
		RejectionNoteType rejectionNoteType = new RejectionNoteType();
		// The note is passed as given whatever the decision, also when the order is accepted.
		rejectionNoteType.setValue(note);
		orderResponse.setRejectionNote(rejectionNoteType);
		
		/* Fill order reference document*/
		OrderReferenceType orderReferenceType = new OrderReferenceType();
		IDType idType = new IDType();
		idType.setValue(document.getId());
		orderReferenceType.setID(idType);
		orderResponse.setOrderReference(orderReferenceType);

		/* Fill the supplier Party Name and, if known, its address and VAT */
		SupplierPartyType sellerSupplierPartyType = new SupplierPartyType();
		PartyType supplierPartyType = new PartyType();
		PartyNameType partyNameType = new PartyNameType();
		NameType nameType = new NameType();
		// The supplier is named from the document's supplier id rather than from the party
		// argument.
		nameType.setValue(document.getSupplierId());
		partyNameType.setName(nameType);
		supplierPartyType.setPartyName(partyNameType);
		
		// With a null party only the supplier name is sent; the address and VAT are filled only
		// when party details are given.
		if (party != null) {
			AddressType addressType = new AddressType();
			StreetNameType streetNameType = new StreetNameType();
			// Street and the two additional lines are joined with no separator and null parts are
			// skipped; for example "Rue A 1" and "Box 2" give "Rue A 1Box 2", and if all three are
			// null the street is empty.
			StringBuffer street = new StringBuffer();
			if (party.getStreet() != null) {
				street.append(party.getStreet());
			}
			if (party.getAdditionalLine1() != null) {
				street.append(party.getAdditionalLine1());
			}
			if (party.getAdditionalLine2() != null) {
				street.append(party.getAdditionalLine2());
			}
			streetNameType.setValue(street.toString());
			addressType.setStreetName(streetNameType);
			CityNameType cityNameType = new CityNameType();
			cityNameType.setValue(party.getCity());
			addressType.setCityName(cityNameType);
			PostalZoneType postalZoneType = new PostalZoneType();
			postalZoneType.setValue(party.getPostalCode());
			addressType.setPostalZone(postalZoneType);
			CountryType countryType = new CountryType();
			IdentificationCodeType identificationCodeType = new IdentificationCodeType();
			// A non-null party must also have a country, because its code is read without a null
			// check.
			identificationCodeType.setValue(party.getCountry().getCode());
			countryType.setIdentificationCode(identificationCodeType);
			addressType.setCountry(countryType);
			supplierPartyType.setPostalAddress(addressType);
			PartyTaxSchemeType partyTaxSchemeType = new PartyTaxSchemeType();
			CompanyIDType companyIDType = new CompanyIDType();
			companyIDType.setValue(party.getVat());
			partyTaxSchemeType.setCompanyID(companyIDType);
			TaxSchemeType taxSchemeType = new TaxSchemeType();
			IDType taxIDType = new IDType();
			// The company id is tagged with the fixed tax scheme id VAT.
			taxIDType.setValue("VAT");
			taxSchemeType.setID(taxIDType);
			partyTaxSchemeType.setTaxScheme(taxSchemeType);
			// The tax scheme is added to the list returned by getPartyTaxScheme, which is the
			// usual JAXB way of filling a repeated element.
			supplierPartyType.getPartyTaxScheme().add(partyTaxSchemeType);
		}

		sellerSupplierPartyType.setParty(supplierPartyType);

		orderResponse.setSellerSupplierParty(sellerSupplierPartyType);

		/* Fill the customer Party Name */
		CustomerPartyType buyerCustomerPartyType = new CustomerPartyType();
		PartyType customerPartyType = new PartyType();
		PartyNameType customerPartyName = new PartyNameType();
		NameType customerNameType = new NameType();
		// The customer carries only a name, taken from the document's customer id, with no address
		// or tax data.
		customerNameType.setValue(document.getCustomerId());
		customerPartyName.setName(customerNameType);
		customerPartyType.setPartyName(customerPartyName);
		
		buyerCustomerPartyType.setParty(customerPartyType);
		orderResponse.setBuyerCustomerParty(buyerCustomerPartyType);

		
		// The UBL body is wrapped in the request type that submitOrderResponseSimple expects.
		SubmitOrderResponseSimpleRequest submitOrderResponseSimpleRequest = new SubmitOrderResponseSimpleRequest();
		submitOrderResponseSimpleRequest.setOrderResponseSimple(orderResponse);
		
		if (log.isDebugEnabled()) {
			log.debug("exiting getOrder method");
		}

		return submitOrderResponseSimpleRequest;
	}

	/**
	 * Check the Ack indicator of the response. If indicator false or
	 * null, it throws a EPCSProgrammingException
	 * 
	 * @throws EPCSProgrammingException
	 *             if indicator is false or null
	 * @param responseFromWS
	 *            The response object
	 */
	public void getAckFromResponse(
			final SubmitOrderResponseSimpleResponse responseFromWS) {

		if (log.isDebugEnabled())
			log.debug("getAckFromResponse");

		// responseFromWS must be non-null, since it is dereferenced directly.
		AckIndicatorType ackIndicatorType = responseFromWS.getAck();

		// Returns only when the outer ack and its inner indicator are both present and the
		// indicator's value is true; a missing level or a false value falls through to the
		// exception.
		if (ackIndicatorType != null) {
			// The inner indicator type comes from a different schema package than the imported
			// AckIndicatorType, so it is written with its fully qualified name.
			ec.schema.xsd.commonbasiccomponents_0.AckIndicatorType innerAckIndicatorType = ackIndicatorType
					.getAckIndicator();
			if (innerAckIndicatorType != null) {
				if (innerAckIndicatorType.isValue()) {
					return;
				}
			}
		}

		// A missing acknowledgement and a false one both produce the same message key with an
		// empty argument array.
		throw new EPCSProgrammingException(
				"message.epcs.base.error.programming.005", new Object[] {});
	}
}
