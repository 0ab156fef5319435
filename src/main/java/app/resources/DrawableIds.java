/*
 * Maps each drawable name to its int identifier, one public static field per drawable, read as
 * DrawableIds.name with no instance or setup needed. The values rise strictly from the first field
 * to the last, so at the start no two fields share a value. A lookup from a number back to a field
 * name therefore finds at most one match, unless some field has been reassigned.
 */
package app.resources;

/**
 * Each field is the int identifier of one drawable. The fields are static but not final, so their
 * values are not compile-time constants. They cannot be switch case labels or annotation
 * arguments. Every read fetches the current value, so an assignment anywhere changes what all
 * later readers see. The names run in alphabetical order, and the values rise in the same order.
 */
public class DrawableIds {
  /**
   * Values in this class lie between 2131230850 and 2131231637, apart from the ranges of the
   * layout, menu and other classes. Every identifier class uses plain int, so the compiler accepts
   * a layout or menu id where a drawable id is expected. Such a mix-up only shows at runtime.
   */
  public static int badge_round_bratebex_dark = 2131230850;

  /**
   * badge_round_bratebex_dark and its five neighbours, down to badge_round_bratebex_neutral, hold
   * the six consecutive values 2131230850 to 2131230855. Each transparency variant is its own
   * entry and is chosen by field name.
   */
  public static int badge_round_bratebex_dark_fifty_percent_transparent = 2131230851;

  /**
   * A value copied into a local or a stored field keeps the number it had when read. A later
   * assignment to a field here reaches only code that reads the field again.
   */
  public static int badge_round_bratebex_light = 2131230852;

  public static int badge_round_bratebex_light_sixty_percent_transparent = 2131230853;

  public static int badge_round_bratebex_magenta = 2131230854;

  public static int badge_round_bratebex_neutral = 2131230855;

  public static int black_white_text_color = 2131230856;

  public static int blank_splash_background = 2131230857;

  /**
   * The values are not contiguous. blank_splash_background is 2131230857 and the next field,
   * button_dtg_delete, is 2131230866. An id therefore cannot be found by adding an offset to a
   * neighbour's id.
   */
  public static int button_dtg_delete = 2131230866;

  /**
   * The black and white delete buttons, 2131230867 and 2131230868, follow the plain
   * button_dtg_delete at 2131230866. Picking one by colour means choosing among three fields.
   */
  public static int button_dtg_delete_black = 2131230867;

  public static int button_dtg_delete_white = 2131230868;

  public static int button_miniepg_grid_icon = 2131230869;

  public static int button_play = 2131230870;

  /**
   * This is 2131230871, one more than button_play at 2131230870, only because of the alphabetical
   * order. A renamed or added entry can end that adjacency, so refer to the pressed variant by its
   * own field.
   */
  public static int button_play_clicked = 2131230871;

  public static int button_play_controller_selector = 2131230872;

  public static int button_play_options_corner_8 = 2131230873;

  public static int button_play_options_pressed_corner_8 = 2131230874;

  /**
   * Declaration order follows the values, not the letters. button_bratebex_magenta_corner_8 at
   * 2131230875 comes after button_play_options_pressed_corner_8 at 2131230874, so a search that
   * assumes sorted names would miss it.
   */
  public static int button_bratebex_magenta_corner_8 = 2131230875;

  public static int button_bratebex_magenta_pressed_corner_8 = 2131230876;

  public static int calendar_day_background = 2131230877;

  public static int calendar_day_text_color = 2131230878;

  /**
   * cell_program_item_bg jumps from 2131230878 to 2131230935, a step of 57. grid_program_item_bg
   * at 2131231079 is a separate entry whose name differs by one word.
   */
  public static int cell_program_item_bg = 2131230935;

  public static int circle_fill_dark_grey = 2131230936;

  public static int circle_fill_kids = 2131230937;

  public static int circle_fill_light = 2131230938;

  public static int circle_fill_pink = 2131230939;

  /**
   * The retry button and its clicked form are two ids, 2131230940 and 2131230941, as are the pause
   * background and its clicked form at 2131230970 and 2131230971.
   */
  public static int circular_resume_retry_button = 2131230940;

  public static int circular_resume_retry_button_clicked = 2131230941;

  public static int continue_watching_bg_gradient = 2131230961;

  public static int dark_grey_bottom_gradient = 2131230962;

  public static int dark_item_divider = 2131230963;

