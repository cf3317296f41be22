/*
 * Gives each animation resource a packed integer ID that Android framework calls accept in place
 * of the resource itself. Every value uses the layout 0xPPTTEEEE: all fields here share package
 * byte 0x7f and type byte 0x01, and the low 16 bits are the entry index. Names appear in ASCII
 * order, and the indices rise with that order.
 */
package com.eldetra.app.jf;

public final class R$anim {
  /**
   * 0x7f01000c splits into 0x7f, 0x01 and entry 0x000c, which is 12, and the next field is entry
   * 13.
   */
  public static int anim_marquee_in = 0x7f01000c;

  public static int anim_marquee_out = 0x7f01000d;

  /**
   * Indices jump from 0x000d to 0x0029 here, so one ID must never be derived by adding an offset
   * to a neighbor.
   */
  public static int dcloud_unimp_close_exit = 0x7f010029;

  public static int dcloud_unimp_open_enter = 0x7f01002d;

  public static int em_activity_close = 0x7f010035;

  public static int em_activity_open = 0x7f010036;

  public static int fade_in = 0x7f010037;

  public static int fade_in_150 = 0x7f010038;

  public static int fade_out = 0x7f010039;

  public static int fade_out_150 = 0x7f01003a;

  public static int left_in = 0x7f010045;

  public static int left_out = 0x7f010046;

  public static int marquee_bottom_in = 0x7f010053;

  public static int marquee_top_out = 0x7f010054;

  public static int pop_enter_anim = 0x7f010059;

  public static int pop_exit_anim = 0x7f01005a;

  public static int pop_grow_from_bottom = 0x7f01005b;

  public static int pop_grow_from_bottomleft_to_topright = 0x7f01005c;

  public static int pop_grow_from_bottomright_to_topleft = 0x7f01005d;

  public static int pop_grow_from_top = 0x7f01005e;

  public static int pop_grow_from_topleft_to_bottomright = 0x7f01005f;

  public static int pop_grow_from_topright_to_bottomleft = 0x7f010060;

  public static int pop_shrink_from_bottom = 0x7f010061;

  public static int pop_shrink_from_bottomleft_to_topright = 0x7f010062;

  public static int pop_shrink_from_bottomright_to_topleft = 0x7f010063;

  public static int pop_shrink_from_top = 0x7f010064;

  public static int pop_shrink_from_topleft_to_bottomright = 0x7f010065;

  public static int pop_shrink_from_topright_to_bottomleft = 0x7f010066;

  /**
   * pophidden_anim follows every pop_ name because '_' (0x5f) sorts below 'h', and it takes the
   * next index, 0x0067.
   */
  public static int pophidden_anim = 0x7f010067;

  public static int popshow_anim = 0x7f010068;

  public static int right_in = 0x7f010079;

  public static int right_out = 0x7f01007a;

  public static int top_in = 0x7f010083;

  public static int top_out = 0x7f010084;

  private R$anim() {}
}
