/*
 * Static int fields that hold Android string resource ids as fixed numbers.
 */
package app.scroll;

public final class StringIds {
    public static int dsv_ex_msg_adapter_wrong_recycler = 2132082960;
    public static int dsv_ex_msg_dont_set_lm = 2132082961;
    public static int status_bar_notification_info_overflow = 2132083769;
}
