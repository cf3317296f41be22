/*
 * Stores views for two different pages: the material and packaging home page (four
 * DrawableCenterView entries and a banner) and the find-similar-goods page (title bar, goods
 * image, list, refresh layout and two texts). The argument types alone decide which constructor
 * Java picks, and nothing here inflates or looks up views, so the caller passes views it already
 * found.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.CustomRoundImageView;
import com.eldetra.app.jf.widgets.DrawableCenterView;
import com.eldetra.app.jf.widgets.JYTitleBar;
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the layouts of several pages, kept as each page found them; each constructor fills the slots of its page and leaves the others null.
 */
public final class ActivityFindSimilarGoodsBinding {
    /**
     * The one slot both constructors fill, so getRoot returns a view whichever page built the
     * object.
     */
    public LinearLayout rootView;

    /**
     * Set only by the home-page constructor, together with the next three fields and banner; the
     * four entries share one type, so argument order alone decides which view lands in which
     * field.
     */
    public DrawableCenterView materialPackageHomeDvFindMaterial;

    public DrawableCenterView materialPackageHomeDvFindPackage;

    public DrawableCenterView materialPackageHomeDvNews;

    public DrawableCenterView materialPackageHomeDvWatchPurchase;

    public NineOneCommonBanner banner;

    /**
     * This field and the five after it are set only by the find-similar-goods constructor and stay
     * null otherwise.
     */
    public JYTitleBar titleBar;

    public CustomRoundImageView goodsImage;

    public RecyclerView recyclerView;

    public SmartRefreshLayout refreshLayout;

    public TextView priceText;

    public TextView titleText;

    /** MaterialPackagingHomeActivity */
    public ActivityFindSimilarGoodsBinding(@NonNull LinearLayout rootView,
            @NonNull DrawableCenterView materialPackageHomeDvFindMaterial,
            @NonNull DrawableCenterView materialPackageHomeDvFindPackage,
            @NonNull DrawableCenterView materialPackageHomeDvNews,
            @NonNull DrawableCenterView materialPackageHomeDvWatchPurchase,
            @NonNull NineOneCommonBanner banner) {
        this.rootView = rootView;
        this.materialPackageHomeDvFindMaterial = materialPackageHomeDvFindMaterial;
        this.materialPackageHomeDvFindPackage = materialPackageHomeDvFindPackage;
        this.materialPackageHomeDvNews = materialPackageHomeDvNews;
        this.materialPackageHomeDvWatchPurchase = materialPackageHomeDvWatchPurchase;
        this.banner = banner;
    }

    /** FindSimilarGoodsActivity */
    public ActivityFindSimilarGoodsBinding(@NonNull LinearLayout rootView,
            @NonNull JYTitleBar titleBar,
            @NonNull CustomRoundImageView goodsImage,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView priceText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.goodsImage = goodsImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    /**
     * Reads rootView at call time; the fields are public and not final, so a caller that reassigns
     * rootView changes what this returns.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
