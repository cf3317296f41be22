/*
 * Holds view references for three different layouts behind one set of eighteen final fields, with
 * each constructor taking the widget types of its own layout. A field's declared type is whatever
 * every constructor's argument for it shares. So activityTimeTv stays a TextView, while toTop,
 * which receives a ViewStub, an ImageView or a ConstraintLayout, can only be a View. The class
 * looks nothing up itself; callers find the views and pick the constructor whose parameter types
 * match.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// View holder shared by several layouts; each constructor fills the fields for one of them.
public final class HomeBinding {
    public final ViewGroup activityLayout;

    public final View backTopIv;

    public final View editTextHomeTimeH1;

    public final TextView activityTimeTv;

    public final View editTextHomeTimeH2;

    /**
     * EditText in the second constructor and TextView in the others, so reading text works through
     * this type, but EditText-only methods need a cast.
     */
    public final TextView editTextHomeTimeS1;

    public final View editTextHomeTimeM1;

    public final View nextBtnRl;

    public final View editTextHomeTimeM2;

    /**
     * Holds a JYTitleBar in the first two constructors and a SmartRefreshLayout in the third;
     * ViewGroup fits both, so JYTitleBar is a ViewGroup.
     */
    public final ViewGroup homeTitleBar;

    public final View editTextHomeTimeD1;

    /**
     * A RecyclerView in the first and third constructors and a RelativeLayout in the second.
     */
    public final ViewGroup nextDayRl;

    public final View shareBtnIv;

    public final TextView editTextHomeTimeS2;

    public final View flashSaleTimeInfoLayout;

    public final TextView minus;

    /**
     * In the first constructor this is a ViewStub. Once a ViewStub is inflated it leaves the
     * hierarchy, so this field keeps pointing at the stub, not at the view that replaced it.
     */
    public final View toTop;

    public final View bottomView;

    /**
     * Matches a layout whose bottomView is a ViewPager2 and whose toTop is a ViewStub; every
     * argument goes into its same-named field without checks.
     */
    public HomeBinding(LinearLayout activityLayout, LinearLayout backTopIv, CardView editTextHomeTimeH1,
            TextView activityTimeTv, CardView editTextHomeTimeH2, TextView editTextHomeTimeS1,
            CardView editTextHomeTimeM1, MaterialCardView nextBtnRl, CardView editTextHomeTimeM2,
            JYTitleBar homeTitleBar, LinearLayout editTextHomeTimeD1, RecyclerView nextDayRl,
            CheckBox shareBtnIv, TextView editTextHomeTimeS2, TextView flashSaleTimeInfoLayout,
            TextView minus, ViewStub toTop, ViewPager2 bottomView) {
        this.activityLayout = activityLayout;
        this.backTopIv = backTopIv;
        this.editTextHomeTimeH1 = editTextHomeTimeH1;
        this.activityTimeTv = activityTimeTv;
        this.editTextHomeTimeH2 = editTextHomeTimeH2;
        this.editTextHomeTimeS1 = editTextHomeTimeS1;
        this.editTextHomeTimeM1 = editTextHomeTimeM1;
        this.nextBtnRl = nextBtnRl;
        this.editTextHomeTimeM2 = editTextHomeTimeM2;
        this.homeTitleBar = homeTitleBar;
        this.editTextHomeTimeD1 = editTextHomeTimeD1;
        this.nextDayRl = nextDayRl;
        this.shareBtnIv = shareBtnIv;
        this.editTextHomeTimeS2 = editTextHomeTimeS2;
        this.flashSaleTimeInfoLayout = flashSaleTimeInfoLayout;
        this.minus = minus;
        this.toTop = toTop;
        this.bottomView = bottomView;
    }

    /**
     * Matches a LinearLayout-rooted layout whose time fields D1 through S2 are all EditText. Its
     * leading type and parameter count differ from the other two constructors, so a call with
     * exact widget types selects exactly one overload.
     */
    public HomeBinding(LinearLayout root, RelativeLayout activityLayout,
            TextView activityTimeTv, ImageView backTopIv, EditText editTextHomeTimeD1,
            EditText editTextHomeTimeH1, EditText editTextHomeTimeH2, EditText editTextHomeTimeM1,
            EditText editTextHomeTimeM2, EditText editTextHomeTimeS1, EditText editTextHomeTimeS2,
            RelativeLayout flashSaleTimeInfoLayout, JYTitleBar homeTitleBar, EditText minus,
            RelativeLayout nextBtnRl, RelativeLayout nextDayRl, ImageView shareBtnIv,
            ImageView toTop, RelativeLayout bottomView) {
        this.activityLayout = activityLayout;
        this.activityTimeTv = activityTimeTv;
        this.backTopIv = backTopIv;
        this.editTextHomeTimeD1 = editTextHomeTimeD1;
        this.editTextHomeTimeH1 = editTextHomeTimeH1;
        this.editTextHomeTimeH2 = editTextHomeTimeH2;
        this.editTextHomeTimeM1 = editTextHomeTimeM1;
        this.editTextHomeTimeM2 = editTextHomeTimeM2;
        this.editTextHomeTimeS1 = editTextHomeTimeS1;
        this.editTextHomeTimeS2 = editTextHomeTimeS2;
        this.flashSaleTimeInfoLayout = flashSaleTimeInfoLayout;
        this.homeTitleBar = homeTitleBar;
        this.minus = minus;
        this.nextBtnRl = nextBtnRl;
        this.nextDayRl = nextDayRl;
        this.shareBtnIv = shareBtnIv;
        this.toTop = toTop;
        this.bottomView = bottomView;
    }

    /**
     * Matches a ConstraintLayout-rooted layout that puts a NineOneCommonBanner in
     * editTextHomeTimeH1 and a SmartRefreshLayout in homeTitleBar; as in the other constructors,
     * assignment order has no effect.
     */
    public HomeBinding(ConstraintLayout root, RecyclerView nextDayRl, NineOneCommonBanner editTextHomeTimeH1,
            RecyclerView editTextHomeTimeH2, ImageView editTextHomeTimeM1, ImageView editTextHomeTimeM2,
            ImageView nextBtnRl, LinearLayout activityLayout, LinearLayout backTopIv,
            LinearLayout editTextHomeTimeD1, SmartRefreshLayout homeTitleBar, RelativeLayout shareBtnIv,
            TextView activityTimeTv, ConstraintLayout toTop, TextView editTextHomeTimeS1,
            TextView editTextHomeTimeS2, TextView flashSaleTimeInfoLayout, TextView minus,
            View bottomView) {
        this.nextDayRl = nextDayRl;
        this.editTextHomeTimeH1 = editTextHomeTimeH1;
        this.editTextHomeTimeH2 = editTextHomeTimeH2;
        this.editTextHomeTimeM1 = editTextHomeTimeM1;
        this.editTextHomeTimeM2 = editTextHomeTimeM2;
        this.nextBtnRl = nextBtnRl;
        this.activityLayout = activityLayout;
        this.backTopIv = backTopIv;
        this.editTextHomeTimeD1 = editTextHomeTimeD1;
        this.homeTitleBar = homeTitleBar;
        this.shareBtnIv = shareBtnIv;
        this.activityTimeTv = activityTimeTv;
        this.toTop = toTop;
        this.editTextHomeTimeS1 = editTextHomeTimeS1;
        this.editTextHomeTimeS2 = editTextHomeTimeS2;
        this.flashSaleTimeInfoLayout = flashSaleTimeInfoLayout;
        this.minus = minus;
        this.bottomView = bottomView;
    }
}
