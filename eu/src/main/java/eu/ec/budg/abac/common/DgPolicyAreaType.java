package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DgPolicyAreaType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DgPolicyAreaType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dgCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="policyAreaCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DgPolicyAreaType", propOrder = { "dgCode", "policyAreaCode" })
public class DgPolicyAreaType {

	// Both codes are required and have no default, so a new instance holds null for each until
	// set. The setters do not reject null, and neither code is checked against the other.
	@XmlElement(required = true)
	protected String dgCode;
	@XmlElement(required = true)
	protected String policyAreaCode;

	/**
	 * Gets the value of the dgCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDgCode() {
		return dgCode;
	}

	/**
	 * Sets the value of the dgCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDgCode(String value) {
		this.dgCode = value;
	}

	/**
	 * Gets the value of the policyAreaCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPolicyAreaCode() {
		return policyAreaCode;
	}

	/**
	 * Sets the value of the policyAreaCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPolicyAreaCode(String value) {
		this.policyAreaCode = value;
	}

}
