package com.eldetra.app.jf;

// Generated resource-id class: public static int constants that map view and layout
// resource names to their ids.
public final class R$id {
  /**
   * Each value follows the Android resource id layout 0xPPTTEEEE. For 0x7f090765 that is package
   * 0x7f, type 0x09 and entry 0x0765. Every field here shares the 0x7f09 prefix, so only the low
   * 16 bits tell these ids apart.
   */
  public static int help_center_refreshLayout = 0x7f090765;

  public static int help_center_titleBar = 0x7f090766;

  public static int home_appBarLayout = 0x7f09076b;

  public static int home_coordinatorLayout = 0x7f09076c;

  public static int home_toolbarLayout = 0x7f09076d;

  public static int horizontal = 0x7f09076f;

  public static int hot = 0x7f090772;

  public static int hot_activity_iv_image_one = 0x7f090773;

  public static int hot_activity_iv_image_two = 0x7f090774;

  public static int hot_activity_view = 0x7f090775;

  public static int hot_shop_image_four = 0x7f090776;

  public static int hot_shop_image_one = 0x7f090777;

  public static int hot_shop_image_three = 0x7f090778;

  public static int hot_shop_image_two = 0x7f090779;

  public static int hot_shop_view = 0x7f09077a;

  public static int hot_video_detail_iv_barcode = 0x7f09077b;

  public static int hot_video_detail_iv_store_level = 0x7f09077c;

  public static int hot_video_detail_iv_store_logo = 0x7f09077d;

  public static int hot_video_detail_iv_youxuan = 0x7f09077e;

  public static int hot_video_detail_land_video = 0x7f09077f;

  public static int hot_video_detail_ll_goods_container = 0x7f090780;

  public static int hot_video_detail_titleBar = 0x7f090781;

  public static int hot_video_detail_tv_goto_store = 0x7f090782;

  public static int hot_video_detail_tv_name = 0x7f090783;

  public static int hot_video_detail_tv_price = 0x7f090784;

  public static int hot_video_detail_tv_store_name = 0x7f090785;

  public static int hot_video_detail_tv_time = 0x7f090786;

  public static int hot_video_detail_tv_views_and_sales_volume = 0x7f090787;

  public static int hot_video_left_iv_image = 0x7f090788;

  public static int hot_video_left_iv_play = 0x7f090789;

  public static int hot_video_left_iv_store_logo = 0x7f09078a;

  public static int hot_video_left_ll_bottom_container = 0x7f09078b;

  public static int hot_video_left_tv_store_content = 0x7f09078c;

  public static int hot_video_right_iv_image = 0x7f09078d;

  public static int hot_video_right_iv_play = 0x7f09078e;

  public static int hot_video_right_iv_store_logo = 0x7f09078f;

  public static int hot_video_right_ll_bottom_container = 0x7f090790;

  public static int hot_video_right_tv_store_content = 0x7f090791;

  public static int hot_words_content = 0x7f090792;

  /**
   * Ids are not consecutive. hot_words_content is 0x7f090792 and ic_back is 0x7f090796, so adding
   * or subtracting from one id does not give a neighbouring view.
   */
  public static int ic_back = 0x7f090796;

  public static int ic_shop_one = 0x7f090797;

  public static int ic_shop_one_text = 0x7f090798;

  public static int ic_title = 0x7f090799;

  public static int icon_back = 0x7f09079b;

  public static int icon_drop_tip = 0x7f09079c;

  public static int icon_gray_back = 0x7f09079d;

  public static int icon_share = 0x7f09079f;

  public static int icon_wyc = 0x7f0907a0;

  public static int id_stickynavlayout_innerscrollview = 0x7f0907a4;

  public static int id_stickynavlayout_viewpager = 0x7f0907a6;

  public static int id_vr_viewpager = 0x7f0907a7;

  public static int image = 0x7f0907ab;

  public static int image1 = 0x7f0907ac;

  public static int image2 = 0x7f0907ad;

