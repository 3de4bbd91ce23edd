package com.miletra.ckd;

/**
 * View IDs share the prefix 0x7f07. main_radio 2131165184 is 0x7f070000 (entry 0). Layouts look
 * views up by these values, so a value that disagrees with the inflated layout makes the lookup
 * return null.
 */
public final class R$id {
    public static final int ItemImage = 2131165295;
    public static final int ItemText = 2131165296;
    public static final int adLayout = 2131165291;
    public static final int add = 2131165239;
    public static final int adv = 2131165245;
    public static final int all = 2131165196;
    public static final int appImage = 2131165206;
    public static final int appmsg = 2131165211;
    public static final int appname = 2131165208;
    public static final int appsize = 2131165209;
    /**
     * These IDs (auto_focus through search_book_contents_succeeded, entries 1 to 10) are given
     * values next to main_radio. Any code matching on these exact ints depends on them staying
     * unique within this class.
     */
    public static final int auto_focus = 2131165185;
    public static final int bt_copy = 2131165278;
    public static final int bt_send = 2131165279;
    public static final int cancle = 2131165197;
    public static final int cb_item = 2131165216;
    public static final int ckd_about_back = 2131165199;
    public static final int ckd_bt_query = 2131165272;
    public static final int ckd_bt_remark = 2131165271;
    /**
     * ckd_bt_seclect and ckd_bt_select are different entries (0x7f070025 and 0x7f070053). Swapping
     * one for the other targets a different view.
     */
    public static final int ckd_bt_seclect = 2131165221;
    public static final int ckd_bt_seclect_over = 2131165222;
    public static final int ckd_bt_select = 2131165267;
    public static final int ckd_cancel = 2131165229;
    public static final int ckd_choose_back = 2131165220;
    public static final int ckd_downloadbtn = 2131165228;
    public static final int ckd_et_waybill = 2131165269;
    public static final int ckd_feedback_back = 2131165233;
    public static final int ckd_feedback_content = 2131165234;
    public static final int ckd_feedback_phone_number = 2131165235;
    public static final int ckd_ibt_scanning = 2131165270;
    public static final int ckd_more_first_list = 2131165253;
    public static final int ckd_more_second_list = 2131165254;
    public static final int ckd_more_value_name = 2131165252;
    public static final int ckd_query_result_back = 2131165276;
    public static final int ckd_query_result_layout = 2131165282;
    public static final int ckd_send_back = 2131165283;
    public static final int ckd_send_content = 2131165284;
    public static final int ckd_send_email = 2131165285;
    public static final int ckd_send_submit = 2131165286;
    public static final int ckd_tv_avd = 2131165273;
    public static final int ckd_tv_corpcode = 2131165268;
    public static final int ckd_tv_title = 2131165223;
    public static final int ckd_version_name = 2131165201;
    public static final int close_popWindow = 2131165300;
    public static final int code = 2131165238;
    public static final int content = 2131165202;
    public static final int cw_app_list_item = 2131165205;
    public static final int cw_download_container = 2131165207;
    public static final int cw_progBar = 2131165210;
    public static final int cw_psuse = 2131165230;
    public static final int cwz_app_recommend_back = 2131165203;
    public static final int cwz_app_recommend_title = 2131165204;
    public static final int cwz_downloadProgress_percentage = 2131165259;
    public static final int cwz_download_progressbar = 2131165258;
    public static final int cwz_home_url_input = 2131165292;
    public static final int cwz_home_visit_button = 2131165293;
    public static final int cwz_index_girdview = 2131165294;
    public static final int cwz_menu_imagebtn_back = 2131165260;
    public static final int cwz_menu_imagebtn_home = 2131165262;
    public static final int cwz_menu_imagebtn_refresh = 2131165261;
    public static final int cwz_webview = 2131165257;
    public static final int decode = 2131165186;
    public static final int decode_failed = 2131165187;
    public static final int decode_succeeded = 2131165188;
    public static final int delete = 2131165198;
    public static final int download_fileName = 2131165298;
    public static final int download_window_progress = 2131165299;
    public static final int download_window_progressbar = 2131165297;
    public static final int edit = 2131165231;
    public static final int fresh = 2131165277;
    public static final int hao = 2131165219;
    public static final int history = 2131165244;
    public static final int image = 2131165217;
    public static final int image1 = 2131165224;
    public static final int image2 = 2131165225;
    public static final int imageView1 = 2131165200;
    public static final int imageView2 = 2131165289;
    public static final int imageView3 = 2131165290;
    public static final int item_cb = 2131165240;
    public static final int launch_product_query = 2131165189;
    public static final int linear = 2131165281;
    public static final int linearlayout = 2131165242;
    public static final int listView = 2131165226;
    public static final int main = 2131165241;
    public static final int main_radio = 2131165184;
    public static final int manual_cancel = 2131165215;
    public static final int manual_open = 2131165214;
    public static final int ming = 2131165264;
    public static final int mingcheng = 2131165218;
    public static final int msg_title = 2131165246;
    public static final int name = 2131165237;
    public static final int pop_layout = 2131165195;
    public static final int preview_view = 2131165212;
    public static final int quit = 2131165190;
    public static final int radio_button0 = 2131165248;
    public static final int radio_button1 = 2131165249;
    public static final int radio_button2 = 2131165250;
    public static final int radio_button3 = 2131165251;
    public static final int relativelayout1 = 2131165232;
    public static final int remark = 2131165275;
    public static final int restart_preview = 2131165191;
    public static final int return_scan_result = 2131165192;
    public static final int search_book_contents_failed = 2131165193;
    public static final int search_book_contents_succeeded = 2131165194;
    public static final int sideBar = 2131165227;
    public static final int tel = 2131165265;
    public static final int tel_icon = 2131165263;
    public static final int text = 2131165255;
    public static final int textView = 2131165280;
    public static final int time = 2131165274;
    public static final int title = 2131165266;
    public static final int tv_content = 2131165288;
    public static final int tv_title = 2131165243;
    public static final int tv_wb = 2131165247;
    public static final int update_progress = 2131165287;
    public static final int viewfinder_view = 2131165213;
    public static final int zf_feedback_submit = 2131165236;
    public static final int zf_image = 2131165256;

    public R$id() {
    }
}
