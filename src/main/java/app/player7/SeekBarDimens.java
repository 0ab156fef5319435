/*
 * Mutable static integer identifiers, one per seek bar and scrubber size field.
 */
package app.player7;

public final class SeekBarDimens {
    public static int seek_bar_height= 2131166457;
    public static int seek_bar_ad_marker_width = 2131166456;
    public static int scrubber_enabled_size = 2131166451;
    public static int scrubber_dragged_size = 2131166450;

}
