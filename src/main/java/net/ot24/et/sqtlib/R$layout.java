/*
 * Holds the integer identifiers by which Android code names the app's XML layout resources, one
 * public static final int per layout. These IDs are passed to calls such as
 * Activity.setContentView or LayoutInflater.inflate to build a screen, dialog, list row or widget.
 * The class holds no state and no methods. Each field is a compile-time constant that Java copies
 * into any class that reads it, so a changed value only reaches callers after they are recompiled.
 * Each value must match the entry for the same name in the resource table packaged with the app,
 * or inflation picks a different layout or fails with Resources.NotFoundException.
 */
package net.ot24.et.sqtlib;

/**
 * The class is final and holds only static constants, so callers read the fields directly, for
 * example R$layout.activity_main, without creating an instance.
 */
public final class R$layout {
    /**
     * Values start at 2130903040 here and rise by exactly one per line, ending at 2130903203 at
     * xlistview_header, so the 164 fields each get a distinct number. A new entry must take a
     * number no other field here uses, or two names would inflate the same layout.
     */
    public static final int activity_about_us = 2130903040;
    public static final int activity_alipay_charge = 2130903041;
    public static final int activity_answer_number = 2130903042;
    public static final int activity_application_store = 2130903043;
    public static final int activity_auto_answer = 2130903044;
    public static final int activity_balance = 2130903045;
    public static final int activity_balance_ipcall = 2130903046;
    /**
     * activity_balance_ipcall_bak is a separate field with its own value, 2130903047, so referring
     * to it inflates a different layout from activity_balance_ipcall at 2130903046, even though
     * the names share a stem.
     */
    public static final int activity_balance_ipcall_bak = 2130903047;
    public static final int activity_balance_vthree = 2130903048;
    public static final int activity_base_webview = 2130903049;
    public static final int activity_bindnum = 2130903050;
    public static final int activity_bindnum_verify = 2130903051;
    public static final int activity_call = 2130903052;
    /**
     * Field names are kept exactly as spelled, including activity_call_conunt and
     * activity_call_layout_vidoe. Renaming a field here breaks compilation of every class that
     * refers to it by the old name.
     */
    public static final int activity_call_conunt = 2130903053;
    public static final int activity_call_end = 2130903054;
    public static final int activity_call_feedback = 2130903055;
    public static final int activity_call_handle = 2130903056;
    public static final int activity_call_layout_vidoe = 2130903057;
    public static final int activity_call_new = 2130903058;
    public static final int activity_call_statistics = 2130903059;
    public static final int activity_calling_keyboard = 2130903060;
    public static final int activity_charge = 2130903061;
    public static final int activity_charge_entry = 2130903062;
    public static final int activity_charge_list = 2130903063;
    public static final int activity_charge_new = 2130903064;
    public static final int activity_charge_packagein = 2130903065;
    public static final int activity_contact = 2130903066;
    public static final int activity_contact_detail = 2130903067;
    public static final int activity_contact_dt = 2130903068;
    public static final int activity_customer = 2130903069;
    public static final int activity_dial = 2130903070;
    public static final int activity_feed_back = 2130903071;
    public static final int activity_feedback_list = 2130903072;
    public static final int activity_get_pwd = 2130903073;
    public static final int activity_help = 2130903074;
    public static final int activity_help_simple = 2130903075;
    public static final int activity_highersetting = 2130903076;
    public static final int activity_login = 2130903077;
    public static final int activity_lottery_egg = 2130903078;
    public static final int activity_lottery_rule = 2130903079;
    /**
     * activity_main sits at 2130903080, which is 40 above the first value and matches its position
     * as the 41st field. Because the step is always one, any field's number can be checked from
     * its place in the list.
     */
    public static final int activity_main = 2130903080;
    public static final int activity_migrate = 2130903081;
    public static final int activity_modify_pwd = 2130903082;
    public static final int activity_money_advisory = 2130903083;
    public static final int activity_more_app = 2130903084;
    public static final int activity_msg_center = 2130903085;
    public static final int activity_newer_guide = 2130903086;
    public static final int activity_package = 2130903087;
    public static final int activity_package_ipcallnew = 2130903088;
    public static final int activity_packagein_select = 2130903089;
    public static final int activity_purchase = 2130903090;
    public static final int activity_purchase_charge = 2130903091;
    public static final int activity_recharge_new = 2130903092;
    public static final int activity_recommed_tip = 2130903093;
    public static final int activity_recommend = 2130903094;
    public static final int activity_registed_guide = 2130903095;
    public static final int activity_register_manu = 2130903096;
    public static final int activity_register_verify = 2130903097;
    public static final int activity_setting = 2130903098;
    public static final int activity_setting_new = 2130903099;
    public static final int activity_shop = 2130903100;
    public static final int activity_shop_local = 2130903101;
    public static final int activity_shop_local_detail = 2130903102;
    public static final int activity_show_number = 2130903103;
    public static final int activity_skin = 2130903104;
    public static final int activity_sms_charge = 2130903105;
    public static final int activity_task_detail = 2130903106;
    public static final int activity_task_south = 2130903107;
    public static final int activity_test = 2130903108;
    public static final int activity_vip2_vthree = 2130903109;
    public static final int activity_vip_extend = 2130903110;
    public static final int activity_vip_update = 2130903111;
    public static final int activity_vip_vthree = 2130903112;
    public static final int activity_vipnum = 2130903113;
    public static final int activity_vipnum_ipcallnew = 2130903114;
    public static final int activity_web_lottery = 2130903115;
    public static final int activity_welcome = 2130903116;
    public static final int activity_welcome_cn_land = 2130903117;
    /**
     * The activity_ fields end with activity_welcome_cn_land at 2130903117, and other prefixes
     * follow from here. The names stay in alphabetical order, and the values keep rising by one.
     */
    public static final int chargenew_list_footer = 2130903118;
    public static final int contact_header = 2130903119;
    public static final int customer_item_msg_text_left = 2130903120;
    public static final int customer_item_msg_text_right = 2130903121;
    /**
     * The eight et_ fields take the consecutive values 2130903122 to 2130903129. As with every
     * field, the number is what callers pass at runtime, and the name exists only in source.
     */
    public static final int et_activity_debug = 2130903122;
    public static final int et_call_interface = 2130903123;
    public static final int et_dialog = 2130903124;
    public static final int et_dialog_utils_input = 2130903125;
    public static final int et_measuretool = 2130903126;
    public static final int et_measuretool_bar = 2130903127;
    public static final int et_notification = 2130903128;
    public static final int et_show_panel = 2130903129;
    public static final int expand_activity = 2130903130;
    public static final int expand_num_item = 2130903131;
    public static final int expand_title_item = 2130903132;
    public static final int gift_history_activity = 2130903133;
    public static final int gift_history_item = 2130903134;
    public static final int include_clickscreen = 2130903135;
    public static final int item_auto_answer_menu_mode = 2130903136;
    public static final int item_call_log_dialog = 2130903137;
    public static final int item_calling_group_people = 2130903138;
    /**
     * item_calllog (2130903139) comes after item_calling_group_people because the names are
     * ordered by character code. In that ordering the underscore in item_call_log_dialog sorts
     * before the letters i and l, so the three call entries take 137, 138 and 139 in that order.
     */
    public static final int item_calllog = 2130903139;
    public static final int item_charge_list = 2130903140;
    public static final int item_contact = 2130903141;
    public static final int item_contact_recommend = 2130903142;
    public static final int item_expand_num = 2130903143;
    public static final int item_feedback_list_single = 2130903144;
    public static final int item_lcontacts_layout = 2130903145;
    public static final int item_list_down = 2130903146;
    public static final int item_lottery_notify = 2130903147;
    public static final int item_msg_dialog = 2130903148;
    public static final int item_msg_list = 2130903149;
    public static final int item_purchase_dialog = 2130903150;
    public static final int item_purchase_dialognum = 2130903151;
    public static final int item_setting = 2130903152;
    public static final int item_shop_local_product1 = 2130903153;
    public static final int item_shop_local_product2 = 2130903154;
    public static final int item_skin = 2130903155;
    /**
     * The ten mwall_ fields hold 2130903156 through 2130903165 in one unbroken run. Every value is
     * written out literally rather than computed, so inserting a field never shifts the others by
     * itself.
     */
    public static final int mwall_activity_appdetial = 2130903156;
    public static final int mwall_activity_download = 2130903157;
    public static final int mwall_activity_mwall = 2130903158;
    public static final int mwall_download_notify = 2130903159;
    public static final int mwall_gridview_item = 2130903160;
    public static final int mwall_header_main = 2130903161;
    public static final int mwall_headerimg_item = 2130903162;
    public static final int mwall_item_applist_footer = 2130903163;
    public static final int mwall_item_download = 2130903164;
    public static final int mwall_item_integration = 2130903165;
    public static final int myappwidget = 2130903166;
    public static final int newrecharge_group = 2130903167;
    public static final int newrecharge_item = 2130903168;
    public static final int newrecharge_top = 2130903169;
    /**
     * The three setting_higher_item_menu fields differ only by suffix (none, _volume, _vq) and map
     * to 2130903170, 2130903171 and 2130903172 respectively.
     */
    public static final int setting_higher_item_menu = 2130903170;
    public static final int setting_higher_item_menu_volume = 2130903171;
    public static final int setting_higher_item_menu_vq = 2130903172;
    public static final int task_south_item = 2130903173;
    public static final int test_activity_call = 2130903174;
    public static final int view_call_log_children_layout = 2130903175;
    public static final int view_call_log_group_layout = 2130903176;
    public static final int view_call_log_menu = 2130903177;
    /**
     * The view_ fields run from 2130903175 to 2130903202, 28 values, making them the largest group
     * after the 78 activity_ fields. view_guide (2130903182) comes before view_guide_three and
     * view_guide_two, so those two take 183 and 184 by alphabetical rather than numeric-word
     * order.
     */
    public static final int view_dial_calling = 2130903178;
    public static final int view_dial_pad = 2130903179;
    public static final int view_dial_user_info_title = 2130903180;
    public static final int view_end = 2130903181;
    public static final int view_guide = 2130903182;
    public static final int view_guide_three = 2130903183;
    public static final int view_guide_two = 2130903184;
    public static final int view_loading_msg = 2130903185;
    public static final int view_main_tab_indicator = 2130903186;
    public static final int view_package_child_item = 2130903187;
    public static final int view_package_group_item = 2130903188;
    public static final int view_package_group_item_vthree = 2130903189;
    public static final int view_right_user_first_item = 2130903190;
    public static final int view_right_user_item = 2130903191;
    public static final int view_setting = 2130903192;
    public static final int view_shop_menu = 2130903193;
    public static final int view_spinner_amount_list = 2130903194;
    public static final int view_spinner_charge_list = 2130903195;
    public static final int view_spinner_charge_list_purchase = 2130903196;
    public static final int view_spinner_purchase_list = 2130903197;
    public static final int view_title_back = 2130903198;
    public static final int view_title_two_btn = 2130903199;
    public static final int view_vip2_info_item = 2130903200;
    public static final int view_vip_lv_declare = 2130903201;
    public static final int view_weather = 2130903202;
    /**
     * xlistview_header closes the list at 2130903203, which is 163 above activity_about_us,
     * confirming 164 entries with no gaps.
     */
    public static final int xlistview_header = 2130903203;
}
