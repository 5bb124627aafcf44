package eu.ec.budg.abac.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for WorkflowDataType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WorkflowDataType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="workflowLevel" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="workflowStatus" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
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
@XmlType(name = "WorkflowDataType", propOrder = { "workflowLevel", "workflowStatus", "workflowOrganisation",
		"workflowDomain" })
public class WorkflowDataType {

	// A primitive long, so the level is always written, as 0 if never set. A document without the
	// element cannot be told apart from one holding 0.
	protected long workflowLevel;
	// Status, organisation and domain are all required. The binding does not reject a null, which
	// simply drops the element, so all three must be set before marshalling.
	@XmlElement(required = true)
	protected String workflowStatus;
	@XmlElement(required = true)
	protected String workflowOrganisation;
	// Nothing here checks workflowDomain against any list of allowed values. It is carried as a
	// plain string.
	@XmlElement(required = true)
	protected String workflowDomain;

	/**
	 * Gets the value of the workflowLevel property.
	 * 
	 */
	public long getWorkflowLevel() {
		return workflowLevel;
	}

	/**
	 * Sets the value of the workflowLevel property.
	 * 
	 */
	public void setWorkflowLevel(long value) {
		this.workflowLevel = value;
	}

	/**
	 * Gets the value of the workflowStatus property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWorkflowStatus() {
		return workflowStatus;
	}

	/**
	 * Sets the value of the workflowStatus property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWorkflowStatus(String value) {
		this.workflowStatus = value;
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
