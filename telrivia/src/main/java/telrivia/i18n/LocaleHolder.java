package telrivia.i18n;

import java.util.Locale;

/**
 * 
 * A singleton holding the current locale for use in mappers etc. where it's never passed explicitly.
 * 
 */
public abstract class LocaleHolder {
    
    /**
     * One value per thread; a thread that never called setLocale gets null from getLocale.
     */
    private static final ThreadLocal localeHolder = new ThreadLocal();
    
    public static Locale getLocale() {
        return (Locale) localeHolder.get();
    }
    
    public static void setLocale(Locale locale) {
        localeHolder.set(locale);
    }
    
    private LocaleHolder() {
    }
}
