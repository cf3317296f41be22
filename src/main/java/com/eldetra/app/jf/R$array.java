/*
 * Holds three array resource IDs that share package byte 0x7f and type byte 0x03.
 */
package com.eldetra.app.jf;

public final class R$array {
  public static int buy_it_tab_name = 0x7f030000;

  public static int draft_channel_tab_name = 0x7f030001;

  public static int tab_name = 0x7f030002;

  private R$array() {}
}
