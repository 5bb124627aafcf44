package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PostingCriterionType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PostingCriterionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="typeCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="codeValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="textValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PostingCriterionType", propOrder = { "typeCode", "codeValue",
		"textValue" })
public class PostingCriterionType {

	// typeCode is required. codeValue and textValue are both optional, and nothing here requires
	// either one, so an instance may carry only typeCode. Null optional values are left out when
	// marshalling, and no rule links the two values to typeCode.
	@XmlElement(required = true)
	protected String typeCode;
	protected String codeValue;
	protected String textValue;

	/**
	 * Gets the value of the typeCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypeCode() {
		return typeCode;
	}

	/**
	 * Sets the value of the typeCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTypeCode(String value) {
		this.typeCode = value;
	}

	/**
	 * Gets the value of the codeValue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCodeValue() {
		return codeValue;
	}

	/**
	 * Sets the value of the codeValue property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCodeValue(String value) {
		this.codeValue = value;
	}

	/**
	 * Gets the value of the textValue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTextValue() {
		return textValue;
	}

	/**
	 * Sets the value of the textValue property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTextValue(String value) {
		this.textValue = value;
	}

}