  public static int image3 = 0x7f0907ae;

  public static int image4 = 0x7f0907af;

  public static int image5 = 0x7f0907b0;

  public static int image6 = 0x7f0907b1;

  public static int image_btn_enable = 0x7f0907b2;

  public static int image_canvas = 0x7f0907b3;

  public static int image_container = 0x7f0907b4;

  public static int image_photo = 0x7f0907b6;

  public static int image_switch = 0x7f0907b8;

  public static int image_view_crop = 0x7f0907b9;

  public static int image_view_logo = 0x7f0907ba;

  public static int img = 0x7f0907be;

  public static int img1 = 0x7f0907bf;

  public static int imgCloseButton = 0x7f0907c0;

  public static int imgDownload = 0x7f0907c1;

  public static int img_batch_comment = 0x7f0907c2;

  public static int img_batch_receive = 0x7f0907c3;

  public static int img_bottom = 0x7f0907c4;

  public static int img_buy_it_child_comment_avatar = 0x7f0907c6;

  public static int img_buy_it_comment_avatar = 0x7f0907c7;

  public static int img_buy_it_follow_avatar = 0x7f0907c8;

  public static int img_buy_it_introduce = 0x7f0907c9;

  public static int img_buy_it_item_content = 0x7f0907ca;

  public static int img_buy_it_userAvatar = 0x7f0907cb;

  public static int img_buyer_show_adapter = 0x7f0907cc;

  public static int img_buyer_show_adapter_show = 0x7f0907cd;

  public static int img_calendar_dialog_close = 0x7f0907ce;

  public static int img_cate_name = 0x7f0907cf;

  public static int img_collect_more = 0x7f0907d0;

  public static int img_container = 0x7f0907d1;

  public static int img_delete = 0x7f0907d2;

  public static int img_dialog_close = 0x7f0907d3;

  public static int img_dialog_filter_close = 0x7f0907d4;

  public static int img_dialog_private_goods_close = 0x7f0907d5;

  public static int img_download = 0x7f0907d6;

  public static int img_dynamic_avatar = 0x7f0907d7;

  public static int img_feedback_content = 0x7f0907d8;

  public static int img_from_locale_a = 0x7f0907d9;

  public static int img_from_locale_b = 0x7f0907da;

  public static int img_from_locale_c = 0x7f0907db;

  public static int img_go_to_buy = 0x7f0907dc;

  public static int img_good_adapter_avatar = 0x7f0907dd;

  public static int img_goods_adapter_header_back = 0x7f0907de;

  public static int img_goods_miss = 0x7f0907df;

  public static int img_grid_choose_all = 0x7f0907e0;

  public static int img_group = 0x7f0907e1;

  public static int img_header_goods = 0x7f0907e2;

  public static int img_left = 0x7f0907e3;

  public static int img_new_crash_detail_img_state = 0x7f0907e4;

  public static int img_new_reconciliation_img_state = 0x7f0907e5;

  public static int img_old = 0x7f0907e6;

  public static int img_order_modify_follower_type = 0x7f0907e7;

  public static int img_product_detail_customer_service = 0x7f0907e8;

  public static int img_product_detail_share = 0x7f0907e9;

  public static int img_product_detail_shop = 0x7f0907ea;

  public static int img_product_detail_shop_2 = 0x7f0907eb;

  public static int img_result_product = 0x7f0907ec;

  public static int img_search_order_left = 0x7f0907ed;

  public static int img_show = 0x7f0907ee;

  public static int img_tag = 0x7f0907ef;

  public static int img_titleBar_right_search = 0x7f0907f0;

  public static int img_top = 0x7f0907f1;

  public static int img_video_logo = 0x7f0907f2;

  public static int important_information = 0x7f0907f4;

  public static int included = 0x7f0907f5;

  public static int index_bar = 0x7f0907f7;

  public static int indicator = 0x7f0907f8;

  public static int indicator_menu = 0x7f0907f9;

  public static int indicator_two = 0x7f0907fa;

