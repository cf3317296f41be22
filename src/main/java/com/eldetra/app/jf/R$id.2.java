package com.eldetra.app.jf;

/**
 * Holds the integer view IDs as public static fields, looked up by field name. No two fields share
 * a value, so mapping a value back to its name is one-to-one. A new field must take a value that
 * no existing field uses.
 */
public final class R$id {

    /**
     * The private constructor means no instance can be made, so the fields are always read through
     * the class, for example R$id.tv_title.
     */
    private R$id() {}



    /**
     * The fields are static but not final, so none of them is a compile-time constant. Readers
     * fetch the value at run time rather than having it copied into their own code. Because of
     * this, these IDs cannot be used as switch case labels; compare them with if/else instead. Any
     * code can reassign a field, and every later reader sees the new value.
     */
    public static int tv_search_fabric_store_search_text = 2131300957;

    public static int tv_search_order_buyer_name = 2131300958;

    public static int tv_search_order_buyer_phone = 2131300959;

    public static int tv_search_order_buyer_remark = 2131300960;

    public static int tv_search_order_date = 2131300961;

    public static int tv_search_order_diff = 2131300962;

    public static int tv_search_order_end_time = 2131300963;

    public static int tv_search_order_goods_name = 2131300964;

    public static int tv_search_order_logistics_code = 2131300965;

    public static int tv_search_order_order_code = 2131300966;

    public static int tv_search_order_order_state = 2131300967;

    public static int tv_search_order_select_diff = 2131300968;

    public static int tv_search_order_select_order_state = 2131300969;

    public static int tv_search_order_self_take = 2131300970;

    public static int tv_search_order_shop_name = 2131300971;

    public static int tv_search_order_start_time = 2131300972;

    public static int tv_search_order_title = 2131300973;

    public static int tv_search_select_take_order_state = 2131300974;

    public static int tv_search_self_take = 2131300975;

    public static int tv_search_take_order_state = 2131300976;

    public static int tv_search_text = 2131300977;

    public static int tv_second_confirm = 2131300978;

    public static int tv_second_reset = 2131300979;

    public static int tv_seconds = 2131300980;

    public static int tv_secound = 2131300981;

    /**
     * The values are not contiguous: tv_secound is 2131300981 and tv_selected is 2131300983,
     * leaving 2131300982 unused. Never derive one ID from another by adding an offset.
     */
    public static int tv_selected = 2131300983;

    public static int tv_selected_count = 2131300984;

    public static int tv_sell_price = 2131300985;

    public static int tv_seller_time = 2131300986;

    public static int tv_send = 2131300987;

    public static int tv_shaixuan = 2131300988;

    public static int tv_share_picture_goods_description = 2131300989;

    public static int tv_shop_contact_hint = 2131300990;

    public static int tv_shop_content = 2131300991;

    public static int tv_shop_name = 2131300992;

    public static int tv_show = 2131300993;

    public static int tv_show_title = 2131300994;

    public static int tv_sign = 2131300995;

    public static int tv_signin = 2131300996;

    public static int tv_signin_cancel = 2131300997;

    public static int tv_spec_all = 2131300998;

    public static int tv_spec_part = 2131300999;

    public static int tv_special_goods_price = 2131301000;

    public static int tv_store_name = 2131301001;

    public static int tv_store_tag = 2131301002;

    public static int tv_tag = 2131301004;

    public static int tv_time = 2131301005;

    public static int tv_title = 2131301006;

    /**
     * tv_title1 through tv_title4 happen to hold the consecutive values 2131301007 to 2131301010.
     * Nothing in this class enforces that, so loops over these views should list the four fields
     * explicitly rather than start at tv_title1 and add 1.
     */
    public static int tv_title1 = 2131301007;

    public static int tv_title2 = 2131301008;

    public static int tv_title3 = 2131301009;

    public static int tv_title4 = 2131301010;

    public static int tv_titleBar_center_img = 2131301011;

    public static int tv_titleBar_left_text = 2131301012;

    public static int tv_titleBar_right_text = 2131301013;

    public static int tv_titleBar_title = 2131301014;

    public static int tv_total_fee = 2131301016;

    public static int tv_type = 2131301017;

    public static int tv_unit = 2131301018;

    public static int tv_video_download = 2131301019;

    public static int tv_video_play = 2131301020;

