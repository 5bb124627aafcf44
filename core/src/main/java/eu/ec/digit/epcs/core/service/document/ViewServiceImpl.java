/*
 * Reads a document's view through the DAO bean epcs.viewDAO and returns exactly what that DAO
 * returns.
 */
package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.base.dao.view.ViewDAO;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.view.View;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("epcs.ViewService")
public class ViewServiceImpl implements ViewService {

	/**
	 * Required and wired by name, so a missing epcs.viewDAO bean stops context startup.
	 */
	@Autowired(required = true)
	@Qualifier("epcs.viewDAO")
	private ViewDAO viewDAO;

	public View read(AuthorizationSignature authorizationSignature, Document document) {
		return this.viewDAO.read(document);
	}
}
