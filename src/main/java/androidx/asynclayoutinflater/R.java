package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968625;
        public static final int font = 2130969089;
        public static final int fontProviderAuthority = 2130969091;
        public static final int fontProviderCerts = 2130969092;
        public static final int fontProviderFetchStrategy = 2130969094;
        public static final int fontProviderFetchTimeout = 2130969095;
        public static final int fontProviderPackage = 2130969096;
        public static final int fontProviderQuery = 2130969097;
        public static final int fontStyle = 2130969099;
        public static final int fontVariationSettings = 2130969100;
        public static final int fontWeight = 2130969101;
        public static final int ttcIndex = 2130969813;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100535;
        public static final int notification_icon_bg_color = 2131100536;
        public static final int ripple_material_light = 2131100593;
        public static final int secondary_text_default_material_light = 2131100595;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165287;
        public static final int compat_button_inset_vertical_material = 2131165288;
        public static final int compat_button_padding_horizontal_material = 2131165289;
        public static final int compat_button_padding_vertical_material = 2131165290;
        public static final int compat_control_corner_material = 2131165291;
        public static final int compat_notification_large_icon_max_height = 2131165292;
        public static final int compat_notification_large_icon_max_width = 2131165293;
        public static final int notification_action_icon_size = 2131166000;
        public static final int notification_action_text_size = 2131166001;
        public static final int notification_big_circle_margin = 2131166002;
        public static final int notification_content_margin_start = 2131166003;
        public static final int notification_large_icon_height = 2131166004;
        public static final int notification_large_icon_width = 2131166005;
        public static final int notification_main_column_padding_top = 2131166006;
        public static final int notification_media_narrow_margin = 2131166007;
        public static final int notification_right_icon_size = 2131166008;
        public static final int notification_right_side_padding_top = 2131166009;
        public static final int notification_small_icon_background_padding = 2131166010;
        public static final int notification_small_icon_size_as_large = 2131166011;
        public static final int notification_subtext_size = 2131166012;
        public static final int notification_top_pad = 2131166013;
        public static final int notification_top_pad_large_text = 2131166014;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231503;
        public static final int notification_bg = 2131231504;
        public static final int notification_bg_low = 2131231505;
        public static final int notification_bg_low_normal = 2131231506;
        public static final int notification_bg_low_pressed = 2131231507;
        public static final int notification_bg_normal = 2131231508;
        public static final int notification_bg_normal_pressed = 2131231509;
        public static final int notification_icon_background = 2131231510;
        public static final int notification_template_icon_bg = 2131231512;
        public static final int notification_template_icon_low_bg = 2131231513;
        public static final int notification_tile_bg = 2131231514;
        public static final int notify_panel_notification_icon_bg = 2131231515;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361852;
        public static final int action_divider = 2131361854;
        public static final int action_image = 2131361855;
        public static final int action_text = 2131361861;
        public static final int actions = 2131361862;
        public static final int async = 2131361879;
        public static final int blocking = 2131361891;
        public static final int chronometer = 2131362023;
        public static final int forever = 2131362155;
        public static final int icon = 2131362196;
        public static final int icon_group = 2131362199;
        public static final int info = 2131362287;
        public static final int italic = 2131362291;
        public static final int line1 = 2131362411;
        public static final int line3 = 2131362412;
        public static final int normal = 2131362507;
        public static final int notification_background = 2131362509;
        public static final int notification_main_column = 2131362510;
        public static final int notification_main_column_container = 2131362511;
        public static final int right_icon = 2131362632;
        public static final int right_side = 2131362633;
        public static final int tag_transition_group = 2131362737;
        public static final int tag_unhandled_key_event_manager = 2131362738;
        public static final int tag_unhandled_key_listeners = 2131362739;
        public static final int text = 2131362741;
        public static final int text2 = 2131362754;
        public static final int time = 2131362926;
        public static final int title = 2131362928;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427401;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558604;
        public static final int notification_action_tombstone = 2131558605;
        public static final int notification_template_custom_big = 2131558612;
        public static final int notification_template_icon_group = 2131558613;
        public static final int notification_template_part_chronometer = 2131558617;
        public static final int notification_template_part_time = 2131558618;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131886966;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952121;
        public static final int TextAppearance_Compat_Notification_Info = 2131952122;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952124;
        public static final int TextAppearance_Compat_Notification_Time = 2131952127;
        public static final int TextAppearance_Compat_Notification_Title = 2131952129;
        public static final int Widget_Compat_NotificationActionContainer = 2131952534;
        public static final int Widget_Compat_NotificationActionText = 2131952535;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968625, 2130969208};
        public static final int[] FontFamily = {2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969089, 2130969099, 2130969100, 2130969101, 2130969813};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
