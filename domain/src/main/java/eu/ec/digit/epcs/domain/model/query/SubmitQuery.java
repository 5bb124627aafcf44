package eu.ec.digit.epcs.domain.model.query;

public class SubmitQuery {

	/**
	 * supplierId and supplierName are not set by the constructor and stay null until their setters
	 * run. The fields are package-private, so classes in this package can also write them
	 * directly.
	 */
	String supplierId;
	String supplierName;
	Object[] arrObjCustomerId;
	Object[] arrObjId;
	Object[] arrObjDocType;
	Object[] arrObjIssueDate;
	Object[] arrObjStatus;
	Object[] arrObjResponse;
	Object[] arrObjParentId;
	Object[] arrObjParentType;

	/**
	 * retrieved starts at zero. It is not tied to the constructor length or to how many array
	 * entries are filled.
	 */
	int retrieved;

	/**
	 * All eight arrays are created with the same length and filled with null. A negative length
	 * throws NegativeArraySizeException, and zero gives empty arrays.
	 */
	public SubmitQuery(int length) {
		arrObjCustomerId = new Object[length];
		arrObjId = new Object[length];
		arrObjDocType = new Object[length];
		arrObjIssueDate = new Object[length];
		arrObjStatus = new Object[length];
		arrObjResponse = new Object[length];
		arrObjParentId = new Object[length];
		arrObjParentType = new Object[length];
	}

	/**
	 * @return the supplierId
	 */
	public String getSupplierId() {
		return supplierId;
	}

	/**
	 * @param supplierId the supplierId to set
	 */
	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	/**
	 * @return the supplierName
	 */
	public String getSupplierName() {
		return supplierName;
	}

	/**
	 * @param supplierName the supplierName to set
	 */
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	/**
	 * @return the arrObjCustomerId
	 */
	public Object[] getArrObjCustomerId() {
		// Getters return the internal arrays, so writing an element through the result changes
		// this query.
		return arrObjCustomerId;
	}

	/**
	 * @param arrObjCustomerId the arrObjCustomerId to set
	 */
	public void setArrObjCustomerId(Object[] arrObjCustomerId) {
		// A setter may replace one array with another of a different length. After construction,
		// nothing keeps the eight arrays the same size.
		this.arrObjCustomerId = arrObjCustomerId;
	}

	/**
	 * @return the arrObjId
	 */
	public Object[] getArrObjId() {
		return arrObjId;
	}

	/**
	 * @param arrObjId the arrObjId to set
	 */
	public void setArrObjId(Object[] arrObjId) {
		this.arrObjId = arrObjId;
	}

	/**
	 * @return the arrObjDocType
	 */
	public Object[] getArrObjDocType() {
		return arrObjDocType;
	}

	/**
	 * @param arrObjDocType the arrObjDocType to set
	 */
	public void setArrObjDocType(Object[] arrObjDocType) {
		this.arrObjDocType = arrObjDocType;
	}

	/**
	 * @return the arrObjIssueDate
	 */
	public Object[] getArrObjIssueDate() {
		return arrObjIssueDate;
	}

	/**
	 * @param arrObjIssueDate the arrObjIssueDate to set
	 */
	public void setArrObjIssueDate(Object[] arrObjIssueDate) {
		this.arrObjIssueDate = arrObjIssueDate;
	}

	/**
	 * @return the arrObjStatus
	 */
	public Object[] getArrObjStatus() {
		return arrObjStatus;
	}

	/**
	 * @param arrObjStatus the arrObjStatus to set
	 */
	public void setArrObjStatus(Object[] arrObjStatus) {
		this.arrObjStatus = arrObjStatus;
	}

	/**
	 * @return the arrObjResponse
	 */
	public Object[] getArrObjResponse() {
		return arrObjResponse;
	}

	/**
	 * @param arrObjResponse the arrObjResponse to set
	 */
	public void setArrObjResponse(Object[] arrObjResponse) {
		this.arrObjResponse = arrObjResponse;
	}

	/**
	 * @return the arrObjParentId
	 */
	public Object[] getArrObjParentId() {
		return arrObjParentId;
	}

	/**
	 * @param arrObjParentId the arrObjParentId to set
	 */
	public void setArrObjParentId(Object[] arrObjParentId) {
		this.arrObjParentId = arrObjParentId;
	}

	/**
	 * @return the arrObjParentType
	 */
	public Object[] getArrObjParentType() {
		return arrObjParentType;
	}

	/**
	 * @param arrObjParentType the arrObjParentType to set
	 */
	public void setArrObjParentType(Object[] arrObjParentType) {
		this.arrObjParentType = arrObjParentType;
	}

	/**
	 * @return the retrieved
	 */
	public int getRetrieved() {
		return retrieved;
	}

	/**
	 * @param retrieved the retrieved to set
	 */
	public void setRetrieved(int retrieved) {
		this.retrieved = retrieved;
	}

}
