/*
 * Holds Android resource identifiers as static int fields, so code can name a view or layout id
 * instead of writing the raw number, for example by passing R$id.image wherever an int id is
 * expected. The first run of fields is written in hexadecimal and the later runs in decimal. Every
 * value, in either notation, lies between 0x7f090000 and 0x7f09ffff, so all of them belong to one
 * id space and can be compared directly with ==. No method reads or changes these fields, and no
 * call order matters, because each initializer is a plain literal that is set when the class is
 * initialized. The fields are not final, so they are not compile-time constants.
 */
package com.eldetra.app.jf;

// Generated resource-id class: public static int constants that map view and layout
// resource names to their ids.
public final class R$id {
  /**
   * The int splits into three parts: the top byte (0x7f) is the package, the next byte (0x09) is
   * the resource type, and the low 16 bits are the entry. Here the entry is 0x0765, which is 1893.
   * Because the top byte is 0x7f, the sign bit is clear, so every value in this class is a
   * positive int and a check such as id > 0 holds for each one.
   */
  public static int help_center_refreshLayout = 0x7f090765;

  /**
   * This value is exactly one more than the field above it (0x7f090765 to 0x7f090766). That
   * happens only where the generator placed the entries next to each other, so treat it as a
   * coincidence and not a rule.
   */
  public static int help_center_titleBar = 0x7f090766;

  /**
   * The value jumps from 0x7f090766 to 0x7f09076b, a step of 5, so neighbouring names do not have
   * neighbouring ids. Code must never work out one id by adding an offset to another. Refer to
   * each id by its own field.
   */
  public static int home_appBarLayout = 0x7f09076b;

  public static int home_coordinatorLayout = 0x7f09076c;

  public static int home_toolbarLayout = 0x7f09076d;

  public static int horizontal = 0x7f09076f;

  /**
   * Another gap: the field above is 0x7f09076f and this one is 0x7f090772, a step of 3.
   * Alphabetical order of the names follows numeric order within this run, but the spacing is
   * uneven.
   */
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
   * The fields are static but not final, so Java does not treat them as constant expressions. A
   * switch on a view id therefore cannot use these fields as case labels. Branch with if/else and
   * == instead.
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

  /**
   * image1 through image6 happen to run unbroken from 0x7f0907ac to 0x7f0907b1. The next field,
   * image_btn_enable, continues straight on at 0x7f0907b2. A range test by value such as id >=
   * image1 && id <= image6 only works because of this exact layout, and it would break silently if
   * the values were produced again with a different spacing.
   */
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

  /**
   * Entry 0x07be is 1990. The jump from image_view_logo at 0x7f0907ba shows once more that the ids
   * are sparse, so an array indexed by entry would need room for values that are never used.
   */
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

  /**
   * The step from 0x7f0907f2 to 0x7f0907f4 skips one value, and the id after this one follows
   * without a gap. Only the field name is a stable reference.
   */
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

  /**
   * item_typespec_add, item_typespec_num and item_typespec_reduce hold 0x7f090849, 0x7f09084a and
   * 0x7f09084b. Their numeric order (add, num, reduce) follows the alphabetical order of the
   * names, not any order in which the views might appear on screen.
   */
  public static int item_typespec_num = 0x7f09084a;

  public static int item_typespec_reduce = 0x7f09084b;

  public static int item_video_selection_shop_goods_image = 0x7f09084c;

  public static int iv = 0x7f09084d;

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

  /**
   * Entry 0x087f is 2175. Like every field here, the value can be compared with an id read back at
   * runtime using a plain int ==, because no wrapper object is involved.
   */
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

  /**
   * The step from 0x7f0908ca to 0x7f0908d0 is 6, the widest gap in this stretch. Any table built
   * by counting fields instead of reading their values would go out of step at this point.
   */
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

  /**
   * Fields whose names carry no common prefix, such as this one, are still placed in the same
   * alphabetical sequence. Their position in the file says nothing about where the id is used.
   */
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

  /**
   * This is the last hexadecimal field. Its entry 0x095d is 2397 (decimal 2131298653), well below
   * the decimal fields further down, which start at entry 4443. That leaves a large numeric gap
   * between the two notations.
   */
  public static int ll_editTextBodyLl = 0x7f09095d;

