package eu.ec.digit.eptp.domain;

import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.type.Application;
import eu.ec.digit.epcs.domain.model.type.DocumentType;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every field type must also be serializable for an instance to
 * serialize. The accessors store and return the given list and array references without copying
 * them.
 */
public class ToolboxUser implements Serializable{
	
	private List<SupplierDocType> supplierDocTypes;
	private DocumentType[] documentTypes;
	/**
	 * @return the supplierDocTypes
	 */
	public List<SupplierDocType> getSupplierDocTypes() {
		return supplierDocTypes;
	}

	/**
	 * @param supplierDocTypes
	 *            the supplierDocTypes to set
	 */
	public void setSupplierDocTypes(List<SupplierDocType> supplierDocTypes) {
		this.supplierDocTypes = supplierDocTypes;
	}
	private Application application;

	/**
	 * @return the application
	 */
	public Application getApplication() {
		return application;
	}

	/**
	 * @param application
	 *            the application to set
	 */
	public void setApplication(Application application) {
		this.application = application;
	}

	/**
	 * @return the documentTypes
	 */
	public DocumentType[] getDocumentTypes() {
		return documentTypes;
	}

	/**
	 * @param documentTypes
	 *            the documentTypes to set
	 */
	public void setDocumentTypes(DocumentType[] documentTypes) {
		this.documentTypes = documentTypes;
	}
}
