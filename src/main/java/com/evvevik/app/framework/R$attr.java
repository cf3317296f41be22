/*
 * Holds integer identifiers for custom XML attributes that views declare. The same numbers
 * reappear inside the R$styleable arrays, where each view's attributes are grouped and read by
 * position. This class gives an attribute's identity, and R$styleable gives where to find its
 * value. Fields are static but not final, so callers read the current value at run time.
 */
package com.evvevik.app.framework;

public final class R$attr {
    public static int behindOffset = 2130968719;
    public static int behindScrollScale = 2130968720;
    public static int behindWidth = 2130968721;
    public static int fadeDegree = 2130969200;
    public static int fadeEnabled = 2130969202;
    public static int grivate = 2130969278;
    public static int hasStickyHeaders = 2130969282;
    /**
     * horizontal_Space and horizontal_spacing differ only in case and spelling but are separate
     * attributes with separate values; the first is listed under WarpLinearLayout in R$styleable,
     * the second under FlowLayout.
     */
    public static int horizontal_Space = 2130969323;
    public static int horizontal_spacing = 2130969324;
    public static int iconHeight = 2130969345;
    public static int iconWidth = 2130969353;
    public static int isDrawingListUnderStickyHeader = 2130969394;
    public static int isFull = 2130969395;
    public static int limit_line_count = 2130969565;
    public static int max_line = 2130969702;
    public static int max_select = 2130969703;
    public static int max_view_count = 2130969704;
    public static int mhsv_max_height = 2130969710;
    public static int mode = 2130969734;
    /**
     * The ptr-prefixed values run without gaps from 2130969899 to 2130969917, in the same order as
     * the R$styleable PullToRefresh array, so ptrMode (2130969911) sits at index 12 there.
     */
    public static int ptrAdapterViewBackground = 2130969899;
    public static int ptrAnimationStyle = 2130969900;
    public static int ptrDrawable = 2130969901;
    public static int ptrDrawableBottom = 2130969902;
    public static int ptrDrawableEnd = 2130969903;
    public static int ptrDrawableStart = 2130969904;
    public static int ptrDrawableTop = 2130969905;
    public static int ptrHeaderBackground = 2130969906;
    public static int ptrHeaderSubTextColor = 2130969907;
    public static int ptrHeaderTextAppearance = 2130969908;
    public static int ptrHeaderTextColor = 2130969909;
    public static int ptrListViewExtrasEnabled = 2130969910;
    public static int ptrMode = 2130969911;
    public static int ptrOverScroll = 2130969912;
    public static int ptrRefreshableViewBackground = 2130969913;
    public static int ptrRotateDrawableWhilePulling = 2130969914;
    public static int ptrScrollingWhileRefreshingEnabled = 2130969915;
    public static int ptrShowIndicator = 2130969916;
    public static int ptrSubHeaderTextAppearance = 2130969917;
    public static int selectorDrawable = 2130970191;
    public static int selectorEnabled = 2130970192;
    public static int shadowDrawable = 2130970195;
    public static int shadowWidth = 2130970196;
    public static int stickyListHeadersListViewStyle = 2130970345;
    public static int tabView = 2130970416;
    public static int tag_gravity = 2130970417;
    public static int touchModeAbove = 2130970604;
    public static int touchModeBehind = 2130970605;
    public static int vertical_Space = 2130970676;
    public static int vertical_spacing = 2130970677;
    public static int viewAbove = 2130970678;
    public static int viewBehind = 2130970680;

    private R$attr() {
    }
}
