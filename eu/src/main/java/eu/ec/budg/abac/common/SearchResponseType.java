package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SearchResponseType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SearchResponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fullRowCount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="rowCount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="currentIndex" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchResponseType", propOrder = { "fullRowCount", "rowCount",
		"currentIndex" })
public class SearchResponseType {

	// All three are required ints. A count that was never set reads as 0 and is written as 0, so
	// absence cannot be told apart from zero. The setters check no relation between the counts and
	// accept negative values.
	protected int fullRowCount;
	protected int rowCount;
	protected int currentIndex;

	/**
	 * Gets the value of the fullRowCount property.
	 * 
	 */
	public int getFullRowCount() {
		return fullRowCount;
	}

	/**
	 * Sets the value of the fullRowCount property.
	 * 
	 */
	public void setFullRowCount(int value) {
		this.fullRowCount = value;
	}

	/**
	 * Gets the value of the rowCount property.
	 * 
	 */
	public int getRowCount() {
		return rowCount;
	}

	/**
	 * Sets the value of the rowCount property.
	 * 
	 */
	public void setRowCount(int value) {
		this.rowCount = value;
	}

	/**
	 * Gets the value of the currentIndex property.
	 * 
	 */
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Sets the value of the currentIndex property.
	 * 
	 */
	public void setCurrentIndex(int value) {
		this.currentIndex = value;
	}

}
