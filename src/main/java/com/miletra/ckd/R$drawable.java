package com.miletra.ckd;

/**
 * Drawable IDs share the prefix 0x7f02. aae 2130837504 is 0x7f020000 (entry 0).
 */
public final class R$drawable {
    public static final int aae = 2130837504;
    public static final int anjie = 2130837505;
    public static final int back_bg = 2130837506;
    public static final int baidu = 2130837507;
    public static final int bangsong = 2130837508;
    public static final int bht = 2130837509;
    /**
     * blue 2130837653 is 0x7f020095 (entry 149). Its entry comes after zhongtong (entry 144), so
     * alphabetical order here says nothing about index order.
     */
    public static final int blue = 2130837653;
    public static final int btn_check = 2130837510;
    public static final int btn_style_alert_dialog_background = 2130837511;
    public static final int cae = 2130837512;
    public static final int ckd_back = 2130837513;
    public static final int ckd_color_radiobutton = 2130837514;
    public static final int ckd_dwn_selector_btn = 2130837515;
    public static final int ckd_first_btn_page = 2130837516;
    public static final int ckd_home_btn_bg = 2130837517;
    public static final int ckd_more_list_bottom_selector = 2130837518;
    public static final int ckd_more_list_rect_selector = 2130837519;
    public static final int ckd_more_list_round_selector = 2130837520;
    public static final int ckd_more_list_top_selector = 2130837521;
    public static final int ckd_query_btn_page = 2130837522;
    public static final int ckd_repeat_bg = 2130837523;
    public static final int ckd_seekbar_play_style = 2130837524;
    public static final int ckd_select_company_btn_page = 2130837525;
    public static final int ckd_selector_btn = 2130837526;
    public static final int ckd_text_shape_page = 2130837527;
    public static final int ckd_zxing_btn_page = 2130837528;
    public static final int cnpl = 2130837529;
    public static final int coe = 2130837530;
    public static final int cwz_navigation_back = 2130837531;
    public static final int cwz_navigation_cancel = 2130837532;
    public static final int cwz_navigation_home = 2130837533;
    public static final int cwz_navigation_refresh = 2130837534;
    public static final int datian = 2130837535;
    public static final int debang = 2130837536;
    public static final int dpex = 2130837537;
    public static final int dsu = 2130837538;
    public static final int ees = 2130837539;
    public static final int ems = 2130837540;
    public static final int favorate_off = 2130837541;
    public static final int favorite_on = 2130837542;
    public static final int feibao = 2130837543;
    public static final int feikangda = 2130837544;
    public static final int fengda = 2130837545;
    public static final int first_btn_colors_up = 2130837655;
    public static final int gdpost = 2130837546;
    public static final int gongsuda = 2130837547;
    public static final int google = 2130837548;
    public static final int green = 2130837656;
    public static final int grey = 2130837652;
    public static final int guotong = 2130837549;
    public static final int henglu = 2130837550;
    public static final int history_btn_check = 2130837551;
    public static final int huaqi = 2130837552;
    public static final int huayu = 2130837553;
    public static final int huiqiang = 2130837554;
    public static final int huitong = 2130837555;
    public static final int ic_ckd_base_bg = 2130837556;
    public static final int ic_ckd_clock = 2130837557;
    public static final int ic_ckd_common_left = 2130837558;
    public static final int ic_ckd_footer_bg = 2130837559;
    public static final int ic_ckd_head_bg = 2130837560;
    public static final int ic_ckd_icon = 2130837561;
    public static final int ic_ckd_input_left = 2130837562;
    public static final int ic_ckd_input_right = 2130837563;
    public static final int ic_ckd_input_right_pressed = 2130837564;
    public static final int ic_ckd_mm_listitem_pressed = 2130837565;
    public static final int ic_ckd_more = 2130837566;
    public static final int ic_ckd_pencil = 2130837567;
    public static final int ic_ckd_progress = 2130837568;
    public static final int ic_ckd_query = 2130837569;
    public static final int ic_ckd_query_button = 2130837570;
    public static final int ic_ckd_query_button_pressed = 2130837571;
    public static final int ic_ckd_refresh = 2130837572;
    public static final int ic_ckd_round_bg = 2130837573;
    public static final int ic_ckd_scanner_button = 2130837574;
    public static final int ic_ckd_schedule_type = 2130837575;
    public static final int ic_ckd_scrollbar_bg = 2130837576;
    public static final int ic_ckd_seekbar_bg = 2130837577;
    public static final int ic_ckd_select_company = 2130837578;
    public static final int ic_ckd_select_company_pressed = 2130837579;
    public static final int ic_ckd_tab_selected_bg = 2130837580;
    public static final int ic_ckd_tel = 2130837581;
    public static final int ic_ckd_tipbox_bg = 2130837582;
    public static final int ic_ckd_torch_off = 2130837583;
    public static final int ic_ckd_torch_on = 2130837584;
    public static final int ic_ckd_truck = 2130837585;
    public static final int ic_ckd_welcome_bg = 2130837586;
    public static final int ic_ckd_zxing_back = 2130837587;
    public static final int ifeng = 2130837588;
    public static final int jiaji = 2130837589;
    public static final int jiayi = 2130837590;
    public static final int jinyue = 2130837591;
    public static final int jixianda = 2130837592;
    public static final int jym = 2130837593;
    public static final int kke = 2130837594;
    public static final int kuaijie = 2130837595;
    public static final int kuayue = 2130837596;
    public static final int list_background_colors_down = 2130837654;
    public static final int ljs = 2130837597;
    public static final int longbang = 2130837598;
    public static final int lts = 2130837599;
    public static final int minbang = 2130837600;
    public static final int minsheng = 2130837601;
    public static final int nengda = 2130837602;
    public static final int nologo = 2130837603;
    public static final int noraml_check_off = 2130837604;
    public static final int noraml_check_on = 2130837605;
    public static final int option_select = 2130837606;
    public static final int option_selected = 2130837607;
    public static final int pad = 2130837608;
    public static final int post = 2130837609;
    public static final int push = 2130837610;
    public static final int qq = 2130837611;
    public static final int qrt = 2130837612;
    public static final int quanchen = 2130837613;
    public static final int quanfeng = 2130837614;
    public static final int quanyi = 2130837615;
    public static final int radio_off = 2130837616;
    public static final int radio_on = 2130837617;
    public static final int read_more = 2130837618;
    public static final int rufengda = 2130837619;
    public static final int selected = 2130837620;
    public static final int shengfeng = 2130837621;
    public static final int shenghui = 2130837622;
    public static final int shentong = 2130837623;
    public static final int shunfeng = 2130837624;
    public static final int sohu = 2130837625;
    public static final int suer = 2130837626;
    public static final int taobao = 2130837627;
    public static final int tiantian = 2130837628;
    public static final int titlebar_lightgray_bg = 2130837629;
    /**
     * w, whi, white and grey sit at entries 146 to 149 (0x92 to 0x95), after all the image
     * entries. Their names alone do not show what they are, so check the resource before assuming
     * a kind.
     */
    public static final int w = 2130837650;
    public static final int welcome_copyright = 2130837630;
    public static final int welcome_logo = 2130837631;
    public static final int welcome_screen = 2130837632;
    public static final int welcome_slogan = 2130837633;
    public static final int whi = 2130837651;
    public static final int white = 2130837649;
    public static final int xinbang = 2130837634;
    public static final int xinfeng = 2130837635;
    public static final int xinlang = 2130837636;
    public static final int yad = 2130837637;
    public static final int yafeng = 2130837638;
    public static final int yfh = 2130837639;
    public static final int youku = 2130837640;
    public static final int yousu = 2130837641;
    public static final int yuancheng = 2130837642;
    public static final int yuantong = 2130837643;
    public static final int yunda = 2130837644;
    public static final int yuntong = 2130837645;
    public static final int zhaijisong = 2130837646;
    public static final int zhongtie = 2130837647;
    public static final int zhongtong = 2130837648;

    public R$drawable() {
    }
}
