/*
 * Integer layout resource ids for the tracking monitor activity and its list items, in mobile and
 * tv variants.
 */
package app.res.ids;

public final class LayoutIds {
    public static int activity_tracking_monitor_mobile = 2131623977;
    public static int activity_tracking_monitor_tv = 2131623978;
    public static int item_tracking_monitor_mobile = 2131624123;
    public static int item_tracking_monitor_tv = 2131624124;
}
