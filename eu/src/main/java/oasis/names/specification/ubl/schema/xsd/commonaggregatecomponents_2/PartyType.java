package oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2;

import ec.schema.xsd.commonaggregatecomponents_0.OriginatorDocumentOpenerPartyType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.EndpointIDType;
import oasis.names.specification.ubl.schema.xsd.commonbasiccomponents_2.WebsiteURIType;

/**
 * <p>
 * Java class for PartyType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PartyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2}WebsiteURI" minOccurs="0"/>
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2}EndpointID" minOccurs="0"/>
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}PartyIdentification" minOccurs="0"/>
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}PartyName"/>
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}PostalAddress" minOccurs="0"/>
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}PartyTaxScheme" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}PartyLegalEntity" minOccurs="0"/>
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}Contact" minOccurs="0"/>
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}Person" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartyType", propOrder = { "websiteURI", "endpointID", "partyIdentification", "partyName",
		"postalAddress", "partyTaxScheme", "partyLegalEntity", "contact", "person" })
@XmlSeeAlso(OriginatorDocumentOpenerPartyType.class)
public class PartyType {

	// The schema puts WebsiteURI in CommonBasicComponents-2, while the aggregate elements below
	// are in CommonAggregateComponents-2. That is why this namespace has to stay explicit.
	@XmlElement(name = "WebsiteURI", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
	protected WebsiteURIType websiteURI;
	// EndpointID also comes from CommonBasicComponents-2 and needs the same explicit namespace as
	// WebsiteURI.
	@XmlElement(name = "EndpointID", namespace = "urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2")
	protected EndpointIDType endpointID;
	// propOrder fixes the element sequence. Renaming any of these fields without updating
	// propOrder makes the JAXB context fail to build.
	@XmlElement(name = "PartyIdentification")
	protected PartyIdentificationType partyIdentification;
	// PartyName is the only required element in this type. A null is left out of the output
	// instead of being rejected, so set it before marshalling.
	@XmlElement(name = "PartyName", required = true)
	protected PartyNameType partyName;
	@XmlElement(name = "PostalAddress")
	protected AddressType postalAddress;
	// The schema allows zero or more PartyTaxScheme elements, in list order. An empty list writes
	// none, which the schema accepts.
	@XmlElement(name = "PartyTaxScheme")
	protected List<PartyTaxSchemeType> partyTaxScheme;
	@XmlElement(name = "PartyLegalEntity")
	protected PartyLegalEntityType partyLegalEntity;
	@XmlElement(name = "Contact")
	protected ContactType contact;
	@XmlElement(name = "Person")
	protected PersonType person;

	/**
	 * Gets the value of the websiteURI property.
	 * 
	 * @return possible object is {@link WebsiteURIType }
	 * 
	 */
	public WebsiteURIType getWebsiteURI() {
		return websiteURI;
	}

	/**
	 * Sets the value of the websiteURI property.
	 * 
	 * @param value
	 *            allowed object is {@link WebsiteURIType }
	 * 
	 */
	public void setWebsiteURI(WebsiteURIType value) {
		this.websiteURI = value;
	}

	/**
	 * Gets the value of the endpointID property.
	 * 
	 * @return possible object is {@link EndpointIDType }
	 * 
	 */
	public EndpointIDType getEndpointID() {
		return endpointID;
	}

	/**
	 * Sets the value of the endpointID property.
	 * 
	 * @param value
	 *            allowed object is {@link EndpointIDType }
	 * 
	 */
	public void setEndpointID(EndpointIDType value) {
		this.endpointID = value;
	}

	/**
	 * Gets the value of the partyIdentification property.
	 * 
	 * @return possible object is {@link PartyIdentificationType }
	 * 
	 */
	public PartyIdentificationType getPartyIdentification() {
		return partyIdentification;
	}

	/**
	 * Sets the value of the partyIdentification property.
	 * 
	 * @param value
	 *            allowed object is {@link PartyIdentificationType }
	 * 
	 */
	public void setPartyIdentification(PartyIdentificationType value) {
		this.partyIdentification = value;
	}

	/**
	 * Gets the value of the partyName property.
	 * 
	 * @return possible object is {@link PartyNameType }
	 * 
	 */
	public PartyNameType getPartyName() {
		return partyName;
	}

	/**
	 * Sets the value of the partyName property.
	 * 
	 * @param value
	 *            allowed object is {@link PartyNameType }
	 * 
	 */
	public void setPartyName(PartyNameType value) {
		this.partyName = value;
	}

	/**
	 * Gets the value of the postalAddress property.
	 * 
	 * @return possible object is {@link AddressType }
	 * 
	 */
	public AddressType getPostalAddress() {
		return postalAddress;
	}

	/**
	 * Sets the value of the postalAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link AddressType }
	 * 
	 */
	public void setPostalAddress(AddressType value) {
		this.postalAddress = value;
	}

	/**
	 * Gets the value of the partyTaxScheme property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the partyTaxScheme property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPartyTaxScheme().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link PartyTaxSchemeType }
	 * 
	 * 
	 */
	public List<PartyTaxSchemeType> getPartyTaxScheme() {
		// The list is created on first access, so the getter never returns null. There is no
		// setter, so callers fill the list through the returned reference.
		if (partyTaxScheme == null) {
			// ArrayList keeps insertion order, and that becomes the order of the PartyTaxScheme
			// elements in the output.
			partyTaxScheme = new ArrayList<PartyTaxSchemeType>();
		}
		return this.partyTaxScheme;
	}

	/**
	 * Gets the value of the partyLegalEntity property.
	 * 
	 * @return possible object is {@link PartyLegalEntityType }
	 * 
	 */
	public PartyLegalEntityType getPartyLegalEntity() {
		return partyLegalEntity;
	}

	/**
	 * Sets the value of the partyLegalEntity property.
	 * 
	 * @param value
	 *            allowed object is {@link PartyLegalEntityType }
	 * 
	 */
	public void setPartyLegalEntity(PartyLegalEntityType value) {
		this.partyLegalEntity = value;
	}

	/**
	 * Gets the value of the contact property.
	 * 
	 * @return possible object is {@link ContactType }
	 * 
	 */
	public ContactType getContact() {
		return contact;
	}

	/**
	 * Sets the value of the contact property.
	 * 
	 * @param value
	 *            allowed object is {@link ContactType }
	 * 
	 */
	public void setContact(ContactType value) {
		this.contact = value;
	}

	/**
	 * Gets the value of the person property.
	 * 
	 * @return possible object is {@link PersonType }
	 * 
	 */
	public PersonType getPerson() {
		return person;
	}

	/**
	 * Sets the value of the person property.
	 * 
	 * @param value
	 *            allowed object is {@link PersonType }
	 * 
	 */
	public void setPerson(PersonType value) {
		this.person = value;
	}

}