  public static int dialog_dark_round_background = 2131230969;

  public static int download_section_progress_pause_background = 2131230970;

  public static int download_section_progress_pause_background_clicked = 2131230971;

  public static int download_section_progress_small_pause_button = 2131230972;

  public static int download_section_progress_small_resume_button = 2131230973;

  public static int driver_profile_gradient = 2131230974;

  /**
   * The seven dtg_ entries from 2131230976 to 2131230982 each name a separate drawable for error,
   * paused, progress circle background and button, progress bar shape, save offline and saved.
   */
  public static int dtg_error_button = 2131230976;

  public static int dtg_paused_button = 2131230977;

  public static int dtg_progress_circle_background = 2131230978;

  public static int dtg_progress_circle_button = 2131230979;

  public static int dtg_progressbar_background_shape = 2131230980;

  public static int dtg_save_offline_button = 2131230981;

  public static int dtg_saved_button = 2131230982;

  public static int epg_auth_pincode_box = 2131230983;

  public static int epg_button_rounded_frame_click_states = 2131230984;

  public static int epg_button_text_click_states = 2131230985;

  public static int epg_channel_icon_list_item_selector = 2131230986;

  public static int event_seek_progress = 2131230987;

  public static int event_seek_thumb = 2131230988;

  /**
   * featurebox_bottom_gradient at 2131231070 is 82 above event_seek_thumb at 2131230988, the
   * largest step so far in this class.
   */
  public static int featurebox_bottom_gradient = 2131231070;

  public static int featurebox_button_selector = 2131231071;

  public static int featurebox_gradient_radial_backdrop = 2131231072;

  public static int featurebox_readmore_selector = 2131231073;

  public static int gradient_single_item_complete = 2131231076;

  public static int green_circle_background = 2131231077;

  public static int grid_group_item_bg = 2131231078;

  public static int grid_program_item_bg = 2131231079;

  public static int horizontal_divider = 2131231080;

  public static int horizontal_gradient_left_featurebox = 2131231081;

  public static int horizontal_progress_drawable_white = 2131231082;

  public static int ic_add = 2131231083;

  public static int ic_audio_check_box = 2131231086;

  public static int ic_audio_mute = 2131231087;

  public static int ic_audio_up = 2131231088;

  public static int ic_back = 2131231091;

  public static int ic_bottom_gradient_70_percent = 2131231092;

  public static int ic_bottom_gradient_grey_60_percent = 2131231093;

  public static int ic_bottom_gradient_without_radius = 2131231094;

  public static int ic_calendar = 2131231095;

  /**
   * The four cast controls run from 2131231102 to 2131231105. icon_cast_connected is a separate
   * entry at 2131231342, outside this run.
   */
  public static int ic_cast_forward = 2131231102;

  public static int ic_cast_pause = 2131231103;

  public static int ic_cast_play = 2131231104;

  public static int ic_cast_rewind = 2131231105;

  /**
   * ic_checkmark_white (2131231107) and icon_checkmark_white (2131231345) are separate entries
   * despite the near-identical names. Picking the wrong one shows a different image with no error.
   */
  public static int ic_checkmark_white = 2131231107;

  /**
   * ic_clock, ic_clock2 and icon_clock are three distinct values: 2131231109, 2131231110 and
   * 2131231346.
   */
  public static int ic_clock = 2131231109;

  public static int ic_clock2 = 2131231110;

  public static int ic_close_dialog = 2131231112;

  public static int ic_complete = 2131231113;

  public static int ic_contextual_navigation = 2131231114;

  public static int ic_dolby_audio = 2131231118;

  public static int ic_download = 2131231119;

  public static int ic_edit = 2131231120;

  public static int ic_featurebox_play = 2131231121;

  public static int ic_icon_commentator = 2131231154;

  public static int ic_icon_location = 2131231155;

  public static int ic_icon_thumb_up = 2131231156;

  public static int ic_imdb_text = 2131231157;

  public static int ic_info_border = 2131231158;

  public static int ic_info_padded = 2131231159;

  /**
   * ic_location_16 (2131231163) and ic_icon_location (2131231155) are distinct entries, and so are
   * ic_microphone and ic_microphone_16 at 2131231173 and 2131231174.
   */
  public static int ic_location_16 = 2131231163;

  public static int ic_microphone = 2131231173;

  public static int ic_microphone_16 = 2131231174;

  public static int ic_more_info = 2131231175;

