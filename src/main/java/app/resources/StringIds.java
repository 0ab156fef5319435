/*
 * Holds one static int per named entry, each set to a fixed literal. The values are distinct and
 * rise in declaration order. The class has no methods and is read only through its fields, so
 * callers pick an identifier by name. The fields are not final, so an assignment anywhere changes
 * what every later reader sees.
 */
package app.resources;

public class StringIds {
    public static int actionbar_debug_menu_title = 2132082723;
    public static int big_row_image_ratio = 2132082743;
    public static int block_item_image_aspect_ratio = 2132082753;
    public static int bullet_icon = 2132082760;
    /**
     * The fields from here through google_storage_bucket are named after Firebase and Google
     * service settings. They hold int identifiers only, not the setting text itself.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2132082843;
    public static int default_web_client_id = 2132082926;
    public static int firebase_database_url = 2132083109;
    public static int gcm_defaultSenderId = 2132083111;
    public static int google_api_key = 2132083119;
    public static int google_app_id = 2132083120;
    public static int google_crash_reporting_api_key = 2132083121;
    public static int google_storage_bucket = 2132083122;
    public static int kids_featurebox_background_image_ratio = 2132083186;
    public static int mylistpurchase_page = 2132083455;
    public static int allabex_page = 2132083592;
    public static int preview_product_description = 2132083594;
    public static int preview_product_duration = 2132083595;
    public static int preview_product_format = 2132083596;
    public static int preview_product_title = 2132083597;
    public static int product_page = 2132083604;
    public static int product_synopsis = 2132083607;
    public static int project_id = 2132083657;
    public static int reset = 2132083680;
    public static int sport_schedule_header_format = 2132083757;
    public static int tag_fragment_contextual_navigation = 2132083800;
    /**
     * The tag_ fields hold five consecutive values, from tag_fragment_contextual_navigation
     * through tag_play_button_product_page.
     */
    public static int tag_fragment_player = 2132083801;
    public static int tag_fragment_allabex = 2132083802;
    public static int tag_play_button_continue_watching = 2132083803;
    public static int tag_play_button_product_page = 2132083804;
    public static int uhd = 2132083852;
}