  public static int info = 0x7f0907fb;

  public static int into_collect = 0x7f0907fc;

  public static int into_shop_tv = 0x7f0907fd;

  public static int invalid_num = 0x7f0907fe;

  public static int invisible = 0x7f0907ff;

  public static int item_address = 0x7f090804;

  public static int item_bottom = 0x7f090805;

  public static int item_bottom_button_left = 0x7f090806;

  public static int item_bottom_button_middle = 0x7f090807;

  public static int item_bottom_button_more = 0x7f090808;

  public static int item_bottom_button_repeat = 0x7f090809;

  public static int item_bottom_button_right = 0x7f09080a;

  public static int item_complain_use_center_circle_node = 0x7f09080b;

  public static int item_complain_use_center_tv_description = 0x7f09080c;

  public static int item_complain_use_center_tv_time = 0x7f09080d;

  public static int item_complain_use_center_view_line = 0x7f09080e;

  public static int item_copy = 0x7f09080f;

  public static int item_detail_bottom = 0x7f090810;

  public static int item_detail_recommend_rl = 0x7f090811;

  public static int item_evaluate_goods_img = 0x7f090812;

  public static int item_evaluate_icon = 0x7f090813;

  public static int item_evaluate_name = 0x7f090814;

  public static int item_evaluate_rl = 0x7f090815;

  public static int item_fabric_optimization_iv_img = 0x7f090816;

  public static int item_fabric_optimization_root = 0x7f090817;

  public static int item_fabric_optimization_store_name = 0x7f090818;

  public static int item_fabric_optimization_tv_title = 0x7f090819;

  public static int item_footer_rl = 0x7f09081a;

  public static int item_good_name = 0x7f09081b;

  public static int item_goods_img = 0x7f09081c;

  public static int item_goods_name = 0x7f09081d;

  public static int item_goods_price_end = 0x7f09081e;

  public static int item_goods_spec_name = 0x7f09081f;

  public static int item_goods_vip_price = 0x7f090820;

  public static int item_goods_vip_price_end = 0x7f090821;

  public static int item_img = 0x7f090822;

  public static int item_kb_name = 0x7f090823;

  public static int item_kb_price = 0x7f090824;

  public static int item_kefu_name = 0x7f090825;

  public static int item_logistics_recycler = 0x7f090826;

  public static int item_longclicked_saveImage = 0x7f090827;

  public static int item_material_package_adapter_floor_title_img = 0x7f090828;

  public static int item_material_package_adapter_floor_title_ll = 0x7f090829;

  public static int item_material_package_adapter_floor_title_tv = 0x7f09082a;

  public static int item_material_package_super_factory_fl = 0x7f09082b;

  public static int item_material_package_super_factory_img = 0x7f09082c;

  public static int item_month_view = 0x7f09082d;

  public static int item_multi_video_selection_broad_iv_content = 0x7f09082e;

  public static int item_multi_video_selection_broad_rfl_container = 0x7f09082f;

  public static int item_multi_video_selection_shop_goods_rfl_container = 0x7f090830;

  public static int item_name = 0x7f090831;

  public static int item_order_bottom_first = 0x7f090832;

  public static int item_order_bottom_second = 0x7f090833;

  public static int item_order_checkbox = 0x7f090834;

  public static int item_order_evaluate_bottom_rv = 0x7f090835;

  public static int item_order_shipping_rv_code = 0x7f090836;

  public static int item_order_shipping_tv_ship_detail_code = 0x7f090837;

  public static int item_quality_ll = 0x7f090838;

  public static int item_rec_checkbox = 0x7f090839;

  public static int item_select_bar_bottom = 0x7f09083a;

  public static int item_select_bar_btn_confirm = 0x7f09083b;

  public static int item_select_bar_btn_reset = 0x7f09083c;

  public static int item_select_bar_et_search_content = 0x7f09083d;

  public static int item_select_bar_iv_select = 0x7f09083e;

  public static int item_select_bar_rl = 0x7f09083f;

