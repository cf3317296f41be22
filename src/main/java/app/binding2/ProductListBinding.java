/*
 * Holds twenty-eight view references for product-list screens, filled by one of two constructors
 * that only copy their arguments into final fields. The two constructors put widgets of different
 * types into the same fields, so each field is declared with a type that can hold what both pass,
 * from plain View up to specific widget classes. Callers look up the views themselves, since the
 * class does no inflation or lookup, and pass them in the order each constructor lists. A broadly
 * typed field must be cast according to which constructor built the instance.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.view.CommonNextTextView;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.google.android.material.card.MaterialCardView;

public final class ProductListBinding {
    public final LinearLayout headerLayout;

    public final ImageView iconView;

    public final CustomRoundImageView avatarView;

    /**
     * Typed ViewGroup because the first constructor passes a LinearLayout here and the second a
     * RelativeLayout. contentFrame and bottomPanel are typed the same way for the same reason.
     */
    public final ViewGroup containerLayout;

    public final ViewGroup contentFrame;

    /**
     * Receives an EditText from the first constructor and a RelativeLayout from the second, so
     * only View can hold both.
     */
    public final View firstPanel;

    /**
     * labelOne to labelThree get EditTexts from the first constructor and TextViews from the
     * second. The declaration works because EditText extends TextView.
     */
    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final View secondaryPanel;

    public final ViewGroup bottomPanel;

    public final JYTitleBar titleBar;

    public final RecyclerView listView;

    public final RecyclerView gridView;

    /**
     * The six list fields get RecyclerViews from the first constructor, a CardView in sixthList's
     * case, but TextViews from the second. Narrowing any of them to RecyclerView would break the
     * second constructor.
     */
    public final View firstList;

    public final View secondList;

    public final View thirdList;

    public final View fourthList;

    public final View fifthList;

    public final View sixthList;

    /**
     * Holds a CheckBox from the first constructor and a CustomRoundImageView from the second.
     * infoCard mixes a CommonNextTextView with a CustomRoundImageView in the same way.
     */
    public final View checkBox;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View infoCard;

    public final TextView priceText;

    public final TextView countText;

    /**
     * Holds a CardView from the first constructor and a NestedScrollView from the second. Both
     * extend FrameLayout, which is why this field can be narrower than View.
     */
    public final FrameLayout overlayLayout;

    /**
     * Holds a MaterialCardView from the first constructor and a TextView from the second.
     */
    public final View footerCard;

    /**
     * Arguments land in fields by position, not by name. rootView fills headerLayout, the RviewRec
     * list fills listView and the Rview list fills gridView. The four bottom EditTexts fill
     * firstPanel and labelOne to labelThree, the Agree text fills titleText and the RrvRlEmpty
     * CardView fills overlayLayout.
     */
    public ProductListBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
            @NonNull CustomRoundImageView roundImageView,
            @NonNull LinearLayout linearlayout, @NonNull FrameLayout framelayout,
            @NonNull EditText activityProductListBottomTvCarlist, @NonNull EditText activityProductListBottomTvGrab,
            @NonNull EditText activityProductListBottomTvShop, @NonNull EditText activityProductListBottomTvShopping,
            @NonNull LinearLayout activityProductListBottomMenuLinearlayout1,
            @NonNull LinearLayout activityProductListBottomMenuLy, @NonNull JYTitleBar activityProductListTitlebar,
            @NonNull RecyclerView activityProductListRviewRec, @NonNull RecyclerView activityProductListRview,
            @NonNull RecyclerView activityProductListRvBottomMenu, @NonNull RecyclerView activityProductListRvFilter,
            @NonNull RecyclerView activityProductListRvFlexbox, @NonNull RecyclerView activityProductListItemFilter,
            @NonNull RecyclerView activityProductListDisplayPtRvList,
            @NonNull CardView activityProductListDisplayPtRvList1, @NonNull CheckBox activityProductListDisplayCeb,
            @NonNull TextView activityProductListDisplayTvAgree, @NonNull TextView myOrderListSecondItemTvShopMallName,
            @NonNull CommonNextTextView activityProductListRecommendCommontv,
            @NonNull TextView activityProductListRecommendTv,
            @NonNull TextView activityProductListRecommendTvOldPrice,
            @NonNull CardView activityProductListRrvRlEmpty, @NonNull MaterialCardView activityProductListBottom) {
      this.headerLayout = rootView;
      this.iconView = appIcon;
      this.avatarView = roundImageView;
      this.containerLayout = linearlayout;
      this.contentFrame = framelayout;
      this.firstPanel = activityProductListBottomTvCarlist;
      this.labelOne = activityProductListBottomTvGrab;
      this.labelTwo = activityProductListBottomTvShop;
      this.labelThree = activityProductListBottomTvShopping;
      this.secondaryPanel = activityProductListBottomMenuLinearlayout1;
      this.bottomPanel = activityProductListBottomMenuLy;
      this.titleBar = activityProductListTitlebar;
      this.listView = activityProductListRviewRec;
      this.gridView = activityProductListRview;
      this.firstList = activityProductListRvBottomMenu;
      this.secondList = activityProductListRvFilter;
      this.thirdList = activityProductListRvFlexbox;
      this.fourthList = activityProductListItemFilter;
      this.fifthList = activityProductListDisplayPtRvList;
      this.sixthList = activityProductListDisplayPtRvList1;
      this.checkBox = activityProductListDisplayCeb;
      this.titleText = activityProductListDisplayTvAgree;
      this.subtitleText = myOrderListSecondItemTvShopMallName;
      this.infoCard = activityProductListRecommendCommontv;
      this.priceText = activityProductListRecommendTv;
      this.countText = activityProductListRecommendTvOldPrice;
      this.overlayLayout = activityProductListRrvRlEmpty;
      this.footerCard = activityProductListBottom;
    }

    /**
     * Each parameter carries a field name and goes to that field. The parameter order differs from
     * both the field declarations and the first constructor, so callers must follow this list;
     * headerLayout, footerCard and gridView come last.
     */
    public ProductListBinding(@NonNull RelativeLayout containerLayout, @NonNull TextView titleText,
            @NonNull ImageView iconView, @NonNull ImageView secondaryPanel,
            @NonNull RelativeLayout bottomPanel, @NonNull RelativeLayout contentFrame,
            @NonNull RelativeLayout firstPanel, @NonNull RecyclerView listView,
            @NonNull JYTitleBar titleBar, @NonNull TextView subtitleText,
            @NonNull TextView priceText, @NonNull TextView countText,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull TextView firstList, @NonNull TextView secondList, @NonNull TextView thirdList,
            @NonNull TextView fourthList, @NonNull TextView fifthList, @NonNull TextView sixthList,
            @NonNull NestedScrollView overlayLayout, @NonNull CustomRoundImageView avatarView,
            @NonNull CustomRoundImageView checkBox, @NonNull CustomRoundImageView infoCard,
            @NonNull LinearLayout headerLayout, @NonNull TextView footerCard,
            @NonNull RecyclerView gridView) {
      this.containerLayout = containerLayout;
      this.titleText = titleText;
      this.iconView = iconView;
      this.secondaryPanel = secondaryPanel;
      this.bottomPanel = bottomPanel;
      this.contentFrame = contentFrame;
      this.firstPanel = firstPanel;
      this.listView = listView;
      this.titleBar = titleBar;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.countText = countText;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.firstList = firstList;
      this.secondList = secondList;
      this.thirdList = thirdList;
      this.fourthList = fourthList;
      this.fifthList = fifthList;
      this.sixthList = sixthList;
      this.overlayLayout = overlayLayout;
      this.avatarView = avatarView;
      this.checkBox = checkBox;
      this.infoCard = infoCard;
      this.headerLayout = headerLayout;
      this.footerCard = footerCard;
      this.gridView = gridView;
    }
}
