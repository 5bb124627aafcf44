package oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DocumentResponseType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DocumentResponseType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}Response"/&gt;
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}DocumentReference"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentResponseType", propOrder = { "response", "documentReference" })
public class DocumentResponseType {

	// Both elements are required and must appear in this order: Response, then DocumentReference.
	// A null is omitted rather than rejected, so set both before marshalling.
	@XmlElement(name = "Response", required = true)
	protected ResponseType response;
	// The element name must stay DocumentReference to match the schema's ref. Renaming the field
	// also means updating propOrder, or the JAXB context fails to build.
	@XmlElement(name = "DocumentReference", required = true)
	protected DocumentReferenceType documentReference;

	/**
	 * Gets the value of the response property.
	 * 
	 * @return possible object is {@link ResponseType }
	 * 
	 */
	public ResponseType getResponse() {
		return response;
	}

	/**
	 * Sets the value of the response property.
	 * 
	 * @param value
	 *            allowed object is {@link ResponseType }
	 * 
	 */
	public void setResponse(ResponseType value) {
		this.response = value;
	}

	/**
	 * Gets the value of the documentReference property.
	 * 
	 * @return possible object is {@link DocumentReferenceType }
	 * 
	 */
	public DocumentReferenceType getDocumentReference() {
		return documentReference;
	}

	/**
	 * Sets the value of the documentReference property.
	 * 
	 * @param value
	 *            allowed object is {@link DocumentReferenceType }
	 * 
	 */
	public void setDocumentReference(DocumentReferenceType value) {
		this.documentReference = value;
	}

}