  /**
   * This value jumps from 2131231175 for ic_more_info to 2131231311. The numbering carries no
   * meaning about how entries are grouped.
   */
  public static int ic_notifications_bell = 2131231311;

  public static int ic_play_button = 2131231313;

  public static int ic_play_from_beginning = 2131231314;

  public static int ic_play_from_start = 2131231315;

  public static int ic_play_gray = 2131231316;

  public static int ic_play_white = 2131231317;

  /**
   * ic_profile (2131231318) and icon_profile (2131231368) are different entries. The same holds
   * for ic_share and icon_share, and for the ic_play_* and icon_play fields.
   */
  public static int ic_profile = 2131231318;

  public static int ic_reminder = 2131231319;

  public static int ic_remove_padded = 2131231320;

  public static int ic_share = 2131231322;

  public static int ic_share_padded = 2131231323;

  public static int ic_ticket = 2131231324;

  public static int ic_uhd = 2131231325;

  public static int icon_action_debug = 2131231335;

  /**
   * icon_add_to_mylist and its two variants take 2131231336 to 2131231338, and the three added
   * forms take 2131231339 to 2131231341. So 2131231336 + 3 = 2131231339 only because of where they
   * are declared, and each state must still be read from its own field.
   */
  public static int icon_add_to_mylist = 2131231336;

  public static int icon_add_to_mylist_allabex = 2131231337;

  public static int icon_add_to_mylist_v2_allabex = 2131231338;

  public static int icon_added_to_mylist = 2131231339;

  public static int icon_added_to_mylist_allabex = 2131231340;

  public static int icon_added_to_mylist_v2_allabex = 2131231341;

  public static int icon_cast_connected = 2131231342;

  public static int icon_category = 2131231343;

  public static int icon_checkmark_black = 2131231344;

  public static int icon_checkmark_white = 2131231345;

  public static int icon_clock = 2131231346;

  public static int icon_close = 2131231347;

  /**
   * icon_expand_black is 2131231348 and icon_expand_white is 2131231350, with icon_expand_more at
   * 2131231349 between them. Adding one to the black id gives icon_expand_more, not the white one.
   */
  public static int icon_expand_black = 2131231348;

  public static int icon_expand_more = 2131231349;

  public static int icon_expand_white = 2131231350;

  public static int icon_fastforward = 2131231351;

  public static int icon_home = 2131231352;

  public static int icon_imdb = 2131231353;

  public static int icon_info_player = 2131231354;

  public static int icon_left_arrow = 2131231355;

  public static int icon_library = 2131231356;

  /**
   * icon_locked (2131231357) and icon_unlocked (2131231384) lie 27 apart, so switching the lock
   * state means naming the other field.
   */
  public static int icon_locked = 2131231357;

  public static int icon_maximize = 2131231358;

  public static int icon_menu_mylist_nav = 2131231359;

  public static int icon_menu_purchases = 2131231360;

  public static int icon_menu_search = 2131231361;

  public static int icon_minimize = 2131231362;

  public static int icon_mylist = 2131231363;

  public static int icon_pause = 2131231366;

  public static int icon_play = 2131231367;

  public static int icon_profile = 2131231368;

  /**
   * The rate bar has four ids, up and down each with an outlined form, from 2131231369 to
   * 2131231372. Filled versus outlined is a choice of field, not a flag.
   */
  public static int icon_ratebar_down = 2131231369;

  public static int icon_ratebar_down_outlined = 2131231370;

  public static int icon_ratebar_up = 2131231371;

  public static int icon_ratebar_up_outlined = 2131231372;

  public static int icon_rewind = 2131231373;

  public static int icon_right_arrow = 2131231374;

  public static int icon_share = 2131231377;

  public static int icon_skip = 2131231378;

  public static int icon_skip_circle = 2131231379;

  public static int icon_sort = 2131231380;

  public static int icon_sport = 2131231381;

  public static int icon_star_outline = 2131231382;

  public static int icon_subtitles_enabled = 2131231383;

  public static int icon_unlocked = 2131231384;

  public static int image_my_list_empty = 2131231385;

  /**
   * image_placeholder at 2131231386 and its light, light metadata and rounded forms at 2131231387
   * to 2131231389 are four separate entries.
   */
  public static int image_placeholder = 2131231386;

  public static int image_placeholder_light = 2131231387;

  public static int image_placeholder_light_metadata = 2131231388;

