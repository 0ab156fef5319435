/*
 * Integer view ids for the list, title, content and numbering views, several with tv variants,
 * held in mutable static fields rather than constants.
 */
package app.res.ids;

public final class ViewIds {
    public static int rv_list = 2131428881;
    public static int rv_list_tv = 2131428882;
    public static int tv_title = 2131429334;
    public static int tv_title_tv = 2131429335;
    public static int tv_content_left = 2131429279;
    public static int tv_content_right = 2131429280;
    public static int tv_numbering = 2131429302;
}
