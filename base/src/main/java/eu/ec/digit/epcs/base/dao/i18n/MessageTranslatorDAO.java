package eu.ec.digit.epcs.base.dao.i18n;

import eu.ec.digit.epcs.utils.exception.EPCSException;

import java.util.Locale;

/**
 * MessageTranslatorDAO is to translate ERCS generic message keys into text which can be rendered in the user's preferred language.
 * Thus, an exception could be: <code>throw new EPCSException("message.ercs.error.key", "key.1", "key.2");</code>
 */
public interface MessageTranslatorDAO {

    /**
     * The default locale for ERCS
     */
    Locale DEFAULT_LOCALE = Locale.ENGLISH;

    /**
     * This request the translation of a message-key for a given exception under the provided locale. The provided
     * parameters will be submitted to the parametrized translation. If for a given locale the translation is not found,
     * then the translation in {@link #DEFAULT_LOCALE} is requested. If not found, well ... the most simple way is to
     * return the provided message-key
     *
     * @param key          message-key
     * @param locale       expected locale
     * @param parameters   expected parameters
     * @return translated text
     */
    String translate(String key, Locale locale, Object... parameters);

    /**
     * This request the translation of a message-key for a given ERCSException under the DEFAULT_LOCALE.
     * The provided parameters will be submitted to the parametrized translation. If not found, well ...
     * the most simple way is to return the provided message-key
     *
     * @param key          message-key
     * @param parameters   expected parameters
     * @return translated text
     */
    String translate(String key, Object... parameters);

    /**
     * This request the translation of a given ERCSException under a given locale.
     *
     * @param ercsException the exception to be translated
     * @param locale        expected locale
     * @return translated text
     */
    String translate(EPCSException ercsException, Locale locale);

    /**
     * This request the translation of a given ERCSException under the DEFAULT_LOCALE.
     *
     * @param ercsException the exception to be translated
     * @return translated text
     */
    String translate(EPCSException ercsException);

}
