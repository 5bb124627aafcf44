package eu.ec.digit.epcs.core.service.document.status;

import eu.ec.digit.epcs.base.dao.status.StatusDAO;
import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.status.StatusResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * The state of a document on the document exchange platform, with its related documents.
 */
@Service("epcs.StatusHandler")
public class StatusHandler {

    @Autowired(required = true)
    @Qualifier("epcs.statusDAO")
    private StatusDAO statusDAO;

    public StatusResponse get(Document reference) {
        return statusDAO.getStatus(reference);
    }
}
