/*
 * Maps each dimen resource name to its integer ID, with one public static int field per name, so
 * callers can refer to a resource by field name instead of by a bare number. The class has no
 * methods and holds no other state. Every use is a plain static field read, and nothing here turns
 * an ID into an actual size. Fields are ordered by value, not by name, and each value is greater
 * than the one above it, so no two names share an ID. The fields are not final, so any code that
 * can see the class may overwrite one, and every later reader then gets the new number.
 */
package app.resources;

/**
 * Defines an integer constant for each dimen resource ID.
 */
public class DimenIds {

    /**
     * Each field stores an ID, not a measurement: reading activity_horizontal_margin yields
     * 2131165265, and the real dimension only exists once that ID is resolved against the app's
     * resources. Because the field is not final, it is not a compile-time constant. It cannot be
     * used as a case label in a switch, and its value is read at run time rather than copied into
     * the calling code.
     */
    public static int activity_horizontal_margin = 2131165265;
    public static int activity_list_header_description_text_size = 2131165266;
    public static int activity_list_header_height = 2131165267;
    public static int activity_list_header_title_text_size = 2131165268;
    public static int activity_vertical_margin = 2131165269;
    /**
     * The values are not consecutive. activity_vertical_margin is 2131165269 and this field is
     * 2131165272, so 2131165270 and 2131165271 belong to no field in this class. Code must not
     * derive one ID from another by adding an offset, since activity_vertical_margin + 1 matches
     * nothing here.
     */
    public static int authentication_dialog_width = 2131165272;
    public static int badge_corner = 2131165273;
    public static int badge_margin = 2131165274;
    public static int badge_margin_small = 2131165275;
    public static int banner_image_height = 2131165276;
    public static int big_screen_center_panel_width = 2131165277;
    public static int bigrow_width = 2131165278;
    public static int block_icon_size = 2131165279;
    public static int block_item_padding = 2131165280;
    public static int block_item_spacing = 2131165281;
    public static int block_item_spacing_experiment = 2131165282;
    public static int block_padding_bottom = 2131165283;
    public static int block_padding_bottom_small = 2131165284;
    public static int block_padding_horizontal = 2131165285;
    public static int block_padding_right_featurebox = 2131165286;
    public static int block_progressbar_margin = 2131165287;
    public static int block_title_height = 2131165288;
    public static int block_watching_button_text = 2131165289;
    public static int block_watching_padding_top = 2131165290;
    public static int block_watching_progressbar_height = 2131165291;
    public static int bottom_sheet_width = 2131165292;
    public static int button_margin = 2131165295;
    public static int button_min_padding = 2131165296;
    public static int button_padding = 2131165297;
    public static int button_vertical_padding = 2131165298;
    /**
     * Another jump: button_vertical_padding is 2131165298 and this field is 2131165338, leaving 39
     * numbers with no field between them.
     */
    public static int cell_time_text_font = 2131165338;
    public static int channel_list_cell_height = 2131165339;
    public static int channel_list_cell_width = 2131165340;
    public static int channel_list_icon_height = 2131165341;
    public static int chromecast_player_media_header_text_size = 2131165342;
    public static int chromecast_player_media_item_text_size = 2131165343;
    public static int chromecast_player_media_picker_header_padding = 2131165344;
    public static int chromecast_player_media_picker_vertical_padding = 2131165345;
    public static int chromecast_player_subs_horizontal_padding = 2131165346;
    public static int chromecast_player_subs_top_padding = 2131165347;
    public static int content_medium_text_size = 2131165356;
    public static int contextual_nav_bar_height = 2131165357;
    public static int contextual_nav_rv_top_padding = 2131165358;
    public static int contextual_navigation_visible_height = 2131165359;
    public static int continue_watching_item_height = 2131165360;
    public static int continue_watching_item_width = 2131165361;
    /**
     * The corner_* names sort as text, so corner_10, corner_12 and corner_16 come before corner_4
     * and corner_8, and their values follow that same order, from 2131165362 to 2131165366. The
     * number inside a name therefore gives no hint of where its ID falls relative to the others.
     */
    public static int corner_10 = 2131165362;
    public static int corner_12 = 2131165363;
    public static int corner_16 = 2131165364;
    public static int corner_4 = 2131165365;
    public static int corner_8 = 2131165366;
    public static int countdown_timer_delimiter_size = 2131165367;
    public static int countdown_timer_digit_size = 2131165368;
    public static int countdown_timer_time_unit_size = 2131165369;
    /**
     * This is the only name in the class with no underscore. Field access by name is
     * case-sensitive, so it must be written exactly as declared. By value it sits between
     * countdown_timer_time_unit_size (2131165369) and dialog_corner_radius (2131165420).
     */
    public static int dialogPreferredPadding = 2131165419;
    public static int dialog_corner_radius = 2131165420;
    public static int dialog_top_height = 2131165421;
    public static int dtg_bar_caps_title_size = 2131165428;
    public static int dtg_bar_title_size = 2131165429;
    public static int favorite_bottom_padding = 2131165468;
    public static int favorite_padding = 2131165469;
    public static int favorite_width = 2131165470;
    public static int featurebox_subtitle_size = 2131165471;
    public static int featurebox_title_promo_text_width = 2131165472;
    public static int featurebox_title_size = 2131165473;
    /**
     * The font_* fields from here to font_video_synopsis form an unbroken run of 31 values, from
     * 2131165474 to 2131165504, each exactly 1 above the previous. They are still dimen resource
     * IDs, so a text size must be resolved from the ID before it can be applied; the field's own
     * number is not a size.
     */
    public static int font_bottom_sheet_button = 2131165474;
    public static int font_bottom_sheet_message = 2131165475;
    public static int font_bottom_sheet_title = 2131165476;
    public static int font_dialog_message = 2131165477;
    public static int font_dialog_message_big = 2131165478;
    public static int font_dialog_message_small = 2131165479;
    public static int font_dialog_title = 2131165480;
    public static int font_dialog_title_big = 2131165481;
    public static int font_imdb_rating = 2131165482;
    public static int font_movieplayer_metadata_subtitle = 2131165483;
    public static int font_movieplayer_metadata_title = 2131165484;
    public static int font_movieplayer_total_time = 2131165485;
    public static int font_no_content_subtitle = 2131165486;
    public static int font_no_content_title = 2131165487;
    public static int font_product_page_title = 2131165488;
    public static int font_row_start_item_subtitle = 2131165489;
    public static int font_row_start_item_title = 2131165490;
    public static int font_schedule_header = 2131165491;
    public static int font_schedule_main_title = 2131165492;
    public static int font_schedule_secondary_title = 2131165493;
    public static int font_section_block_title = 2131165494;
    public static int font_size_picker = 2131165495;
    public static int font_sport_live_block_no_item = 2131165496;
    public static int font_srp_page_title = 2131165497;
    public static int font_subs_picker = 2131165498;
    public static int font_tvod_header_subtitle = 2131165499;
    public static int font_tvod_header_title = 2131165500;
    public static int font_video_details_box_info = 2131165501;
    public static int font_video_details_info = 2131165502;
    public static int font_video_not_available_content = 2131165503;
    public static int font_video_synopsis = 2131165504;
    public static int fragment_notification_card_margin = 2131165505;
    public static int grid_auth_button_top_margin = 2131165506;
    public static int grid_auth_button_width = 2131165507;
    public static int grid_auth_message_button_font = 2131165508;
    public static int grid_auth_message_details_font = 2131165509;
    public static int grid_auth_message_title_font = 2131165510;
    public static int grid_auth_message_width = 2131165511;
    public static int grid_auth_pincode_digit_width = 2131165512;
    public static int grid_auth_pincode_font = 2131165513;
    public static int grid_channel_bar_width = 2131165514;
    public static int grid_channel_icon_size = 2131165515;
    public static int grid_item_text_detail = 2131165516;
    public static int grid_program_item_height = 2131165517;
    public static int grid_program_item_horizontal_decoration = 2131165518;
    public static int grid_program_item_vertical_decoration = 2131165519;
    public static int grid_program_item_width = 2131165520;
    public static int grid_rounded_button_height = 2131165521;
    public static int grid_sortings_image_side_margin = 2131165522;
    public static int grid_sortings_landscape_image_min_width = 2131165523;
    public static int grid_sortings_list_padding = 2131165524;
    public static int grid_subtitle_font_size = 2131165525;
    public static int grid_title_font_size = 2131165526;
    public static int guideline_margin_end = 2131165527;
    public static int guideline_margin_start = 2131165528;
    public static int horizontal_progressbar_corner_radius = 2131165536;
    public static int horizontal_recycler_view_item_spacing = 2131165537;
    public static int image_corner = 2131165538;
    /**
     * Heights and widths are paired by name but not by value. image_height_landscape_large is
     * 2131165539, while image_width_landscape_large is 2131165547, 8 higher. Code that needs both
     * dimensions has to read both fields rather than compute one from the other.
     */
    public static int image_height_landscape_large = 2131165539;
    public static int image_height_landscape_medium = 2131165540;
    public static int image_height_landscape_small = 2131165541;
    public static int image_height_landscape_xxlarge = 2131165542;
    public static int image_height_portrait = 2131165543;
    public static int image_height_portrait_medium = 2131165544;
    public static int image_height_sports_logo = 2131165545;
    public static int image_kids_edge_radius = 2131165546;
    public static int image_width_landscape_large = 2131165547;
    public static int image_width_landscape_medium = 2131165548;
    public static int image_width_landscape_small = 2131165549;
    public static int image_width_landscape_xxlarge = 2131165550;
    public static int image_width_portrait = 2131165551;
    public static int image_width_portrait_medium = 2131165552;
    public static int image_width_sports_logo = 2131165553;
    public static int imdb_icon_top_padding = 2131165554;
    public static int imdb_image_text_margin = 2131165555;
    public static int kids_featurebox_carousel_circle_diameter = 2131165559;
    public static int kids_featurebox_carousel_gradient_height = 2131165560;
    public static int kids_featurebox_carousel_height = 2131165561;
    public static int loading_text_margin_top = 2131165562;
    public static int loading_text_size = 2131165563;
    public static int login_button_margin = 2131165564;
    public static int login_buttons_width = 2131165565;
    public static int login_edit_text_margin = 2131165566;
    public static int login_forgot_password_text = 2131165567;
    /**
     * The largest jump in the class: login_forgot_password_text is 2131165567 and this field is
     * 2131165956, 389 apart. Going from a known ID back to its name means comparing it against the
     * stored values. The ascending order only helps someone scanning the list by eye.
     */
    public static int manage_device_default_spacing = 2131165956;
    public static int manage_device_header_padding = 2131165957;
    public static int manage_device_margin = 2131165958;
    public static int margin_large = 2131165959;
    public static int margin_small = 2131165960;
    /**
     * Despite its name, this is a dimen resource ID with the positive value 2131165961. It is not
     * the special layout size ViewGroup.LayoutParams.MATCH_PARENT, which is -1. Passing this field
     * straight in as a layout width or height would ask for 2131165961 pixels instead of filling
     * the parent, so it has to be resolved as a resource first.
     */
    public static int match_parent = 2131165961;
    public static int max_genres_width = 2131165999;
    public static int mini_controller_height = 2131166004;
    public static int mini_controller_width = 2131166005;
    public static int mosaic_grid_lite_single_item_description = 2131166006;
    public static int mosaic_grid_lite_single_item_horizontal_margin = 2131166007;
    public static int movie_card_height = 2131166008;
    public static int movie_card_width = 2131166009;
    public static int mylist_dissallowed_view_size = 2131166224;
    public static int nav_links_top_margin = 2131166225;
    public static int navigation_drawer_horizontal_padding = 2131166226;
    public static int navigation_drawer_profile_text_margin = 2131166227;
    public static int navigation_drawer_switch_row_height = 2131166228;
    public static int navigation_drawer_text_details_size = 2131166229;
    public static int navigation_drawer_text_size = 2131166230;
    public static int navigation_link_button_max_width = 2131166231;
    public static int notification_list_padding = 2131166238;
    public static int onboarding_offline_message_font_size = 2131166248;
    public static int onboarding_offline_message_width = 2131166249;
    public static int onboarding_offline_title_font_size = 2131166250;
    /**
     * Here values jump again, from 2131166250 to 2131166370. Taken over the whole class, the 301
     * fields span 2131165265 to 2131166510, a range of 1246 possible numbers, so the count of
     * fields says nothing about how wide the range of IDs is.
     */
    public static int overscroll_height = 2131166370;
    public static int panel_elevation = 2131166371;
    public static int patterned_grid_block_padding_left_right = 2131166372;
    public static int play_button_action_width = 2131166373;
    public static int play_button_season_size = 2131166374;
    public static int play_button_top_margin = 2131166375;
    public static int player_button_padding = 2131166376;
    public static int player_control_height = 2131166377;
    public static int player_control_width = 2131166378;
    public static int player_controls_padding = 2131166379;
    public static int player_info_button_size = 2131166380;
    public static int player_keytimes_width = 2131166381;
    public static int player_metadata_layout_padding = 2131166382;
    public static int player_metadata_padding = 2131166383;
    public static int player_no_connection_notification_height = 2131166384;
    public static int player_no_connection_notification_text_size = 2131166385;
    public static int player_skip_intro_height = 2131166386;
    public static int player_skip_intro_min_width = 2131166387;
    public static int post_signup_onboarding_skip_margin_end = 2131166388;
    public static int post_signup_onboarding_title_size = 2131166389;
    public static int post_signup_onboarding_top_action_padding = 2131166390;
    public static int post_signup_welcome_message_genre_experiment_text_size = 2131166391;
    public static int post_signup_welcome_message_large_text_size = 2131166392;
    /**
     * The allabex_* fields come after post_signup_* rather than in name order because the list is
     * ordered by value. post_signup_welcome_message_large_text_size is 2131166392 and this field
     * is 2131166393. Anyone searching or inserting by name should not expect the whole class to be
     * alphabetical.
     */
    public static int allabex_actions_bottom_margin = 2131166393;
    public static int allabex_card_row_bottom_margin = 2131166394;
    public static int allabex_card_spacing = 2131166395;
    public static int allabex_v2_play_icon_width_height = 2131166396;
    public static int allabex_v2_small_player_height = 2131166397;
    public static int allabex_v2_small_player_width = 2131166398;
    public static int allabex_v2_star_back_icon_width_height = 2131166399;
    public static int product_episode_translation_height = 2131166400;
    /**
     * The field holds the ID 2131166401, not a percentage. Whatever fraction the resource defines
     * is only available after the ID is resolved, and using 2131166401 itself as a ratio would
     * give a meaningless value.
     */
    public static int product_image_bottom_gradient_height_percentage = 2131166401;
    public static int product_image_left_gradient_width = 2131166402;
    public static int product_metadata_field_margin = 2131166403;
    public static int product_page_metadata_top_padding = 2131166404;
    public static int product_page_metadata_top_padding_srp = 2131166405;
    public static int product_viewholder_translation_height = 2131166406;
    public static int profile_add_edit_screen_width = 2131166407;
    public static int profile_avatar_add_padding_size = 2131166408;
    public static int profile_avatar_add_size = 2131166409;
    public static int profile_avatar_edit_margin_bottom = 2131166410;
    public static int profile_avatar_edit_margin_right = 2131166411;
    public static int profile_avatar_edit_padding = 2131166412;
    public static int profile_avatar_edit_size = 2131166413;
    public static int profile_avatar_image_size = 2131166414;
    public static int profile_avatar_padding_size = 2131166415;
    public static int profile_avatar_ripple_size = 2131166416;
    public static int profile_avatar_scrollview_height = 2131166417;
    public static int profile_avatar_selected_size = 2131166418;
    public static int profile_avatar_size_height = 2131166419;
    public static int profile_avatar_size_width = 2131166420;
    public static int profile_edit_screen_scrollview = 2131166421;
    public static int profile_progressbar_padding = 2131166422;
    public static int profile_snackbar_avatar_size = 2131166423;
    public static int profile_subtitle_fontsize = 2131166424;
    public static int profile_title_fontsize = 2131166425;
    public static int profile_title_top_spacing = 2131166426;
    public static int pulseloader_size = 2131166427;
    public static int push_next_episode_image_height = 2131166428;
    public static int push_next_episode_image_width = 2131166429;
    public static int push_next_episode_metadata_width = 2131166430;
    public static int push_next_episode_text_size = 2131166431;
    public static int radius_extra_small = 2131166432;
    public static int recycler_block_min_height = 2131166433;
    public static int row_expanded_line_height_extra = 2131166434;
    public static int row_mylist_image_height = 2131166435;
    public static int row_mylist_image_width = 2131166436;
    public static int row_mylist_margin_bottom = 2131166437;
    public static int row_mylist_margin_left = 2131166438;
    public static int row_mylist_margin_top = 2131166439;
    public static int row_mylist_text_margin_start = 2131166440;
    public static int row_start_padding_left = 2131166441;
    public static int row_start_padding_top = 2131166442;
    public static int schedule_calendar_day_font_size = 2131166443;
    public static int schedule_calendar_day_header_font_size = 2131166444;
    public static int schedule_event_elevation = 2131166445;
    public static int schedule_event_height = 2131166446;
    public static int schedule_event_padding = 2131166447;
    /**
     * schedule_event_elevation (2131166445) and this field (2131166448) are two separate IDs. They
     * are not an on and off flag: code that switches between the two states must read the matching
     * field for each one.
     */
    public static int schedule_event_unelevated = 2131166448;
    public static int schedule_header_height = 2131166449;
    public static int search_suggestion_font_size = 2131166452;
    public static int section_list_details_size = 2131166453;
    public static int section_list_time_details_size = 2131166454;
    public static int section_list_title_size = 2131166455;
    public static int segmented_control_inset = 2131166458;
    public static int select_profile_avatars_top_spacing = 2131166459;
    public static int series_episode_synopsis_font_size = 2131166460;
    public static int show_schedule_button_width = 2131166461;
    public static int single_promo_description = 2131166462;
    public static int single_promo_title = 2131166463;
    public static int skip_intro_mini_controller_size = 2131166464;
    public static int snackbar_body_text_size = 2131166466;
    public static int snackbar_line_spacing = 2131166467;
    public static int snackbar_title_text_size = 2131166468;
    public static int spacing_internal_half = 2131166469;
    public static int spacing_internal_medium = 2131166470;
    public static int splash_screen_lottie_size = 2131166471;
    public static int sport_hour_column_width = 2131166472;
    public static int sport_keytimes_max_height = 2131166473;
    public static int sport_live_block_width = 2131166474;
    public static int sport_schedule_swiped_area_width = 2131166475;
    public static int sports_bottom_sheet_icon_size = 2131166476;
    public static int sports_keytime_item_height = 2131166477;
    public static int sports_logo_top_margin = 2131166478;
    public static int sports_right_item_height = 2131166479;
    public static int sports_right_item_width = 2131166480;
    public static int srp_page_nav_links_bottom_margin = 2131166481;
    public static int srp_page_nav_links_top_margin = 2131166482;
    public static int sub_audio_text_size = 2131166483;
    public static int technotfier_background_corner_radius = 2131166484;
    public static int text_size_default = 2131166485;
    public static int text_size_small = 2131166486;
    public static int text_size_xsmall = 2131166487;
    public static int toolbar_picker_view_width = 2131166488;
    /**
     * toolbar_picker_view_width is 2131166488 and this field is 2131166497, so the numbers from
     * 2131166489 to 2131166496 have no field here. A lookup by value that lands in that range will
     * find no name in this class.
     */
    public static int toplist_block_height = 2131166497;
    public static int toplist_block_width = 2131166498;
    public static int universe_app_bar_layout_height = 2131166500;
    /**
     * As with the gradient percentage field above, both constraintWidth_percent entries hold IDs
     * (2131166501 and 2131166502), not fractions. Any ratio they stand for exists only in the
     * resolved resource.
     */
    public static int universe_hero_desc_constraintWidth_percent = 2131166501;
    public static int universe_hero_title_constraintWidth_percent = 2131166502;
    public static int universe_heroblock_text_size = 2131166503;
    public static int universe_heroblock_title_size = 2131166504;
    public static int universe_image_gradient_height = 2131166505;
    public static int video_details_info_box_padding = 2131166506;
    public static int view_corner = 2131166507;
    public static int volume_bottom_margin = 2131166508;
    public static int watched_progressbar_margin_right = 2131166509;
    /**
     * This is the highest value in the class, 2131166510, which is why it is the last field. Like
     * match_parent, it is a resource ID rather than ViewGroup.LayoutParams.WRAP_CONTENT, which is
     * -2, so it must be resolved before use as a size. A new field with a larger ID goes after
     * this line to keep the values ascending.
     */
    public static int wrap_content = 2131166510;
}
