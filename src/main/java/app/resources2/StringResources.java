/*
 * Gives each named text entry a fixed int identifier, using public static int fields only. The
 * class has no methods, so a caller reads a field and passes the number on to whatever code looks
 * the entry up. Every field gets its value in its declaration when the class is initialized, which
 * happens on first access to any field, and all readers in the same class loader then share those
 * values. None of the fields is final, so none is a compile-time constant: each read fetches the
 * field's current value at run time, a caller compiled against an older value still sees a changed
 * one, and any code may assign a new number that every later read then observes. The values rise
 * strictly from the first field to the last, so no two fields share a number.
 */
package app.resources2;

/**
 * The class is final and declares no constructor, so the compiler adds a public no-argument one.
 * An instance carries nothing, because every member is static and is read through the class name,
 * as in StringResources.cancel. Since the fields are not constants, they cannot serve as case
 * labels in a switch or as annotation values; callers who need to branch on an id must compare
 * with if and equals-to instead.
 */
public final class StringResources {
    /**
     * The seven fields with capitalised names open the list and hold the seven lowest values,
     * 2132082688 through 2132082694, with no gaps. Java names are case-sensitive, so
     * DTGAvailableSpaceText and dtg_available_space_text further down are two unrelated fields
     * with different numbers, 2132082688 against 2132082963. Picking the wrong spelling still
     * compiles and quietly yields a different entry.
     */
    public static int DTGAvailableSpaceText = 2132082688;
    public static int DTGLicenseExpiredInformationText = 2132082689;
    /**
     * DTGUsedSpaceTitle (2132082690) and dtg_used (2132083011) are separate ids, far apart in
     * value. Code that shows used space must choose the one it means, because nothing here links
     * the two.
     */
    public static int DTGUsedSpaceTitle = 2132082690;
    /**
     * Language (2132082691) is not the same field as product_view_language (2132083617) or
     * profile_edit_language_selection_list_header_title (2132083623). Each is an independent
     * number, so replacing one with another changes which entry a caller resolves.
     */
    public static int Language = 2132082691;
    /**
     * Off (2132082692) and off_text (2132083483) differ by more than letter case, and their
     * numbers are 791 apart. A reference to one never reaches the other.
     */
    public static int Off = 2132082692;
    public static int RemoveFromContinueWatching = 2132082693;
    /**
     * This is the last of the capitalised group at 2132082694. choose_avatar_label, at 2132082825,
     * is a different id, even though both names mention choosing an avatar.
     */
    public static int UserProfilesChooseAvatarFailed = 2132082694;
    /**
     * The numbers are not contiguous, so code must never get one id by adding an offset to
     * another. For example, Off + 1 gives 2132082693, which happens to be
     * RemoveFromContinueWatching. But UserProfilesChooseAvatarFailed + 1 gives 2132082695, and no
     * field here has that value; the next field, actionbar_chromecast_label, is 2132082722.
     */
    public static int actionbar_chromecast_label = 2132082722;
    public static int actionbar_lock_screen_label = 2132082724;
    public static int actionbar_subtitles_label = 2132082725;
    public static int actionbar_zoom_label = 2132082726;
    /**
     * activity_list_header (2132082727), profiles_activity_list (2132083628) and
     * empty_activity_description (2132083019) are three independent ids. Sharing a word in the
     * name gives no relation between the numbers.
     */
    public static int activity_list_header = 2132082727;
    /**
     * add_to_my_list_product_notification (2132082728) and added_to_my_list (2132082729) are
     * adjacent in value but are still separate entries. product_view_add_to_my_list (2132083610)
     * is a third, so each call site must name the exact field it needs.
     */
    public static int add_to_my_list_product_notification = 2132082728;
    public static int added_to_my_list = 2132082729;
    public static int android_bratebex_feedback = 2132082730;
    public static int anonymous_proxy_error_message = 2132082732;
    public static int app_exit_message = 2132082733;
    public static int app_name = 2132082734;
    public static int app_version = 2132082735;
    public static int asset_statements = 2132082737;
    public static int at_prefix = 2132082738;
    /**
     * The message field (2132082739) comes one below its title (2132082740) because the values
     * follow the alphabetical order of the names. The same holds for many title and message pairs
     * below, so a title id can never be derived from a message id by a fixed step in general.
     */
    public static int auth_rental_message = 2132082739;
    public static int auth_rental_title = 2132082740;
    public static int back_action_title = 2132082742;
    /**
     * The gigabyte and megabyte variants are two ids one apart, 2132082744 and 2132082745.
     * Choosing the unit is left entirely to the caller, because this class holds no sizes and
     * converts nothing.
     */
    public static int bitrate_data_amount_gb = 2132082744;
    public static int bitrate_data_amount_mb = 2132082745;
    /**
     * The five quality ids follow the alphabetical order of their suffixes (high, highest, low,
     * medium, standard), not any ranking of quality. So comparing them with < or > tells nothing
     * about which quality is better: bitrate_quality_low (2132082748) is numerically above
     * bitrate_quality_highest (2132082747).
     */
    public static int bitrate_quality_high = 2132082746;
    public static int bitrate_quality_highest = 2132082747;
    public static int bitrate_quality_low = 2132082748;
    public static int bitrate_quality_medium = 2132082749;
    public static int bitrate_quality_standard = 2132082750;
    public static int bitrate_settings_message = 2132082751;
    public static int bitrate_switch_title = 2132082752;
    /**
     * cancel (2132082768) and manage_devices_cancel (2132083297) are distinct ids. Swapping one
     * for the other changes the resolved entry, even though both names end in cancel.
     */
    public static int cancel = 2132082768;
    /**
     * cast_general_info (2132082787) and chromecast_general_error_message (2132082830) are
     * separate numbers. So is actionbar_chromecast_label (2132082722), and none of them is derived
     * from the others.
     */
    public static int cast_general_info = 2132082787;
    public static int category_picker_hint_message = 2132082815;
    public static int category_picker_short_hint = 2132082816;
    /**
     * The three change_language_confirm ids sit at 2132082817, 2132082818 and 2132082819, in the
     * alphabetical order of description, plain and title. changing_app_language_token follows at
     * 2132082820, as an unrelated fourth entry.
     */
    public static int change_language_confirm_description_text = 2132082817;
    public static int change_language_confirm_text = 2132082818;
    public static int change_language_confirm_title_text = 2132082819;
    public static int changing_app_language_token = 2132082820;
    public static int child_profile = 2132082824;
    public static int choose_avatar_label = 2132082825;
    public static int choose_profile_label = 2132082826;
    /**
     * The three chromecast_dtg_dialog ids run consecutively from 2132082827 to 2132082829. Their
     * order follows the name suffixes message, play_online and title, not the order in which a
     * dialog might use them.
     */
    public static int chromecast_dtg_dialog_message = 2132082827;
    public static int chromecast_dtg_dialog_play_online = 2132082828;
    public static int chromecast_dtg_dialog_title = 2132082829;
    public static int chromecast_general_error_message = 2132082830;
    public static int chromecast_tve_future_program_error_message = 2132082831;
    public static int chromecast_tve_future_program_error_title = 2132082832;
    /**
     * close (2132082834), close_app (2132082835) and close_app_dialog_message (2132082836) are
     * consecutive but independent. killswitch_close_app (2132083190) is yet another id.
     */
    public static int close = 2132082834;
    public static int close_app = 2132082835;
    public static int close_app_dialog_message = 2132082836;
    /**
     * code_login_instructions_text, code_login_logged_in_title, code_login_title and
     * code_login_wrong_code_text run consecutively from 2132082839. login_with_code (2132083223)
     * is a separate id with a different prefix.
     */
    public static int code_login_instructions_text = 2132082839;
    public static int code_login_logged_in_title = 2132082840;
    public static int code_login_title = 2132082841;
    public static int code_login_wrong_code_text = 2132082842;
    /**
     * coming_on_prefix (2132082844) sorts and numbers before coming_prefix (2132082845).
     * released_on_prefix and released_prefix show the same pattern later, so the on variant is
     * always the lower of each pair.
     */
    public static int coming_on_prefix = 2132082844;
    public static int coming_prefix = 2132082845;
    /**
     * The concurrent-limit fields give separate ids for known and unknown content and for
     * same-stream cases, 2132082864 through 2132082873. Each case resolves its own entry; nothing
     * here chooses among them.
     */
    public static int concurrent_limit_reached_footer = 2132082864;
    public static int concurrent_limit_reached_same_stream_text = 2132082865;
    public static int concurrent_limit_reached_same_stream_title = 2132082866;
    public static int concurrent_limit_reached_text_known_content = 2132082867;
    public static int concurrent_limit_reached_text_unknown_content = 2132082868;
    public static int concurrent_limit_reached_title = 2132082869;
    public static int concurrent_limit_reached_tve_footer = 2132082870;
    public static int concurrent_stream_tve_channels_body = 2132082871;
    public static int concurrent_stream_tve_channels_title = 2132082872;
    public static int concurrent_streams_help_us_improve = 2132082873;
    public static int connection_failed_message = 2132082874;
    public static int connection_problem_dialog_message = 2132082875;
    public static int consent_dialog_approve_button = 2132082876;
    public static int consent_dialog_message = 2132082877;
    public static int consent_dialog_option_newsletter = 2132082878;
    public static int consent_dialog_option_terms = 2132082879;
    /**
     * The three consent link ids (2132082880, 2132082881, 2132082882) follow the alphabetical
     * order of cookie, privacy and terms. They are distinct from consent_dialog_option_terms
     * (2132082879), which sits just before them.
     */
    public static int consent_dialog_option_terms_link_cookie_policy = 2132082880;
    public static int consent_dialog_option_terms_link_privacy_policy = 2132082881;
    public static int consent_dialog_option_terms_link_terms_conditions = 2132082882;
    public static int consent_dialog_title = 2132082883;
    public static int consent_settings_title = 2132082884;
    public static int consumption_mode_dialog_body = 2132082885;
    public static int consumption_mode_dialog_header = 2132082886;
    public static int consumption_mode_section_text = 2132082887;
    public static int consumption_mode_signup_dialog_body = 2132082888;
    public static int consumption_mode_signup_dialog_header = 2132082889;
    public static int contextual_navigation_badge_now_playing = 2132082890;
    public static int continue_watching = 2132082891;
    public static int cookie_settings_title = 2132082892;
    /**
     * credit_card_expired (2132082894) and credit_card_expiring (2132082895) differ by one. Mixing
     * them up still compiles, so the field name is the only guard.
     */
    public static int credit_card_expired = 2132082894;
    public static int credit_card_expiring = 2132082895;
    public static int credit_card_link_text = 2132082896;
    /**
     * Each cw_actions id from 2132082897 to 2132082905 is separate. The movie and series variants
     * of the remove texts are distinct numbers, so a caller picks the one matching the item type
     * itself.
     */
    public static int cw_actions_goto_movie = 2132082897;
    public static int cw_actions_goto_series = 2132082898;
    public static int cw_actions_remove_movie_help_text = 2132082899;
    public static int cw_actions_remove_movie_text = 2132082900;
    public static int cw_actions_remove_series_help_text = 2132082901;
    public static int cw_actions_remove_series_text = 2132082902;
    public static int cw_actions_remove_success_toast_text = 2132082903;
    public static int cw_actions_screen_title = 2132082904;
    public static int cw_actions_start_from_beginning = 2132082905;
    public static int cw_empty_block_card_title = 2132082906;
    public static int cw_empty_block_dialog_message = 2132082907;
    /**
     * The date_on weekday ids are in alphabetical order, not calendar order: friday 2132082910,
     * monday 2132082911, saturday 2132082912, and so on up to wednesday 2132082916. Indexing by
     * day number from a base id therefore picks the wrong entry. For example, date_on_monday + 1
     * is 2132082912, which is date_on_saturday, not Tuesday, so each day needs an explicit mapping
     * to its field.
     */
    public static int date_day_before_yesterday = 2132082908;
    public static int date_earlier_today = 2132082909;
    public static int date_on_friday = 2132082910;
    public static int date_on_monday = 2132082911;
    public static int date_on_saturday = 2132082912;
    public static int date_on_sunday = 2132082913;
    public static int date_on_thursday = 2132082914;
    public static int date_on_tuesday = 2132082915;
    public static int date_on_wednesday = 2132082916;
    /**
     * date_to_night (2132082917), date_today (2132082918) and date_tomorrow (2132082919) are
     * consecutive but unrelated values. A caller must not step through them expecting a sequence
     * of days.
     */
    public static int date_to_night = 2132082917;
    public static int date_today = 2132082918;
    public static int date_tomorrow = 2132082919;
    public static int date_yesterday = 2132082920;
    public static int date_yesterday_night = 2132082921;
    public static int default_text = 2132082925;
    public static int device_verification_alert_body = 2132082928;
    public static int device_verification_alert_code_limit_reached_body = 2132082929;
    public static int device_verification_button_watch_temporary_code = 2132082930;
    public static int device_verification_codeTimeout_text = 2132082931;
    /**
     * The two disabled-button variants, minutesSecond (2132082932) and secondsOnly (2132082933),
     * are separate ids. Which one applies is decided by the caller.
     */
    public static int device_verification_confirmation_button_disabled_minutesSecond = 2132082932;
    public static int device_verification_confirmation_button_disabled_secondsOnly = 2132082933;
    public static int device_verification_confirmation_checkSpam = 2132082934;
    public static int device_verification_confirmation_sendError = 2132082935;
    public static int device_verification_confirmation_validatingError = 2132082936;
    public static int device_verification_email_screen_body = 2132082937;
    public static int device_verification_input_confirmation_body = 2132082938;
    public static int device_verification_log_out = 2132082939;
    public static int device_verification_send_email_again_button = 2132082940;
    public static int device_verification_send_email_button = 2132082941;
    public static int device_verification_send_new_code = 2132082942;
    public static int device_verification_severeError_text = 2132082943;
    public static int device_verification_snackbar_success = 2132082944;
    public static int device_verification_tooManyAttempts_text = 2132082945;
    public static int device_verification_unlock_error = 2132082946;
    public static int device_verification_verify_error = 2132082947;
    public static int device_verification_verify_help_body = 2132082948;
    public static int device_verification_verify_help_link = 2132082949;
    public static int device_verification_verify_logout_body = 2132082950;
    public static int dialog_error_mobile_rights_title = 2132082951;
    public static int discount_percentage = 2132082952;
    public static int discount_save_percentage = 2132082953;
    public static int discover_tabbar_watch_title = 2132082954;
    public static int done_button_text = 2132082955;
    public static int download_button_text = 2132082956;
    public static int download_deleted = 2132082957;
    public static int downloads_title = 2132082958;
    /**
     * dtg_available_space (2132082962), dtg_available_space_text (2132082963) and the capitalised
     * DTGAvailableSpaceText (2132082688) are three distinct ids. They should not be treated as
     * interchangeable.
     */
    public static int dtg_available_space = 2132082962;
    public static int dtg_available_space_text = 2132082963;
    public static int dtg_bitrate_description = 2132082964;
    public static int dtg_check_episodes = 2132082965;
    public static int dtg_controller_delete_download = 2132082966;
    public static int dtg_controller_pause_download = 2132082967;
    public static int dtg_download_button = 2132082968;
    public static int dtg_download_episodes = 2132082969;
    public static int dtg_downloading = 2132082970;
    public static int dtg_episodes_in_queue = 2132082971;
    public static int dtg_error_content_removed_message = 2132082972;
    public static int dtg_error_dialog_not_enough_disc_space_message = 2132082973;
    public static int dtg_error_dialog_not_enough_disc_space_title = 2132082974;
    public static int dtg_error_file_changed_message = 2132082975;
    public static int dtg_error_file_changed_title = 2132082976;
    public static int dtg_error_not_enough_disc_space = 2132082977;
    public static int dtg_extend_button = 2132082978;
    public static int dtg_extend_detailed = 2132082979;
    public static int dtg_extend_info = 2132082980;
    public static int dtg_extend_short = 2132082981;
    public static int dtg_extend_while_online = 2132082982;
    public static int dtg_hvod_error_dialog_message = 2132082983;
    public static int dtg_hvod_error_dialog_title = 2132082984;
    /**
     * For license hours, the plural field (2132082986) is one below the singular (2132082987).
     * Choosing between singular and plural is the caller's job, because each is just a plain int.
     */
    public static int dtg_license_days_left_plural = 2132082985;
    public static int dtg_license_hours_left_plural = 2132082986;
    public static int dtg_license_hours_left_singular = 2132082987;
    public static int dtg_menu_dialog_about_title = 2132082988;
    public static int dtg_menu_dialog_storage_title = 2132082989;
    public static int dtg_movie_select_language = 2132082990;
    public static int dtg_notification_download_complete = 2132082991;
    public static int dtg_notification_download_failed_text = 2132082992;
    public static int dtg_onboarding_card_message = 2132082993;
    public static int dtg_onboarding_card_title = 2132082994;
    public static int dtg_permission_info_message = 2132082995;
    public static int dtg_preparing_download = 2132082996;
    public static int dtg_product_downloaded = 2132082997;
    public static int dtg_queue_position = 2132082998;
    public static int dtg_re_download_dialog_message = 2132082999;
    /**
     * dtg_seconds_left_plural (2132083000) also comes one below its singular (2132083001). It is a
     * different pair from the license-hours one, with its own numbers.
     */
    public static int dtg_seconds_left_plural = 2132083000;
    public static int dtg_seconds_left_singular = 2132083001;
    public static int dtg_select_bitrate_details = 2132083002;
    public static int dtg_select_bitrate_title = 2132083003;
    /**
     * dtg_size_gb and dtg_size_mb (2132083004, 2132083005) are separate from
     * bitrate_data_amount_gb and bitrate_data_amount_mb (2132082744, 2132082745). Using one set in
     * place of the other resolves different entries.
     */
    public static int dtg_size_gb = 2132083004;
    public static int dtg_size_mb = 2132083005;
    public static int dtg_start_download_button = 2132083006;
    /**
     * The three dtg_state ids run consecutively: downloading 2132083007, paused 2132083008 and
     * queued 2132083009. Their numeric order is alphabetical and does not encode any order of
     * states.
     */
    public static int dtg_state_downloading = 2132083007;
    public static int dtg_state_paused = 2132083008;
    public static int dtg_state_queued = 2132083009;
    public static int dtg_updating_license = 2132083010;
    public static int dtg_used = 2132083011;
    public static int dtg_wifi_only_notification_message = 2132083012;
    public static int dtg_wont_work_message = 2132083013;
    public static int dtg_wont_work_title = 2132083014;
    public static int eaa_sdh = 2132083015;
    public static int edit_button_text = 2132083016;
    public static int edit_cookie_setting = 2132083017;
    public static int edit_downloads = 2132083018;
    public static int empty_activity_description = 2132083019;
    public static int empty_block_card_title = 2132083020;
    public static int empty_block_dialog_message = 2132083021;
    public static int empty_notification = 2132083022;
    public static int empty_purchased_consumption_mode_description = 2132083023;
    public static int empty_purchased_description = 2132083024;
    public static int empty_starred_description = 2132083025;
    /**
     * The empty_state subtitle ids (2132083026 to 2132083028) all come before the empty_state
     * title ids (2132083029 to 2132083031). So a title is not the subtitle's id plus one; for the
     * my_list tab the gap is 3.
     */
    public static int empty_state_subtitle_my_list_tab = 2132083026;
    public static int empty_state_subtitle_offline_tab = 2132083027;
    public static int empty_state_subtitle_purchased_rent_tab = 2132083028;
    public static int empty_state_title_my_list_tab = 2132083029;
    public static int empty_state_title_offline_tab = 2132083030;
    public static int empty_state_title_purchased_rent_tab = 2132083031;
    public static int empty_team_statistics_text = 2132083032;
    /**
     * episode (2132083034) and episodes (2132083035) are two ids one apart. Picking the right one
     * for a count is left to the caller.
     */
    public static int episode = 2132083034;
    public static int episodes = 2132083035;
    public static int error_dialog_retry = 2132083042;
    public static int error_offline_description = 2132083044;
    public static int error_offline_title = 2132083045;
    public static int error_title_sorry = 2132083046;
    public static int faq_title = 2132083105;
    public static int featurebox_read_more = 2132083107;
    public static int feedback_chose_mail_client = 2132083108;
    public static int from = 2132083110;
    public static int general_delete_title = 2132083112;
    public static int general_error_message_button = 2132083113;
    public static int general_error_message_title = 2132083114;
    public static int general_tryagain_message = 2132083115;
    public static int genre_and_themes = 2132083116;
    public static int get_package = 2132083117;
    public static int grid_toggle = 2132083123;
    /**
     * The four hiddenobject ids (2132083124 to 2132083127) are separate from the
     * interactive_product_hidden_object ids (2132083178 to 2132083184). The two groups do not
     * overlap in value.
     */
    public static int hiddenobject_pne_object_not_found_text = 2132083124;
    public static int hiddenobject_pne_play_header_text = 2132083125;
    public static int hiddenobject_pne_rewatch_text = 2132083126;
    public static int hiddenobject_reset_text = 2132083127;
    /**
     * hours (2132083129), household_minutes (2132083133), household_time_minutes (2132083165) and
     * minutes (2132083345) are four independent ids. A name containing minutes does not imply a
     * shared number.
     */
    public static int hours = 2132083129;
    public static int household_create_account_desc = 2132083130;
    public static int household_email_send_button = 2132083131;
    public static int household_logout = 2132083132;
    public static int household_minutes = 2132083133;
    public static int household_not_verified_alert_button_create_account = 2132083134;
    public static int household_not_verified_alert_message = 2132083135;
    public static int household_not_verified_alert_title = 2132083136;
    public static int household_ok = 2132083137;
    public static int household_send_email_again_in = 2132083138;
    public static int household_settings_description = 2132083139;
    public static int household_settings_set_home_button = 2132083140;
    public static int household_setup_already_home_title = 2132083141;
    public static int household_setup_confirmation_check_spam_folder = 2132083142;
    public static int household_setup_confirmation_stay_on_screen = 2132083143;
    public static int household_setup_confirmation_title = 2132083144;
    public static int household_setup_email_sent_confirmation_body = 2132083145;
    public static int household_setup_end_severe_error_body = 2132083146;
    public static int household_setup_end_severe_error_button_ok = 2132083147;
    public static int household_setup_end_severe_error_link = 2132083148;
    public static int household_setup_end_severe_error_title = 2132083149;
    public static int household_setup_not_at_home_button = 2132083150;
    public static int household_setup_read_more_body = 2132083151;
    public static int household_setup_read_more_button_skip = 2132083152;
    public static int household_setup_read_more_button_update = 2132083153;
    public static int household_setup_read_more_qr_code_text = 2132083154;
    public static int household_setup_set_home_button = 2132083155;
    public static int household_setup_start_body = 2132083156;
    public static int household_setup_start_button_create_account = 2132083157;
    public static int household_setup_start_footer = 2132083158;
    public static int household_setup_start_title = 2132083159;
    public static int household_setup_toast_updated = 2132083160;
    public static int household_setup_verify_body = 2132083161;
    public static int household_setup_verify_button_send = 2132083162;
    public static int household_setup_verify_no_access = 2132083163;
    public static int household_setup_verify_title = 2132083164;
    public static int household_time_minutes = 2132083165;
    public static int household_title = 2132083166;
    public static int household_unverified_modal_help_text = 2132083167;
    public static int household_verify_failed_error_message = 2132083168;
    public static int hvod_new_update_description = 2132083169;
    public static int hvod_new_update_title = 2132083170;
    public static int idle_timer_resume_button_text = 2132083173;
    public static int idle_timer_title_text = 2132083174;
    /**
     * The found and not-found control messages are adjacent ids, 2132083178 and 2132083179.
     * interactive_product_hidden_object_found (2132083180) is a third entry, separate from both.
     */
    public static int interactive_product_hidden_object_control_message_found = 2132083178;
    public static int interactive_product_hidden_object_control_message_not_found = 2132083179;
    public static int interactive_product_hidden_object_found = 2132083180;
    public static int interactive_product_hidden_object_playback_start = 2132083181;
    public static int interactive_product_hidden_object_reset_action = 2132083182;
    public static int interactive_product_hidden_object_reset_all_progress_description = 2132083183;
    public static int interactive_product_hidden_object_reset_all_progress_title = 2132083184;
    public static int kids_hidden_object_scoreboard_description = 2132083187;
    public static int kids_hidden_object_scoreboard_title = 2132083188;
    public static int kids_skip_tutorial = 2132083189;
    /**
     * killswitch_close_app (2132083190) is distinct from close_app (2132082835). Changing one
     * field has no effect on the other.
     */
    public static int killswitch_close_app = 2132083190;
    public static int killswitch_dialog_button = 2132083191;
    public static int killswitch_dialog_description = 2132083192;
    public static int killswitch_dialog_title = 2132083193;
    public static int killswitch_google_play_missing = 2132083194;
    public static int later = 2132083195;
    public static int left_title = 2132083196;
    public static int lets_forget_about_this_event = 2132083197;
    public static int list_toggle = 2132083201;
    public static int log_out_option = 2132083202;
    /**
     * The login_failed ids pair message and title per case: message 2132083203 before title
     * 2132083204, and message 2132083205 before title 2132083206. The unreleased-market group has
     * two titles and one message.
     */
    public static int login_failed_bruteforce_protected_message = 2132083203;
    public static int login_failed_bruteforce_protected_title = 2132083204;
    public static int login_failed_too_many_login_attempts_message = 2132083205;
    public static int login_failed_too_many_login_attempts_title = 2132083206;
    public static int login_failed_unreleased_market_generic_title = 2132083207;
    public static int login_failed_unreleased_market_launch_date_title = 2132083208;
    public static int login_failed_unreleased_market_message = 2132083209;
    public static int login_forgot_password = 2132083210;
    public static int login_input_email = 2132083211;
    public static int login_landing_page_description = 2132083212;
    public static int login_landing_page_title = 2132083213;
    public static int login_page_activate_code_footer = 2132083214;
    public static int login_page_activate_code_header = 2132083215;
    public static int login_page_activate_code_link = 2132083216;
    public static int login_response_failed_message = 2132083217;
    public static int login_sign_in_button = 2132083218;
    public static int login_sign_in_going_on = 2132083219;
    public static int login_sign_up_for_bratebex = 2132083220;
    public static int login_welcome_caption = 2132083221;
    public static int login_welcome_message = 2132083222;
    public static int login_with_code = 2132083223;
    public static int manage_devices_cancel = 2132083297;
    public static int manage_devices_change_password = 2132083298;
    public static int manage_devices_description = 2132083299;
    public static int manage_devices_description_bigscreen = 2132083300;
    public static int manage_devices_footer_text = 2132083301;
    /**
     * manage_devices_footer_url holds only a number, 2132083302, like every field here. Whatever
     * text it names is not in this class.
     */
    public static int manage_devices_footer_url = 2132083302;
    public static int manage_devices_header_description = 2132083303;
    public static int manage_devices_icon_title = 2132083304;
    public static int manage_devices_last_used = 2132083305;
    public static int manage_devices_limit_info_subtext = 2132083306;
    public static int manage_devices_log_out_all_body_text = 2132083307;
    public static int manage_devices_log_out_all_cta_button = 2132083308;
    public static int manage_devices_log_out_all_error = 2132083309;
    public static int manage_devices_log_out_all_snackbar_success = 2132083310;
    public static int manage_devices_log_out_device_error = 2132083311;
    /**
     * manage_devices_logout_all (2132083312) differs from manage_devices_log_out_all_cta_button
     * (2132083308) and the other log_out_all ids. Spelling of logout against log_out marks
     * different fields.
     */
    public static int manage_devices_logout_all = 2132083312;
    public static int manage_devices_logout_device = 2132083313;
    public static int manage_devices_logout_item_detail_body = 2132083314;
    public static int manage_devices_not_logged_out_info = 2132083315;
    public static int manage_devices_not_shown_error = 2132083316;
    public static int manage_devices_other_section_subheader = 2132083317;
    public static int manage_devices_success_snackbar_device = 2132083318;
    public static int manage_devices_this_device_indicator = 2132083319;
    public static int manage_devices_title = 2132083320;
    public static int manage_devices_watched_today_subheader = 2132083321;
    public static int minutes = 2132083345;
    public static int more_info = 2132083346;
    public static int more_room_for_new_favorites = 2132083347;
    /**
     * The mr_media_route and mr_user_route ids run 2132083380, 2132083381, 2132083382 and then
     * 2132083384. Here too, adding 1 to the disconnect id does not reach the next field.
     */
    public static int mr_media_route_chooser_searching = 2132083380;
    public static int mr_media_route_chooser_title = 2132083381;
    public static int mr_media_route_controller_disconnect = 2132083382;
    public static int mr_user_route_category_name = 2132083384;
    public static int mylist_delete_profile_message = 2132083447;
    public static int mylist_empty_block_card_clicked_message_title = 2132083448;
    public static int mylist_empty_block_card_got_it = 2132083449;
    public static int mylist_empty_block_card_less = 2132083450;
    public static int mylist_empty_block_card_more = 2132083451;
    public static int mylist_empty_block_card_secondary_title = 2132083452;
    public static int mylist_empty_block_card_title = 2132083453;
    public static int mylist_empty_block_dialog_message = 2132083454;
    public static int new_episode_title = 2132083459;
    public static int new_label_badge = 2132083460;
    public static int new_season_title = 2132083461;
    public static int new_series_title = 2132083462;
    public static int next_episode_not_available = 2132083463;
    public static int next_sports_highlight_text = 2132083464;
    public static int no_catchup = 2132083465;
    public static int no_content_available = 2132083466;
    public static int no_longer_supported_blocker_message = 2132083468;
    public static int no_longer_supported_warning_message = 2132083469;
    public static int no_programming = 2132083470;
    public static int no_videos_layout_message = 2132083471;
    public static int no_videos_layout_title = 2132083472;
    public static int not_authorized_can_purchase_tv_sport_message = 2132083473;
    public static int not_part_of_your_package = 2132083474;
    public static int nothing_added_to_my_list_message = 2132083476;
    public static int nothing_added_to_my_list_message_tip = 2132083477;
    public static int nothing_added_to_my_list_title = 2132083478;
    public static int notices = 2132083479;
    public static int notification_channel_recommendations = 2132083480;
    public static int notification_channel_sports_reminder = 2132083481;
    public static int of_text = 2132083482;
    public static int off_text = 2132083483;
    public static int offline_go_to_offline_section = 2132083484;
    public static int ok_text = 2132083485;
    public static int oss_title = 2132083487;
    public static int other_text = 2132083524;
    public static int other_usage = 2132083525;
    public static int password_text = 2132083534;
    public static int pay_button = 2132083540;
    public static int payment_methods_error_card_num = 2132083541;
    public static int payment_methods_error_cvc = 2132083542;
    public static int payment_methods_error_default = 2132083543;
    public static int payment_methods_error_expired = 2132083544;
    public static int payment_methods_error_general = 2132083545;
    /**
     * payment_methods_error_general (2132083545) and payment_methods_error_general_1 (2132083546)
     * are separate ids. The suffix makes a new field, not a variant of the same number.
     */
    public static int payment_methods_error_general_1 = 2132083546;
    public static int payment_methods_error_invalid_card_holder = 2132083547;
    public static int payment_methods_error_low_balance = 2132083548;
    public static int payment_methods_error_transaction = 2132083549;
    public static int payment_methods_error_unsupported_card_in_user_region = 2132083550;
    public static int payment_methods_header = 2132083551;
    public static int pincode_forgot_pin_help_message = 2132083552;
    public static int pincode_forgot_pin_link_message = 2132083553;
    public static int pincode_forgot_pin_message = 2132083554;
    public static int pincode_prompt_details = 2132083555;
    public static int pincode_prompt_title = 2132083556;
    public static int pincode_wrong_pincode_message = 2132083557;
    public static int play_offline = 2132083558;
    public static int play_response_no_package_message = 2132083559;
    public static int play_response_no_package_title = 2132083560;
    public static int play_response_upgrade_package_message = 2132083561;
    public static int play_response_upgrade_package_title = 2132083562;
    public static int player_badge_ad_break = 2132083563;
    public static int player_keytimes_button = 2132083564;
    public static int portability_region_blocked_message = 2132083565;
    public static int post_signup_onboarding_animation_label = 2132083566;
    public static int post_signup_onboarding_continue_button = 2132083567;
    /**
     * The greeting ids greeting2_label (2132083568), greeting_empty_label (2132083569) and
     * greeting_label (2132083570) are distinct. The welcome pair at 2132083590 and 2132083591
     * works the same way.
     */
    public static int post_signup_onboarding_greeting2_label = 2132083568;
    public static int post_signup_onboarding_greeting_empty_label = 2132083569;
    public static int post_signup_onboarding_greeting_label = 2132083570;
    public static int post_signup_onboarding_lets_go_button = 2132083571;
    public static int post_signup_onboarding_message_no_connection_label = 2132083572;
    public static int post_signup_onboarding_offline_label = 2132083573;
    public static int post_signup_onboarding_offline_message_label = 2132083574;
    public static int post_signup_onboarding_profile_delete_message_android = 2132083575;
    public static int post_signup_onboarding_skip_button = 2132083576;
    public static int post_signup_onboarding_start_watching_button = 2132083577;
    public static int post_signup_onboarding_title_header_label = 2132083578;
    public static int post_signup_onboarding_title_subtitle_label = 2132083579;
    public static int post_signup_onboarding_user_profile_add_child_label = 2132083580;
    public static int post_signup_onboarding_user_profile_add_header_label = 2132083581;
    public static int post_signup_onboarding_user_profile_age_limit_label = 2132083582;
    public static int post_signup_onboarding_user_profile_close_button_accessibility = 2132083583;
    public static int post_signup_onboarding_user_profile_edit_header_label = 2132083584;
    public static int post_signup_onboarding_user_profile_header_label = 2132083585;
    public static int post_signup_onboarding_user_profile_main_hint_label = 2132083586;
    public static int post_signup_onboarding_user_profile_subtitle_label = 2132083587;
    public static int post_signup_onboarding_user_profile_without_kids_subtitle_label = 2132083588;
    public static int post_signup_onboarding_user_profiles_label = 2132083589;
    public static int post_signup_onboarding_welcome_label = 2132083590;
    public static int post_signup_onboarding_welcome_label_empty = 2132083591;
    public static int product_activate_reminder_action_text = 2132083598;
    public static int product_activated_reminder_action_text = 2132083599;
    public static int product_activated_reminder_action_text_short = 2132083600;
    /**
     * product_countdown_days (2132083601) and product_countdown_seconds (2132083602) are adjacent
     * ids. Units between them are not represented by separate fields here, so a caller cannot
     * count upward from days.
     */
    public static int product_countdown_days = 2132083601;
    public static int product_countdown_seconds = 2132083602;
    public static int product_genre = 2132083603;
    public static int product_reminder_message = 2132083605;
    public static int product_reminder_title = 2132083606;
    public static int product_view_actors = 2132083608;
    public static int product_view_add_to_list_action = 2132083609;
    public static int product_view_add_to_my_list = 2132083610;
    public static int product_view_availability = 2132083611;
    public static int product_view_content_blocked = 2132083612;
    public static int product_view_creator = 2132083613;
    /**
     * product_view_days_plural (2132083614) is one below product_view_days_singular (2132083615).
     * This pair is separate from the dtg license and seconds pairs.
     */
    public static int product_view_days_plural = 2132083614;
    public static int product_view_days_singular = 2132083615;
    public static int product_view_director = 2132083616;
    public static int product_view_language = 2132083617;
    public static int product_view_new_episode = 2132083618;
    public static int product_view_participants = 2132083619;
    public static int product_view_production_country = 2132083620;
    public static int product_view_remove_from_star = 2132083621;
    public static int product_view_rent_time_left = 2132083622;
    public static int profile_edit_language_selection_list_header_title = 2132083623;
    public static int profile_edit_title = 2132083624;
    public static int profile_name_hint = 2132083625;
    public static int profile_save_text = 2132083626;
    public static int profile_settings_label = 2132083627;
    public static int profiles_activity_list = 2132083628;
    public static int profiles_add = 2132083629;
    public static int profiles_age_restrict_info = 2132083630;
    public static int profiles_age_restrict_switch_hide = 2132083631;
    public static int profiles_age_restrict_switch_info = 2132083632;
    public static int profiles_create_name_invalid_characters = 2132083633;
    public static int profiles_default_message = 2132083634;
    public static int profiles_delete_message = 2132083635;
    public static int profiles_delete_text = 2132083636;
    public static int profiles_delete_title = 2132083637;
    public static int profiles_kids_only_info = 2132083638;
    public static int profiles_kids_switch_on = 2132083639;
    public static int profiles_label = 2132083640;
    public static int profiles_load_avatar_message = 2132083641;
    public static int profiles_manage = 2132083642;
    public static int profiles_manage_title = 2132083643;
    /**
     * profiles_max_adult_profiles_created holds an id, 2132083644, not a limit. No profile count
     * is stored in this class.
     */
    public static int profiles_max_adult_profiles_created = 2132083644;
    public static int profiles_my_profile = 2132083645;
    public static int profiles_remember_my_choice = 2132083646;
    public static int profiles_rented_purchased = 2132083647;
    public static int profiles_single_whos_watching_desc = 2132083648;
    public static int profiles_snack_add = 2132083649;
    public static int profiles_snack_delete = 2132083650;
    public static int profiles_snack_edit = 2132083651;
    public static int profiles_snack_switch = 2132083652;
    public static int profiles_starred = 2132083653;
    public static int profiles_switch_to = 2132083654;
    public static int profiles_tv_single_whos_watching_desc = 2132083655;
    public static int profiles_who_is_watching = 2132083656;
    public static int psf_add_more_profiles = 2132083658;
    public static int psf_enhance_your_viewing_experience_welcome_message = 2132083659;
    public static int psf_select_favorite_titles = 2132083660;
    /**
     * The two next-episode countdown ids are adjacent, 2132083661 and 2132083662. The combined
     * variant is a separate entry, chosen by the caller.
     */
    public static int push_next_episode_starts_in = 2132083661;
    public static int push_next_episode_starts_in_sec_combined = 2132083662;
    public static int radio_text = 2132083663;
    public static int rate = 2132083666;
    public static int rating_dialog_close_text = 2132083667;
    public static int rating_dialog_feedback_message = 2132083668;
    public static int rating_dialog_feedback_title = 2132083669;
    public static int rating_dialog_message = 2132083670;
    public static int rating_dialog_review_text = 2132083671;
    public static int rating_dialog_title = 2132083672;
    public static int reconnect_link_text = 2132083673;
    public static int reconnect_message = 2132083674;
    public static int released_on_prefix = 2132083675;
    public static int released_prefix = 2132083676;
    public static int reminder_removed = 2132083677;
    public static int remove = 2132083678;
    public static int remove_from_my_list_product_notification = 2132083679;
    public static int resume_download = 2132083681;
    public static int rewards_menu_title = 2132083682;
    public static int right_now = 2132083683;
    /**
     * The satisfaction option ids run bad 2132083684, good 2132083685, great 2132083686, skip
     * 2132083687 and very_bad 2132083688. Their numbers do not form a rating scale, so a score
     * must never be computed from the distance between two of them.
     */
    public static int satisfaction_option_bad = 2132083684;
    public static int satisfaction_option_good = 2132083685;
    public static int satisfaction_option_great = 2132083686;
    public static int satisfaction_option_skip = 2132083687;
    public static int satisfaction_option_very_bad = 2132083688;
    public static int satisfaction_quiz_title = 2132083689;
    public static int satisfaction_toast_thank_you = 2132083690;
    public static int search_all_genres = 2132083691;
    public static int search_closest_match = 2132083692;
    public static int search_most_popular = 2132083694;
    public static int search_no_matches = 2132083695;
    public static int search_no_matches_description = 2132083696;
    public static int search_no_query_text = 2132083697;
    public static int search_recently_added = 2132083698;
    public static int search_release_year = 2132083699;
    public static int search_suggestion_header = 2132083700;
    public static int search_text = 2132083701;
    /**
     * season (2132083705), season_and_episode (2132083706), season_and_episode_abbreviation
     * (2132083707) and seasons_title (2132083708) are consecutive but unrelated entries.
     */
    public static int season = 2132083705;
    public static int season_and_episode = 2132083706;
    public static int season_and_episode_abbreviation = 2132083707;
    public static int seasons_title = 2132083708;
    public static int second_text = 2132083709;
    public static int settings = 2132083711;
    public static int settings_editprofile_changelanguage_text = 2132083712;
    public static int settings_header_account = 2132083713;
    public static int settings_header_help = 2132083714;
    public static int settings_header_playback = 2132083715;
    public static int settings_login_on_tv_title = 2132083716;
    public static int settings_only_wifi = 2132083717;
    public static int settings_only_wifi_title = 2132083718;
    public static int settings_package_information = 2132083719;
    public static int settings_parental_control_message = 2132083720;
    public static int settings_parental_control_title = 2132083721;
    /**
     * The settings_purchase_lock ids run consecutively from 2132083722 to 2132083730. Each step of
     * that flow needs its own field, named explicitly.
     */
    public static int settings_purchase_lock_change_code_header = 2132083722;
    public static int settings_purchase_lock_check_email_text = 2132083723;
    public static int settings_purchase_lock_confirm_code = 2132083724;
    public static int settings_purchase_lock_confirm_with_code_header = 2132083725;
    public static int settings_purchase_lock_create_header = 2132083726;
    public static int settings_purchase_lock_create_new_code_header = 2132083727;
    public static int settings_purchase_lock_description = 2132083728;
    public static int settings_purchase_lock_forgot_code = 2132083729;
    public static int settings_purchase_lock_item_description = 2132083730;
    public static int settings_subscription = 2132083731;
    public static int settings_support_app_version = 2132083732;
    public static int settings_support_country = 2132083733;
    public static int settings_support_customer_service = 2132083734;
    public static int settings_support_model = 2132083735;
    public static int settings_support_privacy_policy = 2132083736;
    public static int settings_support_title = 2132083737;
    public static int share_action_text = 2132083738;
    public static int share_action_title = 2132083739;
    public static int show_all_genre_button = 2132083740;
    public static int show_less_genre_button = 2132083741;
    public static int showing_only_downloadable_content = 2132083742;
    public static int soon_text = 2132083746;
    public static int sorting_picker_dialog_title = 2132083747;
    public static int sport_empty_date_message_description = 2132083748;
    public static int sport_empty_message_description = 2132083749;
    public static int sport_empty_message_title = 2132083750;
    public static int sport_empty_show_all_button = 2132083751;
    public static int sport_event_availability_text = 2132083752;
    public static int sport_recommended_badge = 2132083753;
    public static int sport_remove_reminder = 2132083754;
    public static int sport_schedule_catchup_indicator = 2132083755;
    public static int sport_schedule_header = 2132083756;
    /**
     * The sport schedule indicator ids are catchup 2132083755, live 2132083758 and taped
     * 2132083762, with button ids between them. Indicators therefore cannot be enumerated by
     * stepping from one value to the next.
     */
    public static int sport_schedule_live_indicator = 2132083758;
    public static int sport_schedule_live_today_button = 2132083759;
    public static int sport_schedule_next_day_button = 2132083760;
    public static int sport_schedule_previous_day_button = 2132083761;
    public static int sport_schedule_taped_indicator = 2132083762;
    public static int sport_section_live_block_no_item = 2132083763;
    public static int sport_toolbar_sport_picker_title = 2132083764;
    public static int start_watching = 2132083765;
    public static int stop_editing = 2132083770;
    public static int storage_info = 2132083771;
    public static int storage_info_dialog_description = 2132083772;
    public static int store_link = 2132083773;
    public static int store_rent_badge = 2132083774;
    public static int subs_audio_picker_title = 2132083795;
    public static int subtitle_setting_on = 2132083796;
    public static int switch_to_traditional_login = 2132083798;
    public static int temporary_code_title = 2132083806;
    public static int text_and = 2132083807;
    public static int this_action_is_not_supported = 2132083808;
    public static int time_for_change = 2132083809;
    /**
     * The time ids split singular, abbreviation and short plural forms across 2132083810 to
     * 2132083815. Hours have only singular and abbreviation fields here, while minutes also have a
     * short plural.
     */
    public static int time_hour_singular = 2132083810;
    public static int time_hours_abbreviation = 2132083811;
    public static int time_minute_singular = 2132083812;
    public static int time_minutes_abbreviation = 2132083813;
    public static int time_minutes_short_plural = 2132083814;
    public static int time_seconds_abbreviation = 2132083815;
    public static int time_to_move_on = 2132083816;
    public static int too_many_devices_error = 2132083817;
    public static int too_many_devices_title = 2132083818;
    public static int tve_catchup_error_message_text = 2132083821;
    public static int tve_catchup_error_title_text = 2132083822;
    public static int tve_epg_header = 2132083823;
    /**
     * tvod_bought (2132083824) and tvod_rented (2132083848) are 24 apart. tvod_rental_button_title
     * and tvod_buy_button_title are likewise separate, so rent and buy paths must each name their
     * own fields.
     */
    public static int tvod_bought = 2132083824;
    public static int tvod_bought_movies_message = 2132083825;
    public static int tvod_bought_movies_title = 2132083826;
    public static int tvod_buy_button_title = 2132083827;
    public static int tvod_buy_title_with_price = 2132083828;
    public static int tvod_confirmation_button_text = 2132083829;
    public static int tvod_confirmation_message = 2132083830;
    public static int tvod_confirmation_terms_link_text = 2132083831;
    public static int tvod_confirmation_terms_text = 2132083832;
    public static int tvod_confirmation_title = 2132083833;
    public static int tvod_est_confirmation_message = 2132083834;
    public static int tvod_info_link = 2132083835;
    public static int tvod_info_link_label = 2132083836;
    public static int tvod_product_label_rent_and_buy = 2132083837;
    public static int tvod_purchase_confirmed = 2132083838;
    public static int tvod_purchase_error_button = 2132083839;
    public static int tvod_purchase_error_message = 2132083840;
    public static int tvod_purchase_error_payment_method_missing_button = 2132083841;
    public static int tvod_purchase_error_payment_method_missing_message = 2132083842;
    public static int tvod_purchase_error_payment_method_missing_title = 2132083843;
    public static int tvod_purchase_error_title = 2132083844;
    public static int tvod_purchase_to_watch_badge = 2132083845;
    public static int tvod_rental_button_title = 2132083846;
    public static int tvod_rental_title_with_price = 2132083847;
    public static int tvod_rented = 2132083848;
    public static int tvod_section_welcome_details = 2132083849;
    public static int tvod_section_welcome_title = 2132083850;
    public static int tvod_watch_later = 2132083851;
    public static int uhd = 2132083852;
    public static int universallink_product_not_found_error_description = 2132083853;
    public static int universallink_product_not_found_error_title = 2132083854;
    public static int upcoming_movie = 2132083855;
    public static int upcoming_svod_from_tvod_est = 2132083856;
    public static int upgrade = 2132083857;
    public static int user_not_authorized_dialog_message = 2132083858;
    public static int user_not_authorized_dialog_title = 2132083859;
    public static int user_rating_grade_liked_text = 2132083860;
    public static int user_rating_grade_not_liked_text = 2132083861;
    public static int user_setting_profile_language_subtitle_text = 2132083862;
    public static int user_settings_idle_timer_description = 2132083863;
    public static int user_settings_idle_timer_title = 2132083864;
    public static int user_settings_pne_description = 2132083865;
    public static int user_settings_pne_title = 2132083866;
    /**
     * This field's place in the file follows its number, 2132083867, which lies between
     * user_settings_pne_title and videoplayer_connection_slow. The strictly rising order of values
     * holds here as everywhere else.
     */
    public static int bratebex_usage = 2132083867;
    public static int videoplayer_connection_slow = 2132083868;
    public static int videoplayer_label_contextual_navigation = 2132083869;
    /**
     * The videoplayer label ids (ff, next, pause, play, restart, rw) run consecutively from
     * 2132083870 to 2132083875 in alphabetical order. That order does not match any control
     * layout, so position in the list should not stand in for the control.
     */
    public static int videoplayer_label_ff = 2132083870;
    public static int videoplayer_label_next = 2132083871;
    public static int videoplayer_label_pause = 2132083872;
    public static int videoplayer_label_play = 2132083873;
    public static int videoplayer_label_restart = 2132083874;
    public static int videoplayer_label_rw = 2132083875;
    public static int videoplayer_language_picker_audio_text = 2132083876;
    public static int videoplayer_screen_is_locked = 2132083877;
    public static int videoplayer_skip = 2132083878;
    public static int videoplayer_skip_intro = 2132083879;
    /**
     * vms_error_message_default (2132083880) and vms_error_title_default (2132083881) are a
     * message and title pair, with the message one below. They are unrelated to
     * general_error_message_title (2132083114).
     */
    public static int vms_error_message_default = 2132083880;
    public static int vms_error_title_default = 2132083881;
    public static int watch_button_text = 2132083884;
    public static int watch_first_episode = 2132083885;
    public static int watch_live = 2132083886;
    public static int watch_movie = 2132083887;
    public static int watch_now = 2132083888;
    public static int watch_sports_live = 2132083889;
    public static int watch_trailer = 2132083890;
    public static int watched_empty_response_message = 2132083891;
    public static int watched_empty_response_title = 2132083892;
    public static int we_will_remind_you_5_mins_before = 2132083893;
    public static int widget_loading_message = 2132083894;
    public static int widget_no_connection = 2132083895;
    public static int widget_no_sport_events = 2132083896;
    public static int widget_picker_title = 2132083897;
    public static int widget_you_must_login_first = 2132083898;
    /**
     * This last of the 697 fields has the highest value, 2132083899. The whole span from
     * 2132082688 is 1211, every value is positive and well below Integer.MAX_VALUE (2147483647),
     * and because the values strictly rise, using them as keys in a map gives no key collisions.
     */
    public static int you_have_got_excellent_taste = 2132083899;
}
