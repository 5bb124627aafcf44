package eu.ec.budg.abac.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for RecoveryContextType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="RecoveryContextType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="qualificationCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="yearOfCommiting" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="yearOfDetection" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="olafNotifDate" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="olafCaseReference" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="detectedByCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="detectedByCountryCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="detectedByText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="errorCode" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecoveryContextType", propOrder = { "qualificationCode",
		"yearOfCommiting", "yearOfDetection", "olafNotifDate",
		"olafCaseReference", "detectedByCode", "detectedByCountryCode",
		"detectedByText", "errorCode" })
public class RecoveryContextType {

	// Every element is optional, so each field may be null after unmarshalling, and a null field
	// is left out when marshalling.
	protected String qualificationCode;
	// Integer rather than int keeps a missing year as null instead of 0. The field names must
	// match the element names exactly, spelling included. No range, and no order between the two
	// years, is checked.
	protected Integer yearOfCommiting;
	protected Integer yearOfDetection;
	// Bound as xsd:date, so the calendar is meant to carry a day, not a time of day.
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar olafNotifDate;
	protected String olafCaseReference;
	// detectedByCode, detectedByCountryCode and detectedByText are independent; nothing here ties
	// the country code or the text to the code.
	protected String detectedByCode;
	protected String detectedByCountryCode;
	protected String detectedByText;
	// The list is null until getErrorCode is first called. With field access the marshaller reads
	// this field, so null and an empty list both write no errorCode elements.
	protected List<String> errorCode;

	/**
	 * Gets the value of the qualificationCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getQualificationCode() {
		return qualificationCode;
	}

	/**
	 * Sets the value of the qualificationCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setQualificationCode(String value) {
		this.qualificationCode = value;
	}

	/**
	 * Gets the value of the yearOfCommiting property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getYearOfCommiting() {
		return yearOfCommiting;
	}

	/**
	 * Sets the value of the yearOfCommiting property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setYearOfCommiting(Integer value) {
		this.yearOfCommiting = value;
	}

	/**
	 * Gets the value of the yearOfDetection property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getYearOfDetection() {
		return yearOfDetection;
	}

	/**
	 * Sets the value of the yearOfDetection property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setYearOfDetection(Integer value) {
		this.yearOfDetection = value;
	}

	/**
	 * Gets the value of the olafNotifDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getOlafNotifDate() {
		return olafNotifDate;
	}

	/**
	 * Sets the value of the olafNotifDate property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setOlafNotifDate(XMLGregorianCalendar value) {
		this.olafNotifDate = value;
	}

	/**
	 * Gets the value of the olafCaseReference property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOlafCaseReference() {
		return olafCaseReference;
	}

	/**
	 * Sets the value of the olafCaseReference property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOlafCaseReference(String value) {
		this.olafCaseReference = value;
	}

	/**
	 * Gets the value of the detectedByCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDetectedByCode() {
		return detectedByCode;
	}

	/**
	 * Sets the value of the detectedByCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDetectedByCode(String value) {
		this.detectedByCode = value;
	}

	/**
	 * Gets the value of the detectedByCountryCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDetectedByCountryCode() {
		return detectedByCountryCode;
	}

	/**
	 * Sets the value of the detectedByCountryCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDetectedByCountryCode(String value) {
		this.detectedByCountryCode = value;
	}

	/**
	 * Gets the value of the detectedByText property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDetectedByText() {
		return detectedByText;
	}

	/**
	 * Sets the value of the detectedByText property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDetectedByText(String value) {
		this.detectedByText = value;
	}

	/**
	 * Gets the value of the errorCode property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the errorCode property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getErrorCode().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getErrorCode() {
		// Creating the list on first access keeps it live. Adds through the returned reference
		// change this object, and later calls return the same list.
		if (errorCode == null) {
			errorCode = new ArrayList<String>();
		}
		// List order is element order, and duplicates are written as given.
		return this.errorCode;
	}

}
