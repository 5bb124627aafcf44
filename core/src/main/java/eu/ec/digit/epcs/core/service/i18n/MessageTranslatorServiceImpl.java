/*
 * Turns an exception into message text by passing it to the DAO bean epcs.messageTranslatorDAO and
 * returning that text unchanged.
 */
package eu.ec.digit.epcs.core.service.i18n;

import eu.ec.digit.epcs.base.dao.i18n.MessageTranslatorDAO;
import eu.ec.digit.epcs.utils.exception.EPCSException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("epcs.MessageTranslatorService")
public class MessageTranslatorServiceImpl implements MessageTranslatorService {

    /**
     * Required and wired by name, so the context fails to start without that DAO bean.
     */
    @Autowired(required = true)
    @Qualifier("epcs.messageTranslatorDAO")
    private MessageTranslatorDAO messageTranslatorDAO;

    public String translate(EPCSException exception) {
        return messageTranslatorDAO.translate(exception);
    }
}
