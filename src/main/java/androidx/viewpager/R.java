package androidx.viewpager;

public final class R
{
    private R() {}

    public static final class attr
    {
        private attr() {}
        public static int alpha = 2130968625;
        public static int font = 2130968756;
        public static int fontProviderAuthority = 2130968758;
        public static int fontProviderCerts = 2130968759;
        public static int fontProviderFetchStrategy = 2130968761;
        public static int fontProviderFetchTimeout = 2130968762;
        public static int fontProviderPackage = 2130968763;
        public static int fontProviderQuery = 2130968764;
        public static int fontStyle = 2130968766;
        public static int fontVariationSettings = 2130968767;
        public static int fontWeight = 2130968768;
        public static int ttcIndex = 2130969174;
    }
    
    public static final class color
    {
        private color() {}
        public static int notification_action_color_filter = 2131099776;
        public static int notification_icon_bg_color = 2131099777;
        public static int ripple_material_light = 2131099792;
        public static int secondary_text_default_material_light = 2131099794;
    }
    
    public static final class dimen
    {
        private dimen() {}
        public static int compat_button_inset_horizontal_material = 2131165267;
        public static int compat_button_inset_vertical_material = 2131165268;
        public static int compat_button_padding_horizontal_material = 2131165269;
        public static int compat_button_padding_vertical_material = 2131165270;
        public static int compat_control_corner_material = 2131165271;
        public static int compat_notification_large_icon_max_height = 2131165272;
        public static int compat_notification_large_icon_max_width = 2131165273;
        public static int notification_action_icon_size = 2131165562;
        public static int notification_action_text_size = 2131165563;
        public static int notification_big_circle_margin = 2131165564;
        public static int notification_content_margin_start = 2131165565;
        public static int notification_large_icon_height = 2131165566;
        public static int notification_large_icon_width = 2131165567;
        public static int notification_main_column_padding_top = 2131165568;
        public static int notification_media_narrow_margin = 2131165569;
        public static int notification_right_icon_size = 2131165570;
        public static int notification_right_side_padding_top = 2131165571;
        public static int notification_small_icon_background_padding = 2131165572;
        public static int notification_small_icon_size_as_large = 2131165573;
        public static int notification_subtext_size = 2131165574;
        public static int notification_top_pad = 2131165575;
        public static int notification_top_pad_large_text = 2131165576;
    }
    
    public static final class drawable
    {
        private drawable() {}
        public static int notification_action_background = 2131231261;
        public static int notification_bg = 2131231262;
        public static int notification_bg_low = 2131231263;
        public static int notification_bg_low_normal = 2131231264;
        public static int notification_bg_low_pressed = 2131231265;
        public static int notification_bg_normal = 2131231266;
        public static int notification_bg_normal_pressed = 2131231267;
        public static int notification_icon_background = 2131231268;
        public static int notification_template_icon_bg = 2131231270;
        public static int notification_template_icon_low_bg = 2131231271;
        public static int notification_tile_bg = 2131231272;
        public static int notify_panel_notification_icon_bg = 2131231273;
    }
    
    public static final class id
    {
        private id() {}
        public static int action_container = 2131361840;
        public static int action_divider = 2131361842;
        public static int action_image = 2131361845;
        public static int action_text = 2131361853;
        public static int actions = 2131361855;
        public static int async = 2131361867;
        public static int blocking = 2131361874;
        public static int chronometer = 2131361894;
        public static int forever = 2131361978;
        public static int icon = 2131362006;
        public static int icon_group = 2131362008;
        public static int info = 2131362024;
        public static int italic = 2131362026;
        public static int line1 = 2131362733;
        public static int line3 = 2131362734;
        public static int normal = 2131362753;
        public static int notification_background = 2131362754;
        public static int notification_main_column = 2131362755;
        public static int notification_main_column_container = 2131362756;
        public static int right_icon = 2131362777;
        public static int right_side = 2131362778;
        public static int tag_transition_group = 2131362849;
        public static int tag_unhandled_key_event_manager = 2131362850;
        public static int tag_unhandled_key_listeners = 2131362851;
        public static int text = 2131362853;
        public static int text2 = 2131362854;
        public static int time = 2131362863;
        public static int title = 2131362864;
    }
    
    public static final class integer
    {
        private integer() {}
        public static int status_bar_notification_info_maxnum = 2131427339;
    }
    
    public static final class layout
    {
        private layout() {}
        public static int notification_action = 2131558660;
        public static int notification_action_tombstone = 2131558661;
        public static int notification_template_custom_big = 2131558668;
        public static int notification_template_icon_group = 2131558669;
        public static int notification_template_part_chronometer = 2131558673;
        public static int notification_template_part_time = 2131558674;
    }
    
    public static final class string
    {
        private string() {}
        public static int status_bar_notification_info_overflow = 2131886272;
    }
    
    public static final class style
    {
        private style() {}
        public static int TextAppearance_Compat_Notification = 2131951943;
        public static int TextAppearance_Compat_Notification_Info = 2131951944;
        public static int TextAppearance_Compat_Notification_Line2 = 2131951946;
        public static int TextAppearance_Compat_Notification_Time = 2131951949;
        public static int TextAppearance_Compat_Notification_Title = 2131951951;
        public static int Widget_Compat_NotificationActionContainer = 2131952065;
        public static int Widget_Compat_NotificationActionText = 2131952066;
    }
    
    public static final class styleable
    {
        private styleable() {}
        public static int ColorStateListItem_alpha = 3;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968625, 2130968961};
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = {2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763,
                2130968764, 2130968765};
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968756, 2130968766,
                2130968767, 2130968768, 2130969174};
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
    }
}
