/*
 * Static table of integer identifiers, one per named player icon field, read by field name
 * elsewhere. The fields are static but not final, so code anywhere can reassign them at run time,
 * and later reads see the new value.
 */
package app.player7;

public final class PlayerIcons {
    public static int ic_debug_action = 2131231115;
    public static int player_pause = 2131231538;
    public static int player_play = 2131231539;
    public static int player_fastforward = 2131231535;
    public static int player_rewind = 2131231540;
    public static int player_track_picker = 2131231542;
    public static int player_minimize = 2131231537;
    public static int player_zoom = 2131231544;
    public static int  player_back = 2131231533;
    public static int  icon_sdh = 2131231375;
    public static int  sdh_icon = 2131231604;
    public static int  player_locked = 2131231536;
    public static int player_unlocked = 2131231543;
    public static int player_cast = 2131231534;
    public static int  icon_sdh_focus = 2131231376;

}
