/*
 * Gathers the app's id classes under one outer class. Each nested class is an empty final
 * subclass, so a path such as ResourceIds.LayoutRes.fragment_login names the static field declared
 * in app.resources.LayoutIds itself, here 2131624077. A write through any of these paths is seen
 * through all of them. The plain int fields work differently: each is its own static variable,
 * assigned once in declaration order when ResourceIds is initialized, from the same-named field of
 * a nested class. Later assignments to a source field do not reach its copy, and assignments to a
 * copy do not reach the source.
 */
package app.resources;

/**
 * The app's resource ids under one name, as the code reads them: {@code ResourceIds.ViewIds.x},
 * {@code ResourceIds.LayoutRes.x} or plain {@code ResourceIds.x}. The nested classes are the id
 * classes of this package (LayoutRes, DrawableRes and dimen under their other names); the plain
 * fields copy the ids the code reads without a type, a view id where a name is also a layout or
 * drawable.
 */
public final class ResourceIds {
    /**
     * Blocks instances of the outer class only; the nested classes keep implicit public
     * constructors, though they declare no instance members of their own.
     */
    private ResourceIds() {}

    /**
     * Inside ResourceIds the simple name ViewIds refers to this nested class, shadowing
     * app.resources.ViewIds, so the initializers below resolve through it to the inherited static
     * fields.
     */
    public static final class ViewIds extends app.resources.ViewIds {}

    public static final class DimenIds extends app.resources.DimenIds {}

    /**
     * Lower-case alias of DimenIds: ResourceIds.dimen.block_item_padding and
     * ResourceIds.DimenIds.block_item_padding are one variable, while the plain field
     * ResourceIds.block_item_padding is a separate copy.
     */
    public static final class dimen extends app.resources.DimenIds {}

    public static final class LayoutIds extends app.resources.LayoutIds {}

    /**
     * Both LayoutIds above and LayoutRes extend app.resources.LayoutIds, so
     * ResourceIds.LayoutRes.activity_splash and ResourceIds.LayoutIds.activity_splash read the
     * same 2131623974.
     */
    public static final class LayoutRes extends app.resources.LayoutIds {}

    public static final class DrawableIds extends app.resources.DrawableIds {}

    /**
     * Same pairing for drawables: DrawableIds and DrawableRes reach the same fields of
     * app.resources.DrawableIds.
     */
    public static final class DrawableRes extends app.resources.DrawableIds {}

    /**
     * ColorResources, StringIds, StyleRes and AttrResources keep their parent's name, and none of
     * the plain fields below reads from them.
     */
    public static final class ColorResources extends app.resources.ColorResources {}

    public static final class StringIds extends app.resources.StringIds {}

    public static final class StyleRes extends app.resources.StyleRes {}

    public static final class AttrResources extends app.resources.AttrResources {}

