/*
 * Maps colour names to integer resource identifiers held in public static, non-final fields that
 * callers read by name through the class. Every value is distinct and the values rise in
 * declaration order, so a value identifies a single field within this class. Several names repeat
 * a concept in another spelling, and a few also appear in AttrResources. Each of those is a
 * separate field with its own value, so the one chosen decides which identifier a caller gets.
 */
package app.resources;

public class ColorResources {
    public static int adult_light_block_color = 2131099676;
    public static int black = 2131099689;
    public static int blueColorAccent = 2131099697;
    public static int colorAccent = 2131099739;
    public static int colorControlHighlight = 2131099741;
    public static int colorPlayerBackground = 2131099742;
    public static int colorPrimary = 2131099743;
    public static int colorPrimaryDark = 2131099744;
    public static int colorSegmentedControlDivider = 2131099747;
    public static int colorSegmentedControlShadow = 2131099748;
    public static int color_states_button_text = 2131099749;
    public static int color_states_bratebex_magenta = 2131099750;
    public static int contrastBlue = 2131099763;
    public static int contrastGreen = 2131099764;
    public static int dark_blue_background_color = 2131099766;
    /**
     * The eighty_percent_opacity variant is its own field with its own value. Changing or using
     * one of this pair has no effect on the other.
     */
    public static int dark_blue_background_color_eighty_percent_opacity = 2131099767;
    public static int driver_image_background_color = 2131099810;
    public static int dtg_disk_usage_progress_all = 2131099811;
    public static int dtg_disk_usage_progress_other = 2131099812;
    public static int dtg_disk_usage_progress_bratebex = 2131099813;
    public static int empty = 2131099814;
    public static int greyColorControlHighlight = 2131099827;
    public static int greyScale32323B = 2131099828;
    public static int greyScale66EEEEEE = 2131099829;
    public static int greyScale8A8C90 = 2131099830;
    public static int greyScaleA4A6AB = 2131099831;
    /**
     * Each fifty_percent_opacity or sixty_percent_opacity field pairs by name with a base
     * greyScale field but holds an unrelated value. Code that needs both must name both.
     */
    public static int greyScaleA4A6AB_fifty_percent_opacity = 2131099832;
    public static int greyScaleB2EEEEEE = 2131099833;
    public static int greyScaleC0C1C4 = 2131099834;
    public static int greyScaleDCDDDE = 2131099835;
    public static int greyScaleDCDDDE_sixty_percent_opacity = 2131099836;
    public static int hour_column_background_color = 2131099842;
    public static int hour_column_tonight_text_selector = 2131099843;
    public static int imagePlaceholderColorDark = 2131099844;
    public static int kidBackground = 2131099845;
    public static int kidsLightBlue = 2131099846;
    public static int kidsLightLightBlue = 2131099847;
    public static int kids_background_color = 2131099848;
    /**
     * The gradient end field is declared before its start partner. Nothing links the two, so a
     * caller building the gradient reads each field by name and must not swap them.
     */
    public static int kids_featurebox_carousel_gradient_end = 2131099849;
    public static int kids_featurebox_carousel_gradient_start = 2131099850;
    public static int kids_light_block_color = 2131099851;
    public static int kids_transparent_color = 2131099852;
    public static int main_background_color = 2131100293;
    public static int minicontroller_overlay_color = 2131100458;
    public static int myLibrarySnackBar = 2131100531;
    public static int nav_bar_scrim = 2131100532;
    public static int notifierYellow = 2131100548;
    public static int onBackgroundColor = 2131100549;
    public static int onPrimaryColor = 2131100550;
    public static int onSurfaceColor = 2131100551;
    public static int onboarding_text_color_states = 2131100552;
    /**
     * primaryColor and colorPrimary are distinct fields (2131100555 vs 2131099743), as are
     * primaryDarkColor and colorPrimaryDark. Using the wrong spelling still compiles but yields a
     * different identifier.
     */
    public static int primaryColor = 2131100555;
    public static int primaryColorVariant = 2131100556;
    public static int primaryDarkColor = 2131100557;
    public static int primaryLightColor = 2131100558;
    public static int primarySurfaceColor = 2131100559;
    public static int primaryTextColor = 2131100560;
    public static int primaryTextColorInverse = 2131100561;
    public static int reminder_snackbar_background_color = 2131100571;
    public static int reminder_snackbar_text_color = 2131100572;
    public static int secondaryColor = 2131100575;
    /**
     * AttrResources also declares secondaryTextColor, with the value 2131969722 rather than
     * 2131100576. Statically importing both classes makes the bare name ambiguous, so qualify it
     * with the class name.
     */
    public static int secondaryTextColor = 2131100576;
    public static int secondaryTextColorInverse = 2131100577;
    /**
     * As with the kids gradient, end is declared before start and the two values are unrelated.
     * Pass them in the order the consumer expects, not the order they appear here.
     */
    public static int single_product_promo_end = 2131100584;
    public static int single_product_promo_start = 2131100585;
    public static int sport_result_view_text_selector = 2131100586;
    public static int brinoFenWidgetBackground = 2131100587;
    public static int brinoFenWidgetInnerBackground = 2131100588;
    public static int sports_event_bg = 2131100589;
    public static int sports_event_fast_lap_pink = 2131100590;
    public static int sports_event_grid_selected_text_color = 2131100591;
    public static int sports_event_grid_text_color = 2131100592;
    public static int sports_event_grid_time_text_color = 2131100593;
    public static int sports_event_parameters_circle_bg = 2131100594;
    public static int status_bar_scrim = 2131100595;
    public static int surfaceColor = 2131100597;
    public static int system_ui_scrim_black = 2131100604;
    public static int system_ui_scrim_light = 2131100605;
    public static int text_color_selector = 2131100609;
    public static int transparent = 2131100614;
    public static int unavailable_text_color = 2131100616;
    public static int upcomingSportsBroadcastsBadgeTextColor = 2131100617;
    public static int upcomingSportsEventsTextColor = 2131100618;
    public static int user_settings_text_selector = 2131100619;
}
