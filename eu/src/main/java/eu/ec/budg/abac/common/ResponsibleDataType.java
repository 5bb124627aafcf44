package eu.ec.budg.abac.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResponsibleDataType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ResponsibleDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="userId" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="responsibleOrganisationCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponsibleDataType", propOrder = { "userId",
		"responsibleOrganisationCode" })
public class ResponsibleDataType {

	// Zero or more userId elements, written in list order with duplicates kept. The field stays
	// null until getUserId is first called.
	protected List<String> userId;
	// Optional; null is left out, and it is not checked against the user list.
	protected String responsibleOrganisationCode;

	/**
	 * Gets the value of the userId property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the userId property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getUserId().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getUserId() {
		// Created on first access so callers can add through the returned list. There is no
		// setter, so replacing the contents means clearing and refilling it.
		if (userId == null) {
			userId = new ArrayList<String>();
		}
		return this.userId;
	}

	/**
	 * Gets the value of the responsibleOrganisationCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getResponsibleOrganisationCode() {
		return responsibleOrganisationCode;
	}

	/**
	 * Sets the value of the responsibleOrganisationCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setResponsibleOrganisationCode(String value) {
		this.responsibleOrganisationCode = value;
	}

}
