package androidx.palette;

public final class R {

    public static final class attr {
        public static int alpha = 2130968630;
        public static int font = 2130969176;
        public static int fontProviderAuthority = 2130969178;
        public static int fontProviderCerts = 2130969179;
        public static int fontProviderFetchStrategy = 2130969181;
        public static int fontProviderFetchTimeout = 2130969182;
        public static int fontProviderPackage = 2130969183;
        public static int fontProviderQuery = 2130969184;
        public static int fontStyle = 2130969186;
        public static int fontVariationSettings = 2130969187;
        public static int fontWeight = 2130969188;
        public static int ttcIndex = 2130970028;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100545;
        public static int notification_icon_bg_color = 2131100546;
        public static int ripple_material_light = 2131100574;
        public static int secondary_text_default_material_light = 2131100579;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165349;
        public static int compat_button_inset_vertical_material = 2131165350;
        public static int compat_button_padding_horizontal_material = 2131165351;
        public static int compat_button_padding_vertical_material = 2131165352;
        public static int compat_control_corner_material = 2131165353;
        public static int compat_notification_large_icon_max_height = 2131165354;
        public static int compat_notification_large_icon_max_width = 2131165355;
        public static int notification_action_icon_size = 2131166232;
        public static int notification_action_text_size = 2131166233;
        public static int notification_big_circle_margin = 2131166234;
        public static int notification_content_margin_start = 2131166235;
        public static int notification_large_icon_height = 2131166236;
        public static int notification_large_icon_width = 2131166237;
        public static int notification_main_column_padding_top = 2131166239;
        public static int notification_media_narrow_margin = 2131166240;
        public static int notification_right_icon_size = 2131166241;
        public static int notification_right_side_padding_top = 2131166242;
        public static int notification_small_icon_background_padding = 2131166243;
        public static int notification_small_icon_size_as_large = 2131166244;
        public static int notification_subtext_size = 2131166245;
        public static int notification_top_pad = 2131166246;
        public static int notification_top_pad_large_text = 2131166247;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231494;
        public static int notification_bg = 2131231495;
        public static int notification_bg_low = 2131231496;
        public static int notification_bg_low_normal = 2131231497;
        public static int notification_bg_low_pressed = 2131231498;
        public static int notification_bg_normal = 2131231499;
        public static int notification_bg_normal_pressed = 2131231500;
        public static int notification_icon_background = 2131231501;
        public static int notification_template_icon_bg = 2131231503;
        public static int notification_template_icon_low_bg = 2131231504;
        public static int notification_tile_bg = 2131231505;
        public static int notify_panel_notification_icon_bg = 2131231506;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131427417;
        public static int action_divider = 2131427420;
        public static int action_image = 2131427424;
        public static int action_text = 2131427435;
        public static int actions = 2131427438;
        public static int async = 2131427487;
        public static int blocking = 2131427573;
        public static int chronometer = 2131427715;
        public static int forever = 2131428063;
        public static int icon = 2131428177;
        public static int icon_group = 2131428178;
        public static int info = 2131428224;
        public static int italic = 2131428236;
        public static int line1 = 2131428311;
        public static int line3 = 2131428312;
        public static int normal = 2131428550;
        public static int notification_background = 2131428552;
        public static int notification_main_column = 2131428554;
        public static int notification_main_column_container = 2131428555;
        public static int right_icon = 2131428857;
        public static int right_side = 2131428858;
        public static int tag_transition_group = 2131429169;
        public static int tag_unhandled_key_event_manager = 2131429170;
        public static int tag_unhandled_key_listeners = 2131429171;
        public static int text = 2131429175;
        public static int text2 = 2131429176;
        public static int time = 2131429213;
        public static int title = 2131429216;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131492946;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131624227;
        public static int notification_action_tombstone = 2131624228;
        public static int notification_template_custom_big = 2131624235;
        public static int notification_template_icon_group = 2131624236;
        public static int notification_template_part_chronometer = 2131624240;
        public static int notification_template_part_time = 2131624241;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2132083769;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132148768;
        public static int TextAppearance_Compat_Notification_Info = 2132148769;
        public static int TextAppearance_Compat_Notification_Line2 = 2132148771;
        public static int TextAppearance_Compat_Notification_Time = 2132148774;
        public static int TextAppearance_Compat_Notification_Title = 2132148776;
        public static int Widget_Compat_NotificationActionContainer = 2132149185;
        public static int Widget_Compat_NotificationActionText = 2132149186;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0x00000000;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static int FontFamily_fontProviderPackage = 0x00000005;
        public static int FontFamily_fontProviderQuery = 0x00000006;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;
        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968630, 2130969307};
        public static int[] FontFamily = {2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969176, 2130969186, 2130969187, 2130969188, 2130970028};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }

    private R() {
    }
}
