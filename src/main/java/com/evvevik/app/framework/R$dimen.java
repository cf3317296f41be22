/*
 * Holds integer identifiers for dimension resources, looked up by name like the other R$ classes
 * in this package. A field such as dp10 is an identifier, not a size in pixels; the size comes
 * from resolving it through the resources.
 */
package com.evvevik.app.framework;

public final class R$dimen {
    public static int actionbar_height = 2131165265;
    public static int dp1 = 2131165347;
    public static int dp10 = 2131165348;
    public static int dp15 = 2131165361;
    public static int dp18 = 2131165367;
    public static int dp2 = 2131165369;
    public static int dp20 = 2131165370;
    public static int dp24 = 2131165373;
    public static int dp25 = 2131165374;
    public static int dp36 = 2131165385;
    public static int dp45 = 2131165392;
    public static int dp48 = 2131165394;
    public static int dp5 = 2131165396;
    public static int dp50 = 2131165397;
    public static int header_footer_left_right_padding = 2131165430;
    public static int header_footer_top_bottom_padding = 2131165431;
    public static int ics_popwindow_width = 2131165439;
    public static int indicator_corner_radius = 2131165443;
    public static int indicator_internal_padding = 2131165444;
    public static int indicator_right_padding = 2131165445;
    /**
     * The sp-prefixed entries are listed after the dp ones because fields follow name order.
     */
    public static int sp12 = 2131166146;
    public static int sp14 = 2131166148;
    public static int sp16 = 2131166150;
    public static int sp20 = 2131166153;
    public static int yoff = 2131166201;

    private R$dimen() {
    }
}
