/*
 * Holds view references for four page layouts in one class, with one constructor per layout. Each
 * constructor fills only its own group of public, non-final fields and leaves the rest null,
 * except refreshLayout, which two constructors share. Callers must read only the fields their
 * constructor set. getRoot returns rootView, which the constructor that starts with goodsImage
 * never assigns.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.AutoLoopViewPager;
import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.JYLoadingView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.evvevik.app.framework.widgets.zhyflowlayout.TagFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the layouts of several pages, kept as each page found them; each constructor fills the slots of its page and leaves the others null.
 */
public final class BatchEvaluateBinding {
    /**
     * goodsImage through tvSpecPart are set only by the constructor that takes a
     * CustomRoundImageView first.
     */
    public CustomRoundImageView goodsImage;

    public EditText goodsName;

    public TagFlowLayout positionFlowLayout;

    public TagFlowLayout tagFlowLayout;

    public TextView tvAdd10;

    public TextView tvAdd20;

    public TextView tvAddCustom;

    public TextView tvSpecAll;

    public TextView tvSpecPart;

    /**
     * Declared as plain View so it can hold the RelativeLayout, LinearLayout or View passed as the
     * first argument of the last three constructors.
     */
    public View rootView;

    /**
     * actionIconLeft through rcProductRecyclerView are set only by the constructor whose first
     * argument is a RelativeLayout.
     */
    public ImageView actionIconLeft;

    public AutoLoopViewPager circlePageProductBanner;

    public RelativeLayout header;

    public ImageView ivHeadProduct;

    public GridView productBannerGrid;

    public TextView productBannerTitle;

    public RecyclerView rcProductRecyclerView;

    /**
     * The one field shared by two constructors, the one that takes a RelativeLayout first and the
     * ten-argument one; the other two leave it null.
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * btnClose through toolbar are set only by the constructor whose first argument is a
     * LinearLayout.
     */
    public ImageView btnClose;

    public RelativeLayout magical;

    public TextView noData;

    public RelativeLayout radio;

    public RecyclerView recycler;

    public RecyclerView recyclerMs;

    public Button setPass;

    public TextView toolbar;

    /**
     * inputContainer through searchTextView are set only by the ten-argument constructor.
     */
    public FrameLayout inputContainer;

    public FrameLayout titleContainer;

    public ImageView cancelView;

    public LinearLayout searchTextContainer;

    public JYLoadingView loadingView;

    public RecyclerView recyclerView;

    public JYTitleBar titleBar;

    public TextView searchTextView;

    /** JYDistributionKotActivity */
    public BatchEvaluateBinding(@NonNull CustomRoundImageView goodsImage,
            @NonNull EditText goodsName,
            @NonNull TagFlowLayout positionFlowLayout,
            @NonNull TagFlowLayout tagFlowLayout,
            @NonNull TextView tvAdd10,
            @NonNull TextView tvAdd20,
            @NonNull TextView tvAddCustom,
            @NonNull TextView tvSpecAll,
            @NonNull TextView tvSpecPart) {
        // Leaves rootView null, so getRoot returns null for an object built this way.
        this.goodsImage = goodsImage;
        this.goodsName = goodsName;
        this.positionFlowLayout = positionFlowLayout;
        this.tagFlowLayout = tagFlowLayout;
        this.tvAdd10 = tvAdd10;
        this.tvAdd20 = tvAdd20;
        this.tvAddCustom = tvAddCustom;
        this.tvSpecAll = tvSpecAll;
        this.tvSpecPart = tvSpecPart;
    }

    /** ProductBannerFragment */
    public BatchEvaluateBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView actionIconLeft,
            @NonNull AutoLoopViewPager circlePageProductBanner,
            @NonNull RelativeLayout header,
            @NonNull ImageView ivHeadProduct,
            @NonNull GridView productBannerGrid,
            @NonNull TextView productBannerTitle,
            @NonNull RecyclerView rcProductRecyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        // This constructor and the next both take nine arguments, an ImageView second and a
        // RecyclerView among the rest; Java tells them apart by the first argument (RelativeLayout
        // or LinearLayout) and the third (AutoLoopViewPager or RelativeLayout).
        this.rootView = rootView;
        this.actionIconLeft = actionIconLeft;
        this.circlePageProductBanner = circlePageProductBanner;
        this.header = header;
        this.ivHeadProduct = ivHeadProduct;
        this.productBannerGrid = productBannerGrid;
        this.productBannerTitle = productBannerTitle;
        this.rcProductRecyclerView = rcProductRecyclerView;
        this.refreshLayout = refreshLayout;
    }

    /** ProductDistributionDialog */
    public BatchEvaluateBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnClose,
            @NonNull RelativeLayout magical,
            @NonNull TextView noData,
            @NonNull RelativeLayout radio,
            @NonNull RecyclerView recycler,
            @NonNull RecyclerView recyclerMs,
            @NonNull Button setPass,
            @NonNull TextView toolbar) {
        // A LinearLayout first argument would also fit the View parameter of the ten-argument
        // constructor, but that one needs ten arguments, so a nine-argument call lands here.
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.magical = magical;
        this.noData = noData;
        this.radio = radio;
        this.recycler = recycler;
        this.recyclerMs = recyclerMs;
        this.setPass = setPass;
        this.toolbar = toolbar;
    }

    /** JYBoutiquePavilionSearchResultActivity */
    public BatchEvaluateBinding(@NonNull View rootView,
            @NonNull FrameLayout inputContainer,
            @NonNull FrameLayout titleContainer,
            @NonNull ImageView cancelView,
            @NonNull LinearLayout searchTextContainer,
            @NonNull JYLoadingView loadingView,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull JYTitleBar titleBar,
            @NonNull TextView searchTextView) {
        // The only constructor with ten arguments; it also sets refreshLayout, the field shared
        // with the RelativeLayout constructor.
        this.rootView = rootView;
        this.inputContainer = inputContainer;
        this.titleContainer = titleContainer;
        this.cancelView = cancelView;
        this.searchTextContainer = searchTextContainer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.searchTextView = searchTextView;
    }

    /**
     * Returns rootView as it stands now; after the first constructor that value is null.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