    public static int tv_view = 2131301021;

    public static int tv_viewer_num = 2131301022;

    public static int tv_vip_goods_price = 2131301023;

    public static int tv_vip_reduce = 2131301024;

    public static int tv_voucher_price = 2131301025;

    public static int tv_withdraw_warning = 2131301026;

    public static int tv_xiaoliang = 2131301027;

    public static int tv_zonghe = 2131301028;

    public static int type_cang = 2131301029;

    public static int type_recyclerView = 2131301030;

    /**
     * The jump from type_recyclerView (2131301030) to update (2131301065) leaves 34 values unused
     * by this class. Gaps of any size can appear between neighbouring names.
     */
    public static int update = 2131301065;

    public static int user_auth_iv_cancel = 2131301077;

    public static int user_auth_iv_image = 2131301078;

    public static int user_head_img = 2131301079;

    public static int user_name = 2131301080;

    public static int user_type_item_iv = 2131301081;

    public static int user_type_item_tv = 2131301082;

    public static int v_bottom_line = 2131301087;

    public static int v_code = 2131301088;

    public static int v_long_line = 2131301089;

    public static int v_old = 2131301090;

    public static int v_short_line = 2131301091;

    public static int verify_code = 2131301092;

    public static int verify_info = 2131301093;

    public static int verify_one = 2131301094;

    public static int vertical = 2131301095;

    public static int video = 2131301098;

    public static int videoView = 2131301099;

    public static int video_download = 2131301100;

    public static int video_iv = 2131301102;

    public static int video_player = 2131301104;

    public static int video_preview = 2131301105;

    public static int video_recycler = 2131301106;

    public static int video_rl = 2131301107;

    public static int video_selection_iv_goods = 2131301108;

    public static int video_selection_rfl_container = 2131301109;

    public static int video_selection_storage_container = 2131301110;

    public static int video_selection_storage_iv_content = 2131301111;

    public static int video_selection_top_banner = 2131301112;

    public static int view1 = 2131301113;

    public static int viewFlipper_top = 2131301115;

    public static int viewPager = 2131301116;

    public static int viewPager2 = 2131301117;

    public static int view_default = 2131301119;

    public static int view_hit = 2131301120;

    public static int view_item_bottom = 2131301121;

    public static int view_layout_top_container = 2131301122;

    public static int view_line = 2131301123;

    public static int view_mask = 2131301124;

    public static int view_new = 2131301125;

    public static int view_order_search_dialog_select = 2131301127;

    public static int view_pager = 2131301129;

    public static int view_search_order_middle = 2131301130;

    /**
     * view_second_1 to view_second_4 (2131301131 to 2131301134) are consecutive here. As with
     * tv_title1 to tv_title4, refer to each field by name and do not rely on the order.
     */
    public static int view_second_1 = 2131301131;

    public static int view_second_2 = 2131301132;

    public static int view_second_3 = 2131301133;

    public static int view_second_4 = 2131301134;

    public static int view_tab_live_underline = 2131301135;

    public static int view_titleBar_line = 2131301136;

    public static int view_tree_view_model_store_owner = 2131301141;

    public static int viewpager = 2131301143;

    public static int visible = 2131301144;

    public static int voucher_dialog_iv_close = 2131301147;

    public static int voucher_dialog_recyclerView = 2131301148;

    public static int voucher_dialog_tv_type = 2131301149;

    public static int voucher_item_order_tv = 2131301150;

    public static int voucher_nine = 2131301151;

    public static int vp = 2131301152;

    public static int vr_address = 2131301154;

    public static int vr_merchant_drawlayout = 2131301155;

    public static int vr_merchant_img = 2131301156;

    public static int vr_phone = 2131301157;

    public static int wait = 2131301161;

    public static int webView = 2131301162;

    public static int web_h5_bottom_menu_adapter_tv_item_name = 2131301163;

    public static int web_h5_bottom_menu_dialog_iv_close = 2131301164;

    public static int web_h5_bottom_menu_dialog_recyclerView = 2131301165;

    public static int web_h5_bottom_menu_dialog_tv_title = 2131301166;

    public static int web_h5_center_img = 2131301167;

    public static int web_h5_iv_back = 2131301168;

    public static int web_h5_iv_close = 2131301169;

    public static int web_h5_iv_right_image = 2131301170;