  public static int item_select_dialog_rv = 0x7f090840;

  public static int item_shop_checkbox = 0x7f090841;

  public static int item_shop_name = 0x7f090842;

  public static int item_shop_title_rl = 0x7f090843;

  public static int item_start = 0x7f090844;

  public static int item_store_arrow = 0x7f090845;

  public static int item_tips_img = 0x7f090846;

  public static int item_tips_name = 0x7f090847;

  public static int item_typespec_add = 0x7f090849;

  public static int item_typespec_num = 0x7f09084a;

  public static int item_typespec_reduce = 0x7f09084b;

  public static int item_video_selection_shop_goods_image = 0x7f09084c;

  public static int iv = 0x7f09084d;

  /**
   * Names are in plain character order, so capital letters sort before the underscore. That puts
   * ivImage ahead of iv_account_tab_img, and ids keep rising along that order.
   */
  public static int ivImage = 0x7f090850;

  public static int iv_account_tab_img = 0x7f090854;

  public static int iv_ad_image = 0x7f090855;

  public static int iv_adapter_adv_store_img = 0x7f090856;

  public static int iv_adapter_auction_home_img = 0x7f090857;

  public static int iv_adapter_auction_mine_img = 0x7f090858;

  public static int iv_adapter_auction_mine_price_reminder_hint = 0x7f090859;

  public static int iv_adapter_auction_mine_price_reminder_img = 0x7f09085a;

  public static int iv_adapter_fabric_video_image = 0x7f09085b;

  public static int iv_adapter_fabric_video_play = 0x7f09085c;

  public static int iv_adapter_fabric_video_store_logo = 0x7f09085d;

  public static int iv_adapter_fabric_video_window_goods_one = 0x7f09085e;

  public static int iv_adapter_fabric_video_window_goods_three = 0x7f09085f;

  public static int iv_adapter_fabric_video_window_goods_two = 0x7f090860;

  public static int iv_adapter_foot_print_goods_miss = 0x7f090861;

  public static int iv_adapter_foot_print_history = 0x7f090862;

  public static int iv_adapter_foot_print_history_header = 0x7f090863;

  public static int iv_adapter_logistics_goods_img = 0x7f090864;

  public static int iv_adapter_logistics_goods_name = 0x7f090865;

  public static int iv_adapter_logistics_goods_num = 0x7f090866;

  public static int iv_adapter_my_auction_img = 0x7f090867;

  public static int iv_adapter_my_auction_is_pay = 0x7f090868;

  public static int iv_adapter_search_fabric_store_img = 0x7f090869;

  public static int iv_adapter_search_fabric_store_list_biaogan = 0x7f09086a;

  public static int iv_adapter_search_fabric_store_list_image_one = 0x7f09086b;

  public static int iv_adapter_search_fabric_store_list_image_three = 0x7f09086c;

  public static int iv_adapter_search_fabric_store_list_image_two = 0x7f09086d;

  public static int iv_adapter_search_fabric_store_list_logo = 0x7f09086e;

  public static int iv_adapter_search_fabric_store_list_store_level = 0x7f09086f;

  public static int iv_adapter_share_picture_img = 0x7f090870;

  public static int iv_adapter_toutiao_common_store_logo = 0x7f090871;

  public static int iv_adapter_toutiao_person_image = 0x7f090872;

  public static int iv_adapter_toutiao_person_play = 0x7f090873;

  public static int iv_adapter_toutiao_wechat_business_image_one = 0x7f090874;

  public static int iv_adapter_toutiao_wechat_business_image_two = 0x7f090875;

  public static int iv_adv = 0x7f090876;

  public static int iv_advertisement = 0x7f090877;

  public static int iv_agreement_goods_img = 0x7f090878;

  public static int iv_agreement_logo_img = 0x7f090879;

  public static int iv_agreement_order_img = 0x7f09087a;

  public static int iv_alpha_button1 = 0x7f09087b;

