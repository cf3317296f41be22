/*
 * Drops any click that arrives less than 500 ms after the previous one, then handles the product
 * detail page's buttons by view id. The concrete listener must be a ProductDetailTimerTask, whose
 * fragment and its goodDetailModel supply the data, and several branches do nothing while
 * goodDetailModel is null. Branches cover sharing, going back, the customer service web page, the
 * shopping cart, the store page, add-to-cart and buy-now (both opening spec selection), and
 * store-scoped search. Each analytics event is reported only when the application context is
 * available.
 */
package app.banner;

import navigation.ActivityNavigator;
import search.SearchParameterModel;
import app.util.CommonUtils;
import app.util.OrderFormatter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.JYShopDetailNewActivity;
import com.eldetra.app.jf.activity.fabric.JYStoreSearchFabricActivity;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.fragment.ProductDetailTimerTask;
import com.eldetra.app.jf.fragment.ProductDetailNewFragment;
import com.eldetra.app.jf.fragment.ShoppingCartFragment;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.model.GoodDetailModel;

import java.net.URLEncoder;

public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Time in ms of the previous click, handled or dropped; its initial 0 makes the first click's
     * gap huge, so the first click always passes.
     */
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        long timeDiff = now - lastClickTime;
        // Stored before the check, so dropped clicks also reset the window: taps at 0, 300 and 600
        // ms give gaps of 300 and 300, and only the first tap is handled.
        lastClickTime = now;
        // A gap of zero or less, as with two clicks in the same millisecond or a clock set
        // backwards, is not treated as a repeat.
        if (timeDiff > 0 && timeDiff < 500) {
            return;
        }
        // Debounced - process click
        ProductDetailTimerTask prodFragment = (ProductDetailTimerTask) this;
        // Only the shopping cart branch puts anything in this bundle.
        Bundle bundle = new Bundle();
        int id = v.getId();
        ProductDetailNewFragment fragment = prodFragment.fragment;
        if (id == R.id.goods_detail_fragment_iv_share) {
            android.support.v4.media.session.ClickAnalytics.goodsShareClick();
            fragment.showSharePopup(fragment.goodDetailModel);
        } else if (id == R.id.product_detail_new_back) {
            fragment.finish();
        } else if (id == R.id.img_product_detail_customer_service) {
            if (fragment.goodDetailModel != null) {
                // An empty customer service URL on the account leads to the toast below instead of
                // the web page.
                if (!TextUtils.isEmpty(JFApplication.getInstance().getAccount().getKefu_url())) {
                    if (com.blankj.utilcode.util.Utils.getApp().getApplicationContext() != null) {
                        SharedHelpers.reportEvent("CommodityDetailsPage_IM", AiCreateHelper.singletonMap("itemId", "\u5ba2\u670d"));
                    }
                    // accountThird, desc, imgUrl and itemUrl pass through URLEncoder; the other
                    // values are joined as they are. substring(1) drops the first character of the formatted price,
                    // so formatPrice must return at least one character.
                    JYWebH5Activity.startPage(v.getContext(), "Acme\u5ba2\u670d",
                            JFApplication.getInstance().getAccount().getKefu_url() + "?midThird="
                            + JFApplication.getInstance().getAccount().getKefu_login_id() + "&accountThird="
                            + URLEncoder.encode(String.valueOf(JFApplication.getInstance().getAccount().getNickname())) + "&messageType=8&price="
                            + OrderFormatter.formatPrice(fragment.goodDetailModel.getGoods_store_price(),
                                    fragment.goodDetailModel.getGoods_store_price_interval()).toString().substring(1)
                            + "&desc=" + URLEncoder.encode(String.valueOf(fragment.goodDetailModel.getGoodsname_91())) + "&imgUrl="
                            + URLEncoder.encode(fragment.goodDetailModel.getKoutu_image()) + "&itemUrl="
                            + URLEncoder.encode(fragment.goodDetailModel.getShare_url()) + "&replyTheme=detail", 4, false);
                } else {
                    CommonUtils.showToast("\u6682\u65f6\u65e0\u6cd5\u8054\u7cfb\u5ba2\u670d,\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
                }
            }
        } else if (id == R.id.img_product_detail_shop) {
            // Opens the shopping cart as a fragment with viewType 1 in its arguments.
            bundle.putInt("viewType", 1);
            ActivityNavigator.startFragment(fragment.getContext(), ShoppingCartFragment.class, bundle);
        } else if (id == R.id.dcv_product_detail_store) {
            if (fragment.goodDetailModel != null) {
                if (com.blankj.utilcode.util.Utils.getApp().getApplicationContext() != null) {
                    SharedHelpers.reportEvent("CommodityDetailsPage_shop", AiCreateHelper.singletonMap("itemId", "\u5e97\u94fa"));
                }
                // The store page reads the store id from the "id" extra.
                Intent intent = new Intent(fragment.mContext, JYShopDetailNewActivity.class);
                intent.putExtra("id", fragment.goodDetailModel.getStore_id());
                fragment.getActivity().startActivity(intent);
            }
        } else if (id == R.id.join_shop_market) {
            GoodDetailModel joinModel = fragment.goodDetailModel;
            if (joinModel != null) {
                // When is_mianliao is "1", add-to-cart only shows a toast, while buy-now below
                // shows the store contact instead.
                if (TextUtils.equals(joinModel.getIs_mianliao(), "1")) {
                    CommonUtils.showToast("\u6682\u672a\u5f00\u653e");
                } else {
                    if (com.blankj.utilcode.util.Utils.getApp().getApplicationContext() != null) {
                        SharedHelpers.reportEvent("CommodityDetailsPage_ShoppingCart", AiCreateHelper.singletonMap("itemId", "\u52a0\u5165\u8d2d\u7269\u8f66"));
                    }
                    // Add-to-cart and buy-now both end in showSpecOrSize; only their analytics
                    // event names differ.
                    fragment.showSpecOrSize();
                }
            }
        } else if (id == R.id.purchase_now) {
            GoodDetailModel purchaseModel = fragment.goodDetailModel;
            if (purchaseModel != null) {
                if (TextUtils.equals(purchaseModel.getIs_mianliao(), "1")) {
                    fragment.getGoodsDetailFragment().showStoreContact();
                } else {
                    if (com.blankj.utilcode.util.Utils.getApp().getApplicationContext() != null) {
                        SharedHelpers.reportEvent("CommodityDetailsPage_purchase", AiCreateHelper.singletonMap("itemId", "\u7acb\u5373\u8d2d\u4e70"));
                    }
                    fragment.showSpecOrSize();
                }
            }
        } else if (id == R.id.product_detail_et_keywords || id == R.id.product_detail_ll_search) {
            GoodDetailModel searchModel = fragment.goodDetailModel;
            if (searchModel != null && !TextUtils.isEmpty(searchModel.getStore_id())) {
                // Stores with is_mianliao "1" get the fabric store search keyed by "storeid";
                // others get the general search with a SearchParameterModel limited to the store.
                if (TextUtils.equals(fragment.goodDetailModel.getIs_mianliao(), "1")) {
                    Intent intent = new Intent(fragment.mContext, JYStoreSearchFabricActivity.class);
                    intent.putExtra("storeid", fragment.goodDetailModel.getStore_id());
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(fragment.mContext, JYSearchActivityV2.class);
                    SearchParameterModel searchParameter = new SearchParameterModel();
                    searchParameter.setStoreId(fragment.goodDetailModel.getStore_id());
                    intent.putExtra("search_parameter_model", searchParameter);
                    fragment.startActivity(intent);
                }
            }
            // Unlike the other branches, this event is reported even when no model or store id is
            // present and nothing opens.
            if (com.blankj.utilcode.util.Utils.getApp().getApplicationContext() != null) {
                SharedHelpers.reportEvent("CommodityDetailsPage_search", AiCreateHelper.singletonMap("itemId", "\u641c\u7d22\u6846"));
            }
        }
    }
}
