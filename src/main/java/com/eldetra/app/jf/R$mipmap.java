/*
 * Gives each mipmap image resource a packed integer ID with package byte 0x7f and type byte 0x0f,
 * which Android's Resources turns into an image at runtime. Names follow ASCII order, and entry
 * indices rise with them, mostly one step at a time but with a few runs of skipped indices.
 */
package com.eldetra.app.jf;

public final class R$mipmap {
  /**
   * 0x7f0f0000 is entry 0, the lowest value, since numbering within a type starts at zero.
   */
  public static int addphoto = 0x7f0f0000;

  public static int aviary_delete_knob = 0x7f0f0001;

  public static int aviary_resize_knob = 0x7f0f0002;

  public static int bg_btn_order_detail_pay = 0x7f0f0003;

  public static int bg_btn_order_search_commit = 0x7f0f0004;

  public static int bg_btn_order_search_reset = 0x7f0f0005;

  public static int bg_order_detail_btn_stoke_d8d8d8 = 0x7f0f0006;

  public static int bg_reconciliation_detail_top = 0x7f0f0007;

  public static int bg_withdraw_success = 0x7f0f0008;

  public static int btn_bg_account_check_order = 0x7f0f0009;

  public static int btn_icon_edit = 0x7f0f000a;

  public static int btn_icon_search = 0x7f0f000b;

  public static int buy_it_detail_ic_page_view = 0x7f0f000c;

  public static int checkdeliver = 0x7f0f000d;

  public static int circle_camera = 0x7f0f000e;

  public static int circle_img_bg = 0x7f0f000f;

  public static int circle_maker_1 = 0x7f0f0010;

  public static int circle_maker_2 = 0x7f0f0011;

  /**
   * daren_header at 0x0012 ends the first unbroken run, entries 0 through 18, which holds nineteen
   * fields in all.
   */
  public static int daren_header = 0x7f0f0012;

  /**
   * The next field jumps to 0x001c, entry 28, which leaves the nine indices 19 to 27 without a
   * field in this class.
   */
  public static int default_avatar_account_tab = 0x7f0f001c;

  public static int demo_social_sns_bg = 0x7f0f001d;

  public static int distribution_stamp = 0x7f0f001e;

  public static int download_video = 0x7f0f001f;

  /**
   * The six emoji_ fields occupy 0x0020 to 0x0025 in name order, so bad comes before normal, and
   * normal before super.
   */
  public static int emoji_bad_no_select = 0x7f0f0020;

  public static int emoji_bad_selected = 0x7f0f0021;

  public static int emoji_normal_no_select = 0x7f0f0022;

  public static int emoji_normal_selected = 0x7f0f0023;

  public static int emoji_super_no_select = 0x7f0f0024;

  public static int emoji_super_selected = 0x7f0f0025;

  public static int fabric_adv_play = 0x7f0f0026;

  public static int fabric_search_black = 0x7f0f0027;

  public static int feedback_success_dialog = 0x7f0f0028;

  public static int filter_down = 0x7f0f0029;

  public static int filter_ok = 0x7f0f002a;

  public static int filter_up = 0x7f0f002b;

  public static int find_new_fabric_mianliao_icon = 0x7f0f002c;

  public static int goods_list_comment_bg = 0x7f0f002d;

  public static int goods_list_ic_sign_cheap = 0x7f0f002e;

  public static int goods_list_ic_sign_one_point = 0x7f0f002f;

  public static int goods_list_ic_sign_recommend = 0x7f0f0030;

  public static int goods_list_ic_sign_red_packet = 0x7f0f0031;

  public static int goods_list_phone = 0x7f0f0032;

  public static int goods_list_taker = 0x7f0f0033;

  public static int goods_list_tehui = 0x7f0f0034;

  public static int goods_list_video = 0x7f0f0035;

  public static int goods_list_wait_for_comment = 0x7f0f0036;

  public static int home_guide_meeting = 0x7f0f0037;

  public static int ic_arrow_down_expand = 0x7f0f0038;

  public static int ic_arrow_right = 0x7f0f0039;

  public static int ic_arrow_up_closed = 0x7f0f003a;

  /**
   * ic_ names come before icon_ names because '_' (0x5f) sorts below 'o' (0x6f).
   */
  public static int ic_launcher = 0x7f0f003b;

  public static int ic_launcher_foreground = 0x7f0f003c;

  public static int ic_launcher_round = 0x7f0f003d;

  public static int ic_more_arrow_right = 0x7f0f003e;

  public static int ic_order_detail_package = 0x7f0f003f;

  public static int ic_order_more_arrow_down = 0x7f0f0040;

  public static int icon_alipay = 0x7f0f0041;

  public static int icon_delete = 0x7f0f0042;

  public static int icon_dynamic_share = 0x7f0f0043;

  public static int icon_goods_link = 0x7f0f0044;

  public static int icon_more = 0x7f0f0045;

