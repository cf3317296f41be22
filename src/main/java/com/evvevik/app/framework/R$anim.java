/*
 * Holds integer identifiers for animation resources, one public static field per name, for code
 * that passes them to resource-loading calls. The fields are not final, so they are read at run
 * time and cannot serve as switch case labels or annotation values.
 */
package com.evvevik.app.framework;

public final class R$anim {
    public static int dialog_progress_anim = 2130772018;
    public static int in = 2130772032;
    public static int jy_base_push_left_in = 2130772033;
    public static int jy_base_push_left_out = 2130772034;
    public static int jy_base_push_right_in = 2130772035;
    public static int jy_base_push_right_out = 2130772036;
    public static int out = 2130772056;
    public static int rotate_spinner = 2130772091;
    public static int slide_in_from_bottom = 2130772093;
    public static int slide_in_from_top = 2130772094;
    public static int slide_out_to_bottom = 2130772097;
    public static int slide_out_to_top = 2130772098;
    public static int umeng_socialize_fade_in = 2130772105;
    public static int umeng_socialize_fade_out = 2130772106;

    private R$anim() {
    }
}
