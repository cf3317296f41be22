/*
 * Holds integer identifiers for color resources as public static fields looked up by name. Each
 * field holds a resource identifier, not a color value, so code must resolve it through the
 * resources before drawing. Passing the field straight to a method that takes a packed color would
 * use the identifier's own bits as the color.
 */
package com.evvevik.app.framework;

public final class R$color {
    public static int actionbar_background_item_pressed_end = 2131099675;
    public static int actionbar_background_item_pressed_start = 2131099676;
    public static int bg_main = 2131099694;
    public static int black = 2131099696;
    public static int black_16 = 2131099697;
    public static int blue = 2131099703;
    /**
     * Fields appear in sorted name order with rising values, digits before upper case before lower
     * case, which is why color_FF2638 comes before color_dark.
     */
    public static int color_161616 = 2131099728;
    public static int color_3174e6 = 2131099732;
    public static int color_333333 = 2131099733;
    public static int color_576b95 = 2131099740;
    public static int color_69c8ff = 2131099745;
    public static int color_FF001F = 2131099757;
    public static int color_FF2638 = 2131099758;
    public static int color_dark = 2131099772;
    public static int color_f5f4f4 = 2131099782;
    public static int color_f5f5f5 = 2131099783;
    public static int color_f8f8f8 = 2131099787;
    public static int color_ff9933 = 2131099802;
    public static int color_ffbb04 = 2131099803;
    public static int color_ffd8cc = 2131099805;
    public static int color_line_bg = 2131099818;
    public static int color_orange = 2131099820;
    public static int color_orange_normal = 2131099821;
    public static int color_orange_press = 2131099822;
    public static int color_search_bg = 2131099825;
    public static int color_yellow_normal = 2131099826;
    public static int color_yellow_press = 2131099827;
    public static int default_shadow_color = 2131099832;
    public static int download_line_gray = 2131099877;
    public static int download_line_green = 2131099878;
    public static int edit_hint = 2131099880;
    public static int edit_hint_99 = 2131099881;
    public static int fav_tv_uncare = 2131099887;
    public static int follow_store_decoration = 2131099889;
    public static int follow_text_selector = 2131099890;
    public static int gray_line = 2131099907;
    public static int gray_line_f1 = 2131099908;
    public static int gray_normal = 2131099909;
    public static int gray_pressed = 2131099910;
    public static int label_text_selector = 2131099935;
    /**
     * list_item_bg here (2131099939) and list_item_bg in R$drawable (2131231920) share a name but
     * not a value, so the class name, not the field name, decides which resource a call gets.
     */
    public static int list_item_bg = 2131099939;
    public static int list_item_normal = 2131099940;
    public static int main_bg_color = 2131100377;
    public static int main_orange = 2131100378;
    public static int orange_color = 2131100612;
    public static int orange_ff5900 = 2131100615;
    public static int rect_text_selector = 2131100698;
    public static int red = 2131100699;
    public static int search_gray_bg = 2131100718;
    public static int tab_text_selector = 2131100740;
    public static int text_back = 2131100742;
    public static int text_black = 2131100743;
    public static int text_dark = 2131100746;
    public static int text_gray = 2131100747;
    public static int text_hint_color_gray = 2131100748;
    public static int text_score = 2131100749;
    public static int title_bg = 2131100752;
    public static int transparent = 2131100758;
    public static int transparent90 = 2131100760;
    public static int white = 2131100800;

    /**
     * The class is final and this constructor is private, so the class is never instantiated or
     * extended and its fields are used through the class name.
     */
    private R$color() {
    }
}
