/*
 * Holds references to the views of one layout: a LinearLayout root plus 42 child views, all typed
 * as plain View. A caller builds it once through the constructor, passing every view. Afterwards
 * the caller reads the public final fields directly, or gets the root through getRoot. Nothing is
 * looked up, changed or released here, so the instance stays tied to those same view objects for
 * its whole life.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;


/**
 * Views of a layout, kept as the page found them.
 */
public final class GoodsPopupBinding {
    /**
     * The root is the only field typed more narrowly than View. getRoot hands it out widened to
     * View, so code that needs LinearLayout methods reads this field instead.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * From here on every field is declared as View. Code that needs a subclass method must cast,
     * and a cast to the wrong type fails only at run time with a ClassCastException.
     */
    @NonNull
    public final View btnAdd;

    @NonNull
    public final View btnReduce;

    @NonNull
    public final View button1;

    @NonNull
    public final View button2;

    @NonNull
    public final View cancel;

    @NonNull
    public final View cancelMianliao;

    @NonNull
    public final View colorImage;

    @NonNull
    public final View goodPopuMianliao;

    @NonNull
    public final View goodPopuTitle;

    @NonNull
    public final View goodWindowRl;

    @NonNull
    public final View goodsPopupBottomSpace;

    @NonNull
    public final View grayLine;

    @NonNull
    public final View joinShopMarket;

    @NonNull
    public final View line;

    @NonNull
    public final View llMianliaoAttr;

    @NonNull
    public final View llMianliaoRight;

    @NonNull
    public final View load;

    @NonNull
    public final View main;

    @NonNull
    public final View mianliaoCollext;

    @NonNull
    public final View mianliaoHit;

    @NonNull
    public final View mianliaoName;

    @NonNull
    public final View mianliaoPrice;

    @NonNull
    public final View mianliaoUnit;

    @NonNull
    public final View otherSpaceview;

    @NonNull
    public final View priceText;

    @NonNull
    public final View purchaseNowTv;

    @NonNull
    public final View recyclerviewGoods;

    @NonNull
    public final View rlNum;

    @NonNull
    public final View sizeText;

    @NonNull
    public final View title;

    @NonNull
    public final View tvBuynum;

    @NonNull
    public final View tvGoodsPopupGoodsHint;

    @NonNull
    public final View tvGoodsPopupGoodsStorage;

    @NonNull
    public final View tvGoodsPopupGoodsid;

    @NonNull
    public final View tvGoodsPopupReferenceWeight;

    @NonNull
    public final View tvLeftKey;

    @NonNull
    public final View tvLeftValue;

    @NonNull
    public final View tvMianliaoTitle;

    @NonNull
    public final View tvRetailPrice;

    @NonNull
    public final View tvRightKey;

    @NonNull
    public final View tvRightValue;

    /**
     * The field list ends here. A new view needs a field, a constructor parameter and an
     * assignment, each kept in the same relative order so the three lists can be checked against
     * each other.
     */
    @NonNull
    public final View tvShowTitle;

    public GoodsPopupBinding(@NonNull LinearLayout rootView,
            @NonNull View btnAdd,
            @NonNull View btnReduce,
            @NonNull View button1,
            @NonNull View button2,
            @NonNull View cancel,
            @NonNull View cancelMianliao,
            @NonNull View colorImage,
            @NonNull View goodPopuMianliao,
            @NonNull View goodPopuTitle,
            @NonNull View goodWindowRl,
            @NonNull View goodsPopupBottomSpace,
            @NonNull View grayLine,
            @NonNull View joinShopMarket,
            @NonNull View line,
            @NonNull View llMianliaoAttr,
            @NonNull View llMianliaoRight,
            @NonNull View load,
            @NonNull View main,
            @NonNull View mianliaoCollext,
            @NonNull View mianliaoHit,
            @NonNull View mianliaoName,
            @NonNull View mianliaoPrice,
            @NonNull View mianliaoUnit,
            @NonNull View otherSpaceview,
            @NonNull View priceText,
            @NonNull View purchaseNowTv,
            @NonNull View recyclerviewGoods,
            @NonNull View rlNum,
            @NonNull View sizeText,
            @NonNull View title,
            @NonNull View tvBuynum,
            @NonNull View tvGoodsPopupGoodsHint,
            @NonNull View tvGoodsPopupGoodsStorage,
            @NonNull View tvGoodsPopupGoodsid,
            @NonNull View tvGoodsPopupReferenceWeight,
            @NonNull View tvLeftKey,
            @NonNull View tvLeftValue,
            @NonNull View tvMianliaoTitle,
            @NonNull View tvRetailPrice,
            @NonNull View tvRightKey,
            @NonNull View tvRightValue,
            @NonNull View tvShowTitle) {
        // Each parameter is stored once into the same-named final field. Since the fields are
        // final, this is the only place they can be set, and no view can be replaced after
        // construction.
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnReduce = btnReduce;
        this.button1 = button1;
        this.button2 = button2;
        this.cancel = cancel;
        this.cancelMianliao = cancelMianliao;
        this.colorImage = colorImage;
        this.goodPopuMianliao = goodPopuMianliao;
        this.goodPopuTitle = goodPopuTitle;
        this.goodWindowRl = goodWindowRl;
        this.goodsPopupBottomSpace = goodsPopupBottomSpace;
        this.grayLine = grayLine;
        this.joinShopMarket = joinShopMarket;
        this.line = line;
        this.llMianliaoAttr = llMianliaoAttr;
        this.llMianliaoRight = llMianliaoRight;
        this.load = load;
        this.main = main;
        this.mianliaoCollext = mianliaoCollext;
        this.mianliaoHit = mianliaoHit;
        this.mianliaoName = mianliaoName;
        this.mianliaoPrice = mianliaoPrice;
        this.mianliaoUnit = mianliaoUnit;
        this.otherSpaceview = otherSpaceview;
        this.priceText = priceText;
        this.purchaseNowTv = purchaseNowTv;
        this.recyclerviewGoods = recyclerviewGoods;
        this.rlNum = rlNum;
        this.sizeText = sizeText;
        this.title = title;
        this.tvBuynum = tvBuynum;
        this.tvGoodsPopupGoodsHint = tvGoodsPopupGoodsHint;
        this.tvGoodsPopupGoodsStorage = tvGoodsPopupGoodsStorage;
        this.tvGoodsPopupGoodsid = tvGoodsPopupGoodsid;
        this.tvGoodsPopupReferenceWeight = tvGoodsPopupReferenceWeight;
        this.tvLeftKey = tvLeftKey;
        this.tvLeftValue = tvLeftValue;
        this.tvMianliaoTitle = tvMianliaoTitle;
        this.tvRetailPrice = tvRetailPrice;
        this.tvRightKey = tvRightKey;
        this.tvRightValue = tvRightValue;
        this.tvShowTitle = tvShowTitle;
    }

    /**
     * Returns the same LinearLayout object held in rootView, only declared as View, so repeated
     * calls give one instance.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
