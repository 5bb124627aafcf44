package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SearchCriteriaType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SearchCriteriaType">
 *   &lt;complexContent>
 *     &lt;extension base="{ec:schema:xsd:CommonTypes-1}ServiceRequestType">
 *       &lt;sequence>
 *         &lt;element name="blockingSize" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="startIndex" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchCriteriaType", propOrder = { "blockingSize",
		"startIndex" })
public class SearchCriteriaType extends ServiceRequestType {

	// Required int: an unset blockingSize is written as 0, and no bound is checked. These elements
	// follow authUserId and the debug attribute from ServiceRequestType.
	protected int blockingSize;
	// Integer, so an absent startIndex stays null and is not written, which differs from 0.
	protected Integer startIndex;

	/**
	 * Gets the value of the blockingSize property.
	 * 
	 */
	public int getBlockingSize() {
		return blockingSize;
	}

	/**
	 * Sets the value of the blockingSize property.
	 * 
	 */
	public void setBlockingSize(int value) {
		this.blockingSize = value;
	}

	/**
	 * Gets the value of the startIndex property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getStartIndex() {
		return startIndex;
	}

	/**
	 * Sets the value of the startIndex property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setStartIndex(Integer value) {
		this.startIndex = value;
	}

}