  public static int image_placeholder_rounded = 2131231389;

  public static int image_skip_intro_background = 2131231390;

  public static int imdb_badge_background = 2131231391;

  public static int item_not_available_large = 2131231393;

  public static int keytime_indicator_selector = 2131231395;

  public static int kids_featurebox_background_gradient = 2131231396;

  public static int kids_featurebox_background_gradient_kids = 2131231397;

  public static int kids_featurebox_carousel_kids = 2131231398;

  public static int kids_featurebox_carousel_light_dark = 2131231399;

  public static int kids_featurebox_carousel_round_background = 2131231400;

  public static int kids_featurebox_carousel_round_background_in_focus = 2131231401;

  public static int login_page_edit_text = 2131231402;

  public static int logo_toolbar = 2131231403;

  /**
   * none_available_content_background at 2131231493 is 90 above logo_toolbar at 2131231403, and
   * player_scrubber_empty follows 48 higher at 2131231541.
   */
  public static int none_available_content_background = 2131231493;

  public static int player_scrubber_empty = 2131231541;

  public static int polygon_green = 2131231545;

  public static int polygon_red = 2131231546;

  public static int product_image_bottom_gradient = 2131231548;

  public static int product_page_image_left_gradient = 2131231549;

  public static int product_page_information_boxes = 2131231550;

  /**
   * profile_name_edit_text and its kid onboarding and onboarding forms are three ids, 2131231551
   * to 2131231553, chosen by name.
   */
  public static int profile_name_edit_text = 2131231551;

  public static int profile_name_edit_text_kid_onboarding = 2131231552;

  public static int profile_name_edit_text_onboarding = 2131231553;

  public static int profiles_circle_line = 2131231554;

  public static int program_image_bottom_gradient = 2131231555;

  public static int program_image_overlay = 2131231556;

  public static int progressbar_background_shape = 2131231557;

  public static int quality_badge_background = 2131231558;

  public static int quality_badge_selector = 2131231559;

  public static int red_circle = 2131231601;

  public static int round_bratebex_dark_grey = 2131231602;

  public static int rounded_corner_ripple = 2131231603;

  public static int single_product_promo_gradient = 2131231605;

  public static int sport_live_progressbar_drawable = 2131231606;

  public static int sports_metadata_updated_design_background = 2131231607;

  public static int sports_schedule_background = 2131231608;

  public static int sports_schedule_item_background = 2131231609;

  public static int storage_progress_indicator = 2131231610;

  public static int evbevia_background = 2131231611;

  public static int toolbar_icon_back = 2131231613;

  public static int top_round_bratebex_dark_grey = 2131231616;

  public static int toplist_grid_background = 2131231617;

  public static int toplist_top_gradient = 2131231618;

  /**
   * The check and uncheck animations are four separate ids, split by colour. Moving between states
   * means choosing a different field, not toggling one.
   */
  public static int vector_animation_check_black = 2131231619;

  public static int vector_animation_check_white = 2131231620;

  public static int vector_animation_uncheck_black = 2131231621;

  public static int vector_animation_uncheck_white = 2131231622;

  /**
   * The six vertical_gradient_ entries run from 2131231623 to 2131231628, one per place named in
   * the field.
   */
  public static int vertical_gradient_bottom_player = 2131231623;

  public static int vertical_gradient_cell_player = 2131231624;

  public static int vertical_gradient_imageview = 2131231625;

  public static int vertical_gradient_onboarding_image = 2131231626;

  public static int vertical_gradient_top_featurebox = 2131231627;

  public static int vertical_gradient_top_player = 2131231628;

  /**
   * bratebex_arrow, bratebex_logo and the two logo text forms take 2131231629 to 2131231632.
   * logo_toolbar at 2131231403 is a separate entry.
   */
  public static int bratebex_arrow = 2131231629;

  public static int bratebex_logo = 2131231630;

  public static int bratebex_logo_text = 2131231631;

  public static int bratebex_logo_text_horizontal = 2131231632;

  public static int watch_horizontal_progressbar_drawable = 2131231633;

  public static int watching_button_rounded_frame_click_states = 2131231634;

  public static int welcome_background = 2131231635;

  public static int white_rounded_button = 2131231636;

  /**
   * This is both the last field and the highest value, 2131231637. Keeping the values rising in
   * declaration order means a field added after it needs a larger value.
   */
  public static int white_rounded_selection_state = 2131231637;
}
