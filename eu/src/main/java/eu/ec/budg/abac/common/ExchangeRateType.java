package eu.ec.budg.abac.common;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for ExchangeRateType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ExchangeRateType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="currencyCode" type="{http://www.w3.org/2001/XMLSchema}string" default="EUR"/>
 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="rate" type="{http://www.w3.org/2001/XMLSchema}decimal" default="1" minOccurs="0"/>
 *         &lt;element name="specialFlag" type="Flag" default="N" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExchangeRateType", propOrder = { "currencyCode", "date",
		"rate", "specialFlag" })
public class ExchangeRateType {

	// The default applies only when an element is present but empty during unmarshalling. A new
	// instance, or a document without currencyCode, leaves null here, not EUR.
	@XmlElement(required = true, defaultValue = "EUR")
	protected String currencyCode;
	// Optional xsd:date; null means no date element is written.
	@XmlSchemaType(name = "date")
	protected XMLGregorianCalendar date;
	// Same default rule: getRate returns null, not 1, when the element is absent, so callers that
	// multiply by the rate must handle null.
	@XmlElement(defaultValue = "1")
	protected BigDecimal rate;
	// Default N follows the same rule, so an absent specialFlag reads as null.
	@XmlElement(defaultValue = "N")
	protected Flag specialFlag;

	/**
	 * Gets the value of the currencyCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * Sets the value of the currencyCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCurrencyCode(String value) {
		this.currencyCode = value;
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
	 * Gets the value of the rate property.
	 * 
	 * @return possible object is {@link BigDecimal }
	 * 
	 */
	public BigDecimal getRate() {
		return rate;
	}

	/**
	 * Sets the value of the rate property.
	 * 
	 * @param value
	 *            allowed object is {@link BigDecimal }
	 * 
	 */
	public void setRate(BigDecimal value) {
		this.rate = value;
	}

	/**
	 * Gets the value of the specialFlag property.
	 * 
	 * @return possible object is {@link Flag }
	 * 
	 */
	public Flag getSpecialFlag() {
		return specialFlag;
	}

	/**
	 * Sets the value of the specialFlag property.
	 * 
	 * @param value
	 *            allowed object is {@link Flag }
	 * 
	 */
	public void setSpecialFlag(Flag value) {
		this.specialFlag = value;
	}

}
