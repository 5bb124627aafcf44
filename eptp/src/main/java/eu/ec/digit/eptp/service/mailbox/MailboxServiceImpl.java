/*
 * Turns mailbox search criteria into a query for the EPCS query service and returns its result
 * list. Criteria fields fill two new Document objects, one for the document and one for its
 * parent, and both are set on a fresh QueryResponse that carries them to the query, along with the
 * current user's authorization signature.
 */
package eu.ec.digit.eptp.service.mailbox;

import eu.ec.digit.epcs.core.service.document.QueryService;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.authorization.AuthorizationSignature;
import eu.ec.digit.epcs.domain.model.query.QueryParameters;
import eu.ec.digit.epcs.domain.model.query.QueryResponse;
import eu.ec.digit.eptp.service.user.UserService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * <p>This class is a facade to query the mailbox documents.</p>
 * 
 */
public class MailboxServiceImpl implements MailboxService {

	private final Log log = LogFactory.getLog(MailboxServiceImpl.class);

	@Autowired
	@Qualifier("epcs.QueryService")
	private QueryService queryService;
	
	@Autowired
	protected UserService userService;

	public List findAllDocuments(final QueryParameters qp, final MailboxDataCriteria criteria) {
		// The criteria must be non-null with a range; the assert only runs when assertions are
		// enabled, otherwise a null range fails later when its bounds are read.
		assert criteria.getRange() != null;

		QueryResponse queryResponse = new QueryResponse();

		Document reference = new Document();
		queryResponse.setReference(reference);

		Document parent = new Document();
		queryResponse.setParent(parent);

		reference.setSupplierName(criteria.getSupplierName());
		reference.setCustomerName(criteria.getCustomerName());

		reference.setId(criteria.getId());
		reference.setType(criteria.getType());
		reference.setIssueDate(criteria.getIssueDate());

		reference.setStatus(criteria.getStatus());
		reference.setResponse(criteria.getResponse());

		// Parent id and type let documents be filtered by the document they belong to.
		parent.setId(criteria.getParentId());
		parent.setType(criteria.getParentType());

        AuthorizationSignature authorizationSignature = userService.getAuthorizationSignature();
        // The range's first and last values and the sort settings all come from the criteria.
        List result = queryService.read(authorizationSignature, qp, queryResponse,
                criteria.getRange().getFirst(), criteria.getRange().getLast(),
                criteria.getSortProperty(), criteria.isSortAscending(), true);

        return result;
	}

}
