/*
 * Groups attribute identifiers into one int array per view type, each paired with int constants
 * giving positions in that array. The constant named Group_attr is the slot where Group's array
 * stores the identifier of attr. It is also the index to read when values are fetched with that
 * same array, the form Android's obtainStyledAttributes expects. Nothing here is final, so
 * changing an array without its constants breaks that pairing.
 */
package com.evvevik.app.framework;

public final class R$styleable {
    /**
     * FlowLayout[0] is 2130969324, the same as R$attr.horizontal_spacing, and FlowLayout[3] is
     * 2130970677, R$attr.vertical_spacing. Entries 1 and 2 are itemSpacing and lineSpacing by
     * their index constants.
     */
    public static int[] FlowLayout = {2130969324, 2130969437, 2130969567, 2130970677};
    public static int FlowLayout_horizontal_spacing = 0;
    public static int FlowLayout_itemSpacing = 1;
    public static int FlowLayout_lineSpacing = 2;
    public static int FlowLayout_vertical_spacing = 3;
    public static int[] MaxHeightScrollView = {2130969710};
    public static int MaxHeightScrollView_mhsv_max_height = 0;
    /**
     * Values climb by one from 2130969899, so each index constant equals the value minus that
     * start: ptrShowIndicator is 17 because R$attr.ptrShowIndicator is 2130969916.
     */
    public static int[] PullToRefresh = {2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917};
    public static int PullToRefresh_ptrAdapterViewBackground = 0;
    public static int PullToRefresh_ptrAnimationStyle = 1;
    public static int PullToRefresh_ptrDrawable = 2;
    public static int PullToRefresh_ptrDrawableBottom = 3;
    public static int PullToRefresh_ptrDrawableEnd = 4;
    public static int PullToRefresh_ptrDrawableStart = 5;
    public static int PullToRefresh_ptrDrawableTop = 6;
    public static int PullToRefresh_ptrHeaderBackground = 7;
    public static int PullToRefresh_ptrHeaderSubTextColor = 8;
    public static int PullToRefresh_ptrHeaderTextAppearance = 9;
    public static int PullToRefresh_ptrHeaderTextColor = 10;
    public static int PullToRefresh_ptrListViewExtrasEnabled = 11;
    public static int PullToRefresh_ptrMode = 12;
    public static int PullToRefresh_ptrOverScroll = 13;
    public static int PullToRefresh_ptrRefreshableViewBackground = 14;
    public static int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 16;
    public static int PullToRefresh_ptrShowIndicator = 17;
    public static int PullToRefresh_ptrSubHeaderTextAppearance = 18;
    /**
     * Indices follow the ascending numeric order of the array: SlidingMenu_mode is 5 because
     * SlidingMenu[5] is 2130969734, the value of R$attr.mode.
     */
    public static int[] SlidingMenu = {2130968719, 2130968720, 2130968721, 2130969200, 2130969202, 2130969734, 2130970191, 2130970192, 2130970195, 2130970196, 2130970604, 2130970605, 2130970678, 2130970680};
    public static int SlidingMenu_behindOffset = 0;
    public static int SlidingMenu_behindScrollScale = 1;
    public static int SlidingMenu_behindWidth = 2;
    public static int SlidingMenu_fadeDegree = 3;
    public static int SlidingMenu_fadeEnabled = 4;
    public static int SlidingMenu_mode = 5;
    public static int SlidingMenu_selectorDrawable = 6;
    public static int SlidingMenu_selectorEnabled = 7;
    public static int SlidingMenu_shadowDrawable = 8;
    public static int SlidingMenu_shadowWidth = 9;
    public static int SlidingMenu_touchModeAbove = 10;
    public static int SlidingMenu_touchModeBehind = 11;
    public static int SlidingMenu_viewAbove = 12;
    public static int SlidingMenu_viewBehind = 13;
    /**
     * The first 22 entries are read through the android_ constants, and the last three (indices 22
     * to 24) match R$attr.hasStickyHeaders, isDrawingListUnderStickyHeader and
     * stickyListHeadersListViewStyle. Because the array is ordered by value, the index constants
     * are not in name order; android_scrollbarStyle is 0 and android_padding is 1.
     */
    public static int[] StickyListHeadersListView = {16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842974, 16842976, 16842987, 16843003, 16843004, 16843005, 16843006, 16843008, 16843009, 16843049, 16843050, 16843051, 16843302, 16843457, 16843573, 16843685, 2130969282, 2130969394, 2130970345};
    /**
     * These constants are listed by name, so their values jump around: cacheColorHint is 14 and
     * choiceMode 17, each the slot where that attribute's identifier sits in the array above.
     */
    public static int StickyListHeadersListView_android_cacheColorHint = 14;
    public static int StickyListHeadersListView_android_choiceMode = 17;
    public static int StickyListHeadersListView_android_clipToPadding = 8;
    public static int StickyListHeadersListView_android_divider = 15;
    public static int StickyListHeadersListView_android_dividerHeight = 16;
    public static int StickyListHeadersListView_android_drawSelectorOnTop = 10;
    public static int StickyListHeadersListView_android_fadingEdgeLength = 7;
    public static int StickyListHeadersListView_android_fastScrollAlwaysVisible = 20;
    public static int StickyListHeadersListView_android_fastScrollEnabled = 18;
    public static int StickyListHeadersListView_android_listSelector = 9;
    public static int StickyListHeadersListView_android_overScrollMode = 19;
    public static int StickyListHeadersListView_android_padding = 1;
    public static int StickyListHeadersListView_android_paddingBottom = 5;
    public static int StickyListHeadersListView_android_paddingLeft = 2;
    public static int StickyListHeadersListView_android_paddingRight = 4;
    public static int StickyListHeadersListView_android_paddingTop = 3;
    public static int StickyListHeadersListView_android_requiresFadingEdge = 21;
    public static int StickyListHeadersListView_android_scrollbarStyle = 0;
    public static int StickyListHeadersListView_android_scrollbars = 6;
    public static int StickyListHeadersListView_android_scrollingCache = 12;
    public static int StickyListHeadersListView_android_stackFromBottom = 11;
    public static int StickyListHeadersListView_android_transcriptMode = 13;
    public static int StickyListHeadersListView_hasStickyHeaders = 22;
    public static int StickyListHeadersListView_isDrawingListUnderStickyHeader = 23;
    public static int StickyListHeadersListView_stickyListHeadersListViewStyle = 24;
    /**
     * TabView[0] is R$attr.iconHeight and TabView[1] is R$attr.iconWidth, matching the two index
     * constants.
     */
    public static int[] TabView = {2130969345, 2130969353};
    public static int TabView_iconHeight = 0;
    public static int TabView_iconWidth = 1;
    /**
     * Each entry equals the R$attr field of the same suffix; for example, index 4 holds
     * 2130970417, R$attr.tag_gravity.
     */
    public static int[] TagFlowLayout = {2130969565, 2130969702, 2130969703, 2130969704, 2130970417};
    public static int TagFlowLayout_limit_line_count = 0;
    public static int TagFlowLayout_max_line = 1;
    public static int TagFlowLayout_max_select = 2;
    public static int TagFlowLayout_max_view_count = 3;
    public static int TagFlowLayout_tag_gravity = 4;
    /**
     * Index constants use the attribute names exactly as spelled in R$attr, including grivate,
     * horizontal_Space and vertical_Space, so lookups must keep that spelling.
     */
    public static int[] WarpLinearLayout = {2130969278, 2130969323, 2130969395, 2130970676};
    public static int WarpLinearLayout_grivate = 0;
    public static int WarpLinearLayout_horizontal_Space = 1;
    public static int WarpLinearLayout_isFull = 2;
    public static int WarpLinearLayout_vertical_Space = 3;

    private R$styleable() {
    }
}
