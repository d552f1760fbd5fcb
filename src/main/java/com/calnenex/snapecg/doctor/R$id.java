/*
 * Gives each id a fixed int name: the class declares nothing but public static final int fields,
 * so a caller reads a value such as R$id.btn_ok, which is 2131624077, and passes it wherever an id
 * is expected. No method runs and no state changes; every value is fixed when the class is
 * compiled. The declaration order mostly follows the names, not the values, so fields that sit
 * next to each other in the source can be far apart numerically, while fields that belong together
 * often hold consecutive values.
 */
package com.calnenex.snapecg.doctor;

/**
 * <p/>
 * 控件对应Id
 */
public final class R$id {
    /**
     * The dollar sign is part of this top-level class's own name, so the qualified form is
     * R$id.about_us_context. Values do not rise with declaration order: this field is 2131624067
     * while the next one, action0, is 2131624823, which is 756 higher.
     */
    public static final int about_us_context = 2131624067;
    /**
     * Each field is a constant variable, so javac copies its value into any class that reads it at
     * compile time; changing a number here only reaches those readers once they are recompiled.
     * Any of these ids can also serve as a switch case label, as long as no two labels in one
     * switch hold equal values.
     */
    public static final int action0 = 2131624823;
    /**
     * action_bar_root 2131624044, action_mode_bar_stub 2131624045, action_mode_bar 2131624046,
     * decor_content_parent 2131624047, action_bar_container 2131624048, action_bar 2131624049 and
     * action_context_bar 2131624050 form an unbroken run of seven values, but they are scattered
     * across the source, so their order can only be read from the numbers.
     */
    public static final int action_bar = 2131624049;
    /**
     * 2131623948 lies in the low run that covers every value from auto_focus, 2131623936, to
     * src_over, 2131624019; generic names such as home, up, top, left and fill live in that run
     * rather than next to the screen-specific ids.
     */
    public static final int action_bar_activity_content = 2131623948;
    public static final int action_bar_container = 2131624048;
    public static final int action_bar_root = 2131624044;
    public static final int action_bar_spinner = 2131623949;
    public static final int action_bar_subtitle = 2131624021;
    public static final int action_bar_title = 2131624020;
    public static final int action_context_bar = 2131624050;
    public static final int action_divider = 2131624827;
    public static final int action_menu_divider = 2131623950;
    public static final int action_menu_presenter = 2131623951;
    public static final int action_mode_bar = 2131624046;
    public static final int action_mode_bar_stub = 2131624045;
    public static final int action_mode_close_button = 2131624022;
    public static final int activity_chooser_view_content = 2131624023;
    public static final int add_ok = 2131624083;
    public static final int add_organization = 2131624082;
    /**
     * Field names are case-sensitive and mix camelCase with underscores: alertTitle (2131624033)
     * and alert_message (2131624494) are separate fields 461 apart, so a lookup must use the exact
     * spelling shown.
     */
    public static final int alertTitle = 2131624033;
    public static final int alert_message = 2131624494;
    /**
     * always 2131623996, collapseActionView 2131623997, ifRoom 2131623998, never 2131623999 and
     * withText 2131624000 are five consecutive values, and here the alphabetical declaration order
     * matches the numeric order, so ifRoom minus always equals 2.
     */
    public static final int always = 2131623996;
    /**
     * The eight app_ fields hold the consecutive values 2131624653 to 2131624660, but not in
     * declaration order: app_name_title is the lowest at 2131624653, app_logo is 2131624654 and
     * app_progress the highest at 2131624660, so stepping through them by adding one must start
     * from app_name_title.
     */
    public static final int app_logo = 2131624654;
    public static final int app_logo_province = 2131624655;
    public static final int app_name = 2131624656;
    public static final int app_name_title = 2131624653;
    public static final int app_need_size = 2131624659;
    public static final int app_progress = 2131624660;
    public static final int app_size = 2131624658;
    public static final int app_version = 2131624657;
    /**
     * auto_focus through search_book_contents_succeeded take the twelve values 2131623936 to
     * 2131623947, with decode 2131623937 and decode_failed 2131623938 right after this field. They
     * are plain ints, so the compiler accepts any of them, or any other int, wherever an int is
     * expected; nothing ties a field to the use its name suggests.
     */
    public static final int auto_focus = 2131623936;
    public static final int avatar = 2131624513;
    public static final int avatar_container = 2131624512;
    public static final int back = 2131624787;
    /**
     * beginning 2131623994 and middle 2131623995 are adjacent, but end is 2131623983, eleven below
     * beginning, so these three names do not form a run that can be walked by adding one.
     */
    public static final int beginning = 2131623994;
    public static final int bmapView = 2131624489;
    public static final int body_pose = 2131624314;
    public static final int both = 2131624001;
    /**
     * bottom, center, center_horizontal, center_vertical, clip_horizontal, clip_vertical, end,
     * fill, fill_horizontal, fill_vertical, left, right, start and top fill the fourteen values
     * 2131623977 to 2131623990 in the same order they are declared; for example center_vertical is
     * bottom plus 3, 2131623980.
     */
    public static final int bottom = 2131623977;
    public static final int bottom_line = 2131624752;
    /**
     * btn1 2131624486 and btn2 2131624487 are different fields from btn_1 2131624773 and btn_2
     * 2131624774; the underscore changes the name, and each pair is 287 apart.
     */
    public static final int btn1 = 2131624486;
    public static final int btn2 = 2131624487;
    /**
     * btn_0 is 2131624783, not one below btn_1: btn_1 minus 1 is 2131624772, the value of
     * table_num, and btn_t 2131624782 sits between btn_9 and btn_0. Code that turns a digit into
     * an id must treat zero on its own.
     */
    public static final int btn_0 = 2131624783;
    /**
     * btn_1 to btn_9 are consecutive, 2131624773 to 2131624781, so the id for digit d from 1 to 9
     * is btn_1 + (d - 1); for d = 6 that gives 2131624778, which is btn_6.
     */
    public static final int btn_1 = 2131624773;
    public static final int btn_2 = 2131624774;
    public static final int btn_3 = 2131624775;
    public static final int btn_4 = 2131624776;
    public static final int btn_5 = 2131624777;
    public static final int btn_6 = 2131624778;
    public static final int btn_7 = 2131624779;
    public static final int btn_8 = 2131624780;
    public static final int btn_9 = 2131624781;
    public static final int btn_answer_call = 2131624157;
    public static final int btn_cancel = 2131624479;
    public static final int btn_check_code = 2131624177;
    public static final int btn_click_and_get = 2131624237;
    /**
     * btn_d 2131624784 is the value right after btn_0, so btn_1 through btn_d cover the twelve
     * values 2131624773 to 2131624784 in the order 1 to 9, t, 0, d.
     */
    public static final int btn_d = 2131624784;
    public static final int btn_del_template = 2131624269;
    public static final int btn_delete = 2131624097;
    public static final int btn_delete_friend = 2131624200;
    /**
     * btn_first 2131624841, btn_second 2131624842 and btn_thirdly 2131624843 are consecutive, and
     * the next value, 2131624844, belongs to cb_January, so adding 3 to btn_first crosses into the
     * month fields.
     */
    public static final int btn_first = 2131624841;
    /**
     * btn_flashlight 2131624105 directly follows preview_view 2131624103 and viewfinder_view
     * 2131624104; the three hold adjacent values though they are declared far apart.
     */
    public static final int btn_flashlight = 2131624105;
    public static final int btn_get_verification_code = 2131624171;
    /**
     * btn_hangup_call 2131624154, ll_coming_call 2131624155, btn_refuse_call 2131624156,
     * btn_answer_call 2131624157, tv_network_status 2131624158, topLayout 2131624159 and
     * tv_calling_duration 2131624160 form one unbroken run, so this field is numerically below
     * both btn_refuse_call and btn_answer_call even though it is declared between them.
     */
    public static final int btn_hangup_call = 2131624154;
    public static final int btn_huanjian = 2131624596;
    public static final int btn_iknow = 2131624377;
    public static final int btn_location_send = 2131624488;
    public static final int btn_login = 2131624215;
    public static final int btn_modify = 2131624249;
    public static final int btn_more = 2131624567;
    public static final int btn_next = 2131624075;
    public static final int btn_ok = 2131624077;
    public static final int btn_press_to_speak = 2131624561;
    /**
     * btn_record_video 2131624146 sits in a gapless run from root_layout 2131624139 to
     * iv_handsfree 2131624153 that also holds opposite_surface 2131624140 and local_surface
     * 2131624148; the run carries on without a gap into btn_hangup_call at 2131624154.
     */
    public static final int btn_record_video = 2131624146;
    public static final int btn_refuse_call = 2131624156;
    public static final int btn_register = 2131624216;
    public static final int btn_register_no = 2131624218;
    public static final int btn_second = 2131624842;
    public static final int btn_send = 2131624409;
    public static final int btn_set_mode_keyboard = 2131624560;
    public static final int btn_set_mode_voice = 2131624559;
    public static final int btn_shuifang = 2131624597;
    public static final int btn_start_chat = 2131624199;
    public static final int btn_submit = 2131624400;
    public static final int btn_t = 2131624782;
    public static final int btn_test = 2131624856;
    public static final int btn_thirdly = 2131624843;
    /**
     * btn_update_now 2131624440, line_btn 2131624441, btn_update_later 2131624442, tv_progress
     * 2131624443, pb_update 2131624444 and cancel 2131624445 are consecutive, so btn_update_later
     * is btn_update_now plus 2, with line_btn between them.
     */
    public static final int btn_update_later = 2131624442;
    public static final int btn_update_now = 2131624440;
    public static final int btn_verification_code_ok = 2131624166;
    public static final int bubble = 2131624529;
    public static final int buttonPanel = 2131624039;
    public static final int cancel = 2131624445;
    public static final int cancel_action = 2131624824;
    /**
     * The twelve month fields are declared alphabetically, but their values follow the calendar,
     * from cb_January 2131624844 up to cb_December 2131624855. The id for month m from 1 to 12 is
     * cb_January + (m - 1); for m = 4 that is 2131624847, cb_April, even though cb_April is
     * declared first.
     */
    public static final int cb_April = 2131624847;
    public static final int cb_August = 2131624851;
    public static final int cb_December = 2131624855;
    public static final int cb_February = 2131624845;
    public static final int cb_January = 2131624844;
    public static final int cb_July = 2131624850;
    public static final int cb_June = 2131624849;
    public static final int cb_March = 2131624846;
    public static final int cb_May = 2131624848;
    public static final int cb_November = 2131624854;
    public static final int cb_October = 2131624853;
    public static final int cb_September = 2131624852;
    /**
     * cb_once 2131624195, cb_monthly 2131624196 and cb_yearly 2131624197 are consecutive and sit
     * between ll_charge 2131624194 and tv_charge_expire_time 2131624198; the declaration order
     * puts cb_monthly before cb_once, the reverse of their values.
     */
    public static final int cb_monthly = 2131624196;
    public static final int cb_once = 2131624195;
    public static final int cb_read = 2131624350;
    public static final int cb_yearly = 2131624197;
    public static final int ccity = 2131624763;
    public static final int center = 2131623978;
    public static final int center_horizontal = 2131623979;
    public static final int center_vertical = 2131623980;
    public static final int chat_menu_container = 2131624553;
    public static final int chat_swipe_layout = 2131624496;
    /**
     * chatting_content_iv 2131624537, chatting_video_data_area 2131624538, chatting_size_iv
     * 2131624539, chatting_length_iv 2131624540 and chatting_status_btn 2131624541 are
     * consecutive, so their numeric order differs from the alphabetical order in which they are
     * declared.
     */
    public static final int chatting_content_iv = 2131624537;
    public static final int chatting_length_iv = 2131624540;
    public static final int chatting_size_iv = 2131624539;
    public static final int chatting_status_btn = 2131624541;
    public static final int chatting_video_data_area = 2131624538;
    /**
     * checkbox 2131624041 and chekBox 2131624796 are two separate fields 755 apart whose names
     * differ only in letters and case; each must be referenced by its exact name.
     */
    public static final int checkbox = 2131624041;
    public static final int chekBox = 2131624796;
    public static final int chronometer = 2131624136;
    public static final int city = 2131624762;
    public static final int click_down = 2131624672;
    public static final int click_down_img = 2131624673;
    public static final int click_upload = 2131624661;
    public static final int clip_horizontal = 2131623981;
    public static final int clip_vertical = 2131623982;
    public static final int close = 2131623991;
    public static final int collapseActionView = 2131623997;
    public static final int collection_time_tv = 2131624744;
    public static final int contact_list = 2131624506;
    public static final int container = 2131624210;
    public static final int content = 2131624352;
    public static final int contentPanel = 2131624034;
    public static final int content_container = 2131624505;
    public static final int content_label = 2131624317;
    /**
     * country 2131624761, city 2131624762 and ccity 2131624763 are consecutive in that numeric
     * order, while the source declares ccity first, then city, then country.
     */
    public static final int country = 2131624761;
    public static final int custom = 2131624038;
    public static final int customPanel = 2131624037;
    public static final int custom_diamond = 2131624334;
    public static final int custom_scatter = 2131624333;
    public static final int data_time = 2131624740;
    public static final int decode = 2131623937;
    public static final int decode_failed = 2131623938;
    public static final int decode_succeeded = 2131623939;
    public static final int decor_content_parent = 2131624047;
    public static final int default_activity_button = 2131624026;
    public static final int dialog = 2131624010;
    public static final int dialog_content = 2131624483;
    public static final int dialog_title = 2131624436;
    public static final int disableHome = 2131623964;
    public static final int disabled = 2131624002;
    public static final int down_click_linearLayout = 2131624667;
    public static final int downlaod_progress_horizontal = 2131624816;
    /**
     * download_layout 2131624810, status 2131624811, status_img 2131624812, status_txt 2131624813,
     * download_app_name 2131624814, download_app_version 2131624815 and
     * downlaod_progress_horizontal 2131624816 are one run, and setup_layout continues it at
     * 2131624817.
     */
    public static final int download_app_name = 2131624814;
    public static final int download_app_version = 2131624815;
    public static final int download_layout = 2131624810;
    public static final int dropdown = 2131624011;
    public static final int duration = 2131624710;
    /**
     * ecgBrowser 2131624316 is one above ecg_realtime_record_browser_layout 2131624315 and one
     * below content_label 2131624317, with body_pose at 2131624314; the ecg_ fields are spread
     * over several separate ranges, from ecg_name 2131624065 to ecg_preview 2131624415, so the
     * prefix says nothing about the value.
     */
    public static final int ecgBrowser = 2131624316;
    /**
     * ecg_lock 2131624413, ecg_play 2131624414 and ecg_preview 2131624415 are consecutive, and
     * et_text_search_hospital follows at 2131624416.
     */
    public static final int ecg_lock = 2131624413;
    public static final int ecg_name = 2131624065;
    public static final int ecg_play = 2131624414;
    public static final int ecg_preview = 2131624415;
    public static final int ecg_realtime_record_browser_layout = 2131624315;
    public static final int ecg_touch_lock = 2131624306;
    public static final int ecg_url = 2131624068;
    /**
     * From layout_01 2131624167 to line_confirm_password 2131624183 every value is used:
     * tv_account_tip 2131624168, edit_account 2131624169, line_account 2131624170,
     * btn_get_verification_code 2131624171, layout_02 2131624172, edit_code 2131624173 and onward,
     * so edit_account is layout_01 plus 2.
     */
    public static final int edit_account = 2131624169;
    public static final int edit_bank_card_num = 2131624074;
    public static final int edit_bank_card_owner = 2131624072;
    public static final int edit_code = 2131624173;
    public static final int edit_confirm_password = 2131624248;
    /**
     * edit_confirm_pwd 2131624182 and edit_confirm_password 2131624248 are distinct fields 66
     * apart, and edit_new_pwd 2131624179 and edit_new_password 2131624244 are 65 apart, so the
     * short and long spellings cannot be swapped.
     */
    public static final int edit_confirm_pwd = 2131624182;
    public static final int edit_content = 2131624130;
    public static final int edit_depart_phone = 2131624395;
    public static final int edit_department = 2131624364;
    public static final int edit_email = 2131624374;
    public static final int edit_expert = 2131624399;
    public static final int edit_fee = 2131624162;
    public static final int edit_hospital = 2131624360;
    public static final int edit_new_password = 2131624244;
    public static final int edit_new_pwd = 2131624179;
    /**
     * tv_label_1 2131624240 through btn_modify 2131624249 run without a gap; the first two entries
     * each take a label, an edit field and a line in three adjacent values, while the third has
     * tv_tip 2131624246 before its label and goes straight from edit_confirm_password 2131624248
     * to btn_modify.
     */
    public static final int edit_old_password = 2131624241;
    /**
     * edit_password 2131624213 is a different field from password 2131624209; the run container
     * 2131624210, input_layout 2131624211, input_layout_02 2131624212, edit_password, line_pwd
     * 2131624214, btn_login 2131624215, btn_register 2131624216, tv_forget_psw 2131624217 and
     * btn_register_no 2131624218 holds no gap.
     */
    public static final int edit_password = 2131624213;
    public static final int edit_query = 2131624051;
    public static final int edit_real_name = 2131624354;
    public static final int edit_remark = 2131624397;
    public static final int edit_reply = 2131624401;
    public static final int edit_template = 2131624266;
    public static final int edit_template_layout = 2131624268;
    public static final int edit_title = 2131624367;
    public static final int edittext_layout = 2131624562;
    public static final int emojicon = 2131624509;
    public static final int emojicon_menu_container = 2131624557;
    /**
     * empty_loading 2131624100, emptyProgress 2131624101 and emptyText 2131624102 are consecutive,
     * with preview_view following at 2131624103; case and underscores matter, so emptyProgress and
     * empty_loading are two ids, not two spellings of one.
     */
    public static final int emptyProgress = 2131624101;
    public static final int emptyText = 2131624102;
    public static final int empty_loading = 2131624100;
    public static final int encode_failed = 2131623940;
    public static final int encode_succeeded = 2131623941;
    public static final int end = 2131623983;
    public static final int end_padder = 2131624832;
    public static final int enterAlways = 2131623971;
    public static final int enterAlwaysCollapsed = 2131623972;
    public static final int es_for_search = 2131624589;
    /**
     * et_delete_reason 2131624768, tv_text_count 2131624769, layout_menu_long_click 2131624770,
     * save 2131624771 and table_num 2131624772 are consecutive, and the next value, 2131624773, is
     * btn_1.
     */
    public static final int et_delete_reason = 2131624768;
    /**
     * From et_once_charge 2131624753 to tv_yearly_charge 2131624759 the monthly and yearly entries
     * each take three values in the order ll_, et_, tv_: 2131624754 to 2131624756 for monthly,
     * 2131624757 to 2131624759 for yearly, so et_yearly_charge is et_monthly_charge plus 3.
     */
    public static final int et_monthly_charge = 2131624755;
    public static final int et_once_charge = 2131624753;
    public static final int et_phone_number = 2131624163;
    public static final int et_sendmessage = 2131624563;
    public static final int et_text = 2131624084;
    public static final int et_text_for_search = 2131624109;
    public static final int et_text_search_hospital = 2131624416;
    public static final int et_text_search_new_friend = 2131624078;
    public static final int et_verification_code = 2131624164;
    public static final int et_yearly_charge = 2131624758;
    public static final int exitUntilCollapsed = 2131623973;
    public static final int expand_activities_button = 2131624024;
    public static final int expanded_menu = 2131624040;
    public static final int extend_menu = 2131624556;
    public static final int extend_menu_container = 2131624555;
    /**
     * fb_reply_item_view_line 2131624879 and fb_reply_item_view_tag 2131624878 are distinct from
     * umeng_fb_reply_item_view_line 2131624873 and umeng_fb_reply_item_view_tag 2131624872; the
     * prefix is part of the name, and each pair is six apart.
     */
    public static final int fb_reply_item_view_line = 2131624879;
    public static final int fb_reply_item_view_tag = 2131624878;
    public static final int feedbackBtn = 2131624070;
    public static final int fill = 2131623984;
    public static final int fill_horizontal = 2131623985;
    public static final int fill_vertical = 2131623986;
    public static final int fixed = 2131624012;
    public static final int fl_chat_container = 2131624113;
    public static final int fl_error_item = 2131624507;
    public static final int fl_ge_tui = 2131624202;
    public static final int fl_get_photo = 2131624235;
    public static final int fl_inner = 2131624833;
    public static final int fl_list_label = 2131624410;
    public static final int fl_ms_new_message = 2131624603;
    public static final int flip = 2131624008;
    public static final int flipper1 = 2131624859;
    public static final int floating_header = 2131624569;
    public static final int fragment_container = 2131624228;
    public static final int fuzhuceliang = 2131624307;
    public static final int gain = 2131624318;
    /**
     * The 36 fields whose names start with getui_ fill every value from 2131624616 to 2131624651,
     * and m_background takes the next one, 2131624652. Their declaration order is alphabetical, so
     * this first getui_ field is 2131624651, the highest of the group, while
     * getui_notification_bg, declared much later, is the lowest.
     */
    public static final int getui_big_bigtext_defaultView = 2131624651;
    public static final int getui_big_bigview_defaultView = 2131624650;
    public static final int getui_big_defaultView = 2131624642;
    public static final int getui_big_default_Content = 2131624641;
    public static final int getui_big_imageView_headsup = 2131624639;
    public static final int getui_big_imageView_headsup2 = 2131624634;
    public static final int getui_big_notification = 2131624646;
    public static final int getui_big_notification_content = 2131624649;
    public static final int getui_big_notification_date = 2131624644;
    public static final int getui_big_notification_icon = 2131624643;
    public static final int getui_big_notification_icon2 = 2131624645;
    public static final int getui_big_notification_title = 2131624647;
    public static final int getui_big_notification_title_center = 2131624648;
    public static final int getui_big_text_headsup = 2131624640;
    public static final int getui_bigview_banner = 2131624631;
    public static final int getui_bigview_expanded = 2131624630;
    public static final int getui_headsup_banner = 2131624633;
    public static final int getui_icon_headsup = 2131624635;
    public static final int getui_message_headsup = 2131624638;
    /**
     * The name has two underscores before style2 and must be written that way; its value
     * 2131624624 lies between getui_notification_style2 2131624623 and getui_notification_style3
     * 2131624625.
     */
    public static final int getui_notification__style2_title = 2131624624;
    public static final int getui_notification_bg = 2131624616;
    public static final int getui_notification_date = 2131624618;
    public static final int getui_notification_download_content = 2131624628;
    public static final int getui_notification_download_progressbar = 2131624629;
    public static final int getui_notification_headsup = 2131624632;
    public static final int getui_notification_icon = 2131624617;
    public static final int getui_notification_icon2 = 2131624619;
    public static final int getui_notification_style1 = 2131624620;
    public static final int getui_notification_style1_content = 2131624622;
    public static final int getui_notification_style1_title = 2131624621;
    public static final int getui_notification_style2 = 2131624623;
    public static final int getui_notification_style3 = 2131624625;
    public static final int getui_notification_style3_content = 2131624626;
    public static final int getui_notification_style4 = 2131624627;
    public static final int getui_time_headsup = 2131624637;
    public static final int getui_title_headsup = 2131624636;
    /**
     * gridView 2131624590 and gridview 2131623952 are separate fields because Java names are
     * case-sensitive; they are 638 apart, so picking the wrong case still compiles but yields a
     * different id.
     */
    public static final int gridView = 2131624590;
    public static final int gridview = 2131623952;
    public static final int header = 2131624519;
    /**
     * heart_normal 2131624324, heart_fast 2131624325 and heart_faster 2131624326 rise in the order
     * normal, fast, faster, and rhythm_chart takes 2131624327 right after them.
     */
    public static final int heart_fast = 2131624325;
    public static final int heart_faster = 2131624326;
    public static final int heart_normal = 2131624324;
    /**
     * heart_num0 to heart_num2 hold 2131624308 to 2131624310 and temp_num0 to temp_num2 hold
     * 2131624311 to 2131624313, so heart_num0 + i gives the matching heart field only for i from 0
     * to 2; i = 3 lands on temp_num0.
     */
    public static final int heart_num0 = 2131624308;
    public static final int heart_num1 = 2131624309;
    public static final int heart_num2 = 2131624310;
    public static final int home = 2131623953;
    public static final int homeAsUp = 2131623965;
    public static final int icon = 2131624028;
    /**
     * ll_city_select 2131624456 is followed by id_province 2131624457, id_city 2131624458 and
     * id_district 2131624459, then id_select_sex 2131624460, id_select_level 2131624461 and
     * id_select_department 2131624462; numerically province comes before city, the reverse of
     * their declaration order.
     */
    public static final int id_city = 2131624458;
    public static final int id_district = 2131624459;
    public static final int id_province = 2131624457;
    public static final int id_select_department = 2131624462;
    public static final int id_select_level = 2131624461;
    public static final int id_select_sex = 2131624460;
    public static final int ifRoom = 2131623998;
    public static final int image = 2131624025;
    public static final int imageView = 2131624584;
    public static final int indicator = 2131624205;
    public static final int indicator_view = 2131624571;
    public static final int info = 2131624831;
    public static final int input_layout = 2131624211;
    public static final int input_layout_02 = 2131624212;
    public static final int input_menu = 2131624501;
    public static final int iv_arrow = 2131624707;
    public static final int iv_avatar = 2131624086;
    public static final int iv_avatar_accounted = 2131624747;
    public static final int iv_avatar_details = 2131624185;
    public static final int iv_avatar_market = 2131624726;
    public static final int iv_bank_logo = 2131624093;
    public static final int iv_call_icon = 2131624542;
    public static final int iv_certificate = 2131624384;
    public static final int iv_certificate_tip = 2131624385;
    public static final int iv_chat = 2131624293;
    public static final int iv_delete = 2131624085;
    public static final int iv_delete_for_search = 2131624110;
    public static final int iv_delete_search_hospital = 2131624417;
    public static final int iv_delete_search_new_friend = 2131624079;
    public static final int iv_expression = 2131624510;
    /**
     * iv_face_normal 2131624565 is one below iv_face_checked 2131624566, the reverse of their
     * declaration order, and both sit between rl_face 2131624564 and btn_more 2131624567.
     */
    public static final int iv_face_checked = 2131624566;
    public static final int iv_face_normal = 2131624565;
    public static final int iv_finish = 2131624207;
    public static final int iv_fullscreen = 2131624480;
    public static final int iv_handsfree = 2131624153;
    public static final int iv_heartview = 2131624705;
    public static final int iv_icon = 2131624550;
    public static final int iv_id_card = 2131624379;
    public static final int iv_id_card_tip = 2131624380;
    public static final int iv_image = 2131624898;
    public static final int iv_item_fresh = 2131624717;
    /**
     * layout_left 2131624463, iv_left 2131624464, tv_left 2131624465, layout_right 2131624466,
     * iv_right 2131624467 and tv_right 2131624468 follow the same three-value pattern as the menu
     * fields that start right after them at 2131624469.
     */
    public static final int iv_left = 2131624464;
    public static final int iv_medical_ring = 2131624604;
    public static final int iv_menu_1 = 2131624470;
    public static final int iv_menu_2 = 2131624473;
    public static final int iv_menu_3 = 2131624476;
    public static final int iv_mute = 2131624152;
    public static final int iv_new_template = 2131624839;
    public static final int iv_news_image = 2131624729;
    public static final int iv_no_data = 2131624591;
    public static final int iv_practitioner = 2131624389;
    public static final int iv_practitioner_tip = 2131624390;
    /**
     * tv_qr_message 2131624284, tv_text_name 2131624285, tv_information 2131624286, iv_qr_code
     * 2131624287 and pdfView01 2131624288 are consecutive, so iv_qr_code is three above
     * tv_qr_message.
     */
    public static final int iv_qr_code = 2131624287;
    public static final int iv_reply_status = 2131624528;
    public static final int iv_right = 2131624467;
    public static final int iv_sender_head_portrait = 2131624727;
    public static final int iv_sex = 2131624281;
    public static final int iv_sex_detail = 2131624186;
    /**
     * iv_switch_open 2131624575 is one below iv_switch_close 2131624576 though it is declared
     * after it; code that picks between them by name is unaffected, but code that steps by one
     * must start from iv_switch_open.
     */
    public static final int iv_switch_close = 2131624576;
    public static final int iv_switch_open = 2131624575;
    public static final int iv_unread_voice = 2131624545;
    public static final int iv_upload = 2131624236;
    public static final int iv_userhead = 2131624522;
    public static final int iv_voice = 2131624543;
    public static final int label_list_layout = 2131624720;
    public static final int launch_product_query = 2131623942;
    public static final int layout_01 = 2131624167;
    public static final int layout_02 = 2131624172;
    /**
     * layout_setting_screen_size 2131624423 through layout_quit 2131624430 are eight consecutive
     * values, with layout_about_us at 2131624425; their numeric order is not the alphabetical
     * declaration order, so counting up from layout_about_us misses layout_setting_screen_size and
     * layout_disclaimer 2131624424.
     */
    public static final int layout_about_us = 2131624425;
    public static final int layout_account = 2131624606;
    public static final int layout_avatar = 2131624114;
    public static final int layout_camera = 2131624088;
    public static final int layout_certificate = 2131624383;
    public static final int layout_check_version = 2131624428;
    public static final int layout_city = 2131624369;
    public static final int layout_content = 2131624452;
    public static final int layout_custom_view = 2131624478;
    public static final int layout_delete_instruction = 2131624429;
    public static final int layout_depart_phone = 2131624393;
    public static final int layout_disclaimer = 2131624424;
    public static final int layout_doctor_info = 2131624601;
    public static final int layout_ecg_square_data = 2131624292;
    public static final int layout_ecg_square_status = 2131624335;
    public static final int layout_email = 2131624120;
    public static final int layout_expert = 2131624126;
    public static final int layout_feedback = 2131624426;
    public static final int layout_file_container = 2131624524;
    public static final int layout_hospital = 2131624122;
    /**
     * layout_id_card 2131624378, layout_certificate 2131624383 and layout_practitioner 2131624388
     * each open a block of five in the order layout_, iv_, iv_..._tip, update_id_..._waiting,
     * tv_label_. A block starts at 2131624378 + 5 × k for k from 0 to 2; for k = 1 the iv_ field
     * is 2131624384, iv_certificate.
     */
    public static final int layout_id_card = 2131624378;
    public static final int layout_left = 2131624463;
    /**
     * layout_menu_1 2131624469, iv_menu_1 2131624470 and tv_menu_1 2131624471 repeat for menus 2
     * and 3 with a stride of three, so layout_menu_n is 2131624469 + 3 × (n - 1); for n = 3 that
     * gives 2131624475, with iv_menu_3 and tv_menu_3 at 2131624476 and 2131624477.
     */
    public static final int layout_menu_1 = 2131624469;
    public static final int layout_menu_2 = 2131624472;
    public static final int layout_menu_3 = 2131624475;
    public static final int layout_menu_long_click = 2131624770;
    public static final int layout_modify_password = 2131624427;
    public static final int layout_name = 2131624115;
    public static final int layout_no_data = 2131624089;
    public static final int layout_photo = 2131624087;
    public static final int layout_practitioner = 2131624388;
    public static final int layout_qr_code = 2131624609;
    public static final int layout_quit = 2131624430;
    public static final int layout_recovery_data = 2131624295;
    public static final int layout_remark = 2131624128;
    public static final int layout_reply_info = 2131624711;
    public static final int layout_right = 2131624466;
    public static final int layout_setting = 2131624612;
    public static final int layout_setting_screen_size = 2131624423;
    public static final int layout_sex = 2131624117;
    public static final int layout_sweep = 2131624610;
    public static final int layout_title = 2131624124;
    public static final int left = 2131623987;
    public static final int left_icon = 2131624788;
    public static final int left_image = 2131624579;
    public static final int left_layout = 2131624578;
    /**
     * action0 2131624823, cancel_action 2131624824, status_bar_latest_event_content 2131624825,
     * media_actions 2131624826, action_divider 2131624827, line1 2131624828, text2 2131624829,
     * line3 2131624830, info 2131624831 and end_padder 2131624832 are one unbroken run; text2
     * takes the value between line1 and line3.
     */
    public static final int line1 = 2131624828;
    public static final int line3 = 2131624830;
    public static final int line_account = 2131624170;
    public static final int line_btn = 2131624441;
    public static final int line_city = 2131624361;
    public static final int line_code = 2131624175;
    public static final int line_confirm_password = 2131624183;
    public static final int line_department = 2131624372;
    public static final int line_email = 2131624375;
    public static final int line_hospital = 2131624365;
    public static final int line_name = 2131624355;
    public static final int line_new_password = 2131624245;
    public static final int line_old_password = 2131624242;
    public static final int line_password = 2131624180;
    public static final int line_pwd = 2131624214;
    public static final int line_sex = 2131624357;
    public static final int line_title = 2131624368;
    /**
     * chat_swipe_layout 2131624496, list 2131624497, ll_face_container 2131624498, vPager
     * 2131624499, title_bar 2131624500, input_menu 2131624501 and message_list 2131624502 are
     * consecutive; list and message_list are two fields five apart.
     */
    public static final int list = 2131624497;
    public static final int listMode = 2131623961;
    public static final int list_itease_layout = 2131624511;
    public static final int list_item = 2131624027;
    public static final int ll_add_department = 2131624362;
    public static final int ll_add_hospital = 2131624358;
    public static final int ll_address = 2131624275;
    public static final int ll_bank_card = 2131624092;
    public static final int ll_bottom_container = 2131624150;
    public static final int ll_btns = 2131624141;
    public static final int ll_charge = 2131624194;
    public static final int ll_city_select = 2131624456;
    public static final int ll_coming_call = 2131624155;
    public static final int ll_company_profile = 2131624277;
    public static final int ll_face_container = 2131624498;
    public static final int ll_for_result = 2131624111;
    public static final int ll_item_root = 2131624725;
    public static final int ll_label_root = 2131624719;
    public static final int ll_loading = 2131624535;
    public static final int ll_medical_ring = 2131624602;
    public static final int ll_monthly_charge = 2131624754;
    public static final int ll_new_friend_contacts = 2131624764;
    public static final int ll_no_bill = 2131624099;
    public static final int ll_no_data = 2131624434;
    public static final int ll_no_message = 2131624239;
    public static final int ll_operating_company = 2131624270;
    public static final int ll_phone = 2131624274;
    public static final int ll_responsible_person = 2131624272;
    public static final int ll_root_getui = 2131624593;
    public static final int ll_root_month = 2131624840;
    public static final int ll_secretary_contacts = 2131624765;
    public static final int ll_surface_baseline = 2131624149;
    public static final int ll_top_container = 2131624142;
    public static final int ll_view_select = 2131624901;
    public static final int ll_voice_control = 2131624151;
    public static final int ll_week = 2131624858;
    public static final int ll_yearly_charge = 2131624757;
    public static final int loading = 2131624595;
    public static final int loading_layout = 2131624491;
    public static final int local_surface = 2131624148;
    public static final int lv_bank_card = 2131624091;
    public static final int lv_bill_record = 2131624098;
    public static final int lv_consult = 2131624587;
    public static final int lv_follow_up = 2131624592;
    public static final int lv_for_search_result = 2131624112;
    public static final int lv_list_search_hospital = 2131624419;
    public static final int lv_list_search_new_friend = 2131624081;
    public static final int lv_new_friend = 2131624264;
    public static final int lv_patient = 2131624600;
    public static final int lv_search = 2131624588;
    public static final int lv_withdraw = 2131624448;
    public static final int mVideoView = 2131624134;
    public static final int m_background = 2131624652;
    public static final int mainLayout = 2131624219;
    public static final int main_bottom = 2131624220;
    public static final int main_layout = 2131624265;
    /**
     * other_operation 2131624668, manage_app 2131624669, wifi_download 2131624670, next_time
     * 2131624671, click_down 2131624672, click_down_img 2131624673, maybe 2131624674 and
     * maybe_list 2131624675 are consecutive and lead straight into recommend_lin1 at 2131624676.
     */
    public static final int manage_app = 2131624669;
    public static final int manualOnly = 2131624003;
    public static final int maybe = 2131624674;
    public static final int maybe_list = 2131624675;
    public static final int media_actions = 2131624826;
    /**
     * message 2131624518, msg_state 2131624517 and msg_status 2131624546 are three separate
     * fields; message and msg_state are adjacent, while msg_status lies 28 values above message.
     */
    public static final int message = 2131624518;
    public static final int message_list = 2131624502;
    public static final int message_push = 2131624421;
    public static final int mic_image = 2131624582;
    public static final int middle = 2131623995;
    public static final int mini = 2131623993;
    public static final int msg_state = 2131624517;
    public static final int msg_status = 2131624546;
    public static final int multiply = 2131624015;
    public static final int my_layout_activity_finish = 2131624420;
    public static final int name = 2131624515;
    public static final int never = 2131623999;
    public static final int next_time = 2131624671;
    public static final int no_withdraw_cash = 2131624449;
    /**
     * listMode 2131623961, normal 2131623962 and tabMode 2131623963 form one run, and disableHome
     * 2131623964 to useLogo 2131623970 the next, in alphabetical order; none is a field like any
     * other with value 2131623966, not zero.
     */
    public static final int none = 2131623966;
    public static final int normal = 2131623962;
    public static final int notification_background = 2131624797;
    public static final int notification_diffsize = 2131624807;
    public static final int notification_fullsize = 2131624806;
    public static final int notification_icon = 2131624799;
    public static final int notification_layout = 2131624798;
    public static final int notification_right = 2131624800;
    public static final int notification_right_left = 2131624801;
    public static final int notification_right_top_left = 2131624802;
    public static final int notification_right_under_left = 2131624805;
    public static final int notification_update_icon = 2131624808;
    public static final int notification_update_text = 2131624809;
    /**
     * notification_name 2131624803 and notification_version 2131624804 are declared after
     * notification_update_text, so this stretch does not follow name order; their values fall
     * between notification_right_top_left 2131624802 and notification_right_under_left 2131624805,
     * inside the gapless run from notification_background 2131624797 to notification_update_text
     * 2131624809.
     */
    public static final int notification_name = 2131624803;
    public static final int notification_version = 2131624804;
    public static final int open = 2131623992;
    public static final int operation = 2131624790;
    public static final int opposite_surface = 2131624140;
    public static final int other_operation = 2131624668;
    /**
     * pager 2131624204, pager_view 2131624570, vPager 2131624499 and the vp_ fields are all
     * separate ids; vp_chat is 2131624107 and vp_square 2131624615, so similar names give no hint
     * of nearby values.
     */
    public static final int pager = 2131624204;
    public static final int pager_view = 2131624570;
    public static final int parallax = 2131623975;
    public static final int parentPanel = 2131624030;
    public static final int password = 2131624209;
    public static final int patient_avatar = 2131624706;
    public static final int pb_load_local = 2131624490;
    public static final int pb_sending = 2131624525;
    public static final int pb_update = 2131624444;
    public static final int pdfView01 = 2131624288;
    public static final int percentage = 2131624536;
    public static final int pin = 2131623976;
    public static final int preview_view = 2131624103;
    public static final int primary_menu = 2131624508;
    public static final int primary_menu_container = 2131624554;
    public static final int progress = 2131624403;
    /**
     * progressBar 2131624492, progress_bar 2131624481, progress 2131624403, progress_circular
     * 2131623954 and progress_horizontal 2131623955 are five distinct fields; progressBar and
     * progress_bar differ only by case and an underscore yet are 11 apart.
     */
    public static final int progressBar = 2131624492;
    public static final int progress_bar = 2131624481;
    public static final int progress_circular = 2131623954;
    public static final int progress_horizontal = 2131623955;
    public static final int progress_hint = 2131624485;
    public static final int progress_layout = 2131624484;
    /**
     * both 2131624001, disabled 2131624002, manualOnly 2131624003, pullDownFromTop 2131624004,
     * pullFromEnd 2131624005, pullFromStart 2131624006 and pullUpFromBottom 2131624007 are
     * consecutive and in declaration order, so pullFromStart is both plus 5.
     */
    public static final int pullDownFromTop = 2131624004;
    public static final int pullFromEnd = 2131624005;
    public static final int pullFromStart = 2131624006;
    public static final int pullUpFromBottom = 2131624007;
    public static final int pull_refresh_scrollview = 2131624184;
    /**
     * pull_to_refresh_image 2131624834, pull_to_refresh_progress 2131624835, pull_to_refresh_text
     * 2131624836 and pull_to_refresh_sub_text 2131624837 are consecutive; sub_text is declared
     * before text yet holds the higher value.
     */
    public static final int pull_to_refresh_image = 2131624834;
    public static final int pull_to_refresh_progress = 2131624835;
    public static final int pull_to_refresh_sub_text = 2131624837;
    public static final int pull_to_refresh_text = 2131624836;
    public static final int pv_to_be_accounted = 2131624433;
    public static final int query = 2131624551;
    public static final int quit = 2131623943;
    public static final int radio = 2131624043;
    /**
     * rb_main 2131624221, rb_consult 2131624222, rb_contacts 2131624223, rb_square_01 2131624224,
     * rb_square 2131624225, tv_tip_message 2131624226 and rb_mine 2131624227 are consecutive;
     * because tv_tip_message sits between rb_square and rb_mine, rb_main plus 5 is tv_tip_message
     * and rb_mine is rb_main plus 6.
     */
    public static final int rb_consult = 2131624222;
    public static final int rb_contacts = 2131624223;
    /**
     * rg_patient 2131624793 is followed by rb_ecg 2131624794 and rb_recovery 2131624795, and
     * chekBox takes 2131624796.
     */
    public static final int rb_ecg = 2131624794;
    public static final int rb_female = 2131624133;
    public static final int rb_main = 2131624221;
    public static final int rb_male = 2131624132;
    public static final int rb_mine = 2131624227;
    public static final int rb_recovery = 2131624795;
    public static final int rb_square = 2131624225;
    public static final int rb_square_01 = 2131624224;
    /**
     * rb_sweep_01 2131624230 and rb_sweep_02 2131624234 are four apart; tv_click_get_message
     * 2131624231, tv_has_not_doctor 2131624232 and tv_uid 2131624233 lie between them, and
     * fl_get_photo follows at 2131624235.
     */
    public static final int rb_sweep_01 = 2131624230;
    public static final int rb_sweep_02 = 2131624234;
    /**
     * The four numbered blocks repeat six fields with a stride of six: recommend_lin1 2131624676,
     * recommend_logo1 2131624677, rec_install1 2131624678, recommend_pro1 2131624679, status1
     * 2131624680, recommend1 2131624681. For block n from 1 to 4, rec_install n is 2131624678 + 6
     * × (n - 1); n = 4 gives 2131624696, rec_install4.
     */
    public static final int rec_install1 = 2131624678;
    public static final int rec_install2 = 2131624684;
    public static final int rec_install3 = 2131624690;
    public static final int rec_install4 = 2131624696;
    public static final int recommend1 = 2131624681;
    public static final int recommend2 = 2131624687;
    public static final int recommend3 = 2131624693;
    public static final int recommend4 = 2131624699;
    public static final int recommend_lin1 = 2131624676;
    public static final int recommend_lin2 = 2131624682;
    public static final int recommend_lin3 = 2131624688;
    public static final int recommend_lin4 = 2131624694;
    public static final int recommend_logo1 = 2131624677;
    public static final int recommend_logo2 = 2131624683;
    public static final int recommend_logo3 = 2131624689;
    public static final int recommend_logo4 = 2131624695;
    public static final int recommend_pro1 = 2131624679;
    public static final int recommend_pro2 = 2131624685;
    public static final int recommend_pro3 = 2131624691;
    public static final int recommend_pro4 = 2131624697;
    /**
     * record_data 2131624290 stands apart from the record_data_ fields, which run from
     * record_data_receive 2131624337 to record_data_isreplay 2131624344 with tv_label_5 2131624341
     * and tv_label_6 2131624343 interleaved, so the record_data_ values are not contiguous.
     */
    public static final int record_data = 2131624290;
    public static final int record_data_duration = 2131624338;
    public static final int record_data_isreplay = 2131624344;
    public static final int record_data_length = 2131624339;
    public static final int record_data_receive = 2131624337;
    public static final int record_data_size = 2131624340;
    public static final int record_data_terminal = 2131624342;
    public static final int record_pic = 2131624305;
    public static final int record_pic_grid = 2131624345;
    public static final int record_pic_item_image = 2131624739;
    public static final int recorder_start = 2131624137;
    public static final int recorder_stop = 2131624138;
    public static final int recording_hint = 2131624583;
    public static final int refresh_list_view = 2131624238;
    public static final int report_collection_my = 2131624608;
    public static final int restart_preview = 2131623944;
    public static final int return_scan_result = 2131623945;
    public static final int rg_patient = 2131624793;
    public static final int rg_sex = 2131624131;
    /**
     * rhythm_normal 2131624328, tv_rhythm_normal_hint 2131624329, rhythm_fast 2131624330 and
     * rhythm_faster 2131624331 are consecutive, so unlike heart_normal and heart_fast the step
     * from rhythm_normal to rhythm_fast is 2, not 1; rr_chart follows at 2131624332.
     */
    public static final int rhythm_chart = 2131624327;
    public static final int rhythm_fast = 2131624330;
    public static final int rhythm_faster = 2131624331;
    public static final int rhythm_normal = 2131624328;
    public static final int rhythm_percentageBar_chart_area = 2131624323;
    public static final int right = 2131623988;
    public static final int right_icon = 2131624791;
    public static final int right_image = 2131624581;
    public static final int right_layout = 2131624580;
    public static final int rl_bank_card = 2131624254;
    public static final int rl_be_accounted_for = 2131624252;
    public static final int rl_bottom = 2131624558;
    public static final int rl_can_withdraw = 2131624250;
    public static final int rl_face = 2131624564;
    public static final int rl_fee_scale = 2131624257;
    public static final int rl_forget_psw = 2131624447;
    public static final int rl_layout = 2131624703;
    public static final int rl_market_promotion = 2131624611;
    public static final int rl_number = 2131624206;
    public static final int rl_picture = 2131624549;
    public static final int rl_revise_psw = 2131624446;
    public static final int rl_root_week = 2131624857;
    public static final int rl_search = 2131624263;
    public static final int rl_transaction_password = 2131624261;
    public static final int rl_withdraw_record = 2131624259;
    /**
     * root 2131624577, rootView 2131624435 and root_layout 2131624139 are three separate fields
     * with unrelated values; root sits just after iv_switch_close 2131624576 and before
     * left_layout 2131624578.
     */
    public static final int root = 2131624577;
    public static final int rootView = 2131624435;
    public static final int root_layout = 2131624139;
    public static final int rotate = 2131624009;
    public static final int rr_chart = 2131624332;
    public static final int save = 2131624771;
    public static final int screen = 2131624016;
    public static final int scroll = 2131623974;
    /**
     * scrollView 2131624035, scroll_view 2131624573, scrollview 2131623956, scrollview_area
     * 2131624289 and scroll 2131623974 are five different fields; only exact spelling and case
     * pick the intended one.
     */
    public static final int scrollView = 2131624035;
    public static final int scroll_view = 2131624573;
    public static final int scrollable = 2131624013;
    public static final int scrollview = 2131623956;
    public static final int scrollview_area = 2131624289;
    /**
     * search_bar 2131624052 up to search_voice_btn 2131624062 form one run that also holds
     * submit_area 2131624060, with edit_query just below at 2131624051 and select_dialog_listview
     * just above at 2131624063; within the run the order is bar, badge, button, edit_frame,
     * mag_icon, plate, src_text, close_btn, then submit_area, go_btn and voice_btn.
     */
    public static final int search_badge = 2131624053;
    public static final int search_bar = 2131624052;
    public static final int search_bar_view = 2131624504;
    public static final int search_book_contents_failed = 2131623946;
    public static final int search_book_contents_succeeded = 2131623947;
    public static final int search_button = 2131624054;
    public static final int search_clear = 2131624552;
    public static final int search_close_btn = 2131624059;
    public static final int search_edit_frame = 2131624055;
    public static final int search_go_btn = 2131624061;
    public static final int search_mag_icon = 2131624056;
    public static final int search_plate = 2131624057;
    public static final int search_src_text = 2131624058;
    public static final int search_voice_btn = 2131624062;
    public static final int seekbar = 2131624321;
    public static final int select_dialog_listview = 2131624063;
    public static final int send_text = 2131624404;
    public static final int send_view = 2131624402;
    public static final int setting_about_us_ico = 2131624064;
    /**
     * setup_layout 2131624817, setup_app_name 2131624818, setup_app_version 2131624819,
     * setup_message 2131624820, setup_icon 2131624821 and setup_text 2131624822 are consecutive,
     * and action0 follows at 2131624823.
     */
    public static final int setup_app_name = 2131624818;
    public static final int setup_app_version = 2131624819;
    public static final int setup_icon = 2131624821;
    public static final int setup_layout = 2131624817;
    public static final int setup_message = 2131624820;
    public static final int setup_text = 2131624822;
    public static final int shortcut = 2131624042;
    public static final int showCustom = 2131623967;
    public static final int showHome = 2131623968;
    public static final int showTitle = 2131623969;
    public static final int sidebar = 2131624568;
    public static final int signature = 2131624520;
    public static final int snackbar_action = 2131624786;
    public static final int snackbar_text = 2131624785;
    public static final int speed = 2131624319;
    public static final int split_action_bar = 2131623957;
    /**
     * multiply 2131624015, screen 2131624016, src_atop 2131624017, src_in 2131624018 and src_over
     * 2131624019 close the low run that starts at 2131623936; the next value, 2131624020, belongs
     * to action_bar_title.
     */
    public static final int src_atop = 2131624017;
    public static final int src_in = 2131624018;
    public static final int src_over = 2131624019;
    public static final int ssv_view = 2131624432;
    public static final int start = 2131623989;
    public static final int start_time = 2131624709;
    public static final int status = 2131624811;
    /**
     * status1 to status4 follow the stride of six of the numbered blocks: status1 2131624680,
     * status2 2131624686, status3 2131624692, status4 2131624698; status is a separate field with
     * value 2131624811.
     */
    public static final int status1 = 2131624680;
    public static final int status2 = 2131624686;
    public static final int status3 = 2131624692;
    public static final int status4 = 2131624698;
    public static final int status_bar_latest_event_content = 2131624825;
    public static final int status_img = 2131624812;
    public static final int status_txt = 2131624813;
    public static final int submit_area = 2131624060;
    public static final int sv_content = 2131624451;
    public static final int swing_card = 2131624161;
    public static final int switch_btn = 2131624135;
    public static final int tabMode = 2131623963;
    public static final int tab_bar = 2131624572;
    public static final int tab_chat = 2131624106;
    public static final int tab_container = 2131624574;
    public static final int tab_square = 2131624614;
    public static final int table_num = 2131624772;
    /**
     * tb_push 2131624422 comes right after message_push 2131624421 and right before
     * layout_setting_screen_size 2131624423, with my_layout_activity_finish just below at
     * 2131624420.
     */
    public static final int tb_push = 2131624422;
    public static final int temp_num0 = 2131624311;
    public static final int temp_num1 = 2131624312;
    public static final int temp_num2 = 2131624313;
    public static final int template_list = 2131624412;
    public static final int text = 2131624495;
    public static final int text2 = 2131624829;
    public static final int textSpacerNoButtons = 2131624036;
    public static final int textView = 2131624493;
    public static final int time = 2131624516;
    public static final int timestamp = 2131624521;
    public static final int title = 2131624029;
    public static final int title_bar = 2131624500;
    public static final int title_template = 2131624032;
    public static final int tl_reply_after = 2131624723;
    public static final int top = 2131623990;
    public static final int topLayout = 2131624159;
    public static final int topPanel = 2131624031;
    public static final int top_layout = 2131624203;
    public static final int top_line = 2131624750;
    public static final int trend_chart = 2131624322;
    public static final int tv_account_tip = 2131624168;
    public static final int tv_ack = 2131624547;
    public static final int tv_add = 2131624599;
    public static final int tv_add_remarks = 2131624190;
    public static final int tv_address = 2131624276;
    public static final int tv_age = 2131624282;
    public static final int tv_area = 2131624371;
    public static final int tv_avg_step_freq = 2131624297;
    /**
     * layout_no_data 2131624089 through ll_no_bill 2131624099 is one run in which ll_bank_card
     * 2131624092, iv_bank_logo 2131624093, tv_bank 2131624094, tv_bank_type 2131624095 and
     * tv_bank_card_num 2131624096 are adjacent; tv_bank_card 2131624255 is a different field far
     * outside it.
     */
    public static final int tv_bank = 2131624094;
    public static final int tv_bank_card = 2131624255;
    public static final int tv_bank_card_num = 2131624096;
    public static final int tv_bank_card_num_label = 2131624073;
    /**
     * tv_bank_card_owner_label 2131624071, edit_bank_card_owner 2131624072, tv_bank_card_num_label
     * 2131624073 and edit_bank_card_num 2131624074 alternate label and edit field in adjacent
     * values, and btn_next follows at 2131624075.
     */
    public static final int tv_bank_card_owner_label = 2131624071;
    public static final int tv_bank_type = 2131624095;
    public static final int tv_be_accounted_for = 2131624253;
    public static final int tv_calendar = 2131624704;
    public static final int tv_call_monitor = 2131624147;
    public static final int tv_call_state = 2131624143;
    public static final int tv_calling_duration = 2131624160;
    public static final int tv_can_withdraw_cash = 2131624251;
    public static final int tv_cancel = 2131624760;
    public static final int tv_cancel_for_search = 2131624108;
    public static final int tv_capital = 2131624713;
    public static final int tv_charge_expire_time = 2131624198;
    public static final int tv_chatcontent = 2131624534;
    public static final int tv_click_get_message = 2131624231;
    public static final int tv_company_profile = 2131624278;
    public static final int tv_confirm_pwd_tip = 2131624181;
    public static final int tv_content = 2131624594;
    public static final int tv_count_down = 2131624174;
    public static final int tv_country_name = 2131624767;
    public static final int tv_create_time = 2131624741;
    public static final int tv_customer_service = 2131624069;
    public static final int tv_date = 2131624860;
    public static final int tv_delivered = 2131624548;
    public static final int tv_details_age = 2131624193;
    public static final int tv_details_area = 2131624191;
    public static final int tv_details_phone = 2131624192;
    public static final int tv_detect_instruction = 2131624201;
    public static final int tv_dialog_base_cancel = 2131624454;
    public static final int tv_dialog_base_sure = 2131624455;
    public static final int tv_disclaimer = 2131624351;
    public static final int tv_email = 2131624121;
    public static final int tv_expert = 2131624127;
    public static final int tv_explain = 2131624702;
    public static final int tv_fee_scale = 2131624258;
    public static final int tv_file_name = 2131624530;
    public static final int tv_file_size = 2131624531;
    public static final int tv_file_state = 2131624532;
    public static final int tv_file_status = 2131624527;
    public static final int tv_file_time = 2131624526;
    public static final int tv_forget_psw = 2131624217;
    public static final int tv_get_verification_code = 2131624165;
    public static final int tv_has_not_doctor = 2131624232;
    public static final int tv_heat_consume = 2131624298;
    public static final int tv_hint = 2131624482;
    public static final int tv_hint_password = 2131624208;
    public static final int tv_hospital = 2131624123;
    public static final int tv_hospital_item = 2131624718;
    public static final int tv_how_size = 2131624431;
    public static final int tv_ic_arrow_right = 2131624605;
    public static final int tv_information = 2131624286;
    public static final int tv_input_hospital = 2131624076;
    public static final int tv_invitation_code = 2131624607;
    public static final int tv_is_p2p = 2131624144;
    /**
     * The numbered label fields are not evenly spaced: tv_label_1 2131624240, tv_label_2
     * 2131624243, tv_label_3 2131624247, tv_label_4 2131624283, tv_label_5 2131624341, tv_label_6
     * 2131624343, so no formula maps a label number to its id.
     */
    public static final int tv_label_1 = 2131624240;
    public static final int tv_label_2 = 2131624243;
    public static final int tv_label_3 = 2131624247;
    public static final int tv_label_4 = 2131624283;
    public static final int tv_label_5 = 2131624341;
    public static final int tv_label_6 = 2131624343;
    public static final int tv_label_account = 2131624347;
    public static final int tv_label_area = 2131624370;
    public static final int tv_label_certificate = 2131624387;
    public static final int tv_label_confirm_pwd = 2131624349;
    public static final int tv_label_depart_phone = 2131624394;
    public static final int tv_label_department = 2131624363;
    public static final int tv_label_email = 2131624373;
    public static final int tv_label_expert = 2131624398;
    public static final int tv_label_hospital = 2131624359;
    public static final int tv_label_id_card = 2131624382;
    public static final int tv_label_name = 2131624353;
    public static final int tv_label_practitioner = 2131624392;
    public static final int tv_label_pwd = 2131624348;
    public static final int tv_label_remark = 2131624396;
    public static final int tv_label_sex = 2131624356;
    public static final int tv_label_show = 2131624407;
    public static final int tv_label_show_after = 2131624722;
    public static final int tv_label_title = 2131624366;
    public static final int tv_last_msg = 2131624736;
    public static final int tv_last_msg_time = 2131624737;
    public static final int tv_left = 2131624465;
    public static final int tv_length = 2131624544;
    public static final int tv_location = 2131624533;
    public static final int tv_make_a_price = 2131624735;
    public static final int tv_max_hr = 2131624296;
    public static final int tv_menu_1 = 2131624471;
    public static final int tv_menu_2 = 2131624474;
    public static final int tv_menu_3 = 2131624477;
    public static final int tv_mets = 2131624303;
    public static final int tv_min_hr = 2131624300;
    public static final int tv_money = 2131624701;
    /**
     * tv_money_accounted 2131624746, iv_avatar_accounted 2131624747, tv_name_accounted 2131624748
     * and tv_time_accounted 2131624749 are consecutive, then top_line 2131624750,
     * tv_withdraw_amount 2131624751 and bottom_line 2131624752 lead into et_once_charge at
     * 2131624753.
     */
    public static final int tv_money_accounted = 2131624746;
    public static final int tv_month_change = 2131624598;
    public static final int tv_monthly_charge = 2131624756;
    public static final int tv_msg_status = 2131624734;
    public static final int tv_name = 2131624116;
    public static final int tv_name_accounted = 2131624748;
    public static final int tv_name_details = 2131624187;
    public static final int tv_name_real = 2131624189;
    public static final int tv_network_status = 2131624158;
    public static final int tv_new_pwd_tip = 2131624178;
    public static final int tv_news_agree = 2131624733;
    public static final int tv_news_contents = 2131624731;
    public static final int tv_news_see = 2131624732;
    public static final int tv_news_title = 2131624730;
    public static final int tv_nick = 2131624145;
    public static final int tv_no_data = 2131624090;
    public static final int tv_operating_company = 2131624271;
    public static final int tv_org_info_binding = 2131624280;
    public static final int tv_org_info_unbinding = 2131624279;
    public static final int tv_pdf = 2131624304;
    public static final int tv_phone = 2131624119;
    public static final int tv_progress = 2131624443;
    public static final int tv_qr_message = 2131624284;
    public static final int tv_quick_reply = 2131624408;
    public static final int tv_received_info = 2131624291;
    public static final int tv_register_success_tip = 2131624376;
    public static final int tv_remark = 2131624129;
    public static final int tv_reply = 2131624405;
    public static final int tv_reply_info = 2131624712;
    public static final int tv_reply_item = 2131624715;
    public static final int tv_reply_status = 2131624336;
    public static final int tv_reply_time = 2131624721;
    public static final int tv_report_statue = 2131624743;
    public static final int tv_responsible_person = 2131624273;
    public static final int tv_rhythm_normal_hint = 2131624329;
    public static final int tv_right = 2131624468;
    public static final int tv_save = 2131624792;
    public static final int tv_search_hospital = 2131624418;
    public static final int tv_search_new_friend = 2131624080;
    public static final int tv_secretary_unread_msg_num = 2131624766;
    public static final int tv_send_account = 2131624176;
    public static final int tv_send_consult_info = 2131624708;
    public static final int tv_send_name = 2131624728;
    public static final int tv_send_time = 2131624294;
    public static final int tv_sex = 2131624118;
    public static final int tv_sex_details = 2131624188;
    public static final int tv_sport_intensity = 2131624299;
    public static final int tv_status = 2131624716;
    public static final int tv_text_count = 2131624769;
    public static final int tv_text_messages = 2131624900;
    public static final int tv_text_name = 2131624285;
    public static final int tv_time = 2131624700;
    public static final int tv_time_accounted = 2131624749;
    public static final int tv_time_long = 2131624742;
    public static final int tv_tip = 2131624246;
    public static final int tv_tip_label = 2131624724;
    public static final int tv_tip_message = 2131624226;
    public static final int tv_title = 2131624125;
    public static final int tv_top_title = 2131624789;
    public static final int tv_total_heat_consume = 2131624302;
    public static final int tv_total_income_in = 2131624256;
    public static final int tv_total_step = 2131624301;
    public static final int tv_transaction_password = 2131624262;
    public static final int tv_uid = 2131624233;
    public static final int tv_unread_msg_num = 2131624738;
    public static final int tv_user_info = 2131624745;
    public static final int tv_user_name = 2131624229;
    public static final int tv_userid = 2131624523;
    public static final int tv_version = 2131624437;
    public static final int tv_version_content = 2131624439;
    public static final int tv_version_size = 2131624438;
    public static final int tv_withdraw_amount = 2131624751;
    public static final int tv_withdraw_record = 2131624260;
    public static final int tv_word_count = 2131624267;
    public static final int tv_yearly_charge = 2131624759;
    public static final int txt_cancel = 2131624453;
    public static final int txt_title = 2131624450;
    /**
     * From 2131624861 to 2131624889 every value is taken by a field whose name starts with
     * umeng_fb_ or fb_, 29 in all, and the next eight, 2131624890 to 2131624897, by the
     * umeng_update_ fields; tv_date 2131624860 sits just below and iv_image 2131624898 just above.
     */
    public static final int umeng_fb_action_collapse = 2131624867;
    public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131624865;
    public static final int umeng_fb_audio_dialog_count_down_tv = 2131624863;
    public static final int umeng_fb_audio_dialog_count_tv = 2131624864;
    public static final int umeng_fb_audio_dialog_layout = 2131624862;
    public static final int umeng_fb_container = 2131624861;
    public static final int umeng_fb_contact_spinner = 2131624874;
    public static final int umeng_fb_contact_title = 2131624866;
    public static final int umeng_fb_keyboard_tag_btn = 2131624880;
    public static final int umeng_fb_record_btn = 2131624881;
    public static final int umeng_fb_record_tag_btn = 2131624877;
    public static final int umeng_fb_reply_audio_duration = 2131624885;
    public static final int umeng_fb_reply_audio_layout = 2131624883;
    public static final int umeng_fb_reply_audio_play_anim = 2131624884;
    public static final int umeng_fb_reply_content = 2131624888;
    public static final int umeng_fb_reply_content_layout = 2131624882;
    public static final int umeng_fb_reply_date = 2131624886;
    public static final int umeng_fb_reply_item_view_line = 2131624873;
    public static final int umeng_fb_reply_item_view_tag = 2131624872;
    public static final int umeng_fb_reply_list = 2131624871;
    public static final int umeng_fb_resend = 2131624887;
    public static final int umeng_fb_send_btn = 2131624875;
    public static final int umeng_fb_send_content = 2131624876;
    public static final int umeng_fb_send_layout = 2131624869;
    public static final int umeng_fb_spinnerTarget = 2131624868;
    public static final int umeng_fb_swipe_container = 2131624870;
    public static final int umeng_fb_welcome_info = 2131624889;
    /**
     * The umeng_update_ values run frame 2131624890, wifi_indicator 2131624891, close 2131624892,
     * content 2131624893, check 2131624894, ok 2131624895, cancel 2131624896, ignore 2131624897,
     * so this field is umeng_update_frame plus 3.
     */
    public static final int umeng_update_content = 2131624893;
    public static final int umeng_update_frame = 2131624890;
    public static final int umeng_update_id_cancel = 2131624896;
    public static final int umeng_update_id_check = 2131624894;
    public static final int umeng_update_id_close = 2131624892;
    public static final int umeng_update_id_ignore = 2131624897;
    public static final int umeng_update_id_ok = 2131624895;
    public static final int umeng_update_wifi_indicator = 2131624891;
    public static final int unread_msg_number = 2131624514;
    public static final int up = 2131623958;
    public static final int update = 2131624663;
    public static final int update_id_card_waiting = 2131624381;
    public static final int update_id_certificate_waiting = 2131624386;
    public static final int update_id_practitioner_waiting = 2131624391;
    /**
     * click_upload 2131624661, upload_status 2131624662, update 2131624663, update_msg 2131624664,
     * update_msg1 2131624665 and update_msg2 2131624666 are consecutive, with
     * down_click_linearLayout following at 2131624667, so update_msg1 is update_msg plus 1.
     */
    public static final int update_msg = 2131624664;
    public static final int update_msg1 = 2131624665;
    public static final int update_msg2 = 2131624666;
    public static final int upload_status = 2131624662;
    public static final int useLogo = 2131623970;
    public static final int vPager = 2131624499;
    public static final int v_line = 2131624714;
    public static final int version = 2131624066;
    public static final int video_data_area = 2131624586;
    public static final int video_icon = 2131624585;
    public static final int view_offset_helper = 2131623959;
    public static final int view_reply = 2131624406;
    public static final int view_reply_label_list = 2131624411;
    public static final int view_template = 2131624838;
    public static final int viewfinder_view = 2131624104;
    public static final int voice_recorder = 2131624503;
    public static final int vp_chat = 2131624107;
    public static final int vp_list_head = 2131624899;
    /**
     * vp_patient 2131624613, tab_square 2131624614 and vp_square 2131624615 are consecutive, and
     * the getui_ range starts at the next value, 2131624616.
     */
    public static final int vp_patient = 2131624613;
    public static final int vp_square = 2131624615;
    public static final int wait_text = 2131624346;
    public static final int webview = 2131623960;
    public static final int wifi_download = 2131624670;
    public static final int withText = 2131624000;
    public static final int working_area_warn = 2131624320;
    /**
     * wrap_content is an id field like the others, holding 2131624014 between scrollable
     * 2131624013 and multiply 2131624015; dialog 2131624010, dropdown 2131624011 and fixed
     * 2131624012 sit just below it.
     */
    public static final int wrap_content = 2131624014;
}
