/*
 * Holds the ID of the single raw resource, with package byte 0x7f and type byte 0x11.
 */
package com.eldetra.app.jf;

public final class R$raw {
  public static int beep = 0x7f110000;

  private R$raw() {}
}
