package eu.ec.digit.eptp.service.mailbox;

import eu.ec.digit.epcs.domain.model.query.QueryParameters;

import java.util.List;

/**
 * Finds mailbox documents matching a criteria, with paging and sorting.
 */
public interface MailboxService {

	/**
	 * Search documents by criteria
	 * @param qp Paging and sorting parameters.
	 * @return List of documents.
	 */
	List findAllDocuments(QueryParameters qp, MailboxDataCriteria criteria);

}
