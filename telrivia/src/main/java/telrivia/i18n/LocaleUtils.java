package telrivia.i18n;

import java.util.Locale;

public abstract class LocaleUtils {

    /**
     * Converts a language tag as described by RFC 4646 into a {@link Locale}. Notice that quite unlike the wording of
     * the RFC:
     * <ul>
     * <li>a null value is accepted and returns null</li>
     * <li>an extension is kept as the variant, including its "x-" prefix</li>
     * </ul>
     * 
     * @param rfcLanguageTag
     *            The rfcLanguageTag according to RFC 4646.
     * @return A {@link Locale} or null if the value passed is null.
     */
    public static Locale fromRfcLanguageTag(final String rfcLanguageTag) {
        if (rfcLanguageTag == null) {
            return null;
        }
       
        // The first dash splits off the language, e.g. "EN-us-x-staging" has it at index 2, giving
        // language "EN", which Locale stores lower-cased as "en".
        final int indexOfFirstDash = rfcLanguageTag.indexOf('-');

        if (indexOfFirstDash < 0) {
            // only language
            return new Locale(rfcLanguageTag);
            
        } else {
            final String language = rfcLanguageTag.substring(0, indexOfFirstDash);
            
            final int indexOfExtension = rfcLanguageTag.indexOf("-x-");
            // Equal indexes mean the extension follows the language directly, e.g. "EN-x-staging"
            // gives no country and variant "x-staging".
            if (indexOfExtension == indexOfFirstDash) {
                // just extension
                return new Locale(language, "", rfcLanguageTag.substring(indexOfExtension + 1));
            } else if (indexOfExtension < 0) {
                // no extension
                return new Locale(language, rfcLanguageTag.substring(indexOfFirstDash + 1));
            } else {
                // both extension and region
                return new Locale(language, rfcLanguageTag.substring(indexOfFirstDash + 1, indexOfExtension),
                        rfcLanguageTag.substring(indexOfExtension + 1));
            }
        }
    }
    
    /**
     * Converts a {@link Locale} into a language tag according to RFC 4646. Notice that unlike the wording of the RFC:
     * <ul>
     * <li>a null value results in a null which is useful if you pass 'null'</li>
     * <li>an empty language results in a NullPointerException</li>
     * </ul>
     * 
     * @param locale The locale to convert
     * @return a RFC 4646 language tag
     * @throws NullPointerException when locale language not set (see description above)
     */
    public static String toRfcLanguageTag(Locale locale) {
        if (locale == null) {
            return null;
        }
        
        StringBuffer sb = new StringBuffer();
        
        String language = locale.getLanguage();
        // Locale keeps an absent language as an empty string, and the tag cannot start without
        // one, so it is rejected as documented.
        if ("".equals(language)) {
            throw new NullPointerException("language is mandatory in RFC 4646");
        }
        sb.append(language);
        
        String country = locale.getCountry();
        if (!"".equals(country)) {
            sb.append('-').append(country);
        }
        
        String variant = locale.getVariant();
        // The variant is appended unchanged, so an "x-" variant produced by fromRfcLanguageTag
        // round-trips.
        if (!"".equals(variant)) {
            sb.append('-').append(variant);
        }
        
        return sb.toString();
    }
    
    private LocaleUtils() {
    }
}