    public static int web_h5_ll_root_container = 2131301171;

    public static int web_h5_refresh_layout = 2131301172;

    public static int web_h5_rl_title_container = 2131301173;

    public static int web_h5_tv_right_text = 2131301174;

    public static int web_h5_tv_title = 2131301175;

    public static int web_h5_webView = 2131301176;

    public static int web_h5_zhi_bo_iv_back = 2131301177;

    public static int web_h5_zhi_bo_iv_camera = 2131301178;

    public static int web_h5_zhi_bo_iv_logo = 2131301179;

    public static int web_h5_zhi_bo_ll_search_container = 2131301180;

    public static int web_h5_zhi_bo_ll_title = 2131301181;

    public static int web_h5_zhi_bo_tv_search = 2131301182;

    public static int webview = 2131301184;

    public static int weight = 2131301185;

    public static int with_draw_commit_success_banner = 2131301189;

    public static int withdraw = 2131301191;

    public static int withdraw_cash_btn_alipay_code = 2131301192;

    public static int withdraw_cash_btn_confirm = 2131301193;

    public static int withdraw_cash_decode_view_1 = 2131301194;

    public static int withdraw_cash_et_alipay_account = 2131301195;

    public static int withdraw_cash_et_alipay_code = 2131301196;

    public static int withdraw_cash_et_alipay_name = 2131301197;

    public static int withdraw_cash_et_bind_phone = 2131301198;

    public static int withdraw_cash_et_input = 2131301199;

    public static int withdraw_cash_tv_all_withdraw = 2131301200;

    public static int withdraw_cash_tv_signal = 2131301201;

    public static int withdraw_cash_tv_tips = 2131301202;

    public static int withdraw_cash_tv_title = 2131301203;

    public static int withdraw_cash_tv_total_money = 2131301204;

    public static int withdraw_detail_rv = 2131301205;

    public static int withdraw_history_srl = 2131301206;

    public static int withdraw_history_titleBar = 2131301207;

    public static int withdraw_success_img_clock = 2131301208;

    public static int withdraw_success_ll = 2131301209;

    public static int withdraw_success_rl = 2131301210;

    public static int withdraw_success_titleBar = 2131301211;

    public static int withdraw_success_tv_create_date = 2131301212;

    public static int withdraw_success_tv_end_date = 2131301213;

    public static int withdraw_success_tv_end_info = 2131301214;

    public static int withdraw_success_tv_info = 2131301215;

    public static int withdraw_tv_broadcast = 2131301216;

    public static int withdraw_tv_create_time = 2131301217;

    public static int withdraw_tv_state = 2131301218;

    public static int withdraw_tv_value = 2131301219;

    public static int wuyou_img = 2131301230;

    public static int wuyou_price = 2131301231;

    public static int xiaoliang_tv = 2131301234;

    public static int xinpin_tv = 2131301235;

    public static int xufei = 2131301236;

    public static int yunfei = 2131301237;

    public static int yunfeidis = 2131301238;

    public static int zhuyin_tv = 2131301239;

    public static int zonghe_item_iv = 2131301240;

    public static int zonghe_item_tv = 2131301241;

    public static int zonghe_tv = 2131301242;

    public static int zonghe_window_container = 2131301243;


    /**
     * This second group holds lower values (from 2131300699) than the group above (from
     * 2131300957), even though it is declared later. Declaration order has no effect: each
     * initializer is a literal and no field refers to another, so every field gets its value no
     * matter where it sits in the class.
     */
    public static int tv_auction_filter_status_in_process = 2131300699;

    public static int tv_auction_filter_status_not_started = 2131300700;

    public static int tv_auction_filter_status_over = 2131300701;

    public static int tv_auction_filter_status_title = 2131300702;

    public static int tv_auction_filter_status_type = 2131300703;

    public static int tv_auction_first_buyer = 2131300704;

    public static int tv_auction_home_filter = 2131300705;

    public static int tv_auction_home_tab_text = 2131300706;

    public static int tv_auction_mine_auction_status_1 = 2131300707;

    public static int tv_auction_mine_auction_status_2 = 2131300708;

    public static int tv_auction_mine_auction_status_3 = 2131300709;

    public static int tv_auction_mine_my_auction = 2131300710;

    public static int tv_auction_mine_store_level = 2131300711;