    /**
     * The private constructor means the class can never be instantiated, so every member is
     * reached through the class name. Static fields written after the constructor are still
     * initialized at class-initialization time in textual order. Since each field is set from its
     * own literal, that order has no effect on any value.
     */
    private R$id() {}



    /**
     * Decimal values share the same layout as the hexadecimal ones. 2131300957 minus 2131296256
     * (which is 0x7f090000) gives 4701, which is 0x125d, so this field equals 0x7f09125d: package
     * 0x7f, type 0x09, entry 0x125d. To compare a decimal field with a hexadecimal one, convert it
     * this way first.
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

    /**
     * tv_secound is 2131300981 and the next field, tv_selected, is 2131300983, so 2131300982 is
     * skipped. Even within a run of decimal values, consecutive fields are not guaranteed to be
     * one apart.
     */
    public static int tv_secound = 2131300981;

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

    /**
     * This is the first decimal value in this run with four significant trailing digits
     * (2131301000). That carries no meaning; it is simply 0x7f091228, entry 4648.
     */
    public static int tv_special_goods_price = 2131301000;

    public static int tv_store_name = 2131301001;

    public static int tv_store_tag = 2131301002;

    public static int tv_tag = 2131301004;

    public static int tv_time = 2131301005;

    public static int tv_title = 2131301006;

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
     * The value jumps by 35, from 2131301030 to 2131301065. This is the largest gap in this run
     * and another reason never to derive ids by arithmetic.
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

    /**
     * Field names such as vertical or visible are only id names here. Each holds an ordinary
     * resource id like any other field (2131301095 is 0x7f0912e7), not a layout or visibility
     * setting.
     */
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

    public static int view_second_1 = 2131301131;

    public static int view_second_2 = 2131301132;

    public static int view_second_3 = 2131301133;

    public static int view_second_4 = 2131301134;

    public static int view_tab_live_underline = 2131301135;

    public static int view_titleBar_line = 2131301136;

    public static int view_tree_view_model_store_owner = 2131301141;

    public static int viewpager = 2131301143;

    /**
     * 2131301144 minus 2131296256 is 4888, which is 0x1318, so this field is 0x7f091318.
     */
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

    /**
     * The withdraw run from this field down to withdraw_tv_value holds 29 fields with the unbroken
     * values 2131301191 to 2131301219. The field just above is 2131301189, so 2131301190 falls
     * outside the run.
     */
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

    /**
     * After the withdraw run the values jump by 11, from 2131301219 to 2131301230.
     */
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

    /**
     * 2131301243 minus 2131296256 is 4987, which is 0x137b, so this is 0x7f09137b. It is the
     * largest value of any field in the class.
     */
    public static int zonghe_window_container = 2131301243;


    /**
     * This block starts lower than the block above it: 2131300699 is 0x7f09115b, entry 4443, the
     * smallest decimal value here. Source order across blocks therefore does not follow numeric
     * order, so anything that scans the fields must sort by value rather than assume they are
     * declared in ascending order.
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

    /**
     * The value 2131300715 is skipped between tv_auction_record (2131300714) and this field
     * (2131300716).
     */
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

    public static int tv_content1 = 2131300748;

    public static int tv_content2 = 2131300749;

    public static int tv_content3 = 2131300750;

    public static int tv_content_rate = 2131300751;

    public static int tv_country_select_item = 2131300752;

    public static int tv_country_select_item_header = 2131300753;

    /**
     * From tv_country_select_item_header (2131300753) to this field (2131300759) the value steps
     * by 6.
     */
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

    /**
     * Here 2131300803 is skipped, following tv_floor_title at 2131300802.
     */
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

    /**
     * The value 2131300872 is skipped, after tv_material_packaging_select_search_type at
     * 2131300871.
     */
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

    /**
     * The step from tv_position (2131300930) to this field (2131300932) skips 2131300931. The next
     * two fields, tv_price_tag and tv_products_list_filter_confirm, are also two apart.
     */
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

    public static int tv_search = 2131300955;

    /**
     * 2131300956 is exactly one below tv_search_fabric_store_search_text (2131300957), the first
     * decimal field declared after the private constructor. The two decimal blocks therefore join
     * numerically here, even though they are declared in the opposite order in the file.
     */
    public static int tv_search_fabric_header_recommend = 2131300956;
}
