/*
 * Resolves message codes from a map of Locale to Properties that a MessageLoader supplies. Each
 * lookup tries the exact locale, then the locale without its variant, then the language alone,
 * then fallbackLocale. refreshIfNecessary loads the messages on first use. After the cache period
 * it reloads only if getLastUpdate reports a different value, and here that value is always -1.
 * Parsed MessageFormats are cached per code and locale and are dropped on every load.
 * messageLoader must be set before the first resolution.
 */
package telrivia.context.support;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.springframework.context.support.AbstractMessageSource;

public class ConfigurableMessageSource extends AbstractMessageSource {

    protected final Logger       logger             = Logger.getLogger(getClass());
    /**
     * A negative value turns off time-based reload checks.
     */
    private long                  cacheMillis        = -1;
    /**
     * Stays negative until the first readMessages, and refreshIfNecessary takes a negative value
     * to mean nothing has been loaded yet.
     */
    private long                  loadTimestamp      = -1;
    /**
     * The last getLastUpdate value seen; a reload needs this value to change.
     */
    private long                  lastUpdate         = -1;

    private final Map             cachedMessageFormats      = new HashMap();
    private Map                   cachedMergedProperties    = new HashMap();
    /**
     * The last candidate in the fallback chain; setting it to null removes that step.
     */
    protected Locale              fallbackLocale = new Locale("", "", "");

    private MessageLoader         messageLoader;

    public void init() {
        refreshIfNecessary();
    }

    public void setMessageLoader(MessageLoader messageLoader) {
        this.messageLoader = messageLoader;
    }

    public void setFallbackLocale(Locale fallbackLocale) {
        this.fallbackLocale = fallbackLocale;
    }

    public void setCacheSeconds(int cacheSeconds) {
        this.cacheMillis = cacheSeconds * 1000;
    }

    protected Locale[] getAlternativeLocales(Locale locale) {
        // For de_CH_x the candidates are de_CH, de, then fallbackLocale; for plain de only the
        // first slot holds fallbackLocale, and the two unused slots stay null but are still
        // visited by the lookup loops.
        Locale[] locales = new Locale[3];
        int count = 0;
        if (locale.getVariant().length() > 0) {
            locales[count] = new Locale(locale.getLanguage(), locale.getCountry());
            count++;
        }
        if (locale.getCountry().length() > 0) {
            locales[count] = new Locale(locale.getLanguage());
            count++;
        }
        if (fallbackLocale != null) {
            locales[count] = fallbackLocale;
        }
        return locales;
    }
    
    protected String internalResolveCodeWithoutArguments(String code, Locale locale) {

        // The refresh check runs before the lookup so that a due reload takes effect for this
        // call.
        refreshIfNecessary();

        String msg = getMessages(locale).getProperty(code);
        if (msg != null) {
            return msg;
        }

        Locale[] locales = getAlternativeLocales(locale);

        for (int i = 0; i < locales.length; i++) {
            msg = getMessages(locales[i]).getProperty(code);
            if (msg != null) {
                return msg;
            }
        }

        return null;
    }
    
    /**
     * Synchronized, like refresh and resolveCode, because lookups can insert into the cached maps,
     * which are not thread-safe, while a load replaces them.
     */
    protected synchronized String resolveCodeWithoutArguments(String code, Locale locale) {

        String msg = internalResolveCodeWithoutArguments(code, locale);
        
        if (logger.isDebugEnabled()) 
            logger.debug("resolved [" + code + "] for locale [" + locale + "] => [" + msg + "]");
        
        
        // Every miss is logged again, because misses are not cached.
        if ((msg == null) && logger.isInfoEnabled()) {

            logger.info("could not resolve [" + code + "] for locale [" + locale + "]");
            
        }
        
        return msg;
    }

    protected synchronized MessageFormat resolveCode(String code, Locale locale) {

        refreshIfNecessary();

        // Uses the same candidate chain as the plain lookup, but returns a cached parsed
        // MessageFormat.
        MessageFormat messageFormat = getMessageFormat(code, locale);
        if (messageFormat != null) {
            return messageFormat;
        }

        Locale[] locales = getAlternativeLocales(locale);

        for (int i = 0; i < locales.length; i++) {
            messageFormat = getMessageFormat(code, locales[i]);
            if (messageFormat != null) {
                return messageFormat;
            }
        }

        if (logger.isInfoEnabled()) {
            logger.info("could not resolve [" + code + "] for locale [" + locale + "]");
        }
        
        return null;
    }


    /**
     * Loads the messages if they were never loaded.
     * 
     * Otherwise, if caching is enabled and the cache time has passed
     * since the last load, the messages are reloaded when the
     * last update timestamp has changed.
     */
    protected void refreshIfNecessary() {

        // The first load happens whatever cacheMillis is.
        if (loadTimestamp < 0) {
            readMessages();
            lastUpdate = getLastUpdate();
            return;
        }

        if (cacheMillis < 0) {
            return;
        }

        // With cacheSeconds 60 and a load at T, a call at T+61s checks getLastUpdate; if it is
        // unchanged, loadTimestamp stays at T, so every later call checks again.
        if (System.currentTimeMillis() > (loadTimestamp + cacheMillis)) {
            long lastUpdate = getLastUpdate();

            if (lastUpdate != this.lastUpdate) {
                this.lastUpdate = lastUpdate;
                readMessages();
            }
        }
    }

    private Properties getMessages(Locale locale) {

        Properties messages = (Properties) cachedMergedProperties.get(locale);

        // An unknown locale gets an empty Properties stored under it, so repeated misses reuse
        // that entry until the next load.
        if (messages == null) {
            messages = new Properties();
            cachedMergedProperties.put(locale, messages);
        }

        return messages;
    }

    protected MessageFormat getMessageFormat(String code, Locale locale) {

        // The cache is keyed by code and then by locale, and only found messages are cached.
        Map localeMap = (Map) cachedMessageFormats.get(code);
        if (localeMap != null) {
            MessageFormat result = (MessageFormat) localeMap.get(locale);
            if (result != null) {
                return result;
            }
        }

        String msg = getMessages(locale).getProperty(code);
        if (msg != null) {

            if (localeMap == null) {
                localeMap = new HashMap();
                cachedMessageFormats.put(code, localeMap);
            }
            // createMessageFormat comes from AbstractMessageSource and builds the format for the
            // given locale.
            MessageFormat result = createMessageFormat(msg, locale);
            localeMap.put(locale, result);
            return result;
        }

        return null;
    }

    public long getLastUpdate() {
        // Always -1, so after the first load getLastUpdate never reports a change and time-based
        // reloads never happen unless a subclass overrides this.
        return -1;
    }

    private void readMessages() {
        // The timestamp is taken before loading, so the load time counts toward the cache period.
        loadTimestamp = System.currentTimeMillis();
        cachedMessageFormats.clear();
        cachedMergedProperties.clear();
        long startTime = System.currentTimeMillis();
        // The loader's returned map becomes the cache itself, and its values are read as
        // Properties keyed by Locale.
        cachedMergedProperties = messageLoader.readProperties();
        long millis = System.currentTimeMillis() - startTime;
        logger.info("readMessages took " + millis  + " millis");
    }

    /**
     * Force a refresh of the Properties.
     */
    public synchronized void refresh() {
        // Reloads at once, ignoring both the cache period and getLastUpdate.
        readMessages();
    }
}
