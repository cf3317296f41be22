/*
 * Gives each color resource a packed integer ID, with package byte 0x7f and type byte 0x06, which
 * Android's Resources turns into an actual color only at runtime. The fields are public static but
 * not final, so any code can reassign them. They are also not constant expressions, so they cannot
 * label switch cases and the compiler does not inline them. Names are in ASCII order, with
 * uppercase before underscore before lowercase, and entry indices rise with that order but leave
 * gaps.
 */
package com.eldetra.app.jf;

public final class R$color {
  /**
   * 0x7f060032 splits into 0x7f, 0x06 and entry 0x0032, which is 50. black_50 at 0x0035 is entry
   * 53, so entries 51 and 52 have no field in this class.
   */
  public static int black_23 = 0x7f060032;

  public static int black_50 = 0x7f060035;

  public static int black_transparent_50 = 0x7f060036;

  public static int buy_it_detail_follow_text_selector = 0x7f060045;

  public static int camera_progress = 0x7f060048;

  /**
   * colorAccent_live sorts before color_027fff because 'A' (0x41) is below '_' (0x5f), which gives
   * it entry 0x004e, one less than the next field.
   */
  public static int colorAccent_live = 0x7f06004e;

  public static int color_027fff = 0x7f06004f;

  public static int color_1a36 = 0x7f060051;

  public static int color_294A96 = 0x7f060052;

  public static int color_333333 = 0x7f060055;

  public static int color_333333_66 = 0x7f060056;

  public static int color_4c = 0x7f06005a;

  public static int color_616161 = 0x7f06005d;

  public static int color_666 = 0x7f06005e;

  public static int color_6978B7 = 0x7f060060;

  public static int color_7e = 0x7f060062;

  public static int color_804d1a = 0x7f060064;

  public static int color_8b572a = 0x7f060065;

  public static int color_932500 = 0x7f060066;

  public static int color_979797 = 0x7f060067;

  public static int color_989898 = 0x7f060068;

  public static int color_999999 = 0x7f060069;

  /**
   * Entries 0x006a and 0x006b are skipped between color_999999 and this field, so neighboring
   * fields are not a fixed distance apart.
   */
  public static int color_FD5902 = 0x7f06006c;

  public static int color_FF4240 = 0x7f06006f;

  /**
   * color_b1 comes after color_FF4240 because every uppercase letter sorts before every lowercase
   * one.
   */
  public static int color_b1 = 0x7f060071;

  public static int color_ba4629 = 0x7f060072;

  public static int color_be = 0x7f060073;

  public static int color_blue_5388ff = 0x7f060074;

  public static int color_cc6a29 = 0x7f060076;

  public static int color_cc9a66 = 0x7f060077;

  public static int color_change_spec_warning = 0x7f060078;

  public static int color_d0021b = 0x7f060079;

  public static int color_d8 = 0x7f06007b;

  public static int color_e1e1e1_30 = 0x7f06007d;

  public static int color_f00cc88 = 0x7f06007f;

  public static int color_f0eeee = 0x7f060080;

  public static int color_f0f0f0 = 0x7f060081;

  public static int color_f1 = 0x7f060082;

  public static int color_f1faff = 0x7f060083;

  public static int color_f4f4f4 = 0x7f060084;

  public static int color_f5e6c8 = 0x7f060085;

  public static int color_f7 = 0x7f060088;

  public static int color_f8e71c = 0x7f060089;

  public static int color_f8f7f7 = 0x7f06008a;

  public static int color_f9f0f0 = 0x7f06008c;

  public static int color_f9f5eb = 0x7f06008d;

  public static int color_f9fafb = 0x7f06008e;

  public static int color_fc3c44 = 0x7f06008f;

  public static int color_fd3c49 = 0x7f060090;

  public static int color_fd5902 = 0x7f060091;

  public static int color_ff193c = 0x7f060092;

  public static int color_ff2638 = 0x7f060093;

  public static int color_ff264a = 0x7f060094;

  public static int color_ff2950 = 0x7f060095;

  public static int color_ff3130 = 0x7f060096;

  public static int color_ff4733 = 0x7f060097;

  public static int color_ff7a33 = 0x7f060098;

  public static int color_ff8300 = 0x7f060099;

  public static int color_ff9933 = 0x7f06009a;

