package eu.ec.digit.epcs.core.service.i18n;

import eu.ec.digit.epcs.utils.exception.EPCSException;

/**
 * Turns the message key and parameters of an exception into text.
 */
public interface MessageTranslatorService {

    String translate(EPCSException exception);

}
