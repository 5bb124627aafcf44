/*
 * Spring service that reads or archives a document by delegating to the retrieve DAO, with no
 * transaction annotation.
 */
package eu.ec.digit.epcs.core.service.document;

import eu.ec.digit.epcs.base.dao.retrieve.RetrieveDAO;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.retrieve.Retrieve;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("epcs.RetrieveService")
public class RetrieveServiceImpl implements RetrieveService {

	/**
	 * Required; all the work is done by this DAO.
	 */
	@Autowired(required = true)
	@Qualifier("epcs.retrieveDAO")
	private RetrieveDAO retrieveDAO;

	/**
	 * authorizationSignature is not passed on. archived goes to the DAO unchanged, and
	 * WebServiceDaoTest expects null when it is true.
	 */
	public Retrieve read(AuthorizationSignature authorizationSignature, Document document, boolean archived) {
		return this.retrieveDAO.read(document, archived);
	}
}
