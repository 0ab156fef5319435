/*
 * Holds named integer colour resource ids as public static int fields, so code can refer to a
 * colour by name instead of by number. The class has no methods, and the fields are not final, so
 * a reader gets whatever value is stored at that moment. Every value is distinct, and the fields
 * are declared in strictly ascending order of value, with gaps between some neighbours.
 */
package app.resources3;

public final class ColorIds {
    public static int accent_bratebex_magenta = 2131099675;
    public static int background_disabled = 2131099679;
    public static int background_level_0 = 2131099682;
    public static int background_level_1 = 2131099683;
    public static int background_level_2 = 2131099684;
    /**
     * Each black opacity variant has its own id, consecutive from 2131099691 to 2131099696, and
     * they are ordered alphabetically by name rather than by opacity level.
     */
    public static int black_eighty_percent_opacity = 2131099691;
    public static int black_fifty_percent_opacity = 2131099692;
    public static int black_forty_percent_opacity = 2131099693;
    public static int black_seventy_percent_opacity = 2131099694;
    public static int black_thirty_percent_opacity = 2131099695;
    public static int black_twenty_percent_opacity = 2131099696;
    public static int magenta_40 = 2131100291;
    public static int magenta_50 = 2131100292;
    /**
     * Numeric suffixes are sorted as text, so neutral_100 sits between neutral_10 and neutral_20
     * and takes the id right after neutral_10.
     */
    public static int neutral_10 = 2131100533;
    public static int neutral_100 = 2131100534;
    public static int neutral_100_eighty_percent_opacity = 2131100535;
    public static int neutral_100_fifty_percent_opacity = 2131100536;
    public static int neutral_100_forty_percent_opacity = 2131100537;
    public static int neutral_100_seventy_percent_opacity = 2131100538;
    public static int neutral_20 = 2131100539;
    public static int neutral_30 = 2131100540;
    public static int neutral_40 = 2131100541;
    public static int neutral_60 = 2131100542;
    public static int neutral_80 = 2131100543;
    public static int neutral_90 = 2131100544;
    public static int text_and_icons_primary = 2131100606;
    public static int text_and_icons_secondary = 2131100607;
    public static int text_and_icons_tertiary = 2131100608;
    /**
     * The bratebex entries form one unbroken run from 2131100622 to 2131100646, and each opacity
     * variant gets its own id right after its base name.
     */
    public static int bratebex_ash = 2131100622;
    public static int bratebex_cinder = 2131100623;
    public static int bratebex_dark = 2131100624;
    public static int bratebex_dark_70_percent_opacity = 2131100625;
    public static int bratebex_dark_75_percent_opacity = 2131100626;
    public static int bratebex_dark_95_percent_opacity = 2131100627;
    public static int bratebex_dark_grey = 2131100628;
    public static int bratebex_dark_grey_60_percent_opacity = 2131100629;
    public static int bratebex_dark_grey_80_percent_opacity = 2131100630;
    public static int bratebex_dark_grey_90_percent_opacity = 2131100631;
    public static int bratebex_focus = 2131100632;
    public static int bratebex_grey = 2131100633;
    public static int bratebex_ivory = 2131100634;
    public static int bratebex_light = 2131100635;
    public static int bratebex_light_20_percent_opacity = 2131100636;
    public static int bratebex_light_40_percent_opacity = 2131100637;
    public static int bratebex_light_50_percent_opacity = 2131100638;
    public static int bratebex_light_60_percent_opacity = 2131100639;
    public static int bratebex_light_grey = 2131100640;
    public static int bratebex_magenta = 2131100641;
    public static int bratebex_magenta_pressed = 2131100642;
    public static int bratebex_neutral = 2131100643;
    public static int bratebex_sapphire = 2131100644;
    public static int bratebex_system_error = 2131100645;
    public static int bratebex_system_warning = 2131100646;
    /**
     * The white opacity variants start at 2131100648, so 2131100647, just past the last bratebex
     * id, belongs to none of these fields.
     */
    public static int white_fifty_percent_opacity = 2131100648;
    public static int white_forty_percent_opacity = 2131100649;
    public static int white_seventy_percent_opacity = 2131100650;
    public static int white_sixty_percent_opacity = 2131100651;
    public static int white_ten_percent_opacity = 2131100652;
    public static int white_twenty_percent_opacity = 2131100653;
    public static int white_twentyfive_percent_opacity = 2131100654;
}
