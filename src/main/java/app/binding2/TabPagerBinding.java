/*
 * Holds final references to the views of a tab pager screen: a top bar, numbered navigation, badge
 * and fab groups, a side item and a NoScrollViewPager. The single constructor copies each argument
 * into the field of the same name and does nothing else, so finding and checking the views is left
 * to whoever calls it. No method changes the fields after construction.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.widgets.NoScrollViewPager;

/**
 * View binding for a tab pager screen containing navigation items and a view pager.
 */
public final class TabPagerBinding {
    /**
     * Field order is interleaved (navLayout3 comes before navIcon3, and navLayout4 before
     * navText3), and the constructor repeats that exact order.
     */
    public final ImageView topLeftIcon;
    public final ImageView topRightIcon;
    public final LinearLayout topLayout;
    /**
     * The numbers on navIcon, navLayout and navText are independent counters: icons run to 8,
     * while layouts and texts stop at 5.
     */
    public final ImageView navIcon1;
    public final RelativeLayout navLayout1;
    public final TextView navText1;
    public final ImageView navIcon2;
    public final RelativeLayout navLayout2;
    public final TextView navText2;
    public final RelativeLayout navLayout3;
    public final ImageView navIcon3;
    public final RelativeLayout navLayout4;
    public final TextView navText3;
    public final ImageView navIcon4;
    public final ImageView navIcon5;
    public final TextView navText4;
    public final ImageView navIcon6;
    public final ImageView navIcon7;
    /**
     * bottomLayout1 and bottomLayout2 are both LinearLayout, as are topLayout and sideLayout, so a
     * positional swap between any of them compiles without warning.
     */
    public final LinearLayout bottomLayout1;
    public final LinearLayout bottomLayout2;
    public final ImageView navIcon8;
    public final RelativeLayout navLayout5;
    public final TextView navText5;
    public final LinearLayout sideLayout;
    public final ImageView sideIcon;
    public final RelativeLayout sideLayoutRel;
    public final TextView sideText;
    /**
     * The badge groups are uneven: icons stop at 3, texts at 4 and layouts at 5. Code that walks
     * the groups by number must not assume every index has an icon, a layout and a text.
     */
    public final ImageView badgeIcon1;
    public final RelativeLayout badgeLayout1;
    public final TextView badgeText1;
    public final ImageView badgeIcon2;
    public final RelativeLayout badgeLayout2;
    public final TextView badgeText2;
    public final ImageView badgeIcon3;
    public final RelativeLayout badgeLayout3;
    public final RelativeLayout badgeLayout4;
    public final TextView badgeText3;
    public final TextView badgeText4;
    public final RelativeLayout badgeLayout5;
    /**
     * There are four fab icons but only two fab texts, so icons 3 and 4 have no matching text
     * field.
     */
    public final ImageView fabIcon1;
    public final ImageView fabIcon2;
    public final ImageView fabIcon3;
    public final ImageView fabIcon4;
    public final TextView fabText1;
    public final TextView fabText2;
    /**
     * Declared as NoScrollViewPager, not a framework pager type, so only that class or a subclass
     * can be passed in.
     */
    public final NoScrollViewPager pager;

    /**
     * Takes a root layout first, then one argument per field in declaration order. With this many
     * neighbours of the same type, a swapped pair such as navText3 and navText4 still compiles and
     * binds the wrong views.
     */
    public TabPagerBinding(RelativeLayout rootLayout,
                           ImageView topLeftIcon,
                           ImageView topRightIcon,
                           LinearLayout topLayout,
                           ImageView navIcon1,
                           RelativeLayout navLayout1,
                           TextView navText1,
                           ImageView navIcon2,
                           RelativeLayout navLayout2,
                           TextView navText2,
                           RelativeLayout navLayout3,
                           ImageView navIcon3,
                           RelativeLayout navLayout4,
                           TextView navText3,
                           ImageView navIcon4,
                           ImageView navIcon5,
                           TextView navText4,
                           ImageView navIcon6,
                           ImageView navIcon7,
                           LinearLayout bottomLayout1,
                           LinearLayout bottomLayout2,
                           ImageView navIcon8,
                           RelativeLayout navLayout5,
                           TextView navText5,
                           LinearLayout sideLayout,
                           ImageView sideIcon,
                           RelativeLayout sideLayoutRel,
                           TextView sideText,
                           ImageView badgeIcon1,
                           RelativeLayout badgeLayout1,
                           TextView badgeText1,
                           ImageView badgeIcon2,
                           RelativeLayout badgeLayout2,
                           TextView badgeText2,
                           ImageView badgeIcon3,
                           RelativeLayout badgeLayout3,
                           RelativeLayout badgeLayout4,
                           TextView badgeText3,
                           TextView badgeText4,
                           RelativeLayout badgeLayout5,
                           ImageView fabIcon1,
                           ImageView fabIcon2,
                           ImageView fabIcon3,
                           ImageView fabIcon4,
                           TextView fabText1,
                           TextView fabText2,
                           NoScrollViewPager pager) {
        this.topLeftIcon = topLeftIcon;
        this.topRightIcon = topRightIcon;
        this.topLayout = topLayout;
        this.navIcon1 = navIcon1;
        this.navLayout1 = navLayout1;
        this.navText1 = navText1;
        this.navIcon2 = navIcon2;
        this.navLayout2 = navLayout2;
        this.navText2 = navText2;
        this.navLayout3 = navLayout3;
        this.navIcon3 = navIcon3;
        this.navLayout4 = navLayout4;
        this.navText3 = navText3;
        this.navIcon4 = navIcon4;
        this.navIcon5 = navIcon5;
        this.navText4 = navText4;
        this.navIcon6 = navIcon6;
        this.navIcon7 = navIcon7;
        this.bottomLayout1 = bottomLayout1;
        this.bottomLayout2 = bottomLayout2;
        this.navIcon8 = navIcon8;
        this.navLayout5 = navLayout5;
        this.navText5 = navText5;
        this.sideLayout = sideLayout;
        this.sideIcon = sideIcon;
        this.sideLayoutRel = sideLayoutRel;
        this.sideText = sideText;
        this.badgeIcon1 = badgeIcon1;
        this.badgeLayout1 = badgeLayout1;
        this.badgeText1 = badgeText1;
        this.badgeIcon2 = badgeIcon2;
        this.badgeLayout2 = badgeLayout2;
        this.badgeText2 = badgeText2;
        this.badgeIcon3 = badgeIcon3;
        this.badgeLayout3 = badgeLayout3;
        this.badgeLayout4 = badgeLayout4;
        this.badgeText3 = badgeText3;
        this.badgeText4 = badgeText4;
        this.badgeLayout5 = badgeLayout5;
        this.fabIcon1 = fabIcon1;
        this.fabIcon2 = fabIcon2;
        this.fabIcon3 = fabIcon3;
        this.fabIcon4 = fabIcon4;
        this.fabText1 = fabText1;
        this.fabText2 = fabText2;
        this.pager = pager;
    }
}