    /**
     * A static field reference initializes only the class that declares the field, so this read
     * initializes app.resources.ViewIds and takes its current value; the nested
     * ResourceIds.ViewIds needs no initialization of its own. The copy stays fixed from then on.
     */
    public static int backdrop_progress_bar = ViewIds.backdrop_progress_bar;
    public static int bottom_barrier = ViewIds.bottom_barrier;
    public static int bottom_sheet_product_download_cancel = ViewIds.bottom_sheet_product_download_cancel;
    public static int bottom_sheet_product_download_delete = ViewIds.bottom_sheet_product_download_delete;
    public static int bottom_sheet_product_download_pause = ViewIds.bottom_sheet_product_download_pause;
    public static int bottom_sheet_product_download_renew = ViewIds.bottom_sheet_product_download_renew;
    public static int bottom_sheet_product_download_resume = ViewIds.bottom_sheet_product_download_resume;
    public static int button_watch_and_more_info = ViewIds.button_watch_and_more_info;
    public static int cast_expanded_loading_progressbar = ViewIds.cast_expanded_loading_progressbar;
    public static int cast_expanded_status_text = ViewIds.cast_expanded_status_text;
    public static int cast_expanded_toolbar_icons = ViewIds.cast_expanded_toolbar_icons;
    /**
     * Copied from ViewIds, so this is not the layout of the same name,
     * LayoutIds.cast_mini_controller_layout with 2131623994; for the layout use
     * ResourceIds.LayoutRes.cast_mini_controller_layout.
     */
    public static int cast_mini_controller_layout = ViewIds.cast_mini_controller_layout;
    public static int cast_mini_controller_loading_bar = ViewIds.cast_mini_controller_loading_bar;
    public static int cast_mini_controller_play_layout = ViewIds.cast_mini_controller_play_layout;
    public static int cast_mini_controller_playback_layout = ViewIds.cast_mini_controller_playback_layout;
    public static int cast_mini_controller_seek_buttons = ViewIds.cast_mini_controller_seek_buttons;
    public static int cast_mini_controller_skip_intro_layout = ViewIds.cast_mini_controller_skip_intro_layout;
    public static int cast_mini_controller_text_layout = ViewIds.cast_mini_controller_text_layout;
    public static int cast_mini_controller_title = ViewIds.cast_mini_controller_title;
    public static int cast_mini_controller_watched_progressbar = ViewIds.cast_mini_controller_watched_progressbar;
    public static int cast_mini_skip_intro_ff_button = ViewIds.cast_mini_skip_intro_ff_button;
    public static int cast_mini_status_text = ViewIds.cast_mini_status_text;
    public static int category_picker_button = ViewIds.category_picker_button;
    public static int channel_list_group = ViewIds.channel_list_group;
    public static int collapsing_toolbar = ViewIds.collapsing_toolbar;
    public static int controls_touch_area = ViewIds.controls_touch_area;
    public static int expanded_controls_backdrop = ViewIds.expanded_controls_backdrop;
    public static int expanded_controls_subtitle_button = ViewIds.expanded_controls_subtitle_button;
    public static int fb_details_view = ViewIds.fb_details_view;
    public static int fb_store_badge = ViewIds.fb_store_badge;
    public static int featurebox_bottom_gradient = ViewIds.featurebox_bottom_gradient;
    public static int featurebox_item_description = ViewIds.featurebox_item_description;
    public static int featurebox_item_topgradient = ViewIds.featurebox_item_topgradient;
    public static int featurebox_item_video_framelayout = ViewIds.featurebox_item_video_framelayout;
    public static int featurebox_metadata_age_recommendation = ViewIds.featurebox_metadata_age_recommendation;
    public static int featurebox_metadata_genres = ViewIds.featurebox_metadata_genres;
    public static int featurebox_metadata_imdb_rating = ViewIds.featurebox_metadata_imdb_rating;
    public static int featurebox_metadata_production_year = ViewIds.featurebox_metadata_production_year;
    public static int fragment_tve_cell_channel_list_recycler = ViewIds.fragment_tve_cell_channel_list_recycler;
    public static int fragment_tve_cell_channel_recycler = ViewIds.fragment_tve_cell_channel_recycler;
    public static int fragment_tve_cell_error_message = ViewIds.fragment_tve_cell_error_message;
    public static int fragment_tve_cell_goto_grid_button = ViewIds.fragment_tve_cell_goto_grid_button;
    public static int fragment_tve_cell_loading_pulse = ViewIds.fragment_tve_cell_loading_pulse;
    public static int fragment_tve_cell_toolbar = ViewIds.fragment_tve_cell_toolbar;
    public static int guideline_helper = ViewIds.guideline_helper;
    public static int include_cast_player = ViewIds.include_cast_player;
    public static int include_player_skip = ViewIds.include_player_skip;
    public static int include_request_callback = ViewIds.include_request_callback;
    public static int language_selection_footnote_tv = ViewIds.language_selection_footnote_tv;
    public static int language_selection_language_list_rv = ViewIds.language_selection_language_list_rv;
    public static int language_selection_title_tv = ViewIds.language_selection_title_tv;
    public static int loading_view_background_overlay = ViewIds.loading_view_background_overlay;
    public static int metadata_layout = ViewIds.metadata_layout;
    public static int mini_controller_expand_icon = ViewIds.mini_controller_expand_icon;
    public static int mini_controller_play_pause_toggle = ViewIds.mini_controller_play_pause_toggle;
    public static int mini_controller_seek_forward = ViewIds.mini_controller_seek_forward;
    public static int mini_controller_seek_rewind = ViewIds.mini_controller_seek_rewind;
    public static int more_info_button = ViewIds.more_info_button;
    public static int player_channel_icon = ViewIds.player_channel_icon;
    public static int player_controls_bottom_guideline = ViewIds.player_controls_bottom_guideline;
    public static int player_controls_include = ViewIds.player_controls_include;
    public static int player_controls_left_guideline = ViewIds.player_controls_left_guideline;
    public static int player_gradient = ViewIds.player_gradient;
    public static int player_program_title = ViewIds.player_program_title;
    public static int product_background_layout = ViewIds.product_background_layout;
    public static int product_image_bottom_gradient = ViewIds.product_image_bottom_gradient;
    public static int product_image_overlay = ViewIds.product_image_overlay;
    public static int product_image_top_gradient = ViewIds.product_image_top_gradient;
    public static int product_recyclerview = ViewIds.product_recyclerview;
    public static int read_more_button = ViewIds.read_more_button;
    public static int section_header_details = ViewIds.section_header_details;
    public static int section_header_title = ViewIds.section_header_title;
    /**
     * Also a view id; the layout section_tvod_header_layout, 2131624328, is reachable here only
     * through LayoutRes or the nested LayoutIds.
     */
    public static int section_tvod_header_layout = ViewIds.section_tvod_header_layout;
    public static int selectable_item_checkmark = ViewIds.selectable_item_checkmark;
    public static int selectable_item_title = ViewIds.selectable_item_title;
    public static int series_episode_auth_progressbar = ViewIds.series_episode_auth_progressbar;
    /**
     * A view id again; ResourceIds.LayoutRes.subs_audio_picker gives the layout 2131624351.
     */
    public static int subs_audio_picker = ViewIds.subs_audio_picker;
    public static int toolbar = ViewIds.toolbar;
    public static int vertical_center = ViewIds.vertical_center;
    public static int video_framelayout = ViewIds.video_framelayout;
    public static int view_stub_surfaceview = ViewIds.view_stub_surfaceview;
    public static int watch_button = ViewIds.watch_button;
    /**
     * Copies from DimenIds start here. Reading through ResourceIds.dimen or ResourceIds.DimenIds
     * instead follows later assignments to the source field.
     */
    public static int block_item_padding = DimenIds.block_item_padding;
    public static int block_item_spacing = DimenIds.block_item_spacing;
    public static int block_item_spacing_experiment = DimenIds.block_item_spacing_experiment;
    public static int block_padding_bottom = DimenIds.block_padding_bottom;
    public static int grid_program_item_horizontal_decoration = DimenIds.grid_program_item_horizontal_decoration;
    public static int grid_program_item_vertical_decoration = DimenIds.grid_program_item_vertical_decoration;
    public static int image_height_landscape_xxlarge = DimenIds.image_height_landscape_xxlarge;
    public static int image_width_landscape_xxlarge = DimenIds.image_width_landscape_xxlarge;
    public static int manage_device_header_padding = DimenIds.manage_device_header_padding;
    public static int manage_device_margin = DimenIds.manage_device_margin;
    /**
     * These are the only copies taken from layouts. LayoutIds here is the nested subclass, so this
     * reads app.resources.LayoutIds.media_picker_audio_language_item and stores 2131624175, as
     * long as that field has not been reassigned before ResourceIds is initialized.
     */
    public static int media_picker_audio_language_item = LayoutIds.media_picker_audio_language_item;
    public static int media_picker_subtitle_language_item = LayoutIds.media_picker_subtitle_language_item;
    /**
     * The last two copies read DrawableIds. By the end of ResourceIds initialization, the ViewIds,
     * DimenIds, LayoutIds and DrawableIds classes of this package have all been initialized,
     * because each is read by some initializer in this class.
     */
    public static int bratebex_logo_text = DrawableIds.bratebex_logo_text;
    public static int welcome_background = DrawableIds.welcome_background;
}
