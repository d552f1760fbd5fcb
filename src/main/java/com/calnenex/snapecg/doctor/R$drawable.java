/*
 * Maps each drawable resource name to a fixed int identifier, one public static final int per
 * name, with no methods and no instance state. Every value follows the Android resource-ID layout
 * 0xPPTTEEEE: the package byte 0x7f, the type byte 0x02 shared by all fields here, and a 16-bit
 * entry index in the low half. The 561 constants hold 561 distinct values that fill 0x7f020000
 * through 0x7f020230 with no gap and no repeat. Each field is a compile-time constant, so any
 * class that reads one takes in the literal when that class is compiled. A changed value here is
 * therefore seen elsewhere only after those users are compiled again.
 */
package com.calnenex.snapecg.doctor;

/**
 * Declared final and holding nothing but static constants, so callers read the fields directly and
 * never need an instance. To add a field, pick an entry index not yet taken. The highest in use is
 * 0x230, so the next free value with this type byte is 0x7f020231. Reusing an existing value would
 * make two names stand for one drawable, and a lookup by either name would return the same
 * resource.
 */
public final class R$drawable {
  /**
   * The 59 fields whose names start with abc_ take entry indices 0x00 through 0x3a (decimal 0 to
   * 58) one after another. In decimal the first value is 0x7f020000 = 127 × 16777216 + 2 × 65536 =
   * 2130837504. That is below 2^31, so this value and every larger one here stays positive in a
   * signed int. Because every value is nonzero, 0 can never be mistaken for any of these names.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
  public static final int abc_btn_borderless_material = 0x7f020001;
  public static final int abc_btn_check_material = 0x7f020002;
  /**
   * Entry indices follow the character-by-character order of the names, not their meaning.
   * abc_btn_check_material gets 0x02 and abc_btn_check_to_on_mtrl_000 gets 0x03, because at the
   * first position where the names differ, 'm' sorts before 't'.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
  public static final int abc_btn_default_mtrl_shape = 0x7f020005;
  public static final int abc_btn_radio_material = 0x7f020006;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
  public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020009;
  public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000a;
  /**
   * The numeric parts of these two names do not set their spacing: _00001 maps to 0x0b and _00012
   * to 0x0c. They are adjacent only because no other name sorts between them.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
  public static final int abc_cab_background_internal_bg = 0x7f02000d;
  public static final int abc_cab_background_top_material = 0x7f02000e;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
  public static final int abc_dialog_material_background_dark = 0x7f020010;
  public static final int abc_dialog_material_background_light = 0x7f020011;
  public static final int abc_edit_text_material = 0x7f020012;
  public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
  public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
  public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
  public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
  public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
  public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
  public static final int abc_item_background_holo_dark = 0x7f02001f;
  public static final int abc_item_background_holo_light = 0x7f020020;
  public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
  public static final int abc_list_focused_holo = 0x7f020022;
  public static final int abc_list_longpressed_holo = 0x7f020023;
  public static final int abc_list_pressed_holo_dark = 0x7f020024;
  public static final int abc_list_pressed_holo_light = 0x7f020025;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
  public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
  public static final int abc_list_selector_holo_dark = 0x7f02002a;
  public static final int abc_list_selector_holo_light = 0x7f02002b;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
  public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
  public static final int abc_ratingbar_full_material = 0x7f02002e;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
  public static final int abc_spinner_textfield_background_material = 0x7f020030;
  public static final int abc_switch_thumb_material = 0x7f020031;
  public static final int abc_switch_track_mtrl_alpha = 0x7f020032;
  public static final int abc_tab_indicator_material = 0x7f020033;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034;
  public static final int abc_text_cursor_mtrl_alpha = 0x7f020035;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f020037;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039;
  public static final int abc_textfield_search_material = 0x7f02003a;
  /**
   * ad1, ad2 and ad3 continue straight after the abc_ run at 0x3b, 0x3c and 0x3d. Any number saved
   * outside the program stays meaningful only while the field keeps that exact value, so refer to
   * the field by name rather than copying the literal.
   */
  public static final int ad1 = 0x7f02003b;
  public static final int ad2 = 0x7f02003c;
  public static final int ad3 = 0x7f02003d;
  public static final int agree = 0x7f02003e;
  /**
   * The 36 bg_ fields fill 0x3f through 0x62 in name order. The single agree entry just before
   * them (0x3e) sits between ad3 and this run for the same ordering reason.
   */
  public static final int bg_avatar_circle = 0x7f02003f;
  public static final int bg_bank_card = 0x7f020040;
  public static final int bg_contacts_sidebar_search = 0x7f020041;
  public static final int bg_details_charge = 0x7f020042;
  public static final int bg_details_charge_disable = 0x7f020043;
  public static final int bg_dot = 0x7f020044;
  public static final int bg_input_green = 0x7f020045;
  public static final int bg_input_image = 0x7f020046;
  public static final int bg_input_normal = 0x7f020047;
  public static final int bg_input_pressed = 0x7f020048;
  public static final int bg_input_radius = 0x7f020049;
  public static final int bg_input_white = 0x7f02004a;
  /**
   * This name comes before bg_label_nomarl (0x4c) even though its letters look similar. At the
   * first difference, '_' (0x5F) meets 'l' (0x6C), and the underscore sorts lower. The order is by
   * character code, and underscore falls below every lowercase letter.
   */
  public static final int bg_labe_pressl = 0x7f02004b;
  public static final int bg_label_nomarl = 0x7f02004c;
  public static final int bg_line_dash = 0x7f02004d;
  public static final int bg_line_left = 0x7f02004e;
  public static final int bg_line_right = 0x7f02004f;
  public static final int bg_login_tv_line = 0x7f020050;
  public static final int bg_market_uplaod = 0x7f020051;
  public static final int bg_medical_view_shade_end = 0x7f020052;
  public static final int bg_medical_view_shade_start = 0x7f020053;
  public static final int bg_normal = 0x7f020054;
  public static final int bg_passwords_cash = 0x7f020055;
  public static final int bg_pressed = 0x7f020056;
  public static final int bg_report_bottom_item = 0x7f020057;
  public static final int bg_shape_circle = 0x7f020058;
  public static final int bg_tip_dialog_bottom = 0x7f020059;
  public static final int bg_tip_dialog_top = 0x7f02005a;
  public static final int bg_tv_login_forget = 0x7f02005b;
  public static final int bg_unread_num = 0x7f02005c;
  public static final int bg_view_circle_abnormal = 0x7f02005d;
  public static final int bg_view_circle_disabled = 0x7f02005e;
  public static final int bg_view_circle_normal = 0x7f02005f;
  public static final int bg_view_circle_pressed = 0x7f020060;
  public static final int bg_view_radius = 0x7f020061;
  public static final int bg_view_radius_pressed = 0x7f020062;
  /**
   * The six btn_ fields take 0x63 through 0x68. As compile-time constants, these and every other
   * field here can serve directly as case labels in a switch over a drawable id.
   */
  public static final int btn_disabled = 0x7f020063;
  public static final int btn_normal = 0x7f020064;
  public static final int btn_pressed = 0x7f020065;
  public static final int btn_record_seekbar = 0x7f020066;
  public static final int btn_white_normal = 0x7f020067;
  public static final int btn_white_pressed = 0x7f020068;
  public static final int changkuang = 0x7f020069;
  public static final int changkuang_press = 0x7f02006a;
  public static final int close_lock = 0x7f02006b;
  public static final int create_pdf = 0x7f02006c;
  public static final int default_ptr_flip = 0x7f02006d;
  public static final int default_ptr_rotate = 0x7f02006e;
  public static final int default_scroll_handle_bottom = 0x7f02006f;
  public static final int default_scroll_handle_left = 0x7f020070;
  public static final int default_scroll_handle_right = 0x7f020071;
  public static final int default_scroll_handle_top = 0x7f020072;
  public static final int del_number = 0x7f020073;
  public static final int del_number_press = 0x7f020074;
  public static final int delete_expression = 0x7f020075;
  public static final int diagnostic_label = 0x7f020076;
  /**
   * The twelve dialog_ fields fill 0x77 through 0x82. In each top, middle, bottom or single trio,
   * the _normal, _pressed and _selector names differ only in the last word, so they sort next to
   * each other and get consecutive values, for example 0x7a, 0x7b and 0x7c for the middle trio.
   */
  public static final int dialog_bottom_normal = 0x7f020077;
  public static final int dialog_bottom_pressed = 0x7f020078;
  public static final int dialog_bottom_selector = 0x7f020079;
  public static final int dialog_middle_normal = 0x7f02007a;
  public static final int dialog_middle_pressed = 0x7f02007b;
  public static final int dialog_middle_selector = 0x7f02007c;
  public static final int dialog_single_normal = 0x7f02007d;
  public static final int dialog_single_pressed = 0x7f02007e;
  public static final int dialog_single_selector = 0x7f02007f;
  public static final int dialog_top_normal = 0x7f020080;
  public static final int dialog_top_pressed = 0x7f020081;
  public static final int dialog_top_selector = 0x7f020082;
  /**
   * The 132 fields prefixed ease_ form the largest run, entry indices 0x83 through 0x106 (decimal
   * 131 to 262). Adding a name inside this prefix in the same order would force every later index
   * to move up by one.
   */
  public static final int ease_app_panel_video_icon = 0x7f020083;
  public static final int ease_appitem_del_btn_normal = 0x7f020084;
  public static final int ease_appitem_del_btn_pressed = 0x7f020085;
  public static final int ease_back = 0x7f020086;
  public static final int ease_blue_add = 0x7f020087;
  public static final int ease_btn_blue_normal_shape = 0x7f020088;
  public static final int ease_btn_blue_pressed_shape = 0x7f020089;
  public static final int ease_btn_blue_selector = 0x7f02008a;
  public static final int ease_btn_cancel_bj = 0x7f02008b;
  public static final int ease_btn_cancel_normal_shape = 0x7f02008c;
  public static final int ease_btn_cancel_pressed_shape = 0x7f02008d;
  public static final int ease_chat_edit_normal = 0x7f02008e;
  public static final int ease_chat_face_normal = 0x7f02008f;
  public static final int ease_chat_face_pressed = 0x7f020090;
  public static final int ease_chat_image_normal = 0x7f020091;
  public static final int ease_chat_image_pressed = 0x7f020092;
  public static final int ease_chat_image_selector = 0x7f020093;
  public static final int ease_chat_item_file = 0x7f020094;
  public static final int ease_chat_location_normal = 0x7f020095;
  public static final int ease_chat_location_pressed = 0x7f020096;
  public static final int ease_chat_location_selector = 0x7f020097;
  public static final int ease_chat_press_speak_btn = 0x7f020098;
  public static final int ease_chat_press_speak_btn_normal = 0x7f020099;
  public static final int ease_chat_press_speak_btn_pressed = 0x7f02009a;
  public static final int ease_chat_send_btn_normal = 0x7f02009b;
  public static final int ease_chat_send_btn_pressed = 0x7f02009c;
  public static final int ease_chat_send_btn_selector = 0x7f02009d;
  public static final int ease_chat_takepic_normal = 0x7f02009e;
  public static final int ease_chat_takepic_pressed = 0x7f02009f;
  public static final int ease_chat_takepic_selector = 0x7f0200a0;
  public static final int ease_chat_video_call_receive = 0x7f0200a1;
  public static final int ease_chat_video_call_self = 0x7f0200a2;
  public static final int ease_chat_video_mask_to = 0x7f0200a3;
  public static final int ease_chat_voice_call_receive = 0x7f0200a4;
  public static final int ease_chat_voice_call_self = 0x7f0200a5;
  /**
   * ease_chatfrom_bg takes 0xa6, right after ease_chat_voice_call_self at 0xa5. In ease_chat_ the
   * underscore sorts before the 'f' of ease_chatfrom, so all ease_chat_ names come first.
   */
  public static final int ease_chatfrom_bg = 0x7f0200a6;
  public static final int ease_chatfrom_bg_focused = 0x7f0200a7;
  public static final int ease_chatfrom_bg_normal = 0x7f0200a8;
  public static final int ease_chatfrom_voice_playing = 0x7f0200a9;
  public static final int ease_chatfrom_voice_playing_f1 = 0x7f0200aa;
  public static final int ease_chatfrom_voice_playing_f2 = 0x7f0200ab;
  public static final int ease_chatfrom_voice_playing_f3 = 0x7f0200ac;
  public static final int ease_chatting_biaoqing_btn_enable = 0x7f0200ad;
  public static final int ease_chatting_biaoqing_btn_normal = 0x7f0200ae;
  public static final int ease_chatting_setmode_keyboard_btn = 0x7f0200af;
  public static final int ease_chatting_setmode_keyboard_btn_normal = 0x7f0200b0;
  public static final int ease_chatting_setmode_keyboard_btn_pressed = 0x7f0200b1;
  public static final int ease_chatting_setmode_voice_btn = 0x7f0200b2;
  public static final int ease_chatting_setmode_voice_btn_normal = 0x7f0200b3;
  public static final int ease_chatting_setmode_voice_btn_pressed = 0x7f0200b4;
  /**
   * The ease_chatto_ names follow the ease_chatting_ ones (0xad to 0xb4) because, after the shared
   * ease_chatt, 'i' sorts before 'o'.
   */
  public static final int ease_chatto_bg = 0x7f0200b5;
  public static final int ease_chatto_bg_focused = 0x7f0200b6;
  public static final int ease_chatto_bg_normal = 0x7f0200b7;
  public static final int ease_chatto_voice_playing = 0x7f0200b8;
  public static final int ease_chatto_voice_playing_f1 = 0x7f0200b9;
  public static final int ease_chatto_voice_playing_f2 = 0x7f0200ba;
  public static final int ease_chatto_voice_playing_f3 = 0x7f0200bb;
  public static final int ease_close_icon = 0x7f0200bc;
  public static final int ease_common_tab_bg = 0x7f0200bd;
  public static final int ease_contact_list_normal = 0x7f0200be;
  public static final int ease_contact_list_selected = 0x7f0200bf;
  public static final int ease_conversation_normal = 0x7f0200c0;
  public static final int ease_conversation_selected = 0x7f0200c1;
  public static final int ease_default_avatar = 0x7f0200c2;
  public static final int ease_default_expression = 0x7f0200c3;
  public static final int ease_default_image = 0x7f0200c4;
  public static final int ease_delete_expression = 0x7f0200c5;
  public static final int ease_dot_emojicon_selected = 0x7f0200c6;
  public static final int ease_dot_emojicon_unselected = 0x7f0200c7;
  public static final int ease_dx_checkbox_gray_on = 0x7f0200c8;
  public static final int ease_dx_checkbox_off = 0x7f0200c9;
  public static final int ease_dx_checkbox_on = 0x7f0200ca;
  public static final int ease_edit_text_bg = 0x7f0200cb;
  public static final int ease_group_icon = 0x7f0200cc;
  public static final int ease_groups_icon = 0x7f0200cd;
  public static final int ease_ic_launcher = 0x7f0200ce;
  public static final int ease_icon_marka = 0x7f0200cf;
  public static final int ease_input_bar_bg_active = 0x7f0200d0;
  public static final int ease_input_bar_bg_normal = 0x7f0200d1;
  public static final int ease_location_msg = 0x7f0200d2;
  public static final int ease_login_error_icon = 0x7f0200d3;
  public static final int ease_mm_listitem = 0x7f0200d4;
  public static final int ease_mm_listitem_disable = 0x7f0200d5;
  public static final int ease_mm_listitem_grey = 0x7f0200d6;
  public static final int ease_mm_listitem_grey_normal = 0x7f0200d7;
  public static final int ease_mm_listitem_pressed = 0x7f0200d8;
  public static final int ease_mm_listitem_simple = 0x7f0200d9;
  public static final int ease_mm_title_back = 0x7f0200da;
  public static final int ease_mm_title_remove = 0x7f0200db;
  public static final int ease_msg_state_fail_resend = 0x7f0200dc;
  public static final int ease_msg_state_fail_resend_pressed = 0x7f0200dd;
  public static final int ease_msg_state_failed_resend = 0x7f0200de;
  public static final int ease_new_friends_icon = 0x7f0200df;
  public static final int ease_open_icon = 0x7f0200e0;
  /**
   * The fourteen ease_record_animate_ values are consecutive from 0xe1 to 0xee. The suffixes are
   * zero-padded to two digits, so text order matches number order and suffix n maps to 0x7f0200e0
   * + n. For example, _08 gives 0x7f0200e8 and _14 gives 0x7f0200ee.
   */
  public static final int ease_record_animate_01 = 0x7f0200e1;
  public static final int ease_record_animate_02 = 0x7f0200e2;
  public static final int ease_record_animate_03 = 0x7f0200e3;
  public static final int ease_record_animate_04 = 0x7f0200e4;
  public static final int ease_record_animate_05 = 0x7f0200e5;
  public static final int ease_record_animate_06 = 0x7f0200e6;
  public static final int ease_record_animate_07 = 0x7f0200e7;
  public static final int ease_record_animate_08 = 0x7f0200e8;
  public static final int ease_record_animate_09 = 0x7f0200e9;
  public static final int ease_record_animate_10 = 0x7f0200ea;
  public static final int ease_record_animate_11 = 0x7f0200eb;
  public static final int ease_record_animate_12 = 0x7f0200ec;
  public static final int ease_record_animate_13 = 0x7f0200ed;
  public static final int ease_record_animate_14 = 0x7f0200ee;
  public static final int ease_recording_hint_bg = 0x7f0200ef;
  public static final int ease_recording_text_hint_bg = 0x7f0200f0;
  public static final int ease_seabar_input = 0x7f0200f1;
  public static final int ease_search_bar_icon_normal = 0x7f0200f2;
  public static final int ease_search_clear = 0x7f0200f3;
  public static final int ease_search_clear_normal = 0x7f0200f4;
  public static final int ease_search_clear_pressed = 0x7f0200f5;
  public static final int ease_settings_normal = 0x7f0200f6;
  public static final int ease_settings_selected = 0x7f0200f7;
  public static final int ease_show_head_toast_bg = 0x7f0200f8;
  public static final int ease_sidebar_background_pressed = 0x7f0200f9;
  public static final int ease_slidetab_bg_press = 0x7f0200fa;
  public static final int ease_timestampe_bg = 0x7f0200fb;
  public static final int ease_to_group_details_normal = 0x7f0200fc;
  public static final int ease_type_select_btn = 0x7f0200fd;
  public static final int ease_type_select_btn_nor = 0x7f0200fe;
  public static final int ease_type_select_btn_pressed = 0x7f0200ff;
  public static final int ease_unread_count_bg = 0x7f020100;
  public static final int ease_unread_dot = 0x7f020101;
  public static final int ease_video_download_btn_nor = 0x7f020102;
  public static final int ease_video_play_btn_small_nor = 0x7f020103;
  public static final int ease_video_recorder_start_btn = 0x7f020104;
  public static final int ease_video_recorder_stop_btn = 0x7f020105;
  public static final int ease_voice_unread = 0x7f020106;
  /**
   * The eight ecg_ fields fill 0x107 through 0x10e. ecg_analysis_fast (0x108) precedes
   * ecg_analysis_fastter (0x109) because the shorter name is a prefix of the longer one.
   */
  public static final int ecg_analysis_bg = 0x7f020107;
  public static final int ecg_analysis_fast = 0x7f020108;
  public static final int ecg_analysis_fastter = 0x7f020109;
  public static final int ecg_analysis_nomal = 0x7f02010a;
  public static final int ecg_file = 0x7f02010b;
  public static final int ecg_normal = 0x7f02010c;
  public static final int ecg_pressed = 0x7f02010d;
  public static final int ecg_selector_bg = 0x7f02010e;
  /**
   * The 35 ee_ fields fill 0x10f through 0x131, but their suffixes are not padded, so number order
   * and value order differ. ee_1 is 0x10f and ee_10 through ee_19 are 0x110 through 0x119. No
   * formula like base + n gives the id for ee_n, so map a number to its field through an explicit
   * table or switch.
   */
  public static final int ee_1 = 0x7f02010f;
  public static final int ee_10 = 0x7f020110;
  public static final int ee_11 = 0x7f020111;
  public static final int ee_12 = 0x7f020112;
  public static final int ee_13 = 0x7f020113;
  public static final int ee_14 = 0x7f020114;
  public static final int ee_15 = 0x7f020115;
  public static final int ee_16 = 0x7f020116;
  public static final int ee_17 = 0x7f020117;
  public static final int ee_18 = 0x7f020118;
  public static final int ee_19 = 0x7f020119;
  /**
   * ee_2 lands at 0x11a, eleven entries after ee_1, because ee_10 through ee_19 sort between them.
   * In the same way, ee_20 to ee_29 follow at 0x11b to 0x124, ee_3 is 0x125, and ee_9 closes the
   * run at 0x131.
   */
  public static final int ee_2 = 0x7f02011a;
  public static final int ee_20 = 0x7f02011b;
  public static final int ee_21 = 0x7f02011c;
  public static final int ee_22 = 0x7f02011d;
  public static final int ee_23 = 0x7f02011e;
  public static final int ee_24 = 0x7f02011f;
  public static final int ee_25 = 0x7f020120;
  public static final int ee_26 = 0x7f020121;
  public static final int ee_27 = 0x7f020122;
  public static final int ee_28 = 0x7f020123;
  public static final int ee_29 = 0x7f020124;
  public static final int ee_3 = 0x7f020125;
  public static final int ee_30 = 0x7f020126;
  public static final int ee_31 = 0x7f020127;
  public static final int ee_32 = 0x7f020128;
  public static final int ee_33 = 0x7f020129;
  public static final int ee_34 = 0x7f02012a;
  public static final int ee_35 = 0x7f02012b;
  public static final int ee_4 = 0x7f02012c;
  public static final int ee_5 = 0x7f02012d;
  public static final int ee_6 = 0x7f02012e;
  public static final int ee_7 = 0x7f02012f;
  public static final int ee_8 = 0x7f020130;
  public static final int ee_9 = 0x7f020131;
  /**
   * The 27 em_ fields fill 0x132 through 0x14c. The _normal/_pressed pairs are adjacent, while the
   * em_selector_ names are grouped later at 0x145 to 0x14a, since "selector" sorts after the other
   * words used here.
   */
  public static final int em_actionbar_camera_icon = 0x7f020132;
  public static final int em_bg_call_answer = 0x7f020133;
  public static final int em_bg_call_hangup = 0x7f020134;
  public static final int em_bg_context_menu_item = 0x7f020135;
  public static final int em_camera_switch_normal = 0x7f020136;
  public static final int em_camera_switch_pressed = 0x7f020137;
  public static final int em_chat_file_normal = 0x7f020138;
  public static final int em_chat_file_pressed = 0x7f020139;
  public static final int em_chat_video_call_normal = 0x7f02013a;
  public static final int em_chat_video_call_pressed = 0x7f02013b;
  public static final int em_chat_video_normal = 0x7f02013c;
  public static final int em_chat_video_pressed = 0x7f02013d;
  public static final int em_chat_voice_call_normal = 0x7f02013e;
  public static final int em_chat_voice_call_pressed = 0x7f02013f;
  public static final int em_empty_photo = 0x7f020140;
  public static final int em_icon_mute_normal = 0x7f020141;
  public static final int em_icon_mute_on = 0x7f020142;
  public static final int em_icon_speaker_normal = 0x7f020143;
  public static final int em_icon_speaker_on = 0x7f020144;
  public static final int em_selector_camera_switch = 0x7f020145;
  public static final int em_selector_chat_file = 0x7f020146;
  public static final int em_selector_chat_video = 0x7f020147;
  public static final int em_selector_chat_video_call = 0x7f020148;
  public static final int em_selector_chat_voice_call = 0x7f020149;
  public static final int em_selector_photogrid_list = 0x7f02014a;
  public static final int em_video_recorder_start_btn = 0x7f02014b;
  public static final int em_video_recorder_stop_btn = 0x7f02014c;
  public static final int fab_background = 0x7f02014d;
  public static final int finish = 0x7f02014e;
  public static final int heart_report = 0x7f02014f;
  /**
   * The 69 ic_ fields fill 0x150 through 0x194. The ic_ prefix sorts after fab_background, finish
   * and heart_report (0x14d to 0x14f), because 'i' comes after 'f' and 'h'.
   */
  public static final int ic_about_us = 0x7f020150;
  public static final int ic_account = 0x7f020151;
  public static final int ic_add = 0x7f020152;
  public static final int ic_age = 0x7f020153;
  public static final int ic_arrow_right = 0x7f020154;
  public static final int ic_avatar = 0x7f020155;
  public static final int ic_avg_step_freq = 0x7f020156;
  public static final int ic_camera = 0x7f020157;
  public static final int ic_confirm_cancel = 0x7f020158;
  public static final int ic_confirm_ok = 0x7f020159;
  public static final int ic_conflict = 0x7f02015a;
  public static final int ic_consult_normal = 0x7f02015b;
  public static final int ic_consult_pressed = 0x7f02015c;
  public static final int ic_contacts_normal = 0x7f02015d;
  public static final int ic_contacts_pressed = 0x7f02015e;
  public static final int ic_delete = 0x7f02015f;
  public static final int ic_drugstore = 0x7f020160;
  public static final int ic_ecg = 0x7f020161;
  public static final int ic_edit = 0x7f020162;
  public static final int ic_edit_template = 0x7f020163;
  public static final int ic_expired = 0x7f020164;
  public static final int ic_follow_up = 0x7f020165;
  public static final int ic_followed_up = 0x7f020166;
  public static final int ic_gender = 0x7f020167;
  public static final int ic_heart = 0x7f020168;
  public static final int ic_heat_consume = 0x7f020169;
  public static final int ic_info = 0x7f02016a;
  public static final int ic_launcher = 0x7f02016b;
  public static final int ic_load_error = 0x7f02016c;
  public static final int ic_location = 0x7f02016d;
  public static final int ic_lock = 0x7f02016e;
  public static final int ic_login = 0x7f02016f;
  public static final int ic_mail = 0x7f020170;
  public static final int ic_market_promotion = 0x7f020171;
  public static final int ic_max_hr = 0x7f020172;
  public static final int ic_message = 0x7f020173;
  public static final int ic_mets = 0x7f020174;
  public static final int ic_min_hr = 0x7f020175;
  public static final int ic_mine_normal = 0x7f020176;
  public static final int ic_mine_pressed = 0x7f020177;
  public static final int ic_new_friend = 0x7f020178;
  public static final int ic_no_data = 0x7f020179;
  public static final int ic_no_follow_up = 0x7f02017a;
  public static final int ic_org = 0x7f02017b;
  public static final int ic_phone = 0x7f02017c;
  public static final int ic_photo = 0x7f02017d;
  public static final int ic_plus = 0x7f02017e;
  public static final int ic_progress = 0x7f02017f;
  public static final int ic_qr_code = 0x7f020180;
  public static final int ic_quick_reply = 0x7f020181;
  public static final int ic_reply = 0x7f020182;
  public static final int ic_report_expired = 0x7f020183;
  public static final int ic_report_pending_reply = 0x7f020184;
  public static final int ic_report_replied = 0x7f020185;
  public static final int ic_search = 0x7f020186;
  public static final int ic_secretary = 0x7f020187;
  public static final int ic_setting = 0x7f020188;
  public static final int ic_sex_female = 0x7f020189;
  public static final int ic_sex_male = 0x7f02018a;
  public static final int ic_sport_intensity = 0x7f02018b;
  public static final int ic_square_normal = 0x7f02018c;
  public static final int ic_square_pressed = 0x7f02018d;
  public static final int ic_sweep = 0x7f02018e;
  public static final int ic_switch_off = 0x7f02018f;
  public static final int ic_switch_on = 0x7f020190;
  public static final int ic_total_heat_consume = 0x7f020191;
  public static final int ic_total_step = 0x7f020192;
  public static final int ic_unlock = 0x7f020193;
  /**
   * ic_view, the last ic_ name, holds 0x194 and comes right before icon_002. At the third
   * character, '_' meets 'o', and the underscore sorts lower.
   */
  public static final int ic_view = 0x7f020194;
  /**
   * The 32 icon_ fields fill 0x195 through 0x1b4 as 16 adjacent pairs: a base name, then its
   * _cover sibling. For pair k counted from 0, the base is 0x7f020195 + 2k and the cover is one
   * more. icon_020 is pair 7, giving 0x195 + 14 = 0x1a3 with its cover at 0x1a4. The three-digit
   * suffixes skip numbers, so k is the position in the list, not the suffix value.
   */
  public static final int icon_002 = 0x7f020195;
  public static final int icon_002_cover = 0x7f020196;
  public static final int icon_007 = 0x7f020197;
  public static final int icon_007_cover = 0x7f020198;
  public static final int icon_010 = 0x7f020199;
  public static final int icon_010_cover = 0x7f02019a;
  public static final int icon_012 = 0x7f02019b;
  public static final int icon_012_cover = 0x7f02019c;
  public static final int icon_013 = 0x7f02019d;
  public static final int icon_013_cover = 0x7f02019e;
  public static final int icon_018 = 0x7f02019f;
  public static final int icon_018_cover = 0x7f0201a0;
  public static final int icon_019 = 0x7f0201a1;
  public static final int icon_019_cover = 0x7f0201a2;
  public static final int icon_020 = 0x7f0201a3;
  public static final int icon_020_cover = 0x7f0201a4;
  public static final int icon_021 = 0x7f0201a5;
  public static final int icon_021_cover = 0x7f0201a6;
  public static final int icon_022 = 0x7f0201a7;
  public static final int icon_022_cover = 0x7f0201a8;
  public static final int icon_024 = 0x7f0201a9;
  public static final int icon_024_cover = 0x7f0201aa;
  public static final int icon_027 = 0x7f0201ab;
  public static final int icon_027_cover = 0x7f0201ac;
  public static final int icon_029 = 0x7f0201ad;
  public static final int icon_029_cover = 0x7f0201ae;
  public static final int icon_030 = 0x7f0201af;
  public static final int icon_030_cover = 0x7f0201b0;
  public static final int icon_035 = 0x7f0201b1;
  public static final int icon_035_cover = 0x7f0201b2;
  public static final int icon_040 = 0x7f0201b3;
  public static final int icon_040_cover = 0x7f0201b4;
  public static final int indicator_arrow = 0x7f0201b5;
  public static final int indicator_bg_bottom = 0x7f0201b6;
  public static final int indicator_bg_top = 0x7f0201b7;
  public static final int info_add_save = 0x7f0201b8;
  public static final int info_icon_edit = 0x7f0201b9;
  public static final int label_selector_bg = 0x7f0201ba;
  /**
   * loading_ecg (0x1bb) falls between label_selector_bg and the login_ names because "loa" sorts
   * before "log".
   */
  public static final int loading_ecg = 0x7f0201bb;
  public static final int login_bg_head = 0x7f0201bc;
  public static final int login_input_bg = 0x7f0201bd;
  public static final int login_pwd = 0x7f0201be;
  public static final int login_user = 0x7f0201bf;
  public static final int man = 0x7f0201c0;
  public static final int medical_ring_tu = 0x7f0201c1;
  public static final int mr_news_default = 0x7f0201c2;
  public static final int mr_sender_default = 0x7f0201c3;
  public static final int my_colletion = 0x7f0201c4;
  public static final int not_has_doctor = 0x7f0201c5;
  /**
   * This field is the one value out of step with the names around it. By name it falls between
   * not_has_doctor (0x1c5) and nvbar_icon_back (0x1c6), yet it holds 0x230, one past woman at
   * 0x22f. Code must not assume that field order implies value order, or that the name sorted last
   * has the largest id.
   */
  public static final int notification_template_icon_bg = 0x7f020230;
  /**
   * The name-ordered run picks up at 0x1c6 directly after not_has_doctor. Counting only the
   * name-ordered fields, the values stay consecutive on both sides of the field above.
   */
  public static final int nvbar_icon_back = 0x7f0201c6;
  public static final int nvbar_icon_setting = 0x7f0201c7;
  public static final int nvbar_icon_user = 0x7f0201c8;
  public static final int open_lock = 0x7f0201c9;
  public static final int pause_ecg_heart = 0x7f0201ca;
  public static final int play_ecg_heart = 0x7f0201cb;
  public static final int preview = 0x7f0201cc;
  public static final int progress_large = 0x7f0201cd;
  public static final int push = 0x7f0201ce;
  /**
   * The nine record_ fields fill 0x1cf through 0x1d7. record_move_off (0x1d3) precedes
   * record_move_on (0x1d4) because 'f' sorts before 'n' after the shared "record_move_o".
   */
  public static final int record_close = 0x7f0201cf;
  public static final int record_fuzhugongju_arrow = 0x7f0201d0;
  public static final int record_jielvceliang = 0x7f0201d1;
  public static final int record_jingxiceliang = 0x7f0201d2;
  public static final int record_move_off = 0x7f0201d3;
  public static final int record_move_on = 0x7f0201d4;
  public static final int record_setting = 0x7f0201d5;
  public static final int record_text_bg = 0x7f0201d6;
  public static final int record_xindiantu_arrow = 0x7f0201d7;
  public static final int rectangle_schedule_shape = 0x7f0201d8;
  public static final int rectangle_schedule_shape_null = 0x7f0201d9;
  /**
   * register_checked, register_complete, register_unchecked and register_upload_image take 0x1da
   * through 0x1dd. The checked and unchecked names are not adjacent, because "complete" sorts
   * between them.
   */
  public static final int register_checked = 0x7f0201da;
  public static final int register_complete = 0x7f0201db;
  public static final int register_unchecked = 0x7f0201dc;
  public static final int register_upload_image = 0x7f0201dd;
  public static final int rounded_corners = 0x7f0201de;
  public static final int see = 0x7f0201df;
  public static final int seekbar_bg = 0x7f0201e0;
  public static final int seekbar_progress = 0x7f0201e1;
  public static final int seekbar_thumb = 0x7f0201e2;
  /**
   * The 28 selector_ fields fill 0x1e3 through 0x1fe. selector_btn (0x1e4) comes before its longer
   * variants, such as selector_btn_last at 0x1e6, because a name that is a prefix of another sorts
   * first.
   */
  public static final int selector_bg = 0x7f0201e3;
  public static final int selector_btn = 0x7f0201e4;
  public static final int selector_btn_details_about_friend_chat = 0x7f0201e5;
  public static final int selector_btn_last = 0x7f0201e6;
  public static final int selector_btn_last_left = 0x7f0201e7;
  public static final int selector_btn_last_right = 0x7f0201e8;
  public static final int selector_btn_red = 0x7f0201e9;
  public static final int selector_btn_single_left = 0x7f0201ea;
  public static final int selector_btn_single_right = 0x7f0201eb;
  public static final int selector_btn_white = 0x7f0201ec;
  public static final int selector_checkbox = 0x7f0201ed;
  public static final int selector_checkbox_charge = 0x7f0201ee;
  public static final int selector_consult = 0x7f0201ef;
  public static final int selector_contacts = 0x7f0201f0;
  public static final int selector_del_number = 0x7f0201f1;
  public static final int selector_info_doctor = 0x7f0201f2;
  public static final int selector_input_bg = 0x7f0201f3;
  public static final int selector_lock = 0x7f0201f4;
  public static final int selector_mine = 0x7f0201f5;
  public static final int selector_square = 0x7f0201f6;
  public static final int selector_switch = 0x7f0201f7;
  /**
   * selector_text_color and selector_text_sousuo_color are adjacent at 0x1f8 and 0x1f9. The type
   * byte 0x02 marks both as drawables, whatever their names suggest.
   */
  public static final int selector_text_color = 0x7f0201f8;
  public static final int selector_text_sousuo_color = 0x7f0201f9;
  public static final int selector_view = 0x7f0201fa;
  public static final int selector_view_btn = 0x7f0201fb;
  public static final int selector_view_circle = 0x7f0201fc;
  public static final int selector_view_radius = 0x7f0201fd;
  public static final int selector_view_trans = 0x7f0201fe;
  public static final int setting_item_bg_selector = 0x7f0201ff;
  public static final int share_pdf = 0x7f020200;
  public static final int snackbar_background = 0x7f020201;
  public static final int sweep_check_box_light = 0x7f020202;
  public static final int sweep_market = 0x7f020203;
  public static final int title_btn_selector = 0x7f020204;
  public static final int title_btn_text_selector = 0x7f020205;
  public static final int title_textview_text_selector = 0x7f020206;
  public static final int trans = 0x7f020207;
  public static final int uid_market = 0x7f020208;
  /**
   * The 31 umeng_ fields fill 0x209 through 0x227. Within them, the umeng_fb_ names (0x209 to
   * 0x212) come before umeng_update_ (0x213 onward) because 'f' sorts before 'u'.
   */
  public static final int umeng_fb_action_replay = 0x7f020209;
  public static final int umeng_fb_arrow_right = 0x7f02020a;
  public static final int umeng_fb_audio_dialog_cancel = 0x7f02020b;
  public static final int umeng_fb_audio_dialog_content = 0x7f02020c;
  public static final int umeng_fb_audio_play_01 = 0x7f02020d;
  public static final int umeng_fb_audio_play_02 = 0x7f02020e;
  public static final int umeng_fb_audio_play_03 = 0x7f02020f;
  public static final int umeng_fb_audio_play_bg = 0x7f020210;
  public static final int umeng_fb_keyboard = 0x7f020211;
  public static final int umeng_fb_record = 0x7f020212;
  public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020213;
  public static final int umeng_update_btn_check_off_holo_light = 0x7f020214;
  public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020215;
  public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020216;
  public static final int umeng_update_btn_check_on_holo_light = 0x7f020217;
  public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020218;
  /**
   * Each umeng_update_button_ group keeps its state names together in the order bg_focused,
   * bg_normal, bg_selector, bg_tap. That is plain name order, for example 0x219 to 0x21c for the
   * cancel button.
   */
  public static final int umeng_update_button_cancel_bg_focused = 0x7f020219;
  public static final int umeng_update_button_cancel_bg_normal = 0x7f02021a;
  public static final int umeng_update_button_cancel_bg_selector = 0x7f02021b;
  public static final int umeng_update_button_cancel_bg_tap = 0x7f02021c;
  public static final int umeng_update_button_check_selector = 0x7f02021d;
  public static final int umeng_update_button_close_bg_selector = 0x7f02021e;
  public static final int umeng_update_button_ok_bg_focused = 0x7f02021f;
  public static final int umeng_update_button_ok_bg_normal = 0x7f020220;
  public static final int umeng_update_button_ok_bg_selector = 0x7f020221;
  public static final int umeng_update_button_ok_bg_tap = 0x7f020222;
  public static final int umeng_update_close_bg_normal = 0x7f020223;
  public static final int umeng_update_close_bg_tap = 0x7f020224;
  public static final int umeng_update_dialog_bg = 0x7f020225;
  public static final int umeng_update_title_bg = 0x7f020226;
  public static final int umeng_update_wifi_disable = 0x7f020227;
  /**
   * update_seekbar (0x228) follows the last umeng_ field at 0x227, because "umeng" sorts before
   * "update" at the second letter.
   */
  public static final int update_seekbar = 0x7f020228;
  public static final int upload_bg = 0x7f020229;
  public static final int upload_market = 0x7f02022a;
  public static final int vertical_line = 0x7f02022b;
  public static final int welcome = 0x7f02022c;
  public static final int wheel_bg = 0x7f02022d;
  public static final int wheel_val = 0x7f02022e;
  /**
   * woman holds 0x22f (decimal 559), the largest index among the 560 name-ordered fields. The one
   * remaining field, notification_template_icon_bg, takes 0x230, so the 561 distinct values run
   * from 0x000 to 0x230 with no gap.
   */
  public static final int woman = 0x7f02022f;
}
