package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GlAccountType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="GlAccountType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="budgetMgtType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="budgetMgtSubType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="glTypeSapCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="glAccount" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GlAccountType", propOrder = { "budgetMgtType",
		"budgetMgtSubType", "glTypeSapCode", "glAccount" })
public class GlAccountType {

	// All four strings are required and have no defaults, so each is null on a new instance until
	// set. The setters accept null, and no combination of type, subtype and account is checked
	// here. Every field must stay listed in propOrder, or building the JAXB context fails.
	@XmlElement(required = true)
	protected String budgetMgtType;
	@XmlElement(required = true)
	protected String budgetMgtSubType;
	// Carried as a plain string; no format or length is checked.
	@XmlElement(required = true)
	protected String glTypeSapCode;
	@XmlElement(required = true)
	protected String glAccount;

	/**
	 * Gets the value of the budgetMgtType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBudgetMgtType() {
		return budgetMgtType;
	}

	/**
	 * Sets the value of the budgetMgtType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBudgetMgtType(String value) {
		this.budgetMgtType = value;
	}

	/**
	 * Gets the value of the budgetMgtSubType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBudgetMgtSubType() {
		return budgetMgtSubType;
	}

	/**
	 * Sets the value of the budgetMgtSubType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBudgetMgtSubType(String value) {
		this.budgetMgtSubType = value;
	}

	/**
	 * Gets the value of the glTypeSapCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGlTypeSapCode() {
		return glTypeSapCode;
	}

	/**
	 * Sets the value of the glTypeSapCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGlTypeSapCode(String value) {
		this.glTypeSapCode = value;
	}

	/**
	 * Gets the value of the glAccount property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGlAccount() {
		return glAccount;
	}

	/**
	 * Sets the value of the glAccount property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGlAccount(String value) {
		this.glAccount = value;
	}

}
