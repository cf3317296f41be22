/*
 * Gives each dimension resource a packed integer ID with package byte 0x7f and type byte 0x07. The
 * ID only names the resource, and the actual size comes from a Resources lookup such as
 * getDimensionPixelSize at runtime. Fields are ordered character by character, not by any number
 * in a name, and the indices rise with that order.
 */
package com.eldetra.app.jf;

public final class R$dimen {
  public static int default_recycler_banner_indicatorMarginBottom = 0x7f07006a;

  public static int default_recycler_banner_indicatorMarginLeft = 0x7f07006b;

  public static int default_recycler_banner_indicatorMarginRight = 0x7f07006c;

  public static int default_recycler_banner_indicatorSize = 0x7f07006d;

  public static int default_recycler_banner_indicatorSpace = 0x7f07006e;

  public static int default_recycler_banner_itemSpace = 0x7f07006f;

  /**
   * dp0 is entry 0x00a2 and dp10 is 0x00a4, so entry 0x00a3 has no field here.
   */
  public static int dp0 = 0x7f0700a2;

  public static int dp10 = 0x7f0700a4;

  /**
   * Because ordering is textual, dp10 (0x00a4) is followed by dp100, dp108 and dp109, and only
   * then by dp11 at 0x00a8.
   */
  public static int dp100 = 0x7f0700a5;

  public static int dp108 = 0x7f0700a6;

  public static int dp109 = 0x7f0700a7;

  public static int dp11 = 0x7f0700a8;

  public static int dp110 = 0x7f0700a9;

  public static int dp112 = 0x7f0700aa;

  public static int dp12 = 0x7f0700ab;

  public static int dp120 = 0x7f0700ac;

  public static int dp125 = 0x7f0700ad;

  public static int dp13 = 0x7f0700ae;

  public static int dp130 = 0x7f0700af;

  public static int dp14 = 0x7f0700b0;

  public static int dp15 = 0x7f0700b1;

  public static int dp16 = 0x7f0700b2;

  public static int dp160 = 0x7f0700b3;

  public static int dp17 = 0x7f0700b4;

  public static int dp170 = 0x7f0700b5;

  public static int dp178 = 0x7f0700b6;

  public static int dp19 = 0x7f0700b8;

  public static int dp20 = 0x7f0700ba;

  public static int dp22 = 0x7f0700bb;

  public static int dp220 = 0x7f0700bc;

  public static int dp24 = 0x7f0700bd;

  public static int dp26 = 0x7f0700bf;

  public static int dp27 = 0x7f0700c0;

  public static int dp28 = 0x7f0700c1;

  /**
   * dp3 (0x00c2) comes after dp28 (0x00c1) because '3' exceeds '2'. It comes before dp30 because a
   * prefix sorts ahead of its extensions.
   */
  public static int dp3 = 0x7f0700c2;

  public static int dp30 = 0x7f0700c3;

  public static int dp31 = 0x7f0700c4;

  public static int dp32 = 0x7f0700c5;

  public static int dp33 = 0x7f0700c6;

  public static int dp34 = 0x7f0700c7;

  public static int dp35 = 0x7f0700c8;

  public static int dp36 = 0x7f0700c9;

  public static int dp37 = 0x7f0700ca;

  public static int dp38 = 0x7f0700cb;

  public static int dp4 = 0x7f0700cc;

  public static int dp40 = 0x7f0700cd;

  public static int dp42 = 0x7f0700ce;

  public static int dp44 = 0x7f0700cf;

  public static int dp46 = 0x7f0700d1;

  public static int dp48 = 0x7f0700d2;

  public static int dp49 = 0x7f0700d3;

  public static int dp5 = 0x7f0700d4;

  public static int dp50 = 0x7f0700d5;

  public static int dp52 = 0x7f0700d6;

  public static int dp54 = 0x7f0700d7;

  public static int dp55 = 0x7f0700d8;

  public static int dp56 = 0x7f0700d9;

  public static int dp57 = 0x7f0700da;

  public static int dp58 = 0x7f0700db;

  public static int dp6 = 0x7f0700dc;

  public static int dp60 = 0x7f0700dd;

  public static int dp62 = 0x7f0700de;

  public static int dp64 = 0x7f0700df;

  public static int dp65 = 0x7f0700e0;

  public static int dp66 = 0x7f0700e1;

  public static int dp68 = 0x7f0700e2;

  public static int dp7 = 0x7f0700e3;

  public static int dp70 = 0x7f0700e4;

  public static int dp72 = 0x7f0700e5;

  public static int dp74 = 0x7f0700e6;

  public static int dp75 = 0x7f0700e7;

  public static int dp77 = 0x7f0700e8;

  public static int dp8 = 0x7f0700e9;

  public static int dp80 = 0x7f0700ea;

  public static int dp84 = 0x7f0700eb;

  public static int dp85 = 0x7f0700ec;

  /**
   * dp9 at 0x00ed comes before dp90 and dp95, which are the last dp fields.
   */
  public static int dp9 = 0x7f0700ed;

  public static int dp90 = 0x7f0700ee;

  public static int dp95 = 0x7f0700ef;

  /**
   * The index jumps from 0x00ef to 0x0389 here, so many indices between the two carry no field.
   */
  public static int pickerview_textsize = 0x7f070389;

  public static int sp10 = 0x7f0703c0;

  public static int sp11 = 0x7f0703c1;

  /**
   * sp13 at 0x03c3 follows sp11 at 0x03c1 and skips entry 0x03c2.
   */
  public static int sp13 = 0x7f0703c3;

  public static int sp14 = 0x7f0703c4;

  public static int sp15 = 0x7f0703c5;

  public static int sp17 = 0x7f0703c7;

  public static int sp18 = 0x7f0703c8;

  public static int sp22 = 0x7f0703ca;

  /**
   * view_margin at 0x03f7 is the highest index in this class.
   */
  public static int view_margin = 0x7f0703f7;

  /**
   * The private constructor keeps this holder from being instantiated, so all fields are read
   * statically.
   */
  private R$dimen() {}
}
