/*
 * Maps each layout name to its int id through one public static field per layout, for code that
 * inflates or compares layouts by id. ResourceIds reaches these fields through two empty
 * subclasses, ResourceIds.LayoutIds and ResourceIds.LayoutRes. A static field belongs only to its
 * declaring class, so all three names read and write the same variable. ResourceIds also copies
 * two of the values into its own fields once, when it is initialized. Those subclasses compile
 * only while this class stays non-final and keeps an accessible constructor, here the implicit
 * public one.
 */
package app.resources;

/**
 * Each field is the int identifier of one layout. The fields are static but not final, so they are
 * not compile-time constants and cannot serve as switch case labels. Every read returns the
 * current value. Names are alphabetical, and the values rise in that order.
 */
public class LayoutIds {
  /**
   * Layout values lie between 2131623964 and 2131624365. Since every identifier class uses plain
   * int, passing a drawable or menu id where a layout id is expected still compiles and only fails
   * when used.
   */
  public static int activity_browser = 2131623964;

  public static int activity_category = 2131623965;

  /**
   * No field here holds 2131623966, the number between activity_category (2131623965) and this
   * 2131623967, so a reverse lookup from an int to a name can come back empty even for a value
   * inside the range.
   */
  public static int activity_login = 2131623967;

  public static int activity_notification_list = 2131623968;

  public static int activity_player = 2131623969;

  /**
   * MenuRes declares a field with this same name, activity_product, valued 2131755008 rather than
   * 2131623970. Always qualify the name with its class.
   */
  public static int activity_product = 2131623970;

  public static int activity_relogin = 2131623971;

  public static int activity_select_user_profile = 2131623972;

  public static int activity_single_fragment = 2131623973;

  public static int activity_splash = 2131623974;

  public static int activity_sport_schedule = 2131623975;

  public static int activity_start = 2131623976;

  /**
   * Jumps from activity_start at 2131623976 to 2131623979; 2131623977 and 2131623978 belong to no
   * field in this class.
   */
  public static int activity_user_profile = 2131623979;

  public static int activity_web_view = 2131623980;

  /**
   * First non-activity field; its value continues the same rising sequence as the activity_* run,
   * so sorting every field here by value keeps the listed order.
   */
  public static int block_item_imageview = 2131623981;

  public static int bottom_sheet_consumption_mode_product_page = 2131623982;

  public static int bottom_sheet_continue_watching_action = 2131623983;

  public static int bottom_sheet_product_download_layout = 2131623984;

  public static int bottom_sheet_product_download_quality_layout = 2131623985;

  public static int calendar_item = 2131623988;

  public static int calendar_view = 2131623989;

  /**
   * ResourceIds.cast_mini_controller_layout does not read this field, because it is copied from
   * ViewIds. Only ResourceIds.LayoutRes.cast_mini_controller_layout or
   * ResourceIds.LayoutIds.cast_mini_controller_layout yields 2131623994.
   */
  public static int cast_mini_controller_layout = 2131623994;

  public static int cast_player_controls = 2131623995;

  public static int cast_seek_bar = 2131623996;

  /**
   * A separate layout from subs_audio_picker, which is 2131624351; the two names differ only by
   * the cast_ prefix.
   */
  public static int cast_subs_audio_picker = 2131623997;

  /**
   * Rises by three, from cast_subs_audio_picker at 2131623997 to 2131624000.
   */
  public static int category_grid_upcoming_item = 2131624000;

  public static int cell_channel_item = 2131624001;

  public static int cell_channel_list_item = 2131624002;

  public static int cell_channel_list_pagination_item = 2131624003;

  public static int cell_channel_pagination_item = 2131624004;

  public static int cell_program_item = 2131624005;

  public static int cell_program_pagination_item = 2131624006;

  public static int choose_titles_fragment = 2131624007;

  public static int consent_dialog_fragment = 2131624008;

  public static int consent_dialog_fragment_buttons = 2131624009;

