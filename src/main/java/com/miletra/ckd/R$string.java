package com.miletra.ckd;

/**
 * String IDs share the prefix 0x7f08. hello 2131230720 is 0x7f080000 (entry 0) and version
 * 2131230759 is entry 39.
 */
public final class R$string {
    /**
     * As with the other classes, fields are ordered by name, so the entry index jumps around. For
     * example, about is entry 31 and add is entry 23.
     */
    public static final int about = 2131230751;
    public static final int add = 2131230743;
    public static final int app_name = 2131230721;
    public static final int back = 2131230735;
    public static final int beizhu = 2131230760;
    public static final int biao = 2131230777;
    public static final int btn_all = 2131230752;
    public static final int btn_cancle = 2131230753;
    public static final int btn_delete = 2131230754;
    public static final int btn_sendfeedback = 2131230749;
    public static final int btn_sendresult = 2131230750;
    public static final int btselect = 2131230778;
    public static final int button = 2131230732;
    public static final int cha = 2131230741;
    public static final int chaxun = 2131230762;
    public static final int ckd_about = 2131230787;
    public static final int ckd_contact = 2131230783;
    public static final int ckd_feedback_content = 2131230780;
    public static final int ckd_feedback_content_title = 2131230781;
    public static final int ckd_history_title = 2131230784;
    public static final int ckd_select_btn = 2131230788;
    public static final int ckd_select_btn_over = 2131230789;
    public static final int ckd_send_content = 2131230776;
    public static final int ckd_send_content_title = 2131230775;
    public static final int ckd_sendtext = 2131230782;
    public static final int ckd_zxing_title = 2131230785;
    public static final int click = 2131230761;
    public static final int contact = 2131230747;
    public static final int content = 2131230745;
    public static final int copy = 2131230773;
    public static final int custom = 2131230755;
    public static final int download_tag_key = 2131230786;
    public static final int exitok = 2131230771;
    public static final int find = 2131230738;
    public static final int fresh = 2131230736;
    public static final int hello = 2131230720;
    public static final int huan = 2131230763;
    public static final int link_text_auto = 2131230757;
    public static final int main_comment = 2131230722;
    public static final int main_home = 2131230725;
    public static final int main_kdresult = 2131230729;
    public static final int main_message = 2131230723;
    public static final int main_my_info = 2131230726;
    public static final int main_result = 2131230728;
    public static final int main_title = 2131230727;
    public static final int menu_search = 2131230724;
    public static final int ming = 2131230730;
    public static final int mingcheng = 2131230733;
    public static final int over = 2131230779;
    public static final int record = 2131230746;
    public static final int remark = 2131230740;
    public static final int search = 2131230737;
    public static final int select = 2131230734;
    public static final int send = 2131230772;
    public static final int send_result = 2131230774;
    public static final int sendcontact = 2131230748;
    /**
     * serverurl is a string resource ID, not the text itself. Its value has to be read through the
     * resource system at runtime.
     */
    public static final int serverurl = 2131230758;
    public static final int shi = 2131230756;
    public static final int soft_update_cancel = 2131230770;
    public static final int soft_update_info = 2131230766;
    public static final int soft_update_later = 2131230768;
    public static final int soft_update_no = 2131230764;
    public static final int soft_update_title = 2131230765;
    public static final int soft_update_updatebtn = 2131230767;
    public static final int soft_updating = 2131230769;
    public static final int submit = 2131230744;
    public static final int tel = 2131230731;
    public static final int text = 2131230742;
    public static final int time = 2131230739;
    public static final int version = 2131230759;
}
