package androidx.asynclayoutinflater;

public final class R {
  private R() {}

  public static final class attr {
    public static final int alpha = 2130968633;

    public static final int font = 2130969285;

    public static final int fontProviderAuthority = 2130969287;

    public static final int fontProviderCerts = 2130969288;

    public static final int fontProviderFetchStrategy = 2130969290;

    public static final int fontProviderFetchTimeout = 2130969291;

    public static final int fontProviderPackage = 2130969292;

    public static final int fontProviderQuery = 2130969293;

    public static final int fontStyle = 2130969295;

    public static final int fontVariationSettings = 2130969296;

    public static final int fontWeight = 2130969297;

    public static final int ttcIndex = 2130970360;

    private attr() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131101056;

    public static final int notification_icon_bg_color = 2131101058;

    public static final int ripple_material_light = 2131101503;

    public static final int secondary_text_default_material_light = 2131101515;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165333;

    public static final int compat_button_inset_vertical_material = 2131165334;

    public static final int compat_button_padding_horizontal_material = 2131165335;

    public static final int compat_button_padding_vertical_material = 2131165336;

    public static final int compat_control_corner_material = 2131165337;

    public static final int compat_notification_large_icon_max_height = 2131165338;

    public static final int compat_notification_large_icon_max_width = 2131165339;

    public static final int notification_action_icon_size = 2131166440;

    public static final int notification_action_text_size = 2131166441;

    public static final int notification_big_circle_margin = 2131166442;

    public static final int notification_content_margin_start = 2131166443;

    public static final int notification_large_icon_height = 2131166444;

    public static final int notification_large_icon_width = 2131166445;

    public static final int notification_main_column_padding_top = 2131166446;

    public static final int notification_media_narrow_margin = 2131166447;

    public static final int notification_right_icon_size = 2131166448;

    public static final int notification_right_side_padding_top = 2131166449;

    public static final int notification_small_icon_background_padding = 2131166450;

    public static final int notification_small_icon_size_as_large = 2131166451;

    public static final int notification_subtext_size = 2131166452;

    public static final int notification_top_pad = 2131166453;

    public static final int notification_top_pad_large_text = 2131166454;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 2131231601;

    public static final int notification_bg = 2131231602;

    public static final int notification_bg_low = 2131231603;

    public static final int notification_bg_low_normal = 2131231604;

    public static final int notification_bg_low_pressed = 2131231605;

    public static final int notification_bg_normal = 2131231606;

    public static final int notification_bg_normal_pressed = 2131231607;

    public static final int notification_icon_background = 2131231608;

    public static final int notification_template_icon_bg = 2131231610;

    public static final int notification_template_icon_low_bg = 2131231611;

    public static final int notification_tile_bg = 2131231612;

    public static final int notify_panel_notification_icon_bg = 2131231614;

    private drawable() {}
  }

  public static final class id {
    public static final int action_container = 2131427411;

    public static final int action_divider = 2131427414;

    public static final int action_image = 2131427419;

    public static final int action_text = 2131427451;

    public static final int actions = 2131427452;

    public static final int async = 2131427568;

    public static final int blocking = 2131427649;

    public static final int chronometer = 2131427773;

    public static final int forever = 2131428284;

    public static final int icon = 2131428392;

    public static final int icon_group = 2131428398;

    public static final int info = 2131428461;

    public static final int italic = 2131428492;

    public static final int line1 = 2131428602;

    public static final int line3 = 2131428603;

    public static final int normal = 2131428882;

    public static final int notification_background = 2131428902;

    public static final int notification_main_column = 2131428903;

    public static final int notification_main_column_container = 2131428904;

    public static final int right_icon = 2131429321;

    public static final int right_side = 2131429322;

    public static final int tag_transition_group = 2131429630;

    public static final int tag_unhandled_key_event_manager = 2131429631;

    public static final int tag_unhandled_key_listeners = 2131429632;

    public static final int text = 2131429701;

    public static final int text2 = 2131429703;

    public static final int time = 2131429746;

    public static final int title = 2131429754;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131492948;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 2131624585;

    public static final int notification_action_tombstone = 2131624586;

    public static final int notification_template_custom_big = 2131624593;

    public static final int notification_template_icon_group = 2131624594;

    public static final int notification_template_part_chronometer = 2131624598;

    public static final int notification_template_part_time = 2131624599;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 2132084415;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2132148954;

    public static final int TextAppearance_Compat_Notification_Info = 2132148955;

    public static final int TextAppearance_Compat_Notification_Line2 = 2132148957;

    public static final int TextAppearance_Compat_Notification_Time = 2132148960;

    public static final int TextAppearance_Compat_Notification_Title = 2132148962;

    public static final int Widget_Compat_NotificationActionContainer = 2132149382;

    public static final int Widget_Compat_NotificationActionText = 2132149383;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ColorStateListItem={
      16843173, 16843551, 16844359, 2130968633,
      2130969432
    };
    public static final int ColorStateListItem_alpha = 3;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_lStar = 2;

    public static final int ColorStateListItem_lStar = 4;

    public static final int[] FontFamily={
      2130969287, 2130969288, 2130969289, 2130969290,
      2130969291, 2130969292, 2130969293, 2130969294
    };
    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFallbackQuery = 2;

    public static final int FontFamily_fontProviderFetchStrategy = 3;

    public static final int FontFamily_fontProviderFetchTimeout = 4;

    public static final int FontFamily_fontProviderPackage = 5;

    public static final int FontFamily_fontProviderQuery = 6;

    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    public static final int[] FontFamilyFont={
      16844082, 16844083, 16844095, 16844143,
      16844144, 2130969285, 2130969295, 2130969296,
      2130969297, 2130970360
    };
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

    public static final int[] GradientColor={
      16843165, 16843166, 16843169, 16843170,
      16843171, 16843172, 16843265, 16843275,
      16844048, 16844049, 16844050, 16844051
    };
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

    public static final int[] GradientColorItem={
      0x010101a5, 0x01010514
    };
    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;

    private styleable() {}
  }
}
