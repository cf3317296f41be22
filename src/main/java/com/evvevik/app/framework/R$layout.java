/*
 * Holds integer identifiers for layout resources, which code passes to inflation calls to build
 * view trees. Names such as dialog_download and dialog_download_updata are separate entries with
 * separate values. A misspelt name therefore selects a different layout or fails to compile; it
 * never resolves to a near match.
 */
package com.evvevik.app.framework;

public final class R$layout {
    public static int action_bar = 2131492895;
    public static int actionbar_item = 2131492896;
    public static int base_fragment = 2131493126;
    public static int dialog_alert = 2131493224;
    public static int dialog_confirm = 2131493231;
    public static int dialog_download = 2131493234;
    public static int dialog_download_updata = 2131493236;
    public static int dialog_list = 2131493247;
    public static int dialog_loading = 2131493248;
    public static int icspopmenu = 2131493398;
    public static int more_item = 2131493664;
    public static int pick_window = 2131493801;
    public static int pull_to_refresh_header_horizontal = 2131493849;
    public static int pull_to_refresh_header_vertical = 2131493850;
    public static int socialize_share_menu_item = 2131493913;
    public static int top_grid_item = 2131493934;
    public static int top_grid_rect_item = 2131493935;

    private R$layout() {
    }
}