  public static int icon_no_comment = 0x7f0f0046;

  public static int icon_order_detail_address = 0x7f0f0047;

  public static int icon_order_detail_transaction_success = 0x7f0f0048;

  public static int icon_order_detail_transation_close = 0x7f0f0049;

  public static int icon_order_detail_wait_for_receive = 0x7f0f004a;

  public static int icon_pop_feedback = 0x7f0f004b;

  public static int icon_take_camera = 0x7f0f004c;

  public static int icon_title_home = 0x7f0f004d;

  public static int icon_title_messag = 0x7f0f004e;

  public static int icon_title_shop_car = 0x7f0f004f;

  /**
   * icon_video (0x0050) comes before icon_vip_0 (0x0051) because 'd' sorts below 'p'.
   */
  public static int icon_video = 0x7f0f0050;

  public static int icon_vip_0 = 0x7f0f0051;

  public static int icon_vip_1 = 0x7f0f0052;

  public static int icon_vip_2 = 0x7f0f0053;

  public static int icon_vip_3 = 0x7f0f0054;

  public static int icon_vip_4 = 0x7f0f0055;

  public static int icon_vip_5 = 0x7f0f0056;

  public static int icon_wait_for_send = 0x7f0f0057;

  public static int icon_withdraw_success_clock = 0x7f0f0058;

  /**
   * image_load at 0x005d follows icon_withdraw_success_clock at 0x0058, skipping the four indices
   * 0x0059 to 0x005c.
   */
  public static int image_load = 0x7f0f005d;

  /**
   * image_logo_load comes after image_load because, at the first character where they differ, 'g'
   * sorts above 'a'.
   */
  public static int image_logo_load = 0x7f0f005e;

  /**
   * img_ names follow image_ names because at the third letter 'g' sorts above 'a'.
   */
  public static int img_batch_comment = 0x7f0f005f;

  public static int img_batch_receiving = 0x7f0f0060;

  public static int img_modify_follow_type = 0x7f0f0061;

  public static int img_order_detail_wait_for_pay = 0x7f0f0062;

  public static int img_order_distribution_stamp = 0x7f0f0063;

  public static int img_shop_detail_top = 0x7f0f0064;

  public static int message_account_tab = 0x7f0f0065;

  public static int my_circle_1 = 0x7f0f0066;

  public static int my_circle_2 = 0x7f0f0067;

  public static int my_circle_3 = 0x7f0f0068;

  public static int my_circle_4 = 0x7f0f0069;

  public static int my_circle_5 = 0x7f0f006a;

  public static int my_thumb = 0x7f0f006b;

  public static int new_fabric_miaoliao_bg = 0x7f0f006c;

  public static int new_fabric_right_arrow = 0x7f0f006d;

  public static int new_fabric_shell_clear = 0x7f0f006e;

  public static int order_list_copy_code = 0x7f0f006f;

  /**
   * order_state_1 to order_state_5 take the consecutive entries 0x0070 to 0x0074, and the digit in
   * each name is not its entry index.
   */
  public static int order_state_1 = 0x7f0f0070;

  public static int order_state_2 = 0x7f0f0071;

  public static int order_state_3 = 0x7f0f0072;

  public static int order_state_4 = 0x7f0f0073;

  public static int order_state_5 = 0x7f0f0074;

  public static int pulldown = 0x7f0f0075;

  public static int pullup = 0x7f0f0076;

  public static int rating_select = 0x7f0f0077;

  public static int rating_unselect = 0x7f0f0078;

  public static int receive_distribution = 0x7f0f0079;

  /**
   * search_icon at 0x007c skips 0x007a and 0x007b after receive_distribution.
   */
  public static int search_icon = 0x7f0f007c;

  public static int select_pic_default = 0x7f0f007d;

  public static int setting_black_accout_tab = 0x7f0f007e;

  public static int shop_price_down = 0x7f0f007f;

  public static int shop_price_normal = 0x7f0f0080;

  /**
   * shop_price_up (0x0081) follows shop_price_normal (0x0080) because 'n' sorts below 'u'.
   */
  public static int shop_price_up = 0x7f0f0081;

  public static int site_banner = 0x7f0f0082;

  public static int store_jump = 0x7f0f0083;

  public static int tab_pro_screen = 0x7f0f0084;

  public static int takegoodscomment = 0x7f0f0085;

  public static int takegoodslookcomment = 0x7f0f0086;

  public static int takegoodsperson = 0x7f0f0087;

  public static int takegoodsphone = 0x7f0f0088;

  public static int text_download = 0x7f0f0089;

  public static int text_share = 0x7f0f008a;

  public static int unsendicon = 0x7f0f008b;

  /**
   * user_av at 0x008c, entry 140, is the highest index in this class.
   */
  public static int user_av = 0x7f0f008c;

  /**
   * The private constructor keeps this holder from being instantiated, so all fields are read
   * statically.
   */
  private R$mipmap() {}
}
