/*
 * Builds the logged-in user's rights from the registry DAO, re-querying it on each call.
 * getAuthorizationSignature merges the invoicing and ordering rows into one entry per supplier,
 * each holding one DocTypeActions per document type with that type's actions. getToolboxUser keeps
 * the invoicing rows flat and adds their distinct document types.
 */
package eu.ec.digit.eptp.service.user;

import eu.ec.digit.epcs.base.dao.spcs.SpcsDAO;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.authorization.DocTypeActions;
import eu.ec.digit.epcs.domain.model.authorization.SupplierDocType;
import eu.ec.digit.epcs.domain.model.type.Application;
import eu.ec.digit.epcs.domain.model.type.DocumentType;
import eu.ec.digit.eptp.domain.ToolboxUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import telrivia.security.PrincipalHolder;

public class UserServiceImpl implements UserService {

	@Autowired
	@Qualifier("epcs.spcsDAO")
	private SpcsDAO spcsDAO;

	private static String username() {
		return PrincipalHolder.getPrincipal().getName();
	}

	public AuthorizationSignature getAuthorizationSignature() {
		List<SupplierDocType> rights = new ArrayList<SupplierDocType>(spcsDAO.getSuppliersDocTypes(username(), Application.INVOICING.name()));
		rights.addAll(spcsDAO.getSuppliersDocTypes(username(), Application.ORDERING.name()));
		// Keyed by supplier id, the LinkedHashMap keeps suppliers in the order of their first row,
		// invoicing rows before ordering rows.
		Map<String, SupplierDocType> suppliers = new LinkedHashMap<String, SupplierDocType>();
		for (SupplierDocType right : rights) {
			SupplierDocType supplier = suppliers.get(right.getSupplierId());
			if (supplier == null) {
				supplier = new SupplierDocType();
				supplier.setSupplierId(right.getSupplierId());
				supplier.setSupplierName(right.getSupplierName());
				suppliers.put(right.getSupplierId(), supplier);
			}
			// Finds this type's entry if an earlier row made one: rows (S1, T, A1) then (S1, T,
			// A2) give a single entry for T holding A1 and A2.
			DocTypeActions actions = null;
			for (DocTypeActions docTypeActions : supplier.getDocTypeList()) {
				if (docTypeActions.getDocType() == right.getDocType()) {
					actions = docTypeActions;
				}
			}
			if (actions == null) {
				actions = new DocTypeActions();
				actions.setDocType(right.getDocType());
				supplier.getDocTypeList().add(actions);
			}
			actions.getActions().add(right.getAction());
		}
		AuthorizationSignature signature = new AuthorizationSignature();
		signature.setAuthorizedUsername(username());
		signature.setSupplierDocTypes(new ArrayList<SupplierDocType>(suppliers.values()));
		return signature;
	}

	public ToolboxUser getToolboxUser() {
		ToolboxUser user = new ToolboxUser();
		user.setApplication(Application.INVOICING);
		user.setSupplierDocTypes(spcsDAO.getSuppliersDocTypes(username(), Application.INVOICING.name()));
		// The LinkedHashSet drops repeated types but keeps first-seen order, so two suppliers with
		// rights on one type yield that type once.
		Set<DocumentType> types = new LinkedHashSet<DocumentType>();
		for (SupplierDocType right : user.getSupplierDocTypes()) {
			types.add(right.getDocType());
		}
		user.setDocumentTypes(types.toArray(new DocumentType[types.size()]));
		return user;
	}
}