  /**
   * Follows consent_dialog_fragment_buttons (2131624009) with 2131624016; the six values in
   * between have no field here.
   */
  public static int debug_drawer_item = 2131624016;

  public static int debug_switch_drawer_item = 2131624017;

  /**
   * 2131624033 comes sixteen above debug_switch_drawer_item at 2131624017.
   */
  public static int dialog_auth = 2131624033;

  public static int dialog_auth_confirm_purchase = 2131624034;

  public static int dialog_auth_consumption_mode = 2131624035;

  public static int dialog_auth_error_choose_payment_method = 2131624036;

  public static int dialog_auth_error_general = 2131624037;

  public static int dialog_auth_pincode = 2131624038;

  public static int dialog_edittext_layout = 2131624039;

  public static int dialog_error = 2131624040;

  public static int dialog_message_activity = 2131624041;

  public static int download_bitrate_selection_item = 2131624042;

  public static int download_section_movie_item = 2131624043;

  public static int download_section_storage_info = 2131624044;

  public static int edit_profile_options = 2131624045;

  public static int empty_block_item = 2131624046;

  public static int empty_state_my_library = 2131624047;

  public static int epg_event_seek_bar = 2131624048;

  public static int error_layout = 2131624049;

  /**
   * Follows error_layout (2131624049) with 2131624061, a step of twelve.
   */
  public static int favorite_grid_item = 2131624061;

  public static int featurebox_imageview = 2131624062;

  public static int featurebox_item = 2131624063;

  public static int featurebox_player_bottom_gradient_layout = 2131624064;

  public static int fragment_add_profile = 2131624065;

  public static int fragment_authorize = 2131624066;

  public static int fragment_compose_view_with_toolbar = 2131624067;

  public static int fragment_contextual_navigation = 2131624068;

  public static int fragment_download = 2131624069;

  public static int fragment_download_group = 2131624070;

  public static int fragment_edit_profile = 2131624071;

  public static int fragment_edit_profile_post_signup_flow = 2131624072;

  public static int fragment_error = 2131624073;

  public static int fragment_featurebox_section = 2131624074;

  public static int fragment_list_selector = 2131624075;

  public static int fragment_live_sports_product_page = 2131624076;

  public static int fragment_login = 2131624077;

  public static int fragment_manage_profiles = 2131624078;

  public static int fragment_my_library_container = 2131624079;

  public static int fragment_my_list = 2131624080;

  public static int fragment_onboarding_add_profile = 2131624081;

  public static int fragment_onboarding_animation = 2131624082;

  /**
   * The values skip from 2131624082 for fragment_onboarding_animation to 2131624092. Ids cannot be
   * derived from a neighbour by arithmetic.
   */
  public static int fragment_player = 2131624092;

  /**
   * fragment_product (2131624093) and activity_product (2131623970) are separate layouts; the
   * shared word product does not tie their values together.
   */
  public static int fragment_product = 2131624093;

  /**
   * fragment_profiles (2131624094) and profiles_fragment (2131624311) are different layouts, as
   * are fragment_player and activity_player.
   */
  public static int fragment_profiles = 2131624094;

  public static int fragment_relogin = 2131624095;

  public static int fragment_schedule = 2131624096;

  public static int fragment_section_category = 2131624097;

  public static int fragment_section_collection = 2131624098;

  public static int fragment_section_kids = 2131624099;

  public static int fragment_section_sport = 2131624100;

  public static int fragment_section_start = 2131624101;

  public static int fragment_section_tve = 2131624102;

  public static int fragment_section_watched = 2131624103;

  public static int fragment_select_user_profile = 2131624104;

  public static int fragment_sport_right_page = 2131624105;

  /**
   * Its place in the list follows its value 2131624106, one above fragment_sport_right_page and
   * one below fragment_tve_cell.
   */
  public static int fragment_evbevia = 2131624106;

  public static int fragment_tve_cell = 2131624107;

  public static int fragment_tve_grid = 2131624108;

  public static int generic_grid_item_sortings = 2131624109;

  public static int grid_channel_item = 2131624110;

