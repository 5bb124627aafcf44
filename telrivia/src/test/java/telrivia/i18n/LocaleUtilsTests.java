/*
 * Checks LocaleUtils conversions in both directions between RFC 4646 style tags and Locale. The
 * cases cover language only, language with region, language with region and extension, and
 * language with extension alone. Inputs are written in mixed case, so the assertions also show
 * that Locale lower-cases the language and upper-cases the country.
 */
package telrivia.i18n;

import java.util.Locale;

import junit.framework.TestCase;

public class LocaleUtilsTests extends TestCase {

    public void testFromLanguageOnly() {
        final Locale locale = LocaleUtils.fromRfcLanguageTag("EN");
        assertEquals("parsing from language only failed", "en", locale.getLanguage());
    }

    public void testFromLanguageWithRegion() {
        // The part after the first dash becomes the country, and "us" comes back as "US" because
        // Locale upper-cases countries.
        final Locale locale = LocaleUtils.fromRfcLanguageTag("EN-us");
        assertEquals("parsing from language with region failed, language incorrect", "en", locale.getLanguage());
        assertEquals("parsing from language with region failed, country incorrect", "US", locale.getCountry());
    }

    public void testFromLanguageWithRegionAndExtension() {
        // Here "-x-" is found at index 5, after the first dash at index 2. The text between them,
        // "us", becomes the country, and "x-staging" after that dash becomes the variant.
        final Locale locale = LocaleUtils.fromRfcLanguageTag("EN-us-x-staging");
        assertEquals("parsing from language with region and extension failed, language incorrect", "en", locale
                .getLanguage());
        assertEquals("parsing from language with region and extension failed, country incorrect", "US", locale
                .getCountry());
        assertEquals("parsing from language with region and extension failed, variant incorrect", "x-staging", locale
                .getVariant());
    }

    public void testFromLanguageWithExtension() {
        // Here "-x-" starts at the first dash (index 2), so the country stays empty and the
        // variant keeps its "x-" prefix.
        final Locale locale = LocaleUtils.fromRfcLanguageTag("EN-x-staging");
        assertEquals("parsing from language with extension failed, language incorrect", "en", locale.getLanguage());
        assertEquals("parsing from language with extension failed, variant incorrect", "x-staging", locale.getVariant());
    }

    public void testToLanguageOnly() {
        assertEquals("outputting language only failed", "en", LocaleUtils.toRfcLanguageTag(new Locale("EN")));
    }

    public void testToLanguageWithRegion() {
        assertEquals("outputting language with region failed", "en-US", LocaleUtils.toRfcLanguageTag(new Locale("EN",
                "us")));
    }

    public void testToLanguageWithRegionAndExtension() {
        // Language, country and variant are joined with dashes, and the variant's own dash is kept
        // as is.
        assertEquals("outputting language with region and extension failed", "en-US-x-staging", LocaleUtils
                .toRfcLanguageTag(new Locale("EN", "us", "x-staging")));
    }

    public void testToLanguageWithExtension() {
        // An empty country is skipped, so no double dash appears between language and variant.
        assertEquals("outputting language with extension failed", "en-x-staging", LocaleUtils.toRfcLanguageTag(new Locale(
                "EN", "", "x-staging")));
    }
}
