package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for AuditDataType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AuditDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="creationUser" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="creationDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="modificationUser" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="modificationDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuditDataType", propOrder = { "creationUser", "creationDate",
		"modificationUser", "modificationDate" })
public class AuditDataType {

	// All four elements are optional, so any field may be null after unmarshalling, and a null
	// field is left out when marshalling. With field access the marshaller reads these fields
	// directly, not the getters.
	protected String creationUser;
	// Bound as xsd:date, so the calendar is meant to carry a day, not a time of day.
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar creationDate;
	protected String modificationUser;
	// The setters check neither date against the other, and neither user against its date.
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar modificationDate;

	/**
	 * Gets the value of the creationUser property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCreationUser() {
		return creationUser;
	}

	/**
	 * Sets the value of the creationUser property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCreationUser(String value) {
		this.creationUser = value;
	}

	/**
	 * Gets the value of the creationDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getCreationDate() {
		return creationDate;
	}

	/**
	 * Sets the value of the creationDate property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setCreationDate(XMLGregorianCalendar value) {
		this.creationDate = value;
	}

	/**
	 * Gets the value of the modificationUser property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getModificationUser() {
		return modificationUser;
	}

	/**
	 * Sets the value of the modificationUser property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setModificationUser(String value) {
		this.modificationUser = value;
	}

	/**
	 * Gets the value of the modificationDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getModificationDate() {
		return modificationDate;
	}

	/**
	 * Sets the value of the modificationDate property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setModificationDate(XMLGregorianCalendar value) {
		this.modificationDate = value;
	}

}
