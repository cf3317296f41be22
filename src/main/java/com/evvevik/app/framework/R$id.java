/*
 * Holds integer identifiers for views, used to find a view inside an inflated layout. One
 * identifier can appear in several layouts, so a lookup only returns a view when the inflated
 * layout contains that identifier; otherwise the lookup returns null.
 */
package com.evvevik.app.framework;

public final class R$id {
    public static int action_home = 2131296371;
    public static int action_icon_left = 2131296372;
    public static int action_text_left = 2131296380;
    public static int action_tvcancel = 2131296381;
    /**
     * actionbar_item here (2131296382) and R$layout.actionbar_item (2131492896) are different
     * numbers. Passing the id where a layout is expected, or the reverse, selects an unrelated
     * resource.
     */
    public static int actionbar_item = 2131296382;
    public static int actionbar_more = 2131296383;
    public static int actionbar_title = 2131296385;
    public static int actionbar_title_icon = 2131296386;
    public static int alert_dialog = 2131296798;
    public static int cancel = 2131297094;
    public static int center = 2131297118;
    public static int confirm_dialog = 2131297207;
    public static int content_cancel = 2131297260;
    public static int content_confirm = 2131297261;
    public static int content_info = 2131297263;
    public static int content_sure = 2131297264;
    public static int download_cancel = 2131297524;
    public static int download_confirm = 2131297525;
    public static int download_dialog = 2131297527;
    public static int fl_inner = 2131297736;
    public static int frame = 2131297810;
    public static int fullscreen = 2131297814;
    public static int gridview = 2131298053;
    public static int ics_listView = 2131298210;
    public static int id_stickynavlayout_indicator = 2131298211;
    public static int id_stickynavlayout_innerscrollview = 2131298212;
    public static int id_stickynavlayout_topview = 2131298213;
    public static int id_stickynavlayout_viewpager = 2131298214;
    public static int img = 2131298238;
    /**
     * left, right and center are plain identifiers like the rest; their values are unrelated, so
     * code cannot compute one from another.
     */
    public static int left = 2131298584;
    public static int line = 2131298595;
    public static int line_bottom = 2131298598;
    public static int list_dialog = 2131298608;
    public static int listview = 2131298610;
    public static int loading_dialog = 2131298756;
    public static int loading_progress = 2131298758;
    public static int loading_text = 2131298759;
    public static int main = 2131298831;
    public static int margin = 2131298916;
    public static int num = 2131299265;
    /**
     * The pull_to_refresh entries are separate identifiers with consecutive values, one per name.
     */
    public static int pull_to_refresh_image = 2131299640;
    public static int pull_to_refresh_lottie_view = 2131299641;
    public static int pull_to_refresh_progress = 2131299642;
    public static int right = 2131299760;
    public static int scrollview = 2131299933;
    public static int search_bar = 2131299937;
    public static int search_del = 2131299941;
    public static int search_down = 2131299942;
    public static int search_search = 2131300034;
    public static int selected_view = 2131300085;
    public static int socialize_image_view = 2131300281;
    public static int socialize_text_view = 2131300282;
    public static int title = 2131300573;
    public static int viewpager = 2131301143;
    public static int webview = 2131301184;

    /**
     * Private constructor on a final class: the type only carries its static fields.
     */
    private R$id() {
    }
}
