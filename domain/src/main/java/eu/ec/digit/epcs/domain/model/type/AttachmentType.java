/*
 * Twelve attachment categories with no per-constant data; name() returns each spelling exactly as
 * declared.
 */
package eu.ec.digit.epcs.domain.model.type;

public enum AttachmentType {
	
	PERSONNAL_COSTS_TABLE,
	PROOF_OF_EMPLOYMENT,
	INTERIM_AUDIT_CERTIFICATE,
	CONFIDENTIALITY_REPORT,
	APPROVAL_OF_FINAL_REPORT,
	EVALUATED_PROJECTS,
	CONFLICT_OF_INTEREST,
	PROOF_OF_ACCOMMODATION,
	REIMBURSEMENT,
	ORDER_FORM,
	TIMESHEET,
	TRAVEL_DOCUMENTS
	

}
