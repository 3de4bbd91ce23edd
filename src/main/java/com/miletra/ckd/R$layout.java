package com.miletra.ckd;

/**
 * Layout IDs share the prefix 0x7f03. alert_dialog 2130903040 is 0x7f030000, and the entries run
 * from 0 to 29 in name order.
 */
public final class R$layout {
    public static final int alert_dialog = 2130903040;
    public static final int ckd_about = 2130903041;
    public static final int ckd_app_list = 2130903042;
    public static final int ckd_app_list_item = 2130903043;
    public static final int ckd_camera_diy = 2130903044;
    public static final int ckd_choose_courier_item = 2130903045;
    public static final int ckd_choose_courier_list = 2130903046;
    public static final int ckd_download_button = 2130903047;
    public static final int ckd_edit = 2130903048;
    public static final int ckd_feedback = 2130903049;
    public static final int ckd_history_item = 2130903050;
    public static final int ckd_history_list = 2130903051;
    public static final int ckd_list_position = 2130903052;
    public static final int ckd_main = 2130903053;
    public static final int ckd_more = 2130903054;
    public static final int ckd_more_item = 2130903055;
    public static final int ckd_notice = 2130903056;
    public static final int ckd_phone_item = 2130903057;
    public static final int ckd_phone_list = 2130903058;
    public static final int ckd_pulic_lin = 2130903059;
    public static final int ckd_query = 2130903060;
    public static final int ckd_query_result_item = 2130903061;
    public static final int ckd_query_result_list = 2130903062;
    public static final int ckd_send = 2130903063;
    public static final int ckd_softupdate_progress = 2130903064;
    public static final int ckd_text = 2130903065;
    public static final int ckd_welcome = 2130903066;
    public static final int cwz_home_index = 2130903067;
    public static final int cwz_index_item_style = 2130903068;
    public static final int download_popupwin = 2130903069;

    public R$layout() {
    }
}
