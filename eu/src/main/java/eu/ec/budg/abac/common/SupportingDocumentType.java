package eu.ec.budg.abac.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for SupportingDocumentType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SupportingDocumentType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/&gt;
 *         &lt;element name="responsibleName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="location" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="detail" maxOccurs="unbounded"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="lineNumber" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *                   &lt;element name="docType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *                   &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/&gt;
 *                   &lt;element name="location" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *                   &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *                   &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *                   &lt;element name="remarks" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SupportingDocumentType", propOrder = { "date", "responsibleName", "location", "description",
		"version", "detail" })
public class SupportingDocumentType {

	// Bound as xs:date, so only year, month, day and an optional timezone belong in this value. A
	// calendar carrying time fields does not match that type.
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar date;
	// This element and the three below are optional (minOccurs 0). A null field is left out of the
	// output, and an absent element leaves the field null on unmarshal.
	protected String responsibleName;
	protected String location;
	protected String description;
	protected String version;
	// The schema gives detail the default minOccurs of 1, so a valid document has at least one
	// entry. An empty list writes no detail element at all, so add entries before marshalling.
	@XmlElement(required = true)
	protected List<SupportingDocumentType.Detail> detail;

	/**
	 * Gets the value of the date property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDate() {
		return date;
	}

	/**
	 * Sets the value of the date property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDate(XMLGregorianCalendar value) {
		// The calendar is stored by reference, not copied. Later changes to the caller's object
		// show up in this document.
		this.date = value;
	}

	/**
	 * Gets the value of the responsibleName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getResponsibleName() {
		return responsibleName;
	}

	/**
	 * Sets the value of the responsibleName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setResponsibleName(String value) {
		this.responsibleName = value;
	}

	/**
	 * Gets the value of the location property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * Sets the value of the location property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLocation(String value) {
		this.location = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Gets the value of the detail property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the detail property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDetail().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link SupportingDocumentType.Detail }
	 * 
	 * 
	 */
	public List<SupportingDocumentType.Detail> getDetail() {
		// The list is created on first access, so this getter never returns null. There is no
		// setter, so callers fill the list through the returned reference. Calling the getter only
		// to read still leaves an empty list behind.
		if (detail == null) {
			// ArrayList keeps insertion order, and that order is the order of the detail elements
			// in the output. Nothing here ties that order to each entry's lineNumber.
			detail = new ArrayList<SupportingDocumentType.Detail>();
		}
		return this.detail;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element name="lineNumber" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
	 *         &lt;element name="docType" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
	 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/&gt;
	 *         &lt;element name="location" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
	 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
	 *         &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
	 *         &lt;element name="remarks" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/restriction&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "lineNumber", "docType", "date", "location", "description", "version", "remarks" })
	public static class Detail {

		// A primitive int, so lineNumber is always written, as 0 if never set. A document without
		// the element also unmarshals to 0, so a missing value and a real 0 look the same.
		protected int lineNumber;
		// The binding only declares docType as required. A null is not rejected here and is simply
		// left out, so set it before marshalling.
		@XmlElement(required = true)
		protected String docType;
		// Bound as xs:date, like the document-level date. This date belongs to the single detail
		// line, not the whole document.
		@XmlSchemaType(name = "date")
		protected XMLGregorianCalendar date;
		// These four elements are optional. A null field is omitted, and propOrder fixes their
		// position after date.
		protected String location;
		protected String description;
		protected String version;
		protected String remarks;

		/**
		 * Gets the value of the lineNumber property.
		 * 
		 */
		public int getLineNumber() {
			return lineNumber;
		}

		/**
		 * Sets the value of the lineNumber property.
		 * 
		 */
		public void setLineNumber(int value) {
			this.lineNumber = value;
		}

		/**
		 * Gets the value of the docType property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDocType() {
			return docType;
		}

		/**
		 * Sets the value of the docType property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setDocType(String value) {
			this.docType = value;
		}

		/**
		 * Gets the value of the date property.
		 * 
		 * @return possible object is {@link XMLGregorianCalendar }
		 * 
		 */
		public XMLGregorianCalendar getDate() {
			return date;
		}

		/**
		 * Sets the value of the date property.
		 * 
		 * @param value
		 *            allowed object is {@link XMLGregorianCalendar }
		 * 
		 */
		public void setDate(XMLGregorianCalendar value) {
			this.date = value;
		}

		/**
		 * Gets the value of the location property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getLocation() {
			return location;
		}

		/**
		 * Sets the value of the location property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setLocation(String value) {
			this.location = value;
		}

		/**
		 * Gets the value of the description property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDescription() {
			return description;
		}

		/**
		 * Sets the value of the description property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setDescription(String value) {
			this.description = value;
		}

		/**
		 * Gets the value of the version property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getVersion() {
			return version;
		}

		/**
		 * Sets the value of the version property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setVersion(String value) {
			this.version = value;
		}

		/**
		 * Gets the value of the remarks property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getRemarks() {
			return remarks;
		}

		/**
		 * Sets the value of the remarks property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setRemarks(String value) {
			this.remarks = value;
		}

	}

}
