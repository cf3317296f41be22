/*
 * Holds integer identifiers for drawable resources, one public static field per name. Fields are
 * static and not final, so each read returns the value currently stored and any code could assign
 * a new one; none of the classes here writes to them.
 */
package com.evvevik.app.framework;

public final class R$drawable {
    /**
     * actionbar_btn, actionbar_btn_normal and actionbar_btn_pressed are three distinct resources
     * with consecutive values; choosing the plain or a suffixed name picks a different resource,
     * and nothing is derived from the base name.
     */
    public static int actionbar_btn = 2131230842;
    public static int actionbar_btn_normal = 2131230843;
    public static int actionbar_btn_pressed = 2131230844;
    public static int actionbar_btn_title = 2131230845;
    public static int actionbar_btn_title_normal = 2131230846;
    public static int actionbar_btn_title_pressed = 2131230847;
    public static int bg_header = 2131230936;
    public static int bg_pop = 2131230957;
    public static int bg_pop_left = 2131230958;
    public static int bg_radius_10_solid_black50 = 2131230977;
    public static int bg_radius_white = 2131231054;
    public static int btn_icon_edit = 2131231112;
    public static int btn_icon_message = 2131231113;
    public static int btn_orange_selector = 2131231116;
    public static int btn_rect_gray = 2131231123;
    public static int btn_rect_normal = 2131231124;
    public static int btn_rect_orange = 2131231125;
    public static int btn_rect_white_selector = 2131231127;
    public static int camera_icon = 2131231152;
    public static int default_ptr_rotate = 2131231260;
    public static int dialog_bg_shape = 2131231270;
    public static int dialog_btn_selector = 2131231272;
    public static int dialog_btn_selector_1 = 2131231273;
    public static int dialog_left_btn_selector = 2131231276;
    public static int dialog_right_btn_selector = 2131231279;
    public static int ic_title_gray_back = 2131231728;
    public static int icon_down = 2131231801;
    public static int icon_scan = 2131231829;
    public static int icon_sort_down = 2131231833;
    public static int icon_sort_up = 2131231834;
    public static int img_update_new_version = 2131231906;
    public static int indicator_arrow = 2131231909;
    public static int indicator_bg_bottom = 2131231910;
    public static int indicator_bg_top = 2131231911;
    /**
     * Shares its name with R$color.list_item_bg but holds a different value (2131231920 against
     * 2131099939), so the two cannot be swapped.
     */
    public static int list_item_bg = 2131231920;
    public static int loading_icon = 2131231923;
    public static int main_tab_main_search_bar_bg_shape = 2131231957;
    public static int red_circle_shape = 2131232193;
    public static int right_popup = 2131232200;
    public static int search_bar_stroked8 = 2131232224;
    public static int search_gray_bar = 2131232225;
    public static int search_icon = 2131232226;
    public static int shape_dialog_download_confirm_btn_bg = 2131232299;
    public static int shape_dialog_download_left_btn_bg = 2131232300;
    public static int shape_dialog_download_right_btn_bg = 2131232301;
    public static int shape_dialog_download_white_bg = 2131232302;
    public static int shape_tab_account_unread = 2131232319;

    /**
     * The private constructor, together with the final class, keeps this holder from being
     * instantiated or subclassed; it has no other work.
     */
    private R$drawable() {
    }
}
