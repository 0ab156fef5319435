package locale;

import java.util.HashMap;
import java.util.Locale;

/**
 * Maps an ISO country code to a single locale for that country.
 */
public final class CountryLocales {

    /**
     * Filled once in the static initializer. The map is public and mutable, so a later put changes
     * lookups for every caller.
     */
    public static final HashMap<String, Locale> countryLocales = new HashMap<>();

    static {
        // When several available locales share a country, the last one listed wins, so the result
        // depends on the runtime's locale list. Language-only locales all land under the empty
        // country key.
        for (Locale locale : Locale.getAvailableLocales()) {
            // Skips locales with no language, such as the root locale.
            if (!locale.getLanguage().isEmpty()) {
                countryLocales.put(locale.getCountry(), locale);
            }
        }
        // Fixed locales for these countries override the ones found above
        countryLocales.put("AL", new Locale("sq", "AL"));       // AL Albania
        countryLocales.put("AT", new Locale("de", "AT"));       // AT Austria
        countryLocales.put("BE", new Locale("nl", "BE"));       // BE Belgium
        countryLocales.put("BG", new Locale("bg", "BG"));       // BG Bulgaria
        // Countries with more than one language, such as CH and BE, are pinned to one language
        // here.
        countryLocales.put("CH", new Locale("de", "CH"));       // CH Switzerland
        countryLocales.put("CY", new Locale("el", "CY"));       // CY Cyprus
        countryLocales.put("CZ", new Locale("cs", "CZ"));       // CZ Czech Republic
        countryLocales.put("DK", new Locale("da", "DK"));       // DK Denmark
        countryLocales.put("EE", new Locale("et", "EE"));       // EE Estonia
        countryLocales.put("ES", new Locale("es", "ES"));       // ES Spain
        countryLocales.put("FI", new Locale("fi", "FI"));       // FI Finland
        countryLocales.put("GR", new Locale("el", "GR"));       // GR Greece
        countryLocales.put("HR", new Locale("hr", "HR"));       // HR Croatia
        countryLocales.put("HU", new Locale("hu", "HU"));       // HU Hungary
        countryLocales.put("IE", new Locale("en", "IE"));       // IE Ireland
        countryLocales.put("IN", new Locale("hi", "IN"));       // IN India
        countryLocales.put("IS", new Locale("is", "IS"));       // IS Iceland
        countryLocales.put("LT", new Locale("lt", "LT"));       // LT Lithuania
        countryLocales.put("LU", new Locale("fr", "LU"));       // LU Luxembourg
        countryLocales.put("LV", new Locale("lv", "LV"));       // LV Latvia
        countryLocales.put("MT", new Locale("mt", "MT"));       // MT Malta
        countryLocales.put("NL", new Locale("nl", "NL"));       // NL Netherlands
        // nb is the language code for Norwegian Bokmål.
        countryLocales.put("NO", new Locale("nb", "NO"));       // NO Norway
        countryLocales.put("PL", new Locale("pl", "PL"));       // PL Poland
        countryLocales.put("PT", new Locale("pt", "PT"));       // PT Portugal
        countryLocales.put("SE", new Locale("sv", "SE"));       // SE Sweden
        countryLocales.put("SI", new Locale("sl", "SI"));       // SI Slovenia
        countryLocales.put("SK", new Locale("sk", "SK"));       // SK Slovakia
        countryLocales.put("TR", new Locale("tr", "TR"));       // TR Turkey
        countryLocales.put("UA", new Locale("uk", "UA"));       // UA Ukraine
    }
}
