package eu.ec.digit.epcs.base.dao.view;

import eu.ec.digit.epcs.domain.model.Document;
import eu.ec.digit.epcs.domain.model.view.View;

/**
 * This interface describes the function of the view.
 */
public interface ViewDAO {
    /**
     * Read a view from the ePrior document store
     *
     * @param reference the document reference
     *
     * @return the view of the document
     */
    View read(final Document reference);
}
