/*
 * Maps each drawable name to a fixed integer ID, one public static final int per name, so other
 * code can refer to an image by constant instead of by a literal number. Every value has the form
 * 0x7f02XXXX. The high byte 0x7f and the next byte 0x02 are the same throughout, and the low 16
 * bits are an entry index that rises by exactly one per line, from 0x0000 to 0x0287, so the 648
 * IDs have no gaps and no duplicates. Entries are listed in ascending name order, compared
 * character by character, and that order alone decides each entry's index.
 */
package net.ot24.et.sqt;

/**
 * Declared final and holding only static fields, so it keeps no state of its own. Each field is a
 * compile-time constant, so javac copies the literal value into every class that reads it.
 * Changing a number here therefore has no effect on callers that were compiled earlier until they
 * are compiled again.
 */
public final class R$drawable {
    /**
     * Index 0, the lowest value. Its value equals the shared base 0x7f020000, so any other ID here
     * is that base plus the entry's position in the list. For example, the next line is base + 1.
     */
    public static final int a_test_forbg=0x7f020000;
    public static final int about_us_logo=0x7f020001;
    public static final int about_us_qq=0x7f020002;
    public static final int about_us_qq_bg=0x7f020003;
    /**
     * account_btn comes before account_btn_bg2 because it is a prefix of that name. So the shorter
     * name takes 0x04, the fifth slot, and the longer one takes 0x05. Adding a name that sorts
     * between two entries would shift the index of every entry after it by one.
     */
    public static final int account_btn=0x7f020004;
    public static final int account_btn_bg2=0x7f020005;
    public static final int account_btn_bg_lottery=0x7f020006;
    public static final int account_btn_lottery=0x7f020007;
    public static final int account_btn_press=0x7f020008;
    public static final int account_btn_press_lottery=0x7f020009;
    /**
     * The six tab-widget entries run left, mid, right. Each plain name is followed at once by its
     * _press name, because the suffix only extends the shorter name. left_bg is 0x0a and
     * right_bg_press is 0x0f, six consecutive IDs, and each _press entry is exactly one above its
     * partner.
     */
    public static final int account_tab_widget_left_bg=0x7f02000a;
    public static final int account_tab_widget_left_bg_press=0x7f02000b;
    public static final int account_tab_widget_mid_bg=0x7f02000c;
    public static final int account_tab_widget_mid_bg_press=0x7f02000d;
    public static final int account_tab_widget_right_bg=0x7f02000e;
    public static final int account_tab_widget_right_bg_press=0x7f02000f;
    public static final int act_radar_star=0x7f020010;
    /**
     * The four answer entries fill 0x11 to 0x14 in name order, so answer_normal_new sits between
     * answer_normal and answer_prees. The step from answer_normal to answer_prees is +2 only
     * because exactly one name sorts between them.
     */
    public static final int answer_normal=0x7f020011;
    public static final int answer_normal_new=0x7f020012;
    public static final int answer_prees=0x7f020013;
    public static final int answer_prees_new=0x7f020014;
    public static final int answersipcall_normal_new=0x7f020015;
    public static final int apha=0x7f020016;
    public static final int apppush_n=0x7f020017;
    public static final int apppush_p=0x7f020018;
    public static final int arrow_down=0x7f020019;
    public static final int arrow_up=0x7f02001a;
    /**
     * 0x1b is 27, so back is the 28th entry. Its neighbours are arrow_up below it and balance_hftc
     * above it, because those are the names just before and after it in sort order.
     */
    public static final int back=0x7f02001b;
    public static final int balance_hftc=0x7f02001c;
    /**
     * The balance_icon names come in triples: a plain name, then _n, then _s. That gives each
     * family a stride of three. package starts at 0x1d, pig at 0x20, point at 0x23 and vip at
     * 0x26, and each _s entry is two above its plain entry, for example pig_s at 0x22.
     */
    public static final int balance_icon_package=0x7f02001d;
    public static final int balance_icon_package_n=0x7f02001e;
    public static final int balance_icon_package_s=0x7f02001f;
    public static final int balance_icon_pig=0x7f020020;
    public static final int balance_icon_pig_n=0x7f020021;
    public static final int balance_icon_pig_s=0x7f020022;
    public static final int balance_icon_point=0x7f020023;
    public static final int balance_icon_point_n=0x7f020024;
    public static final int balance_icon_point_s=0x7f020025;
    public static final int balance_icon_vip=0x7f020026;
    public static final int balance_icon_vip_n=0x7f020027;
    public static final int balance_icon_vip_s=0x7f020028;
    /**
     * balance_n (0x29) and balance_p (0x2a) follow the whole balance_icon block because the letter
     * n sorts after the letter i. They are not placed next to the plain balance name in any other
     * way.
     */
    public static final int balance_n=0x7f020029;
    public static final int balance_p=0x7f02002a;
    public static final int bg_middle_detail=0x7f02002b;
    public static final int bg_n=0x7f02002c;
    public static final int bg_one_detail=0x7f02002d;
    public static final int bg_top_detail=0x7f02002e;
    public static final int bg_under_detail=0x7f02002f;
    /**
     * Here the normal entry comes before the pressed one only because "normal" sorts before
     * "pressed". They take 0x30 and 0x31.
     */
    public static final int btn_dial_delete_normal=0x7f020030;
    public static final int btn_dial_delete_pressed=0x7f020031;
    public static final int button_call_normal=0x7f020032;
    public static final int button_call_pressed=0x7f020033;
    public static final int button_round=0x7f020034;
    /**
     * call1 (0x35) and call2 (0x36) come before call_bg (0x37) because digits sort before the
     * underscore in character order. The same rule puts numbered names ahead of their
     * underscore-suffixed siblings elsewhere in the table.
     */
    public static final int call1=0x7f020035;
    public static final int call2=0x7f020036;
    public static final int call_bg=0x7f020037;
    public static final int call_bg_1=0x7f020038;
    public static final int call_button1_left_n=0x7f020039;
    public static final int call_button1_right_n=0x7f02003a;
    public static final int call_friend_delete=0x7f02003b;
    public static final int call_log_dialog_textcolor=0x7f02003c;
    public static final int call_log_incall=0x7f02003d;
    public static final int call_log_incall_gray=0x7f02003e;
    public static final int call_log_item_chilid_b=0x7f02003f;
    public static final int call_log_item_divider=0x7f020040;
    public static final int call_log_item_right=0x7f020041;
    public static final int call_log_item_shadow=0x7f020042;
    public static final int call_log_menu_all_icon=0x7f020043;
    public static final int call_log_menu_press_bg=0x7f020044;
    public static final int call_log_miss_call=0x7f020045;
    public static final int call_log_miss_red=0x7f020046;
    public static final int call_log_outcall=0x7f020047;
    public static final int call_log_outcall_gray=0x7f020048;
    public static final int call_log_popup_down_img=0x7f020049;
    public static final int call_log_popup_up_img=0x7f02004a;
    public static final int call_screen_cancel_btn_bg=0x7f02004b;
    public static final int call_time_text=0x7f02004c;
    public static final int call_video_switch=0x7f02004d;
    public static final int call_video_switch_n=0x7f02004e;
    public static final int call_video_switch_s=0x7f02004f;
    public static final int call_white_bg=0x7f020050;
    /**
     * callcount_button1 (0x51) follows call_white_bg (0x50). After the shared letters "call", the
     * letter c sorts above the underscore, so every call_ name comes first. The calling_ names
     * then continue from 0x52, because "callc" sorts before "calli".
     */
    public static final int callcount_button1=0x7f020051;
    public static final int calling_context_b=0x7f020052;
    public static final int calling_context_left_b=0x7f020053;
    public static final int calling_context_right=0x7f020054;
    public static final int calling_context_right_b=0x7f020055;
    public static final int calling_context_right_bg=0x7f020056;
    public static final int calling_dial_hung_bg_opposite=0x7f020057;
    public static final int calling_dial_recv_bg_opposite=0x7f020058;
    public static final int calling_pad_bg=0x7f020059;
    public static final int calling_pad_new=0x7f02005a;
    public static final int calling_pad_split_line=0x7f02005b;
    public static final int calling_quite_normal=0x7f02005c;
    public static final int calling_quite_using=0x7f02005d;
    public static final int calling_speaker=0x7f02005e;
    public static final int calling_speaker_b=0x7f02005f;
    public static final int calling_speaker_bg=0x7f020060;
    public static final int calling_speaker_new=0x7f020061;
    /**
     * Nine entries fill 0x62 to 0x6a as three triples: lt, ltr, rt, each with a plain, _bg and
     * _click entry. lt comes before ltr because it is a prefix of it. The plain entries sit at
     * 0x62, 0x65 and 0x68, a stride of three.
     */
    public static final int calling_wait_square_lt=0x7f020062;
    public static final int calling_wait_square_lt_bg=0x7f020063;
    public static final int calling_wait_square_lt_click=0x7f020064;
    public static final int calling_wait_square_ltr=0x7f020065;
    public static final int calling_wait_square_ltr_bg=0x7f020066;
    public static final int calling_wait_square_ltr_click=0x7f020067;
    public static final int calling_wait_square_rt=0x7f020068;
    public static final int calling_wait_square_rt_bg=0x7f020069;
    public static final int calling_wait_square_rt_click=0x7f02006a;
    public static final int cancel_pressed=0x7f02006b;
    public static final int chare_text=0x7f02006c;
    public static final int charge_alipy=0x7f02006d;
    public static final int charge_bank=0x7f02006e;
    /**
     * charge_dianxin, charge_liantong and charge_yidong each hold a plain, _bg and _click entry in
     * that order, at 0x6f–0x71, 0x72–0x74 and 0x7c–0x7e. The charge_more, charge_pre_title,
     * charge_purchase and charge_sqt_card names sort between the second and third groups, which is
     * why yidong starts eight slots after liantong ends.
     */
    public static final int charge_dianxin=0x7f02006f;
    public static final int charge_dianxin_bg=0x7f020070;
    public static final int charge_dianxin_click=0x7f020071;
    public static final int charge_liantong=0x7f020072;
    public static final int charge_liantong_bg=0x7f020073;
    public static final int charge_liantong_click=0x7f020074;
    public static final int charge_more=0x7f020075;
    public static final int charge_more_click=0x7f020076;
    public static final int charge_pre_title=0x7f020077;
    public static final int charge_purchase=0x7f020078;
    public static final int charge_sqt_card=0x7f020079;
    public static final int charge_sqt_card_bg=0x7f02007a;
    public static final int charge_sqt_card_click=0x7f02007b;
    public static final int charge_yidong=0x7f02007c;
    public static final int charge_yidong_bg=0x7f02007d;
    public static final int charge_yidong_click=0x7f02007e;
    /**
     * chatfrom_bg has focused, normal and pressed variants at 0x7f to 0x82. The chatto_ entries
     * repeat that pattern at 0x85 to 0x88, six slots higher, because the two chatting_ names sort
     * between "chatf" and "chatto".
     */
    public static final int chatfrom_bg=0x7f02007f;
    public static final int chatfrom_bg_focused=0x7f020080;
    public static final int chatfrom_bg_normal=0x7f020081;
    public static final int chatfrom_bg_pressed=0x7f020082;
    public static final int chatting_bg_purecolor_thumb=0x7f020083;
    public static final int chatting_time_bg=0x7f020084;
    public static final int chatto_bg=0x7f020085;
    public static final int chatto_bg_focused=0x7f020086;
    public static final int chatto_bg_normal=0x7f020087;
    public static final int chatto_bg_pressed=0x7f020088;
    public static final int check_box=0x7f020089;
    public static final int check_btn=0x7f02008a;
    public static final int check_btn_bg=0x7f02008b;
    public static final int check_btn_click=0x7f02008c;
    /**
     * check_false (0x8d) and check_true (0x8e) are adjacent because no other name sorts between
     * them. That adjacency depends only on the current set of names.
     */
    public static final int check_false=0x7f02008d;
    public static final int check_true=0x7f02008e;
    public static final int checkbox_bg=0x7f02008f;
    public static final int checkbox_normal=0x7f020090;
    public static final int checkbox_select=0x7f020091;
    public static final int clickscreen=0x7f020092;
    public static final int clickscreendown=0x7f020093;
    public static final int close=0x7f020094;
    public static final int close_red=0x7f020095;
    public static final int combo_indicator_down=0x7f020096;
    public static final int common_ok_btn=0x7f020097;
    public static final int common_ok_btn_normal=0x7f020098;
    public static final int common_ok_btn_press=0x7f020099;
    public static final int common_sms_charge_btn=0x7f02009a;
    public static final int common_sms_charge_btn_normal=0x7f02009b;
    public static final int common_sms_charge_btn_press=0x7f02009c;
    public static final int common_tip_bg=0x7f02009d;
    public static final int common_title_bg=0x7f02009e;
    /**
     * common_title_bgxml (0x9f) is a separate entry one above common_title_bg. The same holds for
     * et_dialog_botton_bg_normalxml and et_dialog_titlexml: names that differ only by a trailing
     * suffix still get distinct IDs.
     */
    public static final int common_title_bgxml=0x7f02009f;
    public static final int contact_detail_bg=0x7f0200a0;
    public static final int contact_detail_call=0x7f0200a1;
    public static final int contact_detail_call_bg=0x7f0200a2;
    public static final int contact_detail_call_normal=0x7f0200a3;
    public static final int contact_detail_call_press=0x7f0200a4;
    public static final int contact_detail_recommend=0x7f0200a5;
    public static final int contact_detail_recommend_bg=0x7f0200a6;
    public static final int contact_detail_recommend_press=0x7f0200a7;
    public static final int contact_hotwork_bg=0x7f0200a8;
    public static final int contact_hotwork_divider=0x7f0200a9;
    public static final int contact_hotwork_press_bg=0x7f0200aa;
    public static final int contact_item_default=0x7f0200ab;
    public static final int contact_item_default_new=0x7f0200ac;
    public static final int contact_item_img_popup_phone_un=0x7f0200ad;
    public static final int contact_search_bg=0x7f0200ae;
    public static final int contact_search_cancel_bg=0x7f0200af;
    public static final int contact_search_edit_bg=0x7f0200b0;
    public static final int contact_search_nomal=0x7f0200b1;
    public static final int contact_search_press=0x7f0200b2;
    public static final int contact_search_result_bg=0x7f0200b3;
    public static final int contact_seek_overlay_bg=0x7f0200b4;
    public static final int contact_sync=0x7f0200b5;
    /**
     * 0xb6 is 182, so default_icon is entry 183 counting from one. Nothing in the value marks it
     * as a default; its position comes only from name order.
     */
    public static final int default_icon=0x7f0200b6;
    public static final int delete=0x7f0200b7;
    public static final int dial_btn_bg=0x7f0200b8;
    public static final int dial_charge_btn_bk=0x7f0200b9;
    public static final int dial_charge_now=0x7f0200ba;
    public static final int dial_charge_now_focus=0x7f0200bb;
    public static final int dial_get_back1=0x7f0200bc;
    public static final int dial_get_back2=0x7f0200bd;
    public static final int dial_input_bg=0x7f0200be;
    public static final int dial_poppu_anim1=0x7f0200bf;
    public static final int dial_poppu_anim2=0x7f0200c0;
    public static final int dial_user_id=0x7f0200c1;
    /**
     * All dial_ names (0xb8 to 0xc1) come before dialog_ names (from 0xc2), because the underscore
     * sorts before the letter o.
     */
    public static final int dialog_bottom=0x7f0200c2;
    public static final int dialog_bottom_b=0x7f0200c3;
    public static final int dialog_left_button=0x7f0200c4;
    public static final int dialog_middle=0x7f0200c5;
    public static final int dialog_right_button=0x7f0200c6;
    public static final int dialog_title=0x7f0200c7;
    public static final int edit=0x7f0200c8;
    /**
     * egg is at 0xc9 and egg_2 to egg_4 follow at 0xca to 0xcc. There is no egg_1, so egg_N equals
     * egg + N − 1 for N from 2 to 4. For example, egg_4 is 0xc9 + 3 = 0xcc.
     */
    public static final int egg=0x7f0200c9;
    public static final int egg_2=0x7f0200ca;
    public static final int egg_3=0x7f0200cb;
    public static final int egg_4=0x7f0200cc;
    public static final int end_te=0x7f0200cd;
    public static final int endsipcall_button_bg=0x7f0200ce;
    public static final int endsipcall_nomal=0x7f0200cf;
    public static final int endsipcall_nomal_new=0x7f0200d0;
    public static final int endsipcall_press=0x7f0200d1;
    /**
     * The et_dialog entries form one block of 13 IDs, 0xd2 to 0xde. et_trans follows at 0xdf
     * because "et_d" sorts before "et_t".
     */
    public static final int et_dialog_botton_bg_click=0x7f0200d2;
    public static final int et_dialog_botton_bg_normal=0x7f0200d3;
    public static final int et_dialog_botton_bg_normalxml=0x7f0200d4;
    public static final int et_dialog_botton_onlyone=0x7f0200d5;
    public static final int et_dialog_button_left=0x7f0200d6;
    public static final int et_dialog_button_left_click=0x7f0200d7;
    public static final int et_dialog_button_right=0x7f0200d8;
    public static final int et_dialog_button_right_click=0x7f0200d9;
    public static final int et_dialog_input=0x7f0200da;
    public static final int et_dialog_middle_bg=0x7f0200db;
    public static final int et_dialog_title=0x7f0200dc;
    public static final int et_dialog_titlexml=0x7f0200dd;
    public static final int et_dialog_vertical_line=0x7f0200de;
    public static final int et_trans=0x7f0200df;
    public static final int favourable_bg=0x7f0200e0;
    public static final int fullscreen_dialog_bg=0x7f0200e1;
    public static final int get_gift=0x7f0200e2;
    public static final int get_gift_ipcall=0x7f0200e3;
    public static final int gift_n=0x7f0200e4;
    public static final int gift_p=0x7f0200e5;
    /**
     * guide_k equals 0x7f0200e6 + k for k from 0 to 4, so guide_4 is 0xea. The next slot, 0xeb,
     * belongs to guide_bg, so any offset past 4 from guide_0 lands on a different family.
     */
    public static final int guide_0=0x7f0200e6;
    public static final int guide_1=0x7f0200e7;
    public static final int guide_2=0x7f0200e8;
    public static final int guide_3=0x7f0200e9;
    public static final int guide_4=0x7f0200ea;
    public static final int guide_bg=0x7f0200eb;
    public static final int guide_bg_all=0x7f0200ec;
    public static final int guide_bg_half=0x7f0200ed;
    public static final int guide_bg_title=0x7f0200ee;
    public static final int guide_btn_bg=0x7f0200ef;
    public static final int guide_btn_normal=0x7f0200f0;
    public static final int guide_btn_press=0x7f0200f1;
    public static final int guide_default=0x7f0200f2;
    public static final int guide_focus=0x7f0200f3;
    public static final int guide_tip3=0x7f0200f4;
    public static final int hammer=0x7f0200f5;
    public static final int head_test=0x7f0200f6;
    public static final int hi_setting_bg_w_nor=0x7f0200f7;
    public static final int hi_setting_bg_w_sel=0x7f0200f8;
    public static final int horizontal_line=0x7f0200f9;
    public static final int ic_contact_picture=0x7f0200fa;
    public static final int ic_contact_serve=0x7f0200fb;
    public static final int ic_launcher=0x7f0200fc;
    public static final int ic_menu_down=0x7f0200fd;
    public static final int icon12306=0x7f0200fe;
    /**
     * At 0xff, index 255, the low byte is full. The next entry, infoicon, is 0x100, index 256. The
     * index field is 16 bits wide, so the count carries into the third hex digit without touching
     * the 0x02 byte, and would reach it only after 0xffff.
     */
    public static final int icon_tabbar_phone_btn=0x7f0200ff;
    public static final int infoicon=0x7f020100;
    public static final int information_n=0x7f020101;
    public static final int information_p=0x7f020102;
    public static final int item_selector=0x7f020103;
    /**
     * keyboard_src0 to keyboard_src9 fill 0x104 to 0x10d. Digit d therefore maps to 0x7f020104 +
     * d, so 7 gives 0x10b. An offset from keyboard_src0 reaches the matching digit only while
     * these ten names stay consecutive in sort order.
     */
    public static final int keyboard_src0=0x7f020104;
    public static final int keyboard_src1=0x7f020105;
    public static final int keyboard_src2=0x7f020106;
    public static final int keyboard_src3=0x7f020107;
    public static final int keyboard_src4=0x7f020108;
    public static final int keyboard_src5=0x7f020109;
    public static final int keyboard_src6=0x7f02010a;
    public static final int keyboard_src7=0x7f02010b;
    public static final int keyboard_src8=0x7f02010c;
    public static final int keyboard_src9=0x7f02010d;
    /**
     * keyboard_src_delete, _jing and _star follow the digits at 0x10e to 0x110, because the
     * underscore sorts after every digit. So keyboard_src0 + 10 is keyboard_src_delete.
     */
    public static final int keyboard_src_delete=0x7f02010e;
    public static final int keyboard_src_jing=0x7f02010f;
    public static final int keyboard_src_star=0x7f020110;
    public static final int layout_bg1=0x7f020111;
    public static final int level_new=0x7f020112;
    /**
     * level_vip0 (0x113) has no _failure partner. From level_vip1 onward, each level is followed
     * by its _failure entry, so level_vipN is 0x7f020112 + 2N for N from 1 to 3; N = 3 gives
     * 0x118. That formula does not cover vip0, which sits only one above level_new.
     */
    public static final int level_vip0=0x7f020113;
    public static final int level_vip1=0x7f020114;
    public static final int level_vip1_failure=0x7f020115;
    public static final int level_vip2=0x7f020116;
    public static final int level_vip2_failure=0x7f020117;
    public static final int level_vip3=0x7f020118;
    public static final int level_vip3_failure=0x7f020119;
    public static final int light=0x7f02011a;
    public static final int light_yellow_bg=0x7f02011b;
    public static final int line=0x7f02011c;
    /**
     * The localshop_ names form one block of 32 IDs, 0x11d to 0x13c. Within it, the _n and _s
     * variants follow their plain names in groups of three, as for detail_button, item_bg, left
     * and right.
     */
    public static final int localshop_detail_button=0x7f02011d;
    public static final int localshop_detail_button_n=0x7f02011e;
    public static final int localshop_detail_button_s=0x7f02011f;
    public static final int localshop_detail_button_ue=0x7f020120;
    public static final int localshop_detail_price_img=0x7f020121;
    public static final int localshop_detail_time_img1=0x7f020122;
    public static final int localshop_detail_time_img2=0x7f020123;
    public static final int localshop_detail_time_point=0x7f020124;
    public static final int localshop_item_bg=0x7f020125;
    public static final int localshop_item_bg_n=0x7f020126;
    public static final int localshop_item_bg_s=0x7f020127;
    public static final int localshop_left=0x7f020128;
    public static final int localshop_left_n=0x7f020129;
    public static final int localshop_left_s=0x7f02012a;
    /**
     * These three names differ only in the digits after "loading_". Those digits sort as
     * characters, not as numbers, which puts 293 first, then 655, then 720. The digits play no
     * part in the ID value.
     */
    public static final int localshop_loading_293x181=0x7f02012b;
    public static final int localshop_loading_655x360=0x7f02012c;
    public static final int localshop_loading_720x314=0x7f02012d;
    public static final int localshop_mark_tj=0x7f02012e;
    public static final int localshop_process_img1=0x7f02012f;
    public static final int localshop_process_img2=0x7f020130;
    public static final int localshop_process_img3=0x7f020131;
    public static final int localshop_process_next=0x7f020132;
    public static final int localshop_product_item_price_bg=0x7f020133;
    public static final int localshop_right=0x7f020134;
    public static final int localshop_right_n=0x7f020135;
    public static final int localshop_right_s=0x7f020136;
    public static final int localshop_service_email=0x7f020137;
    public static final int localshop_service_qq=0x7f020138;
    public static final int localshop_service_tel=0x7f020139;
    public static final int localshop_service_web=0x7f02013a;
    public static final int localshop_service_wechat=0x7f02013b;
    public static final int localshop_toptext_img=0x7f02013c;
    /**
     * lottery_button_bg, _d and _n fill 0x13d to 0x13f. The other lottery_ names run on to 0x144,
     * with lottery_n and lottery_p adjacent at 0x141 and 0x142.
     */
    public static final int lottery_button_bg=0x7f02013d;
    public static final int lottery_button_d=0x7f02013e;
    public static final int lottery_button_n=0x7f02013f;
    public static final int lottery_line=0x7f020140;
    public static final int lottery_n=0x7f020141;
    public static final int lottery_p=0x7f020142;
    public static final int lottery_text_bg=0x7f020143;
    public static final int lottery_text_res_bg=0x7f020144;
    public static final int main_bg=0x7f020145;
    public static final int main_divider=0x7f020146;
    public static final int main_left_item_bg_s=0x7f020147;
    public static final int main_right_item_bg=0x7f020148;
    public static final int main_right_list_item_b_n=0x7f020149;
    public static final int main_right_list_item_b_o=0x7f02014a;
    /**
     * charge, contact and setting each have a plain entry, then _disabled, then _pressed. dial
     * instead has _disabled (0x151), _pressed (0x152) and _src (0x153): it has no plain name, and
     * src sorts after pressed. As a result, the three variants do not sit at the same offsets for
     * every tab.
     */
    public static final int main_tab_item_charge=0x7f02014b;
    public static final int main_tab_item_charge_disabled=0x7f02014c;
    public static final int main_tab_item_charge_pressed=0x7f02014d;
    public static final int main_tab_item_contact=0x7f02014e;
    public static final int main_tab_item_contact_disabled=0x7f02014f;
    public static final int main_tab_item_contact_pressed=0x7f020150;
    public static final int main_tab_item_dial_disabled=0x7f020151;
    public static final int main_tab_item_dial_pressed=0x7f020152;
    public static final int main_tab_item_dial_src=0x7f020153;
    public static final int main_tab_item_setting=0x7f020154;
    public static final int main_tab_item_setting_disabled=0x7f020155;
    public static final int main_tab_item_setting_pressed=0x7f020156;
    public static final int main_tab_widget_bg=0x7f020157;
    public static final int menu_select_bg=0x7f020158;
    public static final int menu_setting_item_bg=0x7f020159;
    public static final int migrate_n=0x7f02015a;
    public static final int migrate_p=0x7f02015b;
    public static final int mini_avatar_shadow=0x7f02015c;
    public static final int mmtitle_bg=0x7f02015d;
    public static final int msg_bg=0x7f02015e;
    public static final int msg_flag_bg=0x7f02015f;
    public static final int msg_item_mark_down=0x7f020160;
    public static final int msg_logo_new=0x7f020161;
    public static final int msg_new_title_black=0x7f020162;
    public static final int msg_new_title_white=0x7f020163;
    public static final int msgcenter_n=0x7f020164;
    public static final int msgcenter_p=0x7f020165;
    public static final int multi_button=0x7f020166;
    /**
     * The mwall_ names fill 18 consecutive IDs, 0x167 to 0x178. Selector, normal and selected
     * variants sit wherever their full names sort, not in a fixed pattern.
     */
    public static final int mwall_appdetail_default=0x7f020167;
    public static final int mwall_appicon_default=0x7f020168;
    public static final int mwall_btn_bg_selector=0x7f020169;
    public static final int mwall_btn_normal_bg=0x7f02016a;
    public static final int mwall_btn_selected_bg=0x7f02016b;
    public static final int mwall_download=0x7f02016c;
    public static final int mwall_download_bg_selector=0x7f02016d;
    public static final int mwall_error_nonetwork=0x7f02016e;
    public static final int mwall_ic_back=0x7f02016f;
    public static final int mwall_ic_worth_bg=0x7f020170;
    public static final int mwall_listview_divide=0x7f020171;
    public static final int mwall_mark_bg=0x7f020172;
    public static final int mwall_progressbar_download=0x7f020173;
    public static final int mwall_spiner=0x7f020174;
    public static final int mwall_title_bg=0x7f020175;
    public static final int mwall_title_bg_selector=0x7f020176;
    public static final int mwall_title_select_bg=0x7f020177;
    public static final int mwall_tv_worth_bg=0x7f020178;
    /**
     * net_level_k equals 0x7f020179 + k for k from 0 to 5, so net_level_5 is 0x17e. The next
     * value, 0x17f, is new_msg_icon, so level 6 has no entry of its own.
     */
    public static final int net_level_0=0x7f020179;
    public static final int net_level_1=0x7f02017a;
    public static final int net_level_2=0x7f02017b;
    public static final int net_level_3=0x7f02017c;
    public static final int net_level_4=0x7f02017d;
    public static final int net_level_5=0x7f02017e;
    public static final int new_msg_icon=0x7f02017f;
    public static final int new_msg_tab=0x7f020180;
    /**
     * Plain and _p entries alternate, so num_d is 0x7f020181 + 2d and num_d_p is num_d + 1. For d
     * = 6 that gives 0x18d and 0x18e, matching the lines below.
     */
    public static final int num_0=0x7f020181;
    public static final int num_0_p=0x7f020182;
    public static final int num_1=0x7f020183;
    public static final int num_1_p=0x7f020184;
    public static final int num_2=0x7f020185;
    public static final int num_2_p=0x7f020186;
    public static final int num_3=0x7f020187;
    public static final int num_3_p=0x7f020188;
    public static final int num_4=0x7f020189;
    public static final int num_4_p=0x7f02018a;
    public static final int num_5=0x7f02018b;
    public static final int num_5_p=0x7f02018c;
    public static final int num_6=0x7f02018d;
    public static final int num_6_p=0x7f02018e;
    public static final int num_7=0x7f02018f;
    public static final int num_7_p=0x7f020190;
    public static final int num_8=0x7f020191;
    public static final int num_8_p=0x7f020192;
    public static final int num_9=0x7f020193;
    public static final int num_9_p=0x7f020194;
    /**
     * num_jing (0x195) and num_star (0x196) come after num_9_p, because the letters j and s sort
     * after every digit.
     */
    public static final int num_jing=0x7f020195;
    public static final int num_star=0x7f020196;
    public static final int other_bg=0x7f020197;
    /**
     * The package_ names fill 0x198 to 0x1a4. The packagein_ entries follow at 0x1a5 to 0x1a8,
     * because the underscore sorts before the letter i.
     */
    public static final int package_buy=0x7f020198;
    public static final int package_buy_bg=0x7f020199;
    public static final int package_buy_click=0x7f02019a;
    public static final int package_check=0x7f02019b;
    public static final int package_checkbox_bg=0x7f02019c;
    public static final int package_checked_click=0x7f02019d;
    public static final int package_del=0x7f02019e;
    public static final int package_del_bg=0x7f02019f;
    public static final int package_del_click=0x7f0201a0;
    public static final int package_division=0x7f0201a1;
    public static final int package_extend=0x7f0201a2;
    public static final int package_extend_click=0x7f0201a3;
    public static final int package_title_bg=0x7f0201a4;
    public static final int packagein_selbut_bg=0x7f0201a5;
    public static final int packagein_selbut_but=0x7f0201a6;
    public static final int packagein_selbut_n=0x7f0201a7;
    public static final int packagein_selbut_s=0x7f0201a8;
    public static final int pad_select_bg=0x7f0201a9;
    public static final int people_round=0x7f0201aa;
    public static final int prize_text_bg=0x7f0201ab;
    public static final int pro_webview_bg=0x7f0201ac;
    public static final int progress_gray=0x7f0201ad;
    public static final int progress_green=0x7f0201ae;
    public static final int recommend_grid_bg=0x7f0201af;
    public static final int red_background=0x7f0201b0;
    /**
     * refesh (0x1b1) precedes refresh1 (0x1b2), because "refe" sorts before "refr". refreshN is
     * 0x7f0201b1 + N for N from 1 to 8, so the value one below refresh1 is refesh, not a member of
     * the numbered set.
     */
    public static final int refesh=0x7f0201b1;
    public static final int refresh1=0x7f0201b2;
    public static final int refresh2=0x7f0201b3;
    public static final int refresh3=0x7f0201b4;
    public static final int refresh4=0x7f0201b5;
    public static final int refresh5=0x7f0201b6;
    public static final int refresh6=0x7f0201b7;
    public static final int refresh7=0x7f0201b8;
    public static final int refresh8=0x7f0201b9;
    /**
     * The four refuse entries fill 0x1ba to 0x1bd: normal, normal_new, press, press_new. Each _new
     * entry is one above its partner.
     */
    public static final int refuse_normal=0x7f0201ba;
    public static final int refuse_normal_new=0x7f0201bb;
    public static final int refuse_press=0x7f0201bc;
    public static final int refuse_press_new=0x7f0201bd;
    public static final int round_foot=0x7f0201be;
    public static final int round_top=0x7f0201bf;
    public static final int sale=0x7f0201c0;
    public static final int scanning_tools=0x7f0201c1;
    public static final int scanning_tools_down=0x7f0201c2;
    public static final int service_num=0x7f0201c3;
    public static final int service_num_bg=0x7f0201c4;
    public static final int service_num_click=0x7f0201c5;
    /**
     * The set_bg entries follow name order, so middle (0x1c6) comes first, then top (0x1c8), then
     * under (0x1ca). Each _sel variant is one above its base.
     */
    public static final int set_bg_middle=0x7f0201c6;
    public static final int set_bg_middle_sel=0x7f0201c7;
    public static final int set_bg_top=0x7f0201c8;
    public static final int set_bg_top_sel=0x7f0201c9;
    public static final int set_bg_under=0x7f0201ca;
    public static final int set_bg_under_sel=0x7f0201cb;
    public static final int set_jt=0x7f0201cc;
    /**
     * setting_ is the largest block, 87 IDs from 0x1cd to 0x223. Most names in it come as a plain
     * entry with a _click variant, plus a separate _bg name placed wherever its spelling sorts.
     * For example, setting_aboutus_bg lands after setting_about_us_click.
     */
    public static final int setting_about_us=0x7f0201cd;
    public static final int setting_about_us_click=0x7f0201ce;
    public static final int setting_aboutus_bg=0x7f0201cf;
    public static final int setting_answer_num=0x7f0201d0;
    public static final int setting_answer_num_click=0x7f0201d1;
    public static final int setting_answernum_bg=0x7f0201d2;
    public static final int setting_app_store=0x7f0201d3;
    public static final int setting_app_store_click=0x7f0201d4;
    public static final int setting_auto_call=0x7f0201d5;
    public static final int setting_auto_call_click=0x7f0201d6;
    public static final int setting_autocall_bg=0x7f0201d7;
    public static final int setting_balance=0x7f0201d8;
    public static final int setting_balance_bg=0x7f0201d9;
    public static final int setting_balance_click=0x7f0201da;
    public static final int setting_call_count_bg=0x7f0201db;
    public static final int setting_charge_info=0x7f0201dc;
    public static final int setting_charge_info_click=0x7f0201dd;
    public static final int setting_chargeinfo_bg=0x7f0201de;
    public static final int setting_feedback=0x7f0201df;
    public static final int setting_feedback_click=0x7f0201e0;
    public static final int setting_get_pwd=0x7f0201e1;
    public static final int setting_get_pwd_click=0x7f0201e2;
    public static final int setting_getbackpwd_bg=0x7f0201e3;
    public static final int setting_guide=0x7f0201e4;
    public static final int setting_guide_click=0x7f0201e5;
    public static final int setting_help=0x7f0201e6;
    public static final int setting_help_bg=0x7f0201e7;
    public static final int setting_help_click=0x7f0201e8;
    public static final int setting_line_bg=0x7f0201e9;
    public static final int setting_lottery_click=0x7f0201ea;
    public static final int setting_lottery_normal=0x7f0201eb;
    public static final int setting_lotterynormal_bg=0x7f0201ec;
    public static final int setting_modify_pwd=0x7f0201ed;
    public static final int setting_modify_pwd_click=0x7f0201ee;
    public static final int setting_modifypwd_bg=0x7f0201ef;
    public static final int setting_more=0x7f0201f0;
    public static final int setting_more_bg=0x7f0201f1;
    public static final int setting_more_click=0x7f0201f2;
    public static final int setting_msg_center=0x7f0201f3;
    public static final int setting_msg_center_click=0x7f0201f4;
    /**
     * The setting_new_ names fill 18 IDs, 0x1f5 to 0x206. setting_normal follows at 0x207, because
     * the letter o sorts after the letter e.
     */
    public static final int setting_new_balance_bg=0x7f0201f5;
    public static final int setting_new_egg=0x7f0201f6;
    public static final int setting_new_egg_n=0x7f0201f7;
    public static final int setting_new_egg_s=0x7f0201f8;
    public static final int setting_new_feedback=0x7f0201f9;
    public static final int setting_new_feedback_n=0x7f0201fa;
    public static final int setting_new_feedback_s=0x7f0201fb;
    public static final int setting_new_gift_bg=0x7f0201fc;
    public static final int setting_new_information_bg=0x7f0201fd;
    public static final int setting_new_lottery_bg=0x7f0201fe;
    public static final int setting_new_migrate_bg=0x7f0201ff;
    public static final int setting_new_msgcenter_bg=0x7f020200;
    public static final int setting_new_mwall_bg=0x7f020201;
    public static final int setting_new_setting_bg=0x7f020202;
    public static final int setting_new_sqtshop_bg=0x7f020203;
    public static final int setting_new_vip=0x7f020204;
    public static final int setting_new_vip_n=0x7f020205;
    public static final int setting_new_vip_s=0x7f020206;
    public static final int setting_normal=0x7f020207;
    public static final int setting_phone_num=0x7f020208;
    public static final int setting_phone_num_click=0x7f020209;
    public static final int setting_phonenum_bg=0x7f02020a;
    public static final int setting_recommend=0x7f02020b;
    public static final int setting_recommend_bg=0x7f02020c;
    public static final int setting_recommend_click=0x7f02020d;
    public static final int setting_service=0x7f02020e;
    public static final int setting_service_click=0x7f02020f;
    public static final int setting_setting_more=0x7f020210;
    public static final int setting_setting_n=0x7f020211;
    public static final int setting_setting_p=0x7f020212;
    public static final int setting_share=0x7f020213;
    public static final int setting_share_bg=0x7f020214;
    public static final int setting_share_click=0x7f020215;
    public static final int setting_show_num=0x7f020216;
    public static final int setting_show_num_click=0x7f020217;
    public static final int setting_shownum_bg=0x7f020218;
    public static final int setting_sip_call=0x7f020219;
    public static final int setting_sip_call_click=0x7f02021a;
    public static final int setting_sipcall_bg=0x7f02021b;
    public static final int setting_task=0x7f02021c;
    public static final int setting_task_down=0x7f02021d;
    public static final int setting_update=0x7f02021e;
    public static final int setting_update_bg=0x7f02021f;
    public static final int setting_update_click=0x7f020220;
    public static final int setting_user_info=0x7f020221;
    public static final int setting_user_info_click=0x7f020222;
    public static final int setting_userinfo_bg=0x7f020223;
    public static final int shop_index=0x7f020224;
    public static final int shop_reload=0x7f020225;
    /**
     * The sipcall_ names fill 0x226 to 0x232. Each _new variant sits directly after the entry it
     * extends, as in sipcall_end_normal at 0x22a and sipcall_end_normal_new at 0x22b.
     */
    public static final int sipcall_answer_button_bg=0x7f020226;
    public static final int sipcall_answer_button_bg_new=0x7f020227;
    public static final int sipcall_button_bg=0x7f020228;
    public static final int sipcall_button_bg_new=0x7f020229;
    public static final int sipcall_end_normal=0x7f02022a;
    public static final int sipcall_end_normal_new=0x7f02022b;
    public static final int sipcall_end_prees=0x7f02022c;
    public static final int sipcall_end_prees_new=0x7f02022d;
    public static final int sipcall_rates=0x7f02022e;
    public static final int sipcall_refuse_button_bg=0x7f02022f;
    public static final int sipcall_refuse_button_bg_new=0x7f020230;
    public static final int sipcall_state_mid=0x7f020231;
    public static final int sipcall_state_top=0x7f020232;
    public static final int skin_item_down=0x7f020233;
    public static final int sms_charge_bg=0x7f020234;
    public static final int sms_charge_info_bg=0x7f020235;
    public static final int sms_charge_round_foot=0x7f020236;
    public static final int sms_charge_round_top=0x7f020237;
    public static final int sms_charge_top=0x7f020238;
    public static final int sms_input_content=0x7f020239;
    public static final int sms_input_edittext=0x7f02023a;
    public static final int sms_people=0x7f02023b;
    public static final int sms_people_add=0x7f02023c;
    public static final int sms_people_add_click=0x7f02023d;
    public static final int sms_people_add_normal=0x7f02023e;
    public static final int spinner_bg=0x7f02023f;
    public static final int spinner_text_bg=0x7f020240;
    public static final int spinner_triangle=0x7f020241;
    public static final int spinner_triangle_click=0x7f020242;
    public static final int sqtshop_n=0x7f020243;
    public static final int sqtshop_p=0x7f020244;
    /**
     * The support_card_ entries fill 0x245 to 0x24b. support_card_bk_press_red follows
     * support_card_bk_press because it extends that name.
     */
    public static final int support_card_bk=0x7f020245;
    public static final int support_card_bk_bg=0x7f020246;
    public static final int support_card_bk_press=0x7f020247;
    public static final int support_card_bk_press_red=0x7f020248;
    public static final int support_card_extend_bk=0x7f020249;
    public static final int support_card_extend_bk_click=0x7f02024a;
    public static final int support_card_extend_src=0x7f02024b;
    public static final int tabhost_call_bg=0x7f02024c;
    public static final int tabs_focus=0x7f02024d;
    public static final int task_account_score_line=0x7f02024e;
    /**
     * task_no has a plain entry, _bg and _down at 0x24f to 0x251. task_none (0x252) follows them,
     * because "task_no_" sorts before "task_non". task_yes repeats the three-entry pattern at
     * 0x255.
     */
    public static final int task_no=0x7f02024f;
    public static final int task_no_bg=0x7f020250;
    public static final int task_no_down=0x7f020251;
    public static final int task_none=0x7f020252;
    public static final int task_score_detail_bg=0x7f020253;
    public static final int task_setting_bg=0x7f020254;
    public static final int task_yes=0x7f020255;
    public static final int task_yes_bg=0x7f020256;
    public static final int task_yes_down=0x7f020257;
    public static final int tip_green_icon=0x7f020258;
    public static final int tip_icon=0x7f020259;
    public static final int title_get_back_anim=0x7f02025a;
    public static final int title_line=0x7f02025b;
    public static final int title_line_img=0x7f02025c;
    public static final int title_pop_anim=0x7f02025d;
    public static final int title_text_bg=0x7f02025e;
    public static final int title_text_bgimg=0x7f02025f;
    public static final int tools_call1=0x7f020260;
    public static final int tools_call2=0x7f020261;
    public static final int top_switcher_collapsed_background=0x7f020262;
    public static final int top_switcher_expanded_background=0x7f020263;
    public static final int transparent=0x7f020264;
    public static final int transparent_bg=0x7f020265;
    public static final int upgrade_alert_bg=0x7f020266;
    public static final int user_balloon=0x7f020267;
    /**
     * user_bg is 0x268 and user_bg_3 to user_bg_6 follow at 0x269 to 0x26c, so user_bg_N equals
     * user_bg + N − 2. user_bg_logo and user_bg_x come after the digits.
     */
    public static final int user_bg=0x7f020268;
    public static final int user_bg_3=0x7f020269;
    public static final int user_bg_4=0x7f02026a;
    public static final int user_bg_5=0x7f02026b;
    public static final int user_bg_6=0x7f02026c;
    public static final int user_bg_logo=0x7f02026d;
    public static final int user_bg_x=0x7f02026e;
    public static final int user_first_item_bg=0x7f02026f;
    /**
     * vipN_small equals 0x7f02026f + N and vip_phoneN equals 0x7f020272 + N, for N from 1 to 3.
     * For example, vip3_small is 0x272 and vip_phone1 is 0x273.
     */
    public static final int vip1_small=0x7f020270;
    public static final int vip2_small=0x7f020271;
    public static final int vip3_small=0x7f020272;
    public static final int vip_phone1=0x7f020273;
    public static final int vip_phone2=0x7f020274;
    public static final int vip_phone3=0x7f020275;
    /**
     * weather_w_n equals 0x7f020275 + n for n from 1 to 5. The base value 0x275 is vip_phone3, so
     * an index of 0 would land on that entry rather than a weather image.
     */
    public static final int weather_w_1=0x7f020276;
    public static final int weather_w_2=0x7f020277;
    public static final int weather_w_3=0x7f020278;
    public static final int weather_w_4=0x7f020279;
    public static final int weather_w_5=0x7f02027a;
    /**
     * back and go each have only a _press partner, one above. home and refresh each have both
     * _click and _press, in that order, so their _press entries sit two above the plain ones.
     */
    public static final int webview_back=0x7f02027b;
    public static final int webview_back_press=0x7f02027c;
    public static final int webview_error_bg=0x7f02027d;
    public static final int webview_go=0x7f02027e;
    public static final int webview_go_press=0x7f02027f;
    public static final int webview_home=0x7f020280;
    public static final int webview_home_click=0x7f020281;
    public static final int webview_home_press=0x7f020282;
    public static final int webview_refresh=0x7f020283;
    public static final int webview_refresh_click=0x7f020284;
    public static final int webview_refresh_press=0x7f020285;
    public static final int welcome=0x7f020286;
    /**
     * Highest value, 0x287. A new name sorting after this one would take 0x288. A new name sorting
     * anywhere earlier would push this entry, and every entry between, up by one.
     */
    public static final int xlistview_arrow=0x7f020287;
}
