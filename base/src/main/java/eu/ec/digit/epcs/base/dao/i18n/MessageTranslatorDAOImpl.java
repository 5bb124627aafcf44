package eu.ec.digit.epcs.base.dao.i18n;

import eu.ec.digit.epcs.utils.exception.EPCSException;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;

/**
 * Implementation of the translation service based on Spring's MessageSource
 */
public class MessageTranslatorDAOImpl implements MessageTranslatorDAO {

    private final Log log = LogFactory.getLog(MessageTranslatorDAOImpl.class);

    @Autowired(required = true)
    private MessageSource messageSource = null;

    /**
     * This implementation is <i>localeMessage</i> by the Spring's framework MessageSource.
     *
     * @param key          message-key
     * @param locale       expected locale
     * @param parameters   expected parameters
     * @return translated text
     */
    public String translate(String key, Locale locale, Object... parameters) {

        // The assert only runs when assertions are enabled, so a null key reaches MessageSource in
        // normal runs.
        assert key != null;

        // A null locale skips this lookup and goes straight to DEFAULT_LOCALE; the overloads
        // without a locale rely on this.
        if (locale != null) {

            try {

                String msg = messageSource.getMessage(key, parameters, locale);

                if (log.isTraceEnabled()) {

                    log.trace("Message for key " + key + "=" + msg);
                }

                return msg;
            } catch (NoSuchMessageException nsmEx) {

                if (log.isWarnEnabled()) {

                    // Only a warning, because a DEFAULT_LOCALE lookup follows.
                    log.warn("Could not find message for key " + key + " for given locale " + locale, nsmEx);
                }

            }
        }

        // Trying to get a message for the DEFAULT_LOCALE
        locale = DEFAULT_LOCALE;

        // Reached with a null locale or after a miss. A requested locale equal to DEFAULT_LOCALE
        // is looked up a second time.
        try {

            String msg = messageSource.getMessage(key, parameters, locale);

            if (log.isTraceEnabled()) {

                log.trace("Message for key " + key + "=" + msg);
            }

            return msg;
        } catch (NoSuchMessageException nsmEx) {

            log.error("Could not find message for key " + key + " for given locale " + locale, nsmEx);

            // Last fallback: the raw key is returned as the text, so callers never get an
            // exception for a missing message.
            return key;
        }

    }

    /**
     * This implementation is <i>localeMessage</i> by the Spring's framework MessageSource.
     * The message is looked up in the {@link #DEFAULT_LOCALE}.
     *
     * @param key          message-key
     * @param parameters   expected parameters
     * @return translated text
     */
    public String translate(String key, Object... parameters) {

        // Passing null for the locale means only DEFAULT_LOCALE is tried.
        return translate(key, null, parameters);

    }

    /**
     * This implementation is <i>localeMessage</i> by the Spring's framework MessageSource.
     *
     * @param ercsException the exception to be translated
     * @param locale        expected locale
     * @return translated text
     */
    public String translate(EPCSException ercsException, Locale locale) {

        assert ercsException != null;

        // The exception's stored parameters become the varargs array for the message.
        return translate(ercsException.getMessageKey(), locale, ercsException.getMessageParameters());

    }

    /**
     * This implementation is <i>localeMessage</i> by the Spring's framework MessageSource.
     * The message is looked up in the {@link #DEFAULT_LOCALE}.
     *
     * @param ercsException the exception to be translated
     * @return translated text
     */
    public String translate(EPCSException ercsException) {

        assert ercsException != null;

        return translate(ercsException.getMessageKey(), null, ercsException.getMessageParameters());

    }

    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }
}