  public static int color_ffcccccc = 0x7f06009c;

  public static int color_ffecd9 = 0x7f06009e;

  /**
   * color_fff0E0 (0x009f) comes before color_fff0f0f0 (0x00a0) because 'E' sorts below 'f'.
   */
  public static int color_fff0E0 = 0x7f06009f;

  public static int color_fff0f0f0 = 0x7f0600a0;

  public static int color_fff3f0 = 0x7f0600a1;

  public static int color_fff4e6 = 0x7f0600a2;

  public static int color_fff7f7 = 0x7f0600a3;

  public static int color_fffa9c00 = 0x7f0600a4;

  public static int color_ffff5900 = 0x7f0600a5;

  public static int color_first_in_background = 0x7f0600a6;

  public static int color_gold_e6c3a1 = 0x7f0600a7;

  public static int color_gray_bg_f6 = 0x7f0600a8;

  public static int color_launcher_background = 0x7f0600a9;

  public static int color_login_btn_ff8300 = 0x7f0600ab;

  public static int default_pv_track_color = 0x7f0600b7;

  public static int gary_line_e2 = 0x7f0600f5;

  public static int get_verify_code = 0x7f0600f6;

  public static int gray_e6 = 0x7f060100;

  /**
   * The index leaps from gray_e6 at 0x0100 (256) to 0x02db (731), so the 474 indices between them
   * carry no field in this class.
   */
  public static int main_tab_main_header_flow_tag_text_color = 0x7f0602db;

  public static int main_tab_main_header_flow_tag_text_color_993d1f = 0x7f0602dc;

  public static int new_change_spec_tab_text_color = 0x7f0603b8;

  public static int no_verify_code = 0x7f0603be;

  public static int normal_text_color = 0x7f0603bf;

  public static int orderpay = 0x7f0603ca;

  public static int pickerview_bgColor_default = 0x7f0603cc;

  public static int pickerview_bg_topbar = 0x7f0603cd;

  public static int praise_item_default = 0x7f0603cf;

  public static int praise_item_selector_default = 0x7f0603d0;

  public static int product_color = 0x7f0603d9;

  public static int product_filter_item_text_color_selector = 0x7f0603da;

  public static int selector_auction_filter_item_color = 0x7f060434;

  public static int selector_auction_tab_text_color = 0x7f060435;

  public static int selector_express_text_color = 0x7f060436;

  public static int selector_express_text_hint_color = 0x7f060437;

  public static int selector_quality_size = 0x7f060438;

  public static int selector_tab_text_color_draft_channel = 0x7f060439;

  public static int selector_tab_text_color_qingcang = 0x7f06043a;

  public static int selector_textview_select_by_send_time = 0x7f06043b;

  public static int superplayer_transparent = 0x7f06043d;

  public static int text_color_disable_666_selected_orange_unselected_orange = 0x7f060448;

  public static int text_color_disable_white_selected_orange_unselected_orange = 0x7f060449;

  public static int text_select = 0x7f06044e;

  public static int translucent_background_50 = 0x7f060455;

  /**
   * transparent2 comes before transparent_black_10 because '2' (0x32) sorts below '_' (0x5f).
   */
  public static int transparent2 = 0x7f060457;

  public static int transparent_black_10 = 0x7f060459;

  public static int transparent_black_30 = 0x7f06045a;

  public static int transparent_white_20 = 0x7f06045b;

  public static int transparent_white_30 = 0x7f06045c;

  public static int transparent_white_40 = 0x7f06045d;

  public static int transparent_white_50 = 0x7f06045e;

  public static int white_fa = 0x7f060482;

  public static int xui_config_color_center_orange = 0x7f060483;

  public static int xui_config_color_dark_orange = 0x7f060484;

  public static int xui_config_color_light_orange = 0x7f060485;

  /**
   * Entries from here to the end run 0x0486, 0x0487 and 0x0488, and the last of these (1160) is
   * the highest index in this class.
   */
  public static int yellow_f5a623 = 0x7f060486;

  public static int yellow_ffb400 = 0x7f060487;

  public static int yellow_fffaef = 0x7f060488;

  /**
   * The private constructor keeps this holder from being instantiated, so every field is read
   * statically.
   */
  private R$color() {}
}