  public static int iv_auction_home_tab_img = 0x7f09087c;

  public static int iv_auction_mine_store_img = 0x7f09087d;

  public static int iv_auction_mine_tab_img = 0x7f09087e;

  public static int iv_back = 0x7f09087f;

  public static int iv_banner_ad = 0x7f090880;

  public static int iv_banner_bg = 0x7f090881;

  public static int iv_bg = 0x7f090882;

  public static int iv_bgimg = 0x7f090883;

  public static int iv_brand = 0x7f090884;

  public static int iv_buju = 0x7f090885;

  public static int iv_buy = 0x7f090886;

  public static int iv_buy_btn = 0x7f090887;

  public static int iv_camera_album = 0x7f090888;

  public static int iv_camera_back = 0x7f090889;

  public static int iv_card = 0x7f09088a;

  public static int iv_cate = 0x7f09088b;

  public static int iv_chai = 0x7f09088c;

  public static int iv_close = 0x7f09088d;

  public static int iv_collect_search = 0x7f09088e;

  public static int iv_connect_kefu = 0x7f09088f;

  public static int iv_convert = 0x7f090890;

  public static int iv_dialog_img_waiting = 0x7f090891;

  public static int iv_direct_left = 0x7f090892;

  public static int iv_direct_right_bottom = 0x7f090893;

  public static int iv_direct_right_top = 0x7f090894;

  public static int iv_double_left = 0x7f090895;

  public static int iv_double_right = 0x7f090896;

  public static int iv_down = 0x7f090897;

  public static int iv_express_flag = 0x7f090898;

  public static int iv_express_selected = 0x7f090899;

  public static int iv_findfabic_item_img = 0x7f09089a;

  public static int iv_finish = 0x7f09089b;

  public static int iv_floor_title = 0x7f09089c;

  public static int iv_getted = 0x7f09089d;

  public static int iv_goods = 0x7f09089e;

  public static int iv_goods_cover = 0x7f09089f;

  public static int iv_goods_image = 0x7f0908a0;

  public static int iv_goods_img = 0x7f0908a1;

  public static int iv_head_product = 0x7f0908a2;

  public static int iv_headline_more = 0x7f0908a3;

  public static int iv_icon = 0x7f0908a4;

  public static int iv_image = 0x7f0908a5;

  public static int iv_img = 0x7f0908a6;

  public static int iv_img1 = 0x7f0908a7;

  public static int iv_img2 = 0x7f0908a8;

  public static int iv_img3 = 0x7f0908a9;

  public static int iv_item = 0x7f0908aa;

  public static int iv_item_express_cloud_warehouse_flag = 0x7f0908ab;

  public static int iv_item_express_goods_img = 0x7f0908ac;

  public static int iv_item_quality_size_cloud_warehouse_flag = 0x7f0908ad;

  public static int iv_item_quality_size_goods_gold_quality_question_mark = 0x7f0908ae;

  public static int iv_item_quality_size_goods_size_delete = 0x7f0908af;

  public static int iv_item_subject = 0x7f0908b0;

  public static int iv_item_video = 0x7f0908b1;

  public static int iv_launcher_adv_img = 0x7f0908b2;

  public static int iv_light_button3 = 0x7f0908b3;

  public static int iv_like_title = 0x7f0908b4;

  public static int iv_line = 0x7f0908b5;

  public static int iv_logo = 0x7f0908b6;

  public static int iv_looking_fabic_item_delete = 0x7f0908b7;

  public static int iv_main_tab_category_search_camera = 0x7f0908b8;

  public static int iv_material_packaging_search_camera = 0x7f0908b9;

  public static int iv_material_packaging_search_cancel = 0x7f0908ba;

  public static int iv_material_packaging_search_clear = 0x7f0908bb;

  public static int iv_material_packaging_search_clear_text = 0x7f0908bc;

  public static int iv_new = 0x7f0908bd;

  public static int iv_new_material_package_adapter_source_factory_double = 0x7f0908be;

