package oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SignatureType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SignatureType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}SignatoryParty"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignatureType", propOrder = { "signatoryParty" })
public class SignatureType {

	// This is declared as PartyType, but a subclass instance may be stored. Because PartyType
	// lists OriginatorDocumentOpenerPartyType in @XmlSeeAlso, the context knows that subclass and
	// can write it with an xsi:type.
	@XmlElement(name = "SignatoryParty", required = true)
	protected PartyType signatoryParty;

	/**
	 * Gets the value of the signatoryParty property.
	 * 
	 * @return possible object is {@link PartyType }
	 * 
	 */
	public PartyType getSignatoryParty() {
		return signatoryParty;
	}

	/**
	 * Sets the value of the signatoryParty property.
	 * 
	 * @param value
	 *            allowed object is {@link PartyType }
	 * 
	 */
	public void setSignatoryParty(PartyType value) {
		// The party is stored by reference, not copied. Later changes to it show up in this
		// signature. Being required, a null is omitted rather than rejected.
		this.signatoryParty = value;
	}

}