    public static int tv_auction_mine_store_name = 2131300712;

    public static int tv_auction_mine_tab_text = 2131300713;

    public static int tv_auction_record = 2131300714;

    public static int tv_broadcasting = 2131300716;

    public static int tv_buy_it_child_comment_article = 2131300717;

    public static int tv_buy_it_child_comment_content = 2131300718;

    public static int tv_buy_it_child_comment_userName = 2131300719;

    public static int tv_buy_it_comment_content = 2131300720;

    public static int tv_buy_it_comment_expand_more = 2131300721;

    public static int tv_buy_it_comment_num = 2131300722;

    public static int tv_buy_it_comment_self = 2131300723;

    public static int tv_buy_it_comment_userName = 2131300724;

    public static int tv_buy_it_follow_userName = 2131300725;

    public static int tv_buy_it_home_userName = 2131300726;

    public static int tv_buy_it_item_love_num = 2131300727;

    public static int tv_buynum = 2131300728;

    public static int tv_calendar_dialog_detail_title = 2131300729;

    public static int tv_cancel = 2131300730;

    public static int tv_cargo_price = 2131300731;

    public static int tv_cate = 2131300732;

    public static int tv_change = 2131300733;

    public static int tv_check_logistic = 2131300734;

    public static int tv_check_logistic_card = 2131300735;

    public static int tv_check_logistric_head_card = 2131300736;

    public static int tv_choose_nation = 2131300737;

    public static int tv_classname = 2131300738;

    public static int tv_clear_all = 2131300739;

    public static int tv_close = 2131300741;

    public static int tv_collect_goods_title = 2131300742;

    public static int tv_common_goods_price = 2131300743;

    public static int tv_complain = 2131300744;

    public static int tv_complain_goods_price = 2131300745;

    public static int tv_confirm = 2131300746;

    public static int tv_content = 2131300747;

    /**
     * tv_content1 to tv_content3 (2131300748 to 2131300750) are also consecutive values. The same
     * rule applies: look each one up by its own field.
     */
    public static int tv_content1 = 2131300748;

    public static int tv_content2 = 2131300749;

    public static int tv_content3 = 2131300750;

    public static int tv_content_rate = 2131300751;

    public static int tv_country_select_item = 2131300752;

    public static int tv_country_select_item_header = 2131300753;

    public static int tv_date = 2131300759;

    public static int tv_day = 2131300760;

    public static int tv_default = 2131300761;

    public static int tv_deposit_price_name = 2131300762;

    public static int tv_deposit_price_pay = 2131300763;

    public static int tv_detail = 2131300764;

    public static int tv_dialog_close = 2131300765;

    public static int tv_dialog_detail_title = 2131300766;

    public static int tv_dialog_filter_title = 2131300767;

    public static int tv_dialog_filter_title_class = 2131300768;

    public static int tv_dialog_filter_title_select_date = 2131300769;

    public static int tv_dialog_filter_title_type = 2131300770;

    public static int tv_dialog_pattern_change_express_price = 2131300771;

    public static int tv_dialog_pattern_change_goods_price = 2131300772;

    public static int tv_dialog_pattern_change_subtotal = 2131300773;

    public static int tv_dialog_pattern_change_title = 2131300774;

    public static int tv_dialog_private_goods_title = 2131300775;

    public static int tv_dialog_progresswheel_hint = 2131300776;

    public static int tv_dialog_progresswheel_number = 2131300777;

    public static int tv_dialog_reconciliation_detail_desc = 2131300778;

    public static int tv_dialog_title = 2131300779;

    public static int tv_dialog_wait_info = 2131300780;

    public static int tv_dynamic_date = 2131300783;

    public static int tv_dynamic_title = 2131300784;

    public static int tv_dynamic_userName = 2131300785;

    public static int tv_empty_title = 2131300786;

    public static int tv_express = 2131300787;

    public static int tv_express_goods_number = 2131300788;

    public static int tv_express_goods_weight = 2131300789;

    public static int tv_express_price = 2131300790;

    public static int tv_express_price_hint = 2131300791;

    public static int tv_fabric_publish = 2131300792;

    public static int tv_fan_num = 2131300793;

    public static int tv_fans = 2131300794;

    public static int tv_fee_price = 2131300795;

    public static int tv_filter_all = 2131300796;

