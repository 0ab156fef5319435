/*
 * Holds named integer font resource ids as mutable public static fields, consecutive from
 * 2131296256 except that 2131296263 is skipped before viaplaysans_black.
 */
package app.resources3;

public final class FontIds {
    public static int atkinson_hyperlegible_regular = 2131296256;
    public static int mtgsans_black = 2131296257;
    public static int mtgsans_bold = 2131296258;
    public static int mtgsans_font = 2131296259;
    public static int mtgsans_light = 2131296260;
    public static int mtgsans_regular = 2131296261;
    public static int mtgsansnumerals_regular = 2131296262;
    public static int viaplaysans_black = 2131296264;
}
