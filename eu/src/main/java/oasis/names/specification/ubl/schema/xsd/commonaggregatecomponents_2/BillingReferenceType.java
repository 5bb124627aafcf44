package oasis.names.specification.ubl.schema.xsd.commonaggregatecomponents_2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BillingReferenceType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BillingReferenceType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}InvoiceDocumentReference" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}CreditNoteDocumentReference" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2}BillingReferenceLine" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BillingReferenceType", propOrder = { "invoiceDocumentReference", "creditNoteDocumentReference",
		"billingReferenceLine" })
public class BillingReferenceType {

	// The explicit name gives the capitalised UBL element name. Without it the field name would be
	// used, and the XML would no longer match the schema.
	@XmlElement(name = "InvoiceDocumentReference")
	protected DocumentReferenceType invoiceDocumentReference;
	// This field shares the type DocumentReferenceType with invoiceDocumentReference. Only the
	// element name tells the two apart in the XML, so both names must stay distinct.
	@XmlElement(name = "CreditNoteDocumentReference")
	protected DocumentReferenceType creditNoteDocumentReference;
	// All three elements are optional. If every field is null, the result is an empty
	// BillingReference element, and nothing here requires either reference to be set.
	@XmlElement(name = "BillingReferenceLine")
	protected BillingReferenceLineType billingReferenceLine;

	/**
	 * Gets the value of the invoiceDocumentReference property.
	 * 
	 * @return possible object is {@link DocumentReferenceType }
	 * 
	 */
	public DocumentReferenceType getInvoiceDocumentReference() {
		return invoiceDocumentReference;
	}

	/**
	 * Sets the value of the invoiceDocumentReference property.
	 * 
	 * @param value
	 *            allowed object is {@link DocumentReferenceType }
	 * 
	 */
	public void setInvoiceDocumentReference(DocumentReferenceType value) {
		this.invoiceDocumentReference = value;
	}

	/**
	 * Gets the value of the creditNoteDocumentReference property.
	 * 
	 * @return possible object is {@link DocumentReferenceType }
	 * 
	 */
	public DocumentReferenceType getCreditNoteDocumentReference() {
		return creditNoteDocumentReference;
	}

	/**
	 * Sets the value of the creditNoteDocumentReference property.
	 * 
	 * @param value
	 *            allowed object is {@link DocumentReferenceType }
	 * 
	 */
	public void setCreditNoteDocumentReference(DocumentReferenceType value) {
		this.creditNoteDocumentReference = value;
	}

	/**
	 * Gets the value of the billingReferenceLine property.
	 * 
	 * @return possible object is {@link BillingReferenceLineType }
	 * 
	 */
	public BillingReferenceLineType getBillingReferenceLine() {
		return billingReferenceLine;
	}

	/**
	 * Sets the value of the billingReferenceLine property.
	 * 
	 * @param value
	 *            allowed object is {@link BillingReferenceLineType }
	 * 
	 */
	public void setBillingReferenceLine(BillingReferenceLineType value) {
		this.billingReferenceLine = value;
	}

}