    public static int tv_filter_daijiagong = 2131300797;

    public static int tv_filter_grid_title_name = 2131300798;

    public static int tv_filter_grid_type_detail_text = 2131300799;

    public static int tv_filter_pifa = 2131300800;

    public static int tv_find_similar = 2131300801;

    public static int tv_floor_title = 2131300802;

    public static int tv_form_number = 2131300804;

    public static int tv_freght = 2131300805;

    public static int tv_gift_point = 2131300806;

    public static int tv_go_to_follow = 2131300807;

    public static int tv_goods_adapter_header_title = 2131300808;

    public static int tv_goods_adapter_note = 2131300809;

    public static int tv_goods_behalf_pay = 2131300810;

    public static int tv_goods_behalf_pay_name = 2131300811;

    public static int tv_goods_carry_pay = 2131300812;

    public static int tv_goods_carry_pay_name = 2131300813;

    public static int tv_goods_description = 2131300814;

    public static int tv_goods_more = 2131300815;

    public static int tv_goods_name = 2131300816;

    public static int tv_goods_num = 2131300817;

    public static int tv_goods_popup_goods_hint = 2131300818;

    public static int tv_goods_popup_goods_storage = 2131300819;

    public static int tv_goods_popup_goodsid = 2131300820;

    public static int tv_goods_popup_reference_weight = 2131300821;

    public static int tv_goods_price = 2131300822;

    public static int tv_goods_price_number = 2131300823;

    public static int tv_goods_spec = 2131300824;

    public static int tv_head_state = 2131300825;

    public static int tv_head_title = 2131300826;

    public static int tv_header_price = 2131300827;

    public static int tv_header_title = 2131300828;

    public static int tv_hit = 2131300829;

    public static int tv_hit_num = 2131300830;

    public static int tv_hit_people = 2131300831;

    public static int tv_hot_word = 2131300832;

    public static int tv_hot_words_hint = 2131300833;

    public static int tv_hour = 2131300834;

    public static int tv_hours = 2131300835;

    public static int tv_img_search_hint = 2131300836;

    public static int tv_indicator = 2131300837;

    public static int tv_info = 2131300838;

    public static int tv_isRenzheng_shop = 2131300839;

    public static int tv_item = 2131300840;

    public static int tv_item_express_goods_name = 2131300841;

    public static int tv_item_express_goods_num = 2131300842;

    public static int tv_item_express_goods_spec = 2131300843;

    public static int tv_item_head_ordersn = 2131300844;

    public static int tv_item_quality_size_goods_depot = 2131300845;

    public static int tv_item_quality_size_goods_img = 2131300846;

    public static int tv_item_quality_size_goods_name = 2131300847;

    public static int tv_item_quality_size_goods_num = 2131300848;

    public static int tv_item_quality_size_goods_postage = 2131300849;

    public static int tv_item_quality_size_goods_quality_hint = 2131300850;

    public static int tv_item_quality_size_goods_quality_price = 2131300851;

    public static int tv_item_quality_size_goods_revise_name = 2131300852;

    public static int tv_item_quality_size_goods_revise_price = 2131300853;

    public static int tv_item_quality_size_goods_state = 2131300854;

    public static int tv_item_quality_size_spec_name = 2131300855;

    public static int tv_item_quality_size_sxb_price = 2131300856;

    public static int tv_latest = 2131300857;

    public static int tv_left_key = 2131300858;

    public static int tv_left_value = 2131300859;

    public static int tv_logistic_code = 2131300860;

    public static int tv_logistic_company_name = 2131300861;

    public static int tv_logistic_goods_spec = 2131300862;

    public static int tv_logistic_num = 2131300863;

    public static int tv_logistric_head_code = 2131300864;

    public static int tv_logistric_head_company_name = 2131300865;

    public static int tv_main_tab_category_search_text = 2131300866;

    public static int tv_manager_collection = 2131300867;

    public static int tv_manager_foot_print = 2131300868;

    public static int tv_mark = 2131300869;

    public static int tv_mark_people = 2131300870;

    public static int tv_material_packaging_select_search_type = 2131300871;

    public static int tv_member_price = 2131300873;

    public static int tv_menfu = 2131300874;

    public static int tv_menfu_head = 2131300875;

    public static int tv_mianliao_remind = 2131300876;