  public static int iv_new_material_package_adapter_source_factory_left_bottom_double = 0x7f0908bf;

  public static int iv_new_material_package_adapter_source_factory_left_top_bottom = 0x7f0908c0;

  public static int iv_new_material_package_adapter_source_factory_right_bottom_single = 0x7f0908c1;

  public static int iv_new_material_package_adapter_source_factory_right_top_single = 0x7f0908c2;

  public static int iv_new_material_package_adapter_source_factory_single = 0x7f0908c3;

  public static int iv_new_persion_tag = 0x7f0908c4;

  public static int iv_news_img = 0x7f0908c5;

  public static int iv_no_data = 0x7f0908c6;

  public static int iv_notice_adapter_svatar = 0x7f0908c7;

  public static int iv_notice_auction = 0x7f0908c8;

  public static int iv_order_search_dialog_select_close = 0x7f0908c9;

  public static int iv_packet = 0x7f0908ca;

  public static int iv_popularity_top_left = 0x7f0908d0;

  public static int iv_popularity_top_right = 0x7f0908d1;

  public static int iv_qingcang = 0x7f0908d2;

  public static int iv_qrcode = 0x7f0908d3;

  public static int iv_refund = 0x7f0908d4;

  public static int iv_search_fabric_album = 0x7f0908d5;

  public static int iv_search_fabric_header_clear = 0x7f0908d6;

  public static int iv_search_fabric_store_album = 0x7f0908d7;

  public static int iv_search_image = 0x7f0908d8;

  public static int iv_search_img_voucher_bg_2 = 0x7f0908d9;

  public static int iv_see_demand = 0x7f0908da;

  public static int iv_send_by_yun_storage = 0x7f0908db;

  public static int iv_send_demand = 0x7f0908dc;

  public static int iv_shop_contact_cancel = 0x7f0908dd;

  public static int iv_shop_logo = 0x7f0908de;

  public static int iv_sticker_back = 0x7f0908df;

  public static int iv_sticker_save = 0x7f0908e0;

  public static int iv_store_logo = 0x7f0908e1;

  public static int iv_support_platform = 0x7f0908e2;

  public static int iv_take_photo_button2 = 0x7f0908e4;

  public static int iv_titleBar_left_img = 0x7f0908e5;

  public static int iv_titleBar_right_img = 0x7f0908e6;

  public static int iv_tobig = 0x7f0908e7;

  public static int iv_top_mask = 0x7f0908e8;

  public static int iv_tou_tiao_common_top_bg_img = 0x7f0908e9;

  public static int iv_toutiao_video_background = 0x7f0908ea;

  public static int iv_toutiao_video_default_background = 0x7f0908eb;

  public static int iv_up = 0x7f0908ec;

  public static int iv_vip_goods_service = 0x7f0908ed;

  public static int iv_zonghe_fangxia = 0x7f0908ee;

  public static int jcameraview = 0x7f0908ef;

  public static int jiage_iv = 0x7f0908f0;

  public static int jiage_ll = 0x7f0908f1;

  public static int jiage_tv = 0x7f0908f2;

  public static int join_shop_market = 0x7f0908f3;

  public static int jy_refresh_header_classics_title = 0x7f0908f7;

  public static int jy_refresh_header_fl_lottie_container = 0x7f0908f8;

  public static int jy_refresh_header_refresh_lottie_view = 0x7f0908f9;

  public static int jy_refresh_header_rl_normal_container = 0x7f0908fa;

  public static int kbGroup = 0x7f0908fc;

  public static int kefu_arrow = 0x7f0908fd;

  public static int kefu_container = 0x7f0908fe;

  public static int ketui = 0x7f0908ff;

  public static int know_more_tv = 0x7f090900;

  public static int label = 0x7f090901;

  public static int label_like_style_container = 0x7f090902;

  public static int label_set_confirm = 0x7f090903;

  public static int label_set_title_rl = 0x7f090904;

  public static int label_user_type_container = 0x7f090905;

