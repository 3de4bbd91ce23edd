package com.miletra.ckd;

/**
 * Color IDs all share the type prefix 0x7f06. For example, contents_text 2131099648 is 0x7f060000
 * (entry 0) and all_title_back 2131099672 is 0x7f060018 (entry 24).
 */
public final class R$color {
    /**
     * Fields are listed by name, not by ID, so entry indices are not sequential down the list.
     * Each value is a compile-time constant that gets inlined into callers, so a changed ID only
     * takes effect after every user is recompiled.
     */
    public static final int all_title_back = 2131099672;
    public static final int bot_mask = 2131099671;
    public static final int ckd_all_title_colors = 2131099677;
    public static final int ckd_feedback_btn = 2131099676;
    public static final int ckd_more_list_divider = 2131099678;
    public static final int ckd_tab_text = 2131099674;
    public static final int ckd_tab_text_bg = 2131099675;
    public static final int color_text_normal = 2131099680;
    public static final int color_text_selected = 2131099681;
    public static final int contents_text = 2131099648;
    public static final int encode_view = 2131099649;
    public static final int help_button_view = 2131099650;
    public static final int help_view = 2131099651;
    public static final int list_back = 2131099673;
    public static final int possible_result_points = 2131099652;
    public static final int result_image_border = 2131099653;
    public static final int result_minor_text = 2131099654;
    public static final int result_points = 2131099655;
    public static final int result_text = 2131099656;
    public static final int result_view = 2131099657;
    public static final int sbc_header_text = 2131099658;
    public static final int sbc_header_view = 2131099659;
    public static final int sbc_layout_view = 2131099661;
    public static final int sbc_list_item = 2131099660;
    public static final int sbc_page_number_text = 2131099662;
    public static final int sbc_snippet_text = 2131099663;
    public static final int share_text = 2131099664;
    public static final int status_text = 2131099665;
    public static final int top_mask = 2131099670;
    public static final int transparent = 2131099666;
    public static final int viewfinder_frame = 2131099667;
    public static final int viewfinder_laser = 2131099668;
    public static final int viewfinder_mask = 2131099669;
    public static final int white = 2131099679;

    public R$color() {
    }
}
