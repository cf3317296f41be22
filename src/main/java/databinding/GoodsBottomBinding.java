/*
 * Holds the seven views of the goods detail bottom bar, passed in by a caller that has already
 * found them. There is no inflate, bind or getRoot, and the first field is the bar's LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.DrawableCenterView;

/**
 * Views of a layout, kept as the page found them.
 */
public final class GoodsBottomBinding {
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final DrawableCenterView shoppingCartView;

    @NonNull
    public final DrawableCenterView storeView;

    @NonNull
    public final DrawableCenterView customerServiceView;

    /**
     * Two of the seven views are Buttons and three share the DrawableCenterView type, so
     * constructor arguments of the same type can be swapped without a compile error.
     */
    @NonNull
    public final Button joinShopMarket;

    @NonNull
    public final Space productDetailBottomSpace;

    @NonNull
    public final Button purchaseNow;

    /**
     * Stores the arguments as passed; nothing here checks for null.
     */
    public GoodsBottomBinding(@NonNull LinearLayout bottomLayout,
            @NonNull DrawableCenterView shoppingCartView,
            @NonNull DrawableCenterView storeView,
            @NonNull DrawableCenterView customerServiceView,
            @NonNull Button joinShopMarket,
            @NonNull Space productDetailBottomSpace,
            @NonNull Button purchaseNow) {
        this.bottomLayout = bottomLayout;
        this.shoppingCartView = shoppingCartView;
        this.storeView = storeView;
        this.customerServiceView = customerServiceView;
        this.joinShopMarket = joinShopMarket;
        this.productDetailBottomSpace = productDetailBottomSpace;
        this.purchaseNow = purchaseNow;
    }
}
