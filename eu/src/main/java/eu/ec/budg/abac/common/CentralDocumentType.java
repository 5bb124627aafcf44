package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for CentralDocumentType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="CentralDocumentType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="companyCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="documentId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="documentDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="postingDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="versionCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="blockingReason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CentralDocumentType", propOrder = { "companyCode", "documentId",
		"documentDate", "postingDate", "versionCode", "blockingReason" })
public class CentralDocumentType {

	// Every mapped field must appear in propOrder above, or building the JAXB context fails. The
	// order listed there, not the field order, fixes the element order. companyCode and documentId
	// are required by the binding, but the setters accept null and nothing here rejects a missing
	// value before marshalling.
	@XmlElement(required = true)
	protected String companyCode;
	@XmlElement(required = true)
	protected String documentId;
	// Both dates are optional xsd:date values. Null means the element is absent, and the calendar
	// should carry no time of day.
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar documentDate;
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar postingDate;
	// versionCode and blockingReason are optional. An empty string is still written as an element;
	// null is not.
	protected String versionCode;
	protected String blockingReason;

	/**
	 * Gets the value of the companyCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	/**
	 * Sets the value of the companyCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCompanyCode(String value) {
		this.companyCode = value;
	}

	/**
	 * Gets the value of the documentId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDocumentId() {
		return documentId;
	}

	/**
	 * Sets the value of the documentId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDocumentId(String value) {
		this.documentId = value;
	}

	/**
	 * Gets the value of the documentDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDocumentDate() {
		return documentDate;
	}

	/**
	 * Sets the value of the documentDate property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDocumentDate(XMLGregorianCalendar value) {
		this.documentDate = value;
	}

	/**
	 * Gets the value of the postingDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getPostingDate() {
		return postingDate;
	}

	/**
	 * Sets the value of the postingDate property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setPostingDate(XMLGregorianCalendar value) {
		this.postingDate = value;
	}

	/**
	 * Gets the value of the versionCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersionCode() {
		return versionCode;
	}

	/**
	 * Sets the value of the versionCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersionCode(String value) {
		this.versionCode = value;
	}

	/**
	 * Gets the value of the blockingReason property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBlockingReason() {
		return blockingReason;
	}

	/**
	 * Sets the value of the blockingReason property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBlockingReason(String value) {
		this.blockingReason = value;
	}

}
