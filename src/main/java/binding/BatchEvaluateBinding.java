/*
 * Holds the view slots of four layouts in one class, each layout filled by its own nine-argument
 * constructor. Every field is public and not final, so callers may reassign any of them. Java
 * picks the constructor by argument types: a LinearLayout root followed by a LinearLayout picks
 * the first, followed by a ConstraintLayout the second, and followed by a RecyclerView the third,
 * while a CheckBox as the first argument picks the fourth.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.activity.roughSketch.aicreate.view.KuanShiView;
import com.eldetra.app.jf.activity.roughSketch.aicreate.view.PaishejiaoduView;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the layouts of several pages, kept as each page found them; each constructor fills the slots of its page and leaves the others null.
 */
public final class BatchEvaluateBinding {
    public LinearLayout rootView;

    /**
     * Typed as View because the first constructor stores a LinearLayout here and the second a
     * ConstraintLayout; a cast must match the constructor that built the object.
     */
    public View bottomContentLayout;

    public MaterialCardView btnCancel;

    public MaterialCardView btnConfirm;

    public JYTitleBar titleBar;

    /**
     * Set by both the first and second constructors, the only slot besides rootView and
     * bottomContentLayout that two layouts share.
     */
    public RecyclerView recycler;

    public RecyclerView recyclerSecondary;

    public TabLayout selectColumnCtb;

    public TextView tvSelectedCount;

    /**
     * Filled by the second constructor, which leaves titleBar null; the first fills titleBar and
     * leaves this null, so code serving both must check which one is set.
     */
    public JYTitleBar newMonthlyTitleBar;

    public PaishejiaoduView paishejiaodu;

    public CardView setPass;

    public CheckBox shopSelect;

    public TextView textTip;

    public KuanShiView topView;

    public RecyclerView priceReminderRecyclerView;

    public ImageView storeImage;

    public LinearLayout priceReminderContainer;

    /**
     * Three separate text views filled only by the third constructor, taking its arguments in the
     * order status1, status2, status3.
     */
    public TextView status1;

    public TextView status2;

    public TextView status3;

    public TextView myAuction;

    public TextView storeName;

    public CheckBox cbSwitch;

    /**
     * Only the fourth constructor sets tvTip; textTip is a separate field set only by the second.
     */
    public TextView tvTip;

    public ImageView ivClose;

    public CustomRoundImageView ivLogo;

    public TextView tvNum;

    public TextView tvPrice;

    public TextView tvSelect;

    public TextView tvVipPrice;

    public TextView tvWeight;

    /** EnvPropsFragment */
    public BatchEvaluateBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomContentLayout,
            @NonNull MaterialCardView btnCancel,
            @NonNull MaterialCardView btnConfirm,
            @NonNull JYTitleBar titleBar,
            @NonNull RecyclerView recycler,
            @NonNull RecyclerView recyclerSecondary,
            @NonNull TabLayout selectColumnCtb,
            @NonNull TextView tvSelectedCount) {
        // rootView is set here and by the next two constructors, but not by the fourth.
        this.rootView = rootView;
        this.bottomContentLayout = bottomContentLayout;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.titleBar = titleBar;
        this.recycler = recycler;
        this.recyclerSecondary = recyclerSecondary;
        this.selectColumnCtb = selectColumnCtb;
        this.tvSelectedCount = tvSelectedCount;
    }

    /** AiDanpinInfoActivity */
    public BatchEvaluateBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout bottomContentLayout,
            @NonNull JYTitleBar newMonthlyTitleBar,
            @NonNull PaishejiaoduView paishejiaodu,
            @NonNull RecyclerView recycler,
            @NonNull CardView setPass,
            @NonNull CheckBox shopSelect,
            @NonNull TextView textTip,
            @NonNull KuanShiView topView) {
        // Stores newMonthlyTitleBar rather than titleBar, and a ConstraintLayout in
        // bottomContentLayout.
        this.rootView = rootView;
        this.bottomContentLayout = bottomContentLayout;
        this.newMonthlyTitleBar = newMonthlyTitleBar;
        this.paishejiaodu = paishejiaodu;
        this.recycler = recycler;
        this.setPass = setPass;
        this.shopSelect = shopSelect;
        this.textTip = textTip;
        this.topView = topView;
    }

    /** JYAuctionMineFragment */
    public BatchEvaluateBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView priceReminderRecyclerView,
            @NonNull ImageView storeImage,
            @NonNull LinearLayout priceReminderContainer,
            @NonNull TextView status1,
            @NonNull TextView status2,
            @NonNull TextView status3,
            @NonNull TextView myAuction,
            @NonNull TextView storeName) {
        this.rootView = rootView;
        this.priceReminderRecyclerView = priceReminderRecyclerView;
        this.storeImage = storeImage;
        this.priceReminderContainer = priceReminderContainer;
        this.status1 = status1;
        this.status2 = status2;
        this.status3 = status3;
        this.myAuction = myAuction;
        this.storeName = storeName;
    }

    /** ChangePatternDialog */
    public BatchEvaluateBinding(@NonNull CheckBox cbSwitch,
            @NonNull TextView tvTip,
            @NonNull ImageView ivClose,
            @NonNull CustomRoundImageView ivLogo,
            @NonNull TextView tvNum,
            @NonNull TextView tvPrice,
            @NonNull TextView tvSelect,
            @NonNull TextView tvVipPrice,
            @NonNull TextView tvWeight) {
        // No rootView is passed or set here, so an object built this way returns null from
        // getRoot; its nine fields must be used directly.
        this.cbSwitch = cbSwitch;
        this.tvTip = tvTip;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.tvNum = tvNum;
        this.tvPrice = tvPrice;
        this.tvSelect = tvSelect;
        this.tvVipPrice = tvVipPrice;
        this.tvWeight = tvWeight;
    }

    /**
     * Returns whatever rootView holds now, since the field is not final and may have been
     * reassigned after construction.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
