/*
 * Maps each dimension name to the int identifier that a Resources lookup takes; the sizes
 * themselves are not stored here. Every value from 2131296256 through 2131296433 appears exactly
 * once, so no two of the fields share an identifier. This range lies below the ones used in the
 * color and integer classes. The order of declaration is not the order of the numbers, so a value
 * says nothing about a field's place in the file. The values are constant expressions, so javac
 * inlines them into every class that reads them.
 */
package com.calnenex.snapecg.doctor;

/**
 * The class has only constants, so callers read the fields directly and never need an instance.
 */
public final class R$dimen {
    /**
     * This is the first field but not the lowest value: 2131296270 is fourteen above the
     * 2131296256 held by abc_alert_dialog_button_bar_height further down.
     */
    public static final int abc_action_bar_content_inset_material = 2131296270;
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_material = 2131296258;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296340;
    public static final int abc_action_bar_navigation_padding_start_material = 2131296271;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296272;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296341;
    public static final int abc_action_bar_progress_bar_size = 2131296259;
    public static final int abc_action_bar_stacked_max_height = 2131296342;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296343;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296344;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296345;
    public static final int abc_action_button_min_height_material = 2131296346;
    /**
     * This field comes before abc_action_button_min_width_material but is numbered one higher,
     * 2131296348 against 2131296347, so name order and identifier order differ here.
     */
    public static final int abc_action_button_min_width_overflow_material = 2131296348;
    public static final int abc_action_button_min_width_material = 2131296347;
    /**
     * This is the smallest identifier in the class, 2131296256. The span from here up to
     * tab_max_width's 2131296433 is 177, so each value in between is taken by exactly one field.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296349;
    public static final int abc_button_inset_vertical_material = 2131296350;
    public static final int abc_button_padding_horizontal_material = 2131296351;
    public static final int abc_button_padding_vertical_material = 2131296352;
    public static final int abc_config_prefDialogWidth = 2131296262;
    public static final int abc_control_corner_material = 2131296353;
    public static final int abc_control_inset_material = 2131296354;
    public static final int abc_control_padding_material = 2131296355;
    /**
     * The four dialog_fixed fields hold 2131296264 to 2131296267 in a row, inside a run of values
     * that abc_ fields also use. A shared prefix in the names says nothing about where the numbers
     * fall.
     */
    public static final int dialog_fixed_height_major = 2131296264;
    public static final int dialog_fixed_height_minor = 2131296265;
    public static final int dialog_fixed_width_major = 2131296266;
    public static final int dialog_fixed_width_minor = 2131296267;
    public static final int abc_dialog_list_padding_vertical_material = 2131296356;
    public static final int abc_dialog_min_width_major = 2131296357;
    public static final int abc_dialog_min_width_minor = 2131296358;
    public static final int abc_dialog_padding_material = 2131296359;
    public static final int abc_dialog_padding_top_material = 2131296360;
    public static final int abc_disabled_alpha_material_dark = 2131296361;
    public static final int abc_disabled_alpha_material_light = 2131296362;
    public static final int abc_dropdownitem_icon_width = 2131296363;
    public static final int abc_dropdownitem_text_padding_left = 2131296364;
    public static final int abc_dropdownitem_text_padding_right = 2131296365;
    public static final int abc_edit_text_inset_bottom_material = 2131296366;
    public static final int abc_edit_text_inset_horizontal_material = 2131296367;
    public static final int abc_edit_text_inset_top_material = 2131296368;
    public static final int abc_floating_window_z = 2131296369;
    public static final int abc_list_item_padding_horizontal_material = 2131296370;
    public static final int abc_panel_menu_list_width = 2131296371;
    public static final int abc_search_view_preferred_width = 2131296372;
    public static final int abc_search_view_text_min_width = 2131296263;
    public static final int abc_switch_padding = 2131296280;
    public static final int abc_text_size_body_1_material = 2131296373;
    public static final int abc_text_size_body_2_material = 2131296374;
    public static final int abc_text_size_button_material = 2131296375;
    public static final int abc_text_size_caption_material = 2131296376;
    public static final int abc_text_size_display_1_material = 2131296377;
    public static final int abc_text_size_display_2_material = 2131296378;
    public static final int abc_text_size_display_3_material = 2131296379;
    public static final int abc_text_size_display_4_material = 2131296380;
    public static final int abc_text_size_headline_material = 2131296381;
    public static final int abc_text_size_large_material = 2131296382;
    public static final int abc_text_size_medium_material = 2131296383;
    public static final int abc_text_size_menu_material = 2131296384;
    public static final int abc_text_size_small_material = 2131296385;
    public static final int abc_text_size_subhead_material = 2131296386;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296260;
    public static final int abc_text_size_title_material = 2131296387;
    public static final int abc_text_size_title_material_toolbar = 2131296261;
    public static final int activity_horizontal_margin = 2131296282;
    public static final int activity_vertical_margin = 2131296283;
    public static final int appbar_elevation = 2131296388;
    public static final int arrow_to_right = 2131296284;
    public static final int avatar = 2131296285;
    public static final int avatar_bg = 2131296286;
    public static final int avatar_large = 2131296287;
    public static final int avatar_large_bg = 2131296288;
    public static final int avatar_mid = 2131296289;
    public static final int avatar_small = 2131296290;
    public static final int avatar_small_bg = 2131296291;
    public static final int button_bg_padding_size = 2131296292;
    /**
     * button_size_1 holds 2131296294, while button_size on the next line holds 2131296293. Code
     * that compares or sorts these must use the values, not their places in the file.
     */
    public static final int button_size_1 = 2131296294;
    public static final int button_size = 2131296293;
    public static final int call_button_padding_left = 2131296389;
    public static final int call_button_padding_right = 2131296390;
    public static final int call_button_padding_vertical = 2131296391;
    public static final int card_margin = 2131296392;
    public static final int cardview_compat_inset_shadow = 2131296393;
    public static final int cardview_default_elevation = 2131296394;
    public static final int cardview_default_radius = 2131296395;
    public static final int chart_height = 2131296295;
    public static final int chat_info_avatar = 2131296296;
    public static final int chat_margin_pic = 2131296297;
    public static final int chat_margin_size = 2131296298;
    public static final int chat_nick_margin_left = 2131296396;
    public static final int chat_nick_text_size = 2131296397;
    public static final int chat_padding_bottom = 2131296299;
    public static final int disabled_alpha_material_dark = 2131296398;
    public static final int disabled_alpha_material_light = 2131296399;
    public static final int ecg_analysis_layout = 2131296300;
    public static final int ecg_analysis_margin = 2131296301;
    public static final int ecg_analysis_num_size = 2131296302;
    public static final int ecg_analysis_text_size = 2131296303;
    public static final int ecg_margin_size = 2131296304;
    public static final int fab_border_width = 2131296400;
    public static final int fab_content_size = 2131296401;
    public static final int fab_elevation = 2131296402;
    public static final int fab_size_mini = 2131296403;
    public static final int fab_size_normal = 2131296404;
    public static final int fab_translation_z_pressed = 2131296405;
    public static final int field_margin_right = 2131296406;
    public static final int field_textsize = 2131296407;
    public static final int header_footer_left_right_padding = 2131296408;
    public static final int header_footer_top_bottom_padding = 2131296409;
    public static final int height_row_weixin = 2131296410;
    public static final int height_top_bar = 2131296411;
    public static final int history_edit_size = 2131296305;
    public static final int image_thumbnail_size = 2131296268;
    public static final int image_thumbnail_spacing = 2131296269;
    public static final int indicator_corner_radius = 2131296412;
    public static final int indicator_internal_padding = 2131296413;
    public static final int indicator_right_padding = 2131296414;
    public static final int info_layout_bg_padding_size = 2131296306;
    public static final int info_margin_to_left = 2131296307;
    public static final int layout_bg_padding_size = 2131296308;
    public static final int layout_height = 2131296309;
    public static final int layout_margin_top = 2131296310;
    public static final int layout_weight = 2131296311;
    public static final int login_edit_size = 2131296312;
    public static final int marginTop_time = 2131296313;
    public static final int margin_chat_activity = 2131296415;
    public static final int margin_data_size = 2131296314;
    public static final int margin_horizontal = 2131296315;
    public static final int margin_size = 2131296316;
    public static final int margin_to_left = 2131296317;
    public static final int margin_vertical = 2131296318;
    public static final int navigation_elevation = 2131296416;
    public static final int navigation_icon_padding = 2131296417;
    public static final int navigation_icon_size = 2131296418;
    public static final int navigation_max_width = 2131296419;
    public static final int navigation_padding_bottom = 2131296420;
    public static final int navigation_padding_top_default = 2131296281;
    public static final int navigation_separator_vertical_padding = 2131296421;
    public static final int notification_large_icon_height = 2131296422;
    public static final int notification_large_icon_width = 2131296423;
    public static final int notification_subtext_size = 2131296424;
    public static final int nvbar_height = 2131296319;
    public static final int padding_horizontal = 2131296320;
    public static final int padding_large = 2131296321;
    public static final int padding_medium = 2131296322;
    public static final int padding_search_bar = 2131296425;
    public static final int padding_small = 2131296323;
    public static final int padding_vertical = 2131296324;
    public static final int progressBar_marginLeft = 2131296325;
    public static final int radio_padding_size = 2131296326;
    public static final int radius_size = 2131296327;
    public static final int record_ecg_margin_top = 2131296328;
    public static final int register_marginleft = 2131296329;
    public static final int register_text_size = 2131296330;
    public static final int sidebar_text_size = 2131296426;
    public static final int size_12sp = 2131296331;
    /**
     * The value is an identifier, not a length. size_20dp holds 2131296332, and the actual size
     * comes only from looking that identifier up through Resources.
     */
    public static final int size_20dp = 2131296332;
    public static final int size_30dp = 2131296427;
    /**
     * size_30dp above holds 2131296427, while this field holds 2131296333. The numbers have no
     * relation to the sizes that the names mention.
     */
    public static final int size_40dp = 2131296333;
    public static final int size_avatar = 2131296428;
    public static final int snackbar_action_inline_max_width = 2131296273;
    public static final int snackbar_background_corner_radius = 2131296274;
    public static final int snackbar_elevation = 2131296429;
    public static final int snackbar_extra_spacing_horizontal = 2131296275;
    public static final int snackbar_max_width = 2131296276;
    public static final int snackbar_min_width = 2131296277;
    public static final int snackbar_padding_horizontal = 2131296430;
    public static final int snackbar_padding_vertical = 2131296431;
    public static final int snackbar_padding_vertical_2lines = 2131296278;
    public static final int snackbar_text_size = 2131296432;
    public static final int tab_max_width = 2131296433;
    public static final int tab_min_width = 2131296279;
    public static final int umeng_fb_item_content_size = 2131296334;
    public static final int umeng_fb_item_height = 2131296335;
    public static final int umeng_fb_item_line_height = 2131296336;
    public static final int umeng_fb_item_time_size = 2131296337;
    public static final int umeng_fb_record_btn_text_size = 2131296338;
    /**
     * This is the last field, at 2131296339. The highest value in the class belongs to
     * tab_max_width, 2131296433, further up.
     */
    public static final int umeng_fb_spinner_padding_left = 2131296339;
}