  public static int grid_channel_pagination_item = 2131624111;

  public static int grid_group_item = 2131624112;

  public static int grid_item_search = 2131624113;

  public static int grid_item_search_header = 2131624114;

  public static int grid_program_item = 2131624115;

  public static int grid_program_pagination_item = 2131624116;

  public static int hero_title_block_item = 2131624117;

  public static int idle_timer_layout = 2131624118;

  /**
   * 2131624121 follows idle_timer_layout at 2131624118, and keytime_layout then steps from
   * item_my_library's 2131624122 to 2131624125.
   */
  public static int item_language = 2131624121;

  public static int item_my_library = 2131624122;

  public static int keytime_layout = 2131624125;

  public static int keytime_synopsis_layout = 2131624126;

  public static int kids_featurebox_layout = 2131624127;

  public static int language_selection_bottom_sheet_layout = 2131624128;

  public static int layout_category_sorting_fragment = 2131624129;

  public static int layout_imdb_badge = 2131624130;

  public static int layout_product_availability_holder = 2131624131;

  public static int layout_product_upcoming_holder = 2131624132;

  public static int layout_productview_metadata_fields = 2131624133;

  public static int layout_profile_toolbar = 2131624134;

  public static int layout_push_next_episode_player = 2131624135;

  public static int layout_request_callbacks_holder_main_layout = 2131624136;

  public static int layout_request_empty = 2131624137;

  public static int layout_request_failed_main = 2131624138;

  public static int layout_request_loading = 2131624139;

  public static int layout_series_episode_dtg = 2131624140;

  /**
   * Distinct from layout_category_sorting_fragment (2131624129); both names carry category
   * sorting, so pick by the full name.
   */
  public static int list_category_sorting = 2131624147;

  public static int list_item_navigation_links = 2131624148;

  public static int list_item_sport_list = 2131624149;

  public static int list_item_sports_right = 2131624150;

  public static int list_item_sports_right_landscape = 2131624151;

  public static int list_item_sports_right_single_product_promo = 2131624152;

  public static int list_item_tablet_sports_right_single_product_promo = 2131624153;

  /**
   * Jumps to 2131624159 from list_item_tablet_sports_right_single_product_promo at 2131624153.
   */
  public static int manage_profiles_item = 2131624159;

  public static int manage_profiles_item_add = 2131624160;

  /**
   * ResourceIds copies this value, 2131624175, into its plain field
   * media_picker_audio_language_item during its own class initialization. A later assignment here
   * changes every read through LayoutIds, LayoutRes and this class, but leaves that copy at the
   * value it had then.
   */
  public static int media_picker_audio_language_item = 2131624175;

  /**
   * Also copied once into ResourceIds, as 2131624176, under the same name.
   */
  public static int media_picker_subtitle_language_item = 2131624176;

  public static int mosaic_grid_item = 2131624177;

  public static int mosaic_grid_lite_single_item = 2131624178;

  public static int mosaic_grid_lite_single_item_shadow = 2131624179;

  /**
   * offline_fragment, search_fragment and profiles_fragment sort under their first word, not among
   * the fragment_* fields. Look layouts up by exact name.
   */
  public static int offline_fragment = 2131624242;

  /**
   * After offline_fragment at 2131624242 the next value is 2131624290, a step of forty-eight.
   */
  public static int pager_item_evbevia = 2131624290;

  public static int pincode_layout = 2131624291;

  public static int player_controls = 2131624292;

  public static int player_keytime_layout = 2131624293;

  public static int player_skip_intro_pop_up = 2131624294;

  /**
   * post_signup_activity (2131624295) sits apart from the activity_* fields by its name order. Its
   * value does not fall in the 2131623964–2131623980 run those fields use.
   */
  public static int post_signup_activity = 2131624295;

  public static int post_signup_welcome_fragment = 2131624296;

  public static int product_countdown_timer = 2131624297;

  public static int product_dtg_action = 2131624298;

  public static int product_horizontal_recyclerview_layout = 2131624299;