  public static int label_user_type_ll = 0x7f090906;

  public static int land_video = 0x7f090908;

  public static int last_use1 = 0x7f090909;

  public static int last_use2 = 0x7f09090a;

  public static int launch_product_query = 0x7f09090b;

  public static int launcher_adv_iv_view_detail_btn = 0x7f09090c;

  public static int launcher_adv_time = 0x7f09090d;

  public static int lav_buy_it_item_love = 0x7f09090e;

  public static int layout_bottom = 0x7f090911;

  public static int layout_top = 0x7f090916;

  public static int layout_video_desc = 0x7f090917;

  public static int left = 0x7f090918;

  public static int left_center = 0x7f09091b;

  public static int left_mask = 0x7f09091c;

  public static int left_title = 0x7f09091d;

  public static int leftlist = 0x7f09091e;

  public static int like_img = 0x7f090920;

  public static int like_num = 0x7f090921;

  public static int limit_price = 0x7f090922;

  public static int line = 0x7f090923;

  public static int line_shoptab_address = 0x7f090927;

  public static int line_shoptab_qq = 0x7f090928;

  public static int line_shoptab_qq_group = 0x7f090929;

  public static int line_shoptab_tel = 0x7f09092a;

  public static int list = 0x7f09092c;

  public static int list_choose_grid = 0x7f09092e;

  public static int list_choose_tv = 0x7f09092f;

  public static int live_tablayout = 0x7f090933;

  public static int ll_adapter_auction_mine_title_cotnainer = 0x7f090934;

  public static int ll_adapter_fabric_video_title_container = 0x7f090935;

  public static int ll_adapter_goods_size_container = 0x7f090936;

  public static int ll_adapter_search_fabric_store_list_image_container = 0x7f090937;

  public static int ll_adapter_search_fabric_store_list_image_one_container = 0x7f090938;

  public static int ll_adapter_search_fabric_store_list_image_three_container = 0x7f090939;

  public static int ll_adapter_search_fabric_store_list_image_two_container = 0x7f09093a;

  public static int ll_adapter_toutiao_common_container = 0x7f09093b;

  public static int ll_adapter_toutiao_common_title_container = 0x7f09093c;

  public static int ll_add_time = 0x7f09093d;

  public static int ll_address = 0x7f09093e;

  public static int ll_addview = 0x7f09093f;

  public static int ll_auction_home_tab_container = 0x7f090940;

  public static int ll_auction_mine_price_reminder_container = 0x7f090941;

  public static int ll_auction_mine_tab_container = 0x7f090942;

  public static int ll_bottom = 0x7f090943;

  public static int ll_buju = 0x7f090944;

  public static int ll_button = 0x7f090945;

  public static int ll_buy_it_adpter_second_container = 0x7f090948;

  public static int ll_buy_it_article_love = 0x7f090949;

  public static int ll_buy_it_child_comment_outside = 0x7f09094a;

  public static int ll_buy_it_comment_area = 0x7f09094b;

  public static int ll_buy_it_comment_container = 0x7f09094c;

  public static int ll_buy_it_comment_dialog = 0x7f09094d;

  public static int ll_buy_it_comment_outside = 0x7f09094e;

  public static int ll_cate = 0x7f09094f;

  public static int ll_circle_comment_body = 0x7f090950;

  public static int ll_collect_head = 0x7f090951;

  public static int ll_complaint_body = 0x7f090952;

  public static int ll_complaint_content = 0x7f090953;

  public static int ll_consult = 0x7f090954;

  public static int ll_container = 0x7f090955;

  public static int ll_content = 0x7f090956;

  public static int ll_countdown = 0x7f090958;

  public static int ll_detail = 0x7f090959;

  public static int ll_dialog_filter_class = 0x7f09095a;

  public static int ll_dialog_filter_content = 0x7f09095b;

  public static int ll_dialog_pattern_change_container = 0x7f09095c;

  public static int ll_editTextBodyLl = 0x7f09095d;
}
