/*
 * Handles the order-list response for DeliverselfOrderFragment. On success it turns the JSON array
 * into order results, replaces the adapter contents with models built from them, and updates the
 * pull mode and page counter. On failure it shows the error description. Both paths first dismiss
 * the loading image and call the list view's k().
 */
package com.eldetra.app.jf.fragment.order;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.eldetra.app.jf.net.ApiResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public final class OrderListCallback extends ApiResponseCallback {
    public final DeliverselfOrderFragment fragment;

    public OrderListCallback(DeliverselfOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleData(ApiResponse apiResponse) {
        DeliverselfOrderFragment fragment = this.fragment;
        fragment.dismissLoadImg();
        fragment.listView.k();
        JsonArray parser = ((JsonElement) apiResponse.getData()).getAsJsonArray();

        // The response data must be a JSON array; SelfOrderListTypeToken supplies the element type
        // List<SelfOrderListResult>.
        List SelfOrderListResultList = (List) com.blankj.utilcode.util.GsonUtils.getGson().fromJson(parser, new SelfOrderListTypeToken().getType());
        try {
            if (SelfOrderListResultList.size() > 0) {
                fragment.updateEmptyView(false);
                java.util.List tmpOrderInfoList = DeliverselfOrderFragment.buildOrderModels(SelfOrderListResultList);
                fragment.adapter.clearData();
                fragment.adapter.addData(tmpOrderInfoList);
                fragment.adapter.notifyDataSetChanged();
                // A full page is exactly 10 items. Any other count enables only pull-from-start,
                // which stops further loading. Exactly 10 enables both directions and advances
                // page by one for the next request.
                if (SelfOrderListResultList.size() != 10) {
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    if (fragment.listView.getMode() != PullToRefreshBase.Mode.BOTH) {
                        fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    fragment.page++;
                }
            } else if (fragment.adapter.getDataList().size() == 0) {
                fragment.updateEmptyView(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast("解析失败");
        }
    }

    @Override
    public final void handleError(int code, String desc) {
        DeliverselfOrderFragment fragment = this.fragment;
        fragment.dismissLoadImg();
        fragment.listView.k();
        CommonUtils.showToast(desc);
    }
}