    public static int tv_mianliao_title = 2131300877;

    public static int tv_midu = 2131300878;

    public static int tv_midu_head = 2131300879;

    public static int tv_millssecound = 2131300880;

    public static int tv_minute = 2131300881;

    public static int tv_minutes = 2131300882;

    public static int tv_month_title = 2131300883;

    public static int tv_name = 2131300884;

    public static int tv_negotiation_history = 2131300885;

    public static int tv_new = 2131300886;

    public static int tv_new_crash_detail_create_time = 2131300887;

    public static int tv_new_crash_detail_point_balance = 2131300888;

    public static int tv_new_crash_detail_title = 2131300889;

    public static int tv_new_crash_detail_value = 2131300890;

    public static int tv_new_material_package_adapter_source_factory_content = 2131300891;

    public static int tv_new_material_package_adapter_source_factory_title = 2131300892;

    public static int tv_new_reconciliation_create_time = 2131300893;

    public static int tv_new_reconciliation_point_balance = 2131300894;

    public static int tv_new_reconciliation_title = 2131300895;

    public static int tv_new_reconciliation_value = 2131300896;

    public static int tv_news_title = 2131300897;

    public static int tv_no_worry_buy_name = 2131300898;

    public static int tv_no_worry_buy_pay = 2131300899;

    public static int tv_note = 2131300900;

    public static int tv_note_num = 2131300901;

    public static int tv_note_send = 2131300902;

    public static int tv_notice_adapter_chat_content = 2131300903;

    public static int tv_notice_adapter_chat_time = 2131300904;

    public static int tv_notice_adapter_content = 2131300905;

    public static int tv_notice_adapter_message_unread = 2131300906;

    public static int tv_notice_adapter_time = 2131300907;

    public static int tv_notice_adapter_title = 2131300908;

    public static int tv_notice_adapter_user_name = 2131300909;

    public static int tv_notice_auction = 2131300910;

    public static int tv_number = 2131300911;

    public static int tv_option_name = 2131300912;

    public static int tv_order_detail_change_size = 2131300913;

    public static int tv_order_detail_change_state = 2131300914;

    public static int tv_order_detail_freight_price_reduce = 2131300915;

    public static int tv_order_detail_freight_reduce = 2131300916;

    public static int tv_order_detail_refund_tip = 2131300917;

    public static int tv_order_detail_voucher = 2131300918;

    public static int tv_order_goods_more = 2131300919;

    public static int tv_order_search_dialog_select_title = 2131300920;

    public static int tv_order_search_select_no_take_state = 2131300921;

    public static int tv_ordersn = 2131300922;

    public static int tv_original_price = 2131300923;

    public static int tv_pay_for_help_send = 2131300924;

    public static int tv_pay_for_help_send_value = 2131300925;

    public static int tv_phone = 2131300926;

    public static int tv_pic_name = 2131300927;

    public static int tv_plan_btn = 2131300928;

    public static int tv_plan_content = 2131300929;

    public static int tv_position = 2131300930;

    public static int tv_price = 2131300932;

    public static int tv_price_tag = 2131300933;

    public static int tv_products_list_filter_confirm = 2131300935;

    public static int tv_products_list_filter_reset = 2131300936;

    public static int tv_quota = 2131300938;

    public static int tv_quota_full = 2131300939;

    public static int tv_rec_mobile = 2131300940;

    public static int tv_rec_name = 2131300941;

    public static int tv_red_packet_price = 2131300942;

    public static int tv_refund_amount = 2131300943;

    public static int tv_refund_result = 2131300944;

    public static int tv_refund_status = 2131300945;

    public static int tv_remain = 2131300946;

    public static int tv_reset = 2131300947;

    public static int tv_result_detail = 2131300948;

    public static int tv_retail_price = 2131300949;

    public static int tv_revoke = 2131300950;

    public static int tv_right_key = 2131300951;

    public static int tv_right_value = 2131300952;

    /**
     * The two groups meet without a gap. This group ends at tv_search_fabric_header_recommend =
     * 2131300956, and the group above starts at tv_search_fabric_store_search_text = 2131300957.
     * Taken together, the class covers 2131300699 to 2131301243, with holes inside that range.
     */
    public static int tv_search = 2131300955;

    public static int tv_search_fabric_header_recommend = 2131300956;
}
