/*
 * Holds references to the views of a screen layout so callers reach them through fields instead of
 * repeated lookups. Both constructors store into the same final fields, so each field is declared
 * with a type that every argument placed in it shares. For example, llBannerTopBtn5 receives a
 * CustomRoundImageView or a RelativeLayout, so it is declared as View. inflate() builds the sketch
 * detail layout and passes its views to the second constructor; the first constructor only stores
 * what its caller hands in. Code that needs a widget-specific method must cast a field back to the
 * type the chosen constructor received.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// View holder shared by several layouts; each constructor fills the fields for one of them.
public final class BannerBinding {
    /**
     * Both constructors take a LinearLayout here, so this field keeps a concrete widget type.
     */
    public final LinearLayout cloudLl;

    public final ImageView ivBanner2;

    public final View llBannerTopBtn5;

    public final ImageView ivBanner4;

    /**
     * Receives a CustomRoundImageView from the first constructor and, from inflate(), the
     * SmartRefreshLayout found at sketch_detail_refresh, so only View fits both.
     */
    public final View refreshLayout;

    public final ConstraintLayout rootView;

    /**
     * Declared as ViewGroup because both the LinearLayout of the first constructor and the
     * NineOneCommonBanner of the second must fit, which means NineOneCommonBanner is itself a
     * ViewGroup.
     */
    public final ViewGroup commonBanner;

    public final View tvBannerBottomHeleTv;

    public final ImageView checkTuiChu;

    public final View tvBannerBottomFirstTv;

    public final View tvBannerBottomTiaoZhuanTv;

    public final View checkJifenTv;

    /**
     * TextView covers the EditText of the first constructor; in the inflated sketch layout it
     * holds the sketch_detail_tv_price view.
     */
    public final TextView inputText;

    public final View infoCard;

    public final View llBannerTopBtn2;

    public final View llBannerTopBtn3;

    public final View llBannerTopBtn4;

    public final View cloudSpace;

    public final ViewGroup flowLayoutHot;

    public final ViewGroup llBannerTopBtn1;

    public final View optionCard1;

    public final View optionCard2;

    public final View optionCard3;

    /**
     * Both constructors take a JYTitleBar here, so the field can keep that custom type and needs
     * no cast.
     */
    public final JYTitleBar banner;

    public final View checkTuiChuLine;

    public final View detailCard;

    /**
     * A CheckBox in the first constructor but any View in the second; inflate() puts the
     * sketch_detail_ll_contact view here.
     */
    public final View lineHot;

    public final TextView tvBanner;

    public final View optionCard4;

    /**
     * Stores each argument in the field of the same name with no checks, so a null argument leaves
     * a null field. Java requires every final field to be assigned exactly once in each
     * constructor, so adding a final field means adding a parameter here and in the second
     * constructor. The non-final fields declared further down stay null after either constructor.
     */
    public BannerBinding(LinearLayout cloudLl, ImageView ivBanner2, CustomRoundImageView llBannerTopBtn5,
            ImageView ivBanner4, CustomRoundImageView refreshLayout, ConstraintLayout rootView,
            LinearLayout commonBanner, FrameLayout tvBannerBottomHeleTv, ImageView checkTuiChu,
            CustomRoundImageView tvBannerBottomFirstTv, CardView tvBannerBottomTiaoZhuanTv,
            FrameLayout checkJifenTv, EditText inputText, CardView infoCard, ImageView llBannerTopBtn2,
            ImageView llBannerTopBtn3, ImageView llBannerTopBtn4, LinearLayout cloudSpace,
            LinearLayout flowLayoutHot, LinearLayout llBannerTopBtn1, MaterialCardView optionCard1,
            MaterialCardView optionCard2, MaterialCardView optionCard3, JYTitleBar banner,
            RecyclerView checkTuiChuLine, CardView detailCard, CheckBox lineHot, TextView tvBanner,
            MaterialCardView optionCard4) {
        this.cloudLl = cloudLl;
        this.ivBanner2 = ivBanner2;
        this.llBannerTopBtn5 = llBannerTopBtn5;
        this.ivBanner4 = ivBanner4;
        this.refreshLayout = refreshLayout;
        this.rootView = rootView;
        this.commonBanner = commonBanner;
        this.tvBannerBottomHeleTv = tvBannerBottomHeleTv;
        this.checkTuiChu = checkTuiChu;
        this.tvBannerBottomFirstTv = tvBannerBottomFirstTv;
        this.tvBannerBottomTiaoZhuanTv = tvBannerBottomTiaoZhuanTv;
        this.checkJifenTv = checkJifenTv;
        this.inputText = inputText;
        this.infoCard = infoCard;
        this.llBannerTopBtn2 = llBannerTopBtn2;
        this.llBannerTopBtn3 = llBannerTopBtn3;
        this.llBannerTopBtn4 = llBannerTopBtn4;
        this.cloudSpace = cloudSpace;
        this.flowLayoutHot = flowLayoutHot;
        this.llBannerTopBtn1 = llBannerTopBtn1;
        this.optionCard1 = optionCard1;
        this.optionCard2 = optionCard2;
        this.optionCard3 = optionCard3;
        this.banner = banner;
        this.checkTuiChuLine = checkTuiChuLine;
        this.detailCard = detailCard;
        this.lineHot = lineHot;
        this.tvBanner = tvBanner;
        this.optionCard4 = optionCard4;
    }

    /**
     * Parameter order is the contract with inflate(), which passes the sketch views by position.
     * Argument 6, sketch_detail_iv_agreement, becomes ivBanner2, and argument 13,
     * sketch_detail_rl_download, becomes llBannerTopBtn4. Reordering these parameters without
     * reordering those lookups stores views in the wrong fields or fails with ClassCastException.
     */
    public BannerBinding(ConstraintLayout rootView, JYTitleBar banner, NineOneCommonBanner commonBanner,
            Space cloudSpace, FlowTagLayout2 flowLayoutHot, ImageView ivBanner2, ImageView ivBanner4,
            ImageView checkTuiChu, LinearLayout cloudLl, RelativeLayout llBannerTopBtn1,
            RelativeLayout llBannerTopBtn2, RelativeLayout llBannerTopBtn3,
            RelativeLayout llBannerTopBtn4, RelativeLayout llBannerTopBtn5,
            SmartRefreshLayout refreshLayout, TextView tvBanner, TextView tvBannerBottomFirstTv,
            TextView tvBannerBottomHeleTv, TextView checkJifenTv, TextView tvBannerBottomTiaoZhuanTv,
            TextView infoCard, TextView detailCard, TextView inputText, TextView optionCard1,
            TextView optionCard2, TextView optionCard3, TextView optionCard4, View checkTuiChuLine,
            View lineHot) {
        this.rootView = rootView;
        this.banner = banner;
        this.commonBanner = commonBanner;
        this.cloudSpace = cloudSpace;
        this.flowLayoutHot = flowLayoutHot;
        this.ivBanner2 = ivBanner2;
        this.ivBanner4 = ivBanner4;
        this.checkTuiChu = checkTuiChu;
        this.cloudLl = cloudLl;
        this.llBannerTopBtn1 = llBannerTopBtn1;
        this.llBannerTopBtn2 = llBannerTopBtn2;
        this.llBannerTopBtn3 = llBannerTopBtn3;
        this.llBannerTopBtn4 = llBannerTopBtn4;
        this.llBannerTopBtn5 = llBannerTopBtn5;
        this.refreshLayout = refreshLayout;
        this.tvBanner = tvBanner;
        this.tvBannerBottomFirstTv = tvBannerBottomFirstTv;
        this.tvBannerBottomHeleTv = tvBannerBottomHeleTv;
        this.checkJifenTv = checkJifenTv;
        this.tvBannerBottomTiaoZhuanTv = tvBannerBottomTiaoZhuanTv;
        this.infoCard = infoCard;
        this.detailCard = detailCard;
        this.inputText = inputText;
        this.optionCard1 = optionCard1;
        this.optionCard2 = optionCard2;
        this.optionCard3 = optionCard3;
        this.optionCard4 = optionCard4;
        this.checkTuiChuLine = checkTuiChuLine;
        this.lineHot = lineHot;
    }

    // Views of the AI model screen that the constructors above do not cover; that screen fills them
    // after construction and they stay null for the other layouts.
    public CardView cardOne;

    public CardView cardTwo;

    public CardView cardThree;

    public CardView cardFour;

    public CardView cardFive;

    public CardView lastCard;

    public View layoutOne;

    public View groupTwo;

    public View groupThree;

    public View groupView;

    public ImageView iconOne;

    public TextView nameText;

    /** Inflates the sketch detail screen (activity_rough_sketch_detail) into the second constructor's fields. */
    public static BannerBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own top view detached, with
        // the layout_ attributes on that top element ignored; the caller must add it to a window
        // or parent itself. The (ConstraintLayout) cast below throws ClassCastException if the
        // layout's top element is another type.
        View root = inflater.inflate(R.layout.activity_rough_sketch_detail, null, false);
        // findViewById searches root and its descendants and returns null for an absent ID, which
        // is stored as is, unlike the checked lookups in OrderTabBinding.inflate and
        // OrderDetailBinding.bind. Its return type is inferred from each parameter position, so an
        // ID whose view is a different widget type throws ClassCastException here. The cast on the
        // first argument also selects the second constructor, since a ConstraintLayout does not
        // fit the first one's leading LinearLayout.
        return new BannerBinding((ConstraintLayout) root,
                root.findViewById(R.id.sketch_detail_title_bar), root.findViewById(R.id.sketch_detail_banner),
                root.findViewById(R.id.sketch_detail_space), root.findViewById(R.id.sketch_detail_flow),
                root.findViewById(R.id.sketch_detail_iv_agreement), root.findViewById(R.id.sketch_detail_iv_copy_right_pic),
                root.findViewById(R.id.sketch_detail_iv_pic), root.findViewById(R.id.sketch_detail_ll_bottom),
                root.findViewById(R.id.sketch_detail_rl_mask), root.findViewById(R.id.sketch_detail_rl_collect),
                root.findViewById(R.id.sketch_detail_rl_confirm), root.findViewById(R.id.sketch_detail_rl_download),
                root.findViewById(R.id.sketch_detail_rl_downloaded), root.findViewById(R.id.sketch_detail_refresh),
                root.findViewById(R.id.sketch_detail_tv_contact_phone), root.findViewById(R.id.sketch_detail_tv_company),
                root.findViewById(R.id.sketch_detail_tv_copy_right), root.findViewById(R.id.sketch_detail_tv_collect_num),
                root.findViewById(R.id.sketch_detail_tv_download_num), root.findViewById(R.id.sketch_detail_tv_pic_type),
                root.findViewById(R.id.sketch_detail_tv_pic_size), root.findViewById(R.id.sketch_detail_tv_price),
                root.findViewById(R.id.sketch_detail_tv_collect), root.findViewById(R.id.sketch_detail_tv_bottom_collect),
                root.findViewById(R.id.sketch_detail_tv_download), root.findViewById(R.id.sketch_detail_tv_price_label),
                root.findViewById(R.id.sketch_detail_line), root.findViewById(R.id.sketch_detail_ll_contact));
    }
}
