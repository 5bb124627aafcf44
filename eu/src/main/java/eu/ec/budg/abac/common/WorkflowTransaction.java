package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for WorkflowTransaction complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WorkflowTransaction"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="localKey" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="workflowOrganisation" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="workflowDomain" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkflowTransaction", propOrder = { "localKey", "workflowOrganisation", "workflowDomain" })
public abstract class WorkflowTransaction {

	// The class is abstract, so it is only ever created as a subclass. Its three elements come
	// first in the output, followed by whatever the subclass adds.
	@XmlElement(required = true)
	protected String localKey;
	// These are all plain required strings. A null is omitted rather than rejected, so callers
	// must set all three.
	@XmlElement(required = true)
	protected String workflowOrganisation;
	@XmlElement(required = true)
	protected String workflowDomain;

	/**
	 * Gets the value of the localKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocalKey() {
		return localKey;
	}

	/**
	 * Sets the value of the localKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLocalKey(String value) {
		this.localKey = value;
	}

	/**
	 * Gets the value of the workflowOrganisation property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWorkflowOrganisation() {
		return workflowOrganisation;
	}

	/**
	 * Sets the value of the workflowOrganisation property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWorkflowOrganisation(String value) {
		this.workflowOrganisation = value;
	}

	/**
	 * Gets the value of the workflowDomain property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWorkflowDomain() {
		return workflowDomain;
	}

	/**
	 * Sets the value of the workflowDomain property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWorkflowDomain(String value) {
		this.workflowDomain = value;
	}

}
