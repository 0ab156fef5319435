/*
 * Mutable static integer identifiers for seek bar and subtitle background fields.
 */
package app.player7;

public final class SeekBarResources {
    public static int seek_bar_played = 2131100583;
    public static int seek_bar_ad_marker = 2131100582;
    public static int subtitle_background = 2131100596;
}
