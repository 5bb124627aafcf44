package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for NumberCriterionType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="NumberCriterionType">
 *   &lt;complexContent>
 *     &lt;extension base="{ec:schema:xsd:CommonTypes-1}CriterionType">
 *       &lt;sequence>
 *         &lt;element name="value2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="operator" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberCriterionType", propOrder = { "value2", "operator" })
public class NumberCriterionType extends CriterionType {

	// Elements inherited from CriterionType are written before value2 and operator, because
	// superclass properties come first. propOrder lists only this class's own fields. Both are
	// required strings, and their content is not checked here.
	@XmlElement(required = true)
	protected String value2;
	@XmlElement(required = true)
	protected String operator;

	/**
	 * Gets the value of the value2 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue2() {
		return value2;
	}

	/**
	 * Sets the value of the value2 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue2(String value) {
		this.value2 = value;
	}

	/**
	 * Gets the value of the operator property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * Sets the value of the operator property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOperator(String value) {
		this.operator = value;
	}

}
