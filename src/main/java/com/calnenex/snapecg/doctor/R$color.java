/*
 * Holds the int identifiers that Android resource lookups take to find the app's color resources,
 * with one public static final field per name. No field stores a color. Each is only a key, and
 * turning it into an actual value takes a Resources or Context lookup somewhere else. The values
 * run from 2131558400 to 2131558627 and go up by one per field, so no two names share an
 * identifier. Every field is a constant expression, so javac copies the number into each class
 * that reads it, and those classes must be rebuilt when a value here changes.
 */
package com.calnenex.snapecg.doctor;

/**
 * The class has only constants, so it acts as a namespace: code reads the fields without creating
 * an instance. Because the values are compile-time constants, they can also serve as case labels
 * in a switch over a resource id.
 */
public final class R$color {
    /**
     * This is the lowest identifier in the class. Every later field equals this value plus its
     * distance down the list; for example, bg_red, two entries below, is 2131558402.
     */
    public static final int battery_yellow = 2131558400;
    public static final int bg_color = 2131558401;
    public static final int bg_red = 2131558402;
    public static final int black = 2131558403;
    public static final int blue = 2131558404;
    public static final int blue_gray = 2131558405;
    public static final int blue_light = 2131558406;
    public static final int btn_normal = 2131558407;
    public static final int btn_pressed = 2131558408;
    public static final int btn_red_normal = 2131558409;
    public static final int btn_red_pressed = 2131558410;
    public static final int button_color = 2131558411;
    public static final int colorContactsCapitalLetter = 2131558412;
    public static final int colorPrimaryDark = 2131558413;
    public static final int company = 2131558414;
    public static final int contents_text = 2131558415;
    public static final int detail_text_color = 2131558416;
    public static final int dialog_color_selector = 2131558417;
    public static final int ecg_line = 2131558418;
    public static final int edit_bg = 2131558419;
    public static final int encode_view = 2131558420;
    public static final int fast = 2131558421;
    public static final int faster = 2131558422;
    public static final int gray = 2131558423;
    public static final int gray_dark = 2131558424;
    public static final int gray_light = 2131558425;
    public static final int gray_line = 2131558426;
    public static final int grgray = 2131558427;
    public static final int header = 2131558428;
    public static final int help_button_view = 2131558429;
    public static final int help_view = 2131558430;
    public static final int info_bg = 2131558431;
    public static final int input_focus = 2131558432;
    public static final int input_normal = 2131558433;
    public static final int layout = 2131558434;
    public static final int layout_color = 2131558435;
    public static final int layout_pressed = 2131558436;
    public static final int line_dark = 2131558437;
    public static final int line_light = 2131558438;
    public static final int lingxin = 2131558439;
    public static final int normal = 2131558440;
    public static final int possible_result_points = 2131558441;
    public static final int province_line_border = 2131558442;
    public static final int record_pending_reply = 2131558443;
    public static final int record_text_none = 2131558444;
    public static final int record_text_num = 2131558445;
    public static final int red = 2131558446;
    public static final int register_divider_line = 2131558447;
    public static final int register_information = 2131558448;
    public static final int register_information_hint = 2131558449;
    public static final int register_line = 2131558450;
    public static final int result_image_border = 2131558451;
    public static final int result_minor_text = 2131558452;
    public static final int result_points = 2131558453;
    public static final int result_text = 2131558454;
    public static final int result_view = 2131558455;
    public static final int sbc_header_text = 2131558456;
    public static final int sbc_header_view = 2131558457;
    public static final int sbc_layout_view = 2131558458;
    public static final int sbc_list_item = 2131558459;
    public static final int sbc_page_number_text = 2131558460;
    public static final int sbc_snippet_text = 2131558461;
    public static final int setting_gray = 2131558462;
    public static final int setting_gray_disabled = 2131558463;
    public static final int setting_item_bg_s = 2131558464;
    public static final int setting_item_bg_tv = 2131558465;
    public static final int share_text = 2131558466;
    public static final int share_view = 2131558467;
    public static final int solid_blue = 2131558468;
    public static final int solid_red = 2131558469;
    public static final int status_text = 2131558470;
    public static final int status_view = 2131558471;
    public static final int text = 2131558472;
    public static final int text_dark = 2131558473;
    public static final int text_hint = 2131558474;
    public static final int text_light = 2131558475;
    public static final int text_red = 2131558476;
    public static final int title_top = 2131558477;
    public static final int title_top_color = 2131558478;
    public static final int title_top_color_down = 2131558479;
    public static final int title_top_dark = 2131558480;
    public static final int trans = 2131558481;
    public static final int transparent = 2131558482;
    public static final int transparent_left = 2131558483;
    public static final int umeng_fb_audo_dialog_bg = 2131558484;
    public static final int umeng_fb_gray = 2131558485;
    public static final int umeng_fb_lightblue = 2131558486;
    public static final int umeng_fb_line = 2131558487;
    public static final int umeng_fb_secondary_text_light = 2131558488;
    public static final int umeng_fb_white = 2131558489;
    public static final int view_bg = 2131558490;
    public static final int viewfinder_frame = 2131558491;
    public static final int viewfinder_laser = 2131558492;
    public static final int viewfinder_mask = 2131558493;
    /**
     * At 2131558494, white ends the first alphabetical run of names. The next field starts again
     * at abc_ while the numbers keep rising by one, so identifier order does not follow name order
     * across the class.
     */
    public static final int white = 2131558494;
    /**
     * A second alphabetical run begins here at 2131558495, one above white. Names that sort next
     * to each other, such as black here and black_deep below, can have identifiers far apart:
     * 2131558403 and 2131558505. Code should not assume that neighbouring names mean neighbouring
     * numbers.
     */
    public static final int abc_input_method_navigation_guard = 2131558495;
    public static final int abc_search_url_text_normal = 2131558496;
    public static final int abc_search_url_text_pressed = 2131558497;
    public static final int abc_search_url_text_selected = 2131558498;
    public static final int accent_material_dark = 2131558499;
    public static final int accent_material_light = 2131558500;
    public static final int background_floating_material_dark = 2131558501;
    public static final int background_floating_material_light = 2131558502;
    public static final int background_material_dark = 2131558503;
    public static final int background_material_light = 2131558504;
    public static final int black_deep = 2131558505;
    public static final int bottom_bar_normal_bg = 2131558506;
    public static final int bottom_text_color_normal = 2131558507;
    public static final int bright_foreground_disabled_material_dark = 2131558508;
    public static final int bright_foreground_disabled_material_light = 2131558509;
    public static final int bright_foreground_inverse_material_dark = 2131558510;
    public static final int bright_foreground_inverse_material_light = 2131558511;
    public static final int bright_foreground_material_dark = 2131558512;
    public static final int bright_foreground_material_light = 2131558513;
    public static final int btn_answer_normal = 2131558514;
    public static final int btn_answer_pressed = 2131558515;
    public static final int btn_blue_normal = 2131558516;
    public static final int btn_blue_pressed = 2131558517;
    public static final int btn_gray_normal = 2131558518;
    public static final int btn_gray_pressed = 2131558519;
    public static final int btn_gray_pressed_status = 2131558520;
    public static final int btn_green_noraml = 2131558521;
    public static final int btn_green_pressed = 2131558522;
    public static final int btn_login_normal = 2131558523;
    public static final int btn_login_pressed = 2131558524;
    public static final int btn_logout_normal = 2131558525;
    public static final int btn_logout_pressed = 2131558526;
    public static final int btn_pressed_green_solid = 2131558527;
    public static final int btn_register_normal = 2131558528;
    public static final int btn_register_pressed = 2131558529;
    public static final int btn_white_normal = 2131558530;
    public static final int btn_white_pressed = 2131558531;
    public static final int button_material_dark = 2131558532;
    public static final int button_material_light = 2131558533;
    public static final int cardview_dark_background = 2131558534;
    public static final int cardview_light_background = 2131558535;
    public static final int cardview_shadow_end_color = 2131558536;
    public static final int cardview_shadow_start_color = 2131558537;
    public static final int common_bg = 2131558538;
    public static final int common_bottom_bar_normal_bg = 2131558539;
    public static final int common_bottom_bar_selected_bg = 2131558540;
    public static final int common_botton_bar_blue = 2131558541;
    public static final int common_top_bar_blue = 2131558542;
    public static final int dim_foreground_disabled_material_dark = 2131558543;
    public static final int dim_foreground_disabled_material_light = 2131558544;
    public static final int dim_foreground_material_dark = 2131558545;
    public static final int dim_foreground_material_light = 2131558546;
    public static final int divider_list = 2131558547;
    public static final int ecg_chat_bg = 2131558548;
    public static final int ecg_normal = 2131558549;
    public static final int ecg_pressed = 2131558550;
    public static final int emojicon_tab_nomal = 2131558551;
    public static final int emojicon_tab_selected = 2131558552;
    public static final int error_color = 2131558553;
    public static final int error_item_color = 2131558554;
    public static final int fab_stroke_end_inner_color = 2131558555;
    public static final int fab_stroke_end_outer_color = 2131558556;
    public static final int fab_stroke_top_inner_color = 2131558557;
    public static final int fab_stroke_top_outer_color = 2131558558;
    public static final int gray_normal = 2131558559;
    public static final int gray_pressed = 2131558560;
    public static final int grid_state_focused = 2131558561;
    public static final int grid_state_pressed = 2131558562;
    public static final int highlighted_text_material_dark = 2131558563;
    public static final int highlighted_text_material_light = 2131558564;
    public static final int hint_foreground_material_dark = 2131558565;
    public static final int hint_foreground_material_light = 2131558566;
    public static final int holo_blue_bright = 2131558567;
    public static final int holo_green_light = 2131558568;
    public static final int holo_orange_light = 2131558569;
    public static final int holo_red_light = 2131558570;
    public static final int link_text_material_dark = 2131558571;
    public static final int link_text_material_light = 2131558572;
    public static final int list_itease_primary_color = 2131558573;
    public static final int list_itease_secondary_color = 2131558574;
    public static final int material_blue_grey_800 = 2131558575;
    public static final int material_blue_grey_900 = 2131558576;
    public static final int material_blue_grey_950 = 2131558577;
    public static final int material_deep_teal_200 = 2131558578;
    public static final int material_deep_teal_500 = 2131558579;
    public static final int orange = 2131558580;
    public static final int primary_dark_material_dark = 2131558581;
    public static final int primary_dark_material_light = 2131558582;
    public static final int primary_material_dark = 2131558583;
    public static final int primary_material_light = 2131558584;
    public static final int primary_text_default_material_dark = 2131558585;
    public static final int primary_text_default_material_light = 2131558586;
    public static final int primary_text_disabled_material_dark = 2131558587;
    public static final int primary_text_disabled_material_light = 2131558588;
    public static final int ripple_material_dark = 2131558589;
    public static final int ripple_material_light = 2131558590;
    public static final int secondary_text_default_material_dark = 2131558591;
    public static final int secondary_text_default_material_light = 2131558592;
    public static final int secondary_text_disabled_material_dark = 2131558593;
    public static final int secondary_text_disabled_material_light = 2131558594;
    public static final int shadow_end_color = 2131558595;
    public static final int shadow_mid_color = 2131558596;
    public static final int shadow_start_color = 2131558597;
    public static final int snackbar_background_color = 2131558598;
    public static final int switch_thumb_disabled_material_dark = 2131558599;
    public static final int switch_thumb_disabled_material_light = 2131558600;
    public static final int switch_thumb_normal_material_dark = 2131558601;
    public static final int switch_thumb_normal_material_light = 2131558602;
    public static final int top_bar_normal_bg = 2131558603;
    /**
     * This is the last field of the second run, at 2131558604. The third run starts at the next
     * value, 2131558605.
     */
    public static final int voip_interface_text_color = 2131558604;
    /**
     * The third alphabetical run starts here and continues to the end of the class. From
     * battery_yellow to this line, the numbers still rise by exactly one per field.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558605;
    public static final int abc_background_cache_hint_selector_material_light = 2131558606;
    public static final int abc_primary_text_disable_only_material_dark = 2131558607;
    public static final int abc_primary_text_disable_only_material_light = 2131558608;
    public static final int abc_primary_text_material_dark = 2131558609;
    public static final int abc_primary_text_material_light = 2131558610;
    public static final int abc_search_url_text = 2131558611;
    public static final int abc_secondary_text_material_dark = 2131558612;
    public static final int abc_secondary_text_material_light = 2131558613;
    public static final int bg_text_color_selector = 2131558614;
    public static final int btn_text_selector = 2131558615;
    public static final int check_text_selector = 2131558616;
    public static final int ecg_url_selector = 2131558617;
    public static final int label_check_text_selector = 2131558618;
    public static final int selector_radio_btn_txt = 2131558619;
    public static final int selector_record_data = 2131558620;
    public static final int selector_record_text = 2131558621;
    public static final int selector_tab = 2131558622;
    public static final int selector_text = 2131558623;
    public static final int selector_text_reply = 2131558624;
    public static final int selector_view_btn_txt = 2131558625;
    public static final int switch_thumb_material_dark = 2131558626;
    /**
     * This is the highest identifier in the class. 2131558627 minus 2131558400 is 227, so the
     * class covers 228 consecutive values with one field each and no gaps.
     */
    public static final int switch_thumb_material_light = 2131558627;
}
