/*
 * Declares integer view IDs as constants, mapping each view name to a fixed value in the manner of
 * an Android generated R class.
 */
package com.igexin.sdk;

/**
 * Every field is a compile-time constant, so javac copies the values into any class that reads
 * them. A changed value here takes effect only in classes recompiled against it.
 */
public final class R$id
{
    /**
     * The fields are sorted by name, not by value; the values are consecutive in runs, such as
     * app_name_title 2131624653 through app_progress 2131624660.
     */
    public static final int app_logo = 2131624654;
    public static final int app_logo_province = 2131624655;
    public static final int app_name = 2131624656;
    public static final int app_name_title = 2131624653;
    public static final int app_need_size = 2131624659;
    public static final int app_progress = 2131624660;
    public static final int app_size = 2131624658;
    public static final int app_version = 2131624657;
    public static final int click_down = 2131624672;
    public static final int click_down_img = 2131624673;
    public static final int click_upload = 2131624661;
    /**
     * close is the only value far below the rest and falls outside every consecutive run in this
     * class.
     */
    public static final int close = 2131623991;
    public static final int down_click_linearLayout = 2131624667;
    public static final int downlaod_progress_horizontal = 2131624816;
    public static final int download_app_name = 2131624814;
    public static final int download_app_version = 2131624815;
    public static final int download_layout = 2131624810;
    /**
     * The 36 fields sharing this prefix fill every value from 2131624616 to 2131624651 exactly
     * once.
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
    public static final int m_background = 2131624652;
    public static final int manage_app = 2131624669;
    public static final int maybe = 2131624674;
    public static final int maybe_list = 2131624675;
    public static final int next_time = 2131624671;
    /**
     * These notification_ IDs form their own consecutive block from 2131624797 to 2131624809,
     * separate from the prefixed notification IDs above.
     */
    public static final int notification_background = 2131624797;
    public static final int notification_diffsize = 2131624807;
    public static final int notification_fullsize = 2131624806;
    public static final int notification_icon = 2131624799;
    public static final int notification_layout = 2131624798;
    public static final int notification_name = 2131624803;
    public static final int notification_right = 2131624800;
    public static final int notification_right_left = 2131624801;
    public static final int notification_right_top_left = 2131624802;
    public static final int notification_right_under_left = 2131624805;
    public static final int notification_update_icon = 2131624808;
    public static final int notification_update_text = 2131624809;
    public static final int notification_version = 2131624804;
    public static final int other_operation = 2131624668;
    public static final int rec_install1 = 2131624678;
    public static final int rec_install2 = 2131624684;
    public static final int rec_install3 = 2131624690;
    public static final int rec_install4 = 2131624696;
    public static final int recommend1 = 2131624681;
    public static final int recommend2 = 2131624687;
    public static final int recommend3 = 2131624693;
    public static final int recommend4 = 2131624699;
    /**
     * The index-numbered groups repeat with a stride of 6. For index 1, recommend_lin1,
     * recommend_logo1, rec_install1, recommend_pro1, status1 and recommend1 run from 2131624676 to
     * 2131624681, and index 2 starts at 2131624682.
     */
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
    public static final int setup_app_name = 2131624818;
    public static final int setup_app_version = 2131624819;
    public static final int setup_icon = 2131624821;
    public static final int setup_layout = 2131624817;
    public static final int setup_message = 2131624820;
    public static final int setup_text = 2131624822;
    /**
     * status, status_img and status_txt (2131624811 to 2131624813) lie between download_layout and
     * the other download_ IDs, in one run that continues through the setup_ IDs to 2131624822.
     */
    public static final int status = 2131624811;
    public static final int status1 = 2131624680;
    public static final int status2 = 2131624686;
    public static final int status3 = 2131624692;
    public static final int status4 = 2131624698;
    public static final int status_img = 2131624812;
    public static final int status_txt = 2131624813;
    public static final int update = 2131624663;
    public static final int update_msg = 2131624664;
    public static final int update_msg1 = 2131624665;
    public static final int update_msg2 = 2131624666;
    public static final int upload_status = 2131624662;
    public static final int wifi_download = 2131624670;
}