  public static int product_metadata_actions = 2131624300;

  public static int product_metadata_dot_info = 2131624301;

  public static int product_metadata_flex_info = 2131624302;

  public static int product_metadata_info = 2131624303;

  public static int product_metadata_info_box_text = 2131624304;

  public static int product_metadata_layout = 2131624305;

  public static int product_metadata_svod_actions = 2131624306;

  public static int product_metadata_svod_info = 2131624307;

  public static int product_metadata_svod_layout = 2131624308;

  public static int product_picker_button = 2131624309;

  public static int profiles_avatar_recycler_layout = 2131624310;

  public static int profiles_fragment = 2131624311;

  public static int profiles_snack_bar_custom_layout = 2131624312;

  public static int promo_action_layout = 2131624313;

  public static int pulldown_view = 2131624314;

  public static int row_notification = 2131624315;

  public static int schedule_event_header_layout = 2131624316;

  public static int schedule_hour_layout = 2131624317;

  public static int search_fragment = 2131624318;

  public static int section_block_bigrow_item = 2131624319;

  public static int section_block_feature_box_item = 2131624320;

  public static int section_block_item = 2131624321;

  public static int section_block_sport_live_player_updated_design_item = 2131624322;

  public static int section_block_sport_summary_new_design_item = 2131624323;

  public static int section_block_sport_summary_team_highlights_item = 2131624324;

  public static int section_block_with_metadata_item = 2131624325;

  public static int section_navigation_item = 2131624326;

  public static int section_sport_main_block_updated_design = 2131624327;

  /**
   * The plain field ResourceIds.section_tvod_header_layout reads ViewIds, not this 2131624328;
   * reach the layout through ResourceIds.LayoutRes.
   */
  public static int section_tvod_header_layout = 2131624328;

  public static int section_watched_header_layout = 2131624329;

  /**
   * 2131624333 follows section_watched_header_layout at 2131624329.
   */
  public static int selectable_list_header_layout = 2131624333;

  public static int selectable_list_header_sport_layout = 2131624334;

  public static int selectable_list_item = 2131624335;

  public static int selectable_list_sport_item = 2131624336;

  public static int series_episode_block_item = 2131624337;

  public static int series_episode_item_metadata = 2131624338;

  public static int setting_purchase_lock = 2131624339;

  public static int short_clips_block_layout = 2131624340;

  public static int similar_block_item = 2131624341;

  public static int single_product_promo_gradient_layout = 2131624342;

  public static int single_product_promo_imageview = 2131624343;

  public static int sport_bottom_sheet_layout = 2131624344;

  public static int sport_category_vod_item = 2131624345;

  public static int sport_event_new_design_layout = 2131624346;

  public static int sport_right_page_metadata_layout = 2131624347;

  public static int sports_schedule_widget_item = 2131624348;

  public static int sports_schedule_widget_layout = 2131624349;

  public static int store_single_promo_block_item = 2131624350;

  /**
   * ResourceIds.subs_audio_picker holds a view id from ViewIds, not this layout value 2131624351.
   */
  public static int subs_audio_picker = 2131624351;

  /**
   * 2131624353 follows subs_audio_picker's 2131624351; 2131624352 has no field here.
   */
  public static int text_block_item = 2131624353;

  public static int theme_featurebox_product_imageview = 2131624354;

  public static int toolbar_layout = 2131624355;

  public static int toplist_grid_item = 2131624356;

  public static int toplist_ranked_card_item = 2131624357;

  public static int trailer_item = 2131624358;

  public static int tve_cell_messages_overlay_layout = 2131624359;

  public static int upcoming_episode_item = 2131624360;

  public static int volume_image = 2131624361;

  public static int watched_item = 2131624362;

  public static int watched_layout = 2131624363;

  public static int watched_list_item_header_layout = 2131624364;

  /**
   * Highest value in the class, 401 above activity_browser's 2131623964, though many values inside
   * that span belong to no field here.
   */
  public static int welcome_consumption_mode_bottom_sheet_layout = 2131624365;
}
