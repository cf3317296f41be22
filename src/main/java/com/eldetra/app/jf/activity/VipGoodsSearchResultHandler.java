/*
 * Handles the VIP goods search response by clearing the loading state, converting each goods entry
 * into a JYMemberGoodsBean and paging them into the activity's adapter, where page 0 means a fresh
 * search. A response whose showPrivacyNote is "1" opens a privacy web page instead of listing
 * goods. Errors stop the refresh, mark load-more as failed on later pages and show the message as
 * a toast.
 */
package com.eldetra.app.jf.activity;

import android.view.View;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.bean.JYMemberGoodsBean;
import com.eldetra.app.jf.bean.JYMemberGoodsDataBean;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.net.ApiResponse;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class VipGoodsSearchResultHandler extends ApiResponseCallback {
    public final JYVipGoodsSearchResultActivity activity;

    public VipGoodsSearchResultHandler(JYVipGoodsSearchResultActivity act) {
        activity = act;
    }

    @Override
    public final void handleData(ApiResponse response) {
        JYVipGoodsSearchResultActivity activity = this.activity;

        // Loading state is cleared before any data checks, so the refresh and the dialog end even
        // for null data.
        activity.isLoading = false;
        activity.binding.refreshLayout.finishRefresh();
        activity.dismissLoadingDialog();

        final GoodModel data = (GoodModel) response.getData();
        if (data != null) {
            // Page 0 is cleared before the privacy check, so that check's early return leaves an
            // empty list.
            if (activity.page == 0) {
                activity.adapter.getData().clear();
                activity.adapter.notifyDataSetChanged();
            }

            if (!CommonUtils.isEmptyText(data.getShowPrivacyNote()) && CommonUtils.isSameString(data.getShowPrivacyNote(), "1")) {
                JYWebH5Activity.startPage(activity, "安全隐私", "https://detail.mall.example/sales/618", 0, false);
                return;
            }

            final List<GoodModel.DataBean> goods = data.getGoods();

            // items is replaced on each response and holds only this page. i % 2 alternates per
            // entry, so entries 0 to 3 get 0, 1, 0, 1.
            activity.items = new ArrayList<>();
            for (int i = 0; i < goods.size(); i++) {
                JYMemberGoodsDataBean dataBean = new JYMemberGoodsDataBean();
                dataBean.setGoods_id(goods.get(i).getGoodsid());
                dataBean.setGoods_image(goods.get(i).getGoods_image());
                dataBean.setGoodsname(goods.get(i).getGoods_name());
                // Both prices come from the entry's plus_back: old_price becomes the minimum old
                // price and vip_price the minimum price.
                dataBean.setMin_old_price(goods.get(i).getPlus_back().getOld_price());
                dataBean.setMin_price(goods.get(i).getPlus_back().getVip_price());

                activity.items.add(new JYMemberGoodsBean(JYMemberGoodsBean.ITEM_GOODS, dataBean, i % 2));
            }

            // Page 0 replaces the data and allows load-more only for 20 or more items, while later
            // pages append. page grows only after a non-empty page. Fewer than 20 items ends
            // load-more, passing true only when none came back.
            if (activity.page == 0) {
                activity.adapter.setNewData((List) activity.items);
                activity.adapter.setEnableLoadMore(activity.items.size() >= 20);
            } else {
                activity.adapter.addData((List) activity.items);
            }

            if (activity.items.size() > 0) {
                activity.page += 1;
            }

            if (activity.items.size() < 20) {
                activity.adapter.loadMoreEnd(activity.items.size() == 0);
            } else {
                activity.adapter.loadMoreComplete();
            }

            if (activity.adapter.getData().size() > 0) {
                activity.adapter.getEmptyView().setVisibility(View.GONE);
            } else {
                activity.adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        } else {
            if (!CommonUtils.isEmptyText(response.getMsg())) {
                CommonUtils.showToast(response.getMsg());
            }
        }
    }

    @Override
    public final void handleError(final int code, final String msg) {
        JYVipGoodsSearchResultActivity activity = this.activity;

        activity.binding.refreshLayout.finishRefresh();
        activity.isLoading = false;
        // A failure on page 0 disables load-more, while on a later page it marks the load-more
        // attempt failed. In both cases page is left unchanged.
        if (activity.page == 0) {
            activity.adapter.setEnableLoadMore(false);
        } else {
            activity.adapter.loadMoreFail();
        }
        activity.dismissLoadingDialog();
        CommonUtils.showToast(msg);
    }
}
